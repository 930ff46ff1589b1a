/*
 * Binds a layout made of a LinearLayout root alone, with no variables, includes or id-mapped
 * children. The constructor maps the tree, keeps the root from slot 0, tags the root with this
 * binding and marks itself dirty. executeBindings then only clears dirtyFlags, and every lifecycle
 * method reads or writes that field under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdsContainerBinding extends EmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout rootLayout;

  // all bits set: every binding starts dirty
  private long dirtyFlags = -1;

  public AdsContainerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 1 sizes the mapped array for the root only, and with both tables null no child
    // view is collected.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private AdsContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
    switch (LocalFieldId) {
    }
    // No observable fields are registered, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
