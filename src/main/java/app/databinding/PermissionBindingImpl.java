/*
 * Concrete binding for the permission screen. mapBindings gathers the root and eleven id'd views
 * into twelve slots, and the constructor casts them to the fields of PermissionBaseBinding. The
 * toolbar slot holds a plain view that is wrapped with ToolbarBinding.bind, so it gets its own
 * nested binding rather than a contained include. A dirty flag under this object's lock is the
 * only state, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.file.sharing.custom.ItemPermission;
import com.melbeto.shareany.sharefile.R;

public class PermissionBindingImpl extends PermissionBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is the toolbar view, 2 the banner, 3 to 9 the permission rows, 10 the continue text
    // and 11 the ad layout; slot 0 is the root.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.imgBanner, 2);
    sViewsWithIds.put(R.id.ipLocation, 3);
    sViewsWithIds.put(R.id.ipNearby, 4);
    sViewsWithIds.put(R.id.ipWifiClose, 5);
    sViewsWithIds.put(R.id.ipWifiOpen, 6);
    sViewsWithIds.put(R.id.ipHotspot, 7);
    sViewsWithIds.put(R.id.ipGps, 8);
    sViewsWithIds.put(R.id.ipSetting, 9);
    sViewsWithIds.put(R.id.tvContinue, 10);
    sViewsWithIds.put(R.id.linear_ad_permission, 11);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public PermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

  private PermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base order, so the slots are reordered. For example, ipGps at slot
    // 8 becomes gpsItem second, and ipLocation at slot 3 becomes locationItem fourth. The toolbar
    // is bound only when slot 1 holds a view; otherwise null is passed.
    super(bindingComponent, root, 0, (ImageView)bindings[2], (ItemPermission)bindings[8], (ItemPermission)bindings[7], (ItemPermission)bindings[3], (ItemPermission)bindings[4], (ItemPermission)bindings[9], (ItemPermission)bindings[5], (ItemPermission)bindings[6], (LinearLayout)bindings[11], bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null, (TextView)bindings[10]
        );
    this.rootLayout = (ConstraintLayout)bindings[0];
    // Drops the root's layout tag before setRootTag attaches this binding to it.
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
    // Schedules executeBindings; since dirtyFlags is now 1, hasPendingBindings reports true until
    // it runs.
    requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The layout binds no expressions, so clearing the flag completes the rebind.
      this.dirtyFlags = 0;
    }
  }
}
