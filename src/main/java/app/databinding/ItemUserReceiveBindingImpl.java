/*
 * Concrete binding for the received chat row. It maps the root ConstraintLayout, the avatar and
 * the RecyclerView into a three-slot array and hands the two child views to the base class. The
 * layout binds no expressions and observes nothing, so the dirty flag is the only state, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.shareany.sharefile.R;

public class ItemUserReceiveBindingImpl extends ItemUserReceiveBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids map to slots 1 and 2, and slot 0 is the root view.
    sViewsWithIds.put(R.id.imgPersonReceive, 1);
    sViewsWithIds.put(R.id.rvItemChatReceive, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 means every bit is set; any nonzero value makes hasPendingBindings return true.
   */
  private long dirtyFlags = -1;

  public ItemUserReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

  private ItemUserReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the avatar ImageView and bindings[2] is the RecyclerView, matching the id
    // table above.
    super(bindingComponent, root, 0, (ImageView)bindings[1], (RecyclerView)bindings[2]
        );
    // The root is kept privately only to clear its tag; callers reach it through getRoot.
    this.rootLayout = (ConstraintLayout)bindings[0];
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
    // Returning false means no observed field change triggers a rebind; with a local field count
    // of 0, nothing is registered anyway.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
