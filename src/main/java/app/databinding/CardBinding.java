/*
 * Binds a layout whose root is a CardView and which declares no variables, includes or id-mapped
 * children. The constructor maps a one-slot array, keeps slot 0 as the card, tags the root with
 * this binding and marks itself dirty. executeBindings merely resets dirtyFlags to 0, the value
 * hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardBinding extends SimpleBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final CardView cardView;

  // all bits set: every binding starts dirty
  private long dirtyFlags = -1;

  public CardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields are reserved, which matches the empty onFieldChange switch below.
    super(bindingComponent, root, 0);

    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting the single bit makes hasPendingBindings true until the next executeBindings clears
      // it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
    switch (LocalFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
