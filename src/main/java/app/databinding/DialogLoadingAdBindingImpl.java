/*
 * Binds a LinearLayout-rooted layout with one id-mapped ImageView and no variables. The id table
 * sends img_loading_ad to slot 1 of the mapped array, and the constructor hands that slot to the
 * base as imageView. It then keeps slot 0 as the root, tags the root with this binding and marks
 * itself dirty. executeBindings only resets dirtyFlags, which hasPendingBindings reads under the
 * same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

public class DialogLoadingAdBindingImpl extends DialogLoadingAdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 must match the index the constructor reads; changing only one of them hands the wrong
    // object to the base.
    sViewsWithIds.put(R.id.img_loading_ad, 1);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // all bits set: every binding starts dirty
  private long dirtyFlags = -1;

  public DialogLoadingAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the root and 1 for the image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DialogLoadingAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);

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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
