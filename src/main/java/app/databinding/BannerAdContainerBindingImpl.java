/*
 * Concrete binding for the banner ad container that maps the inflated views into the base class
 * fields and tracks one dirty flag. The layout has no bound expressions or observables, so a
 * rebind only clears the flag. The constructor maps the views, clears the root tag, stores this
 * binding on the root and schedules the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.file.sharing.app.preload.ShimmerGroupView;
import com.melbeto.shareany.sharefile.R;

public class BannerAdContainerBindingImpl extends BannerAdContainerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The shimmer view is found by id and placed at slot 1; slot 0 of the bindings array is the
    // root, so the count passed to mapBindings is 2.
    sViewsWithIds.put(R.id.banner_ad__shimmer, 1);
  }

  /**
   * Starts at -1, every bit set, so the binding reports pending work until the first
   * executeBindings; zero means nothing is pending.
   */
  private long dirtyFlags = -1;

  public BannerAdContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

  private BannerAdContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root RelativeLayout, becomes the public rootLayout field, and slot 1 becomes the
    // shimmer.
    super(bindingComponent, root, 0, (ShimmerGroupView)bindings[1], (RelativeLayout)bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
    }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, only the flag is cleared, and hasPendingBindings returns false until
      // invalidateAll sets it again.
      this.dirtyFlags = 0;
    }
  }
}
