/*
 * Concrete binding for a text item layout whose root is a LinearLayout holding a ConstraintLayout
 * and a TextView. mapBindings fills a three-slot array, and the private constructor passes the
 * views to ItemTypeTextBase. A single dirty flag guarded by this object's lock tracks whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

public class ItemTypeTextBinding extends ItemTypeTextBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // clViewParent and tvContent get slots 1 and 2, and slot 0 is the root, hence the count of 3
    // below.
    sViewsWithIds.put(R.id.clViewParent, 1);
    sViewsWithIds.put(R.id.tvContent, 2);
  }

  private long dirtyFlags = -1;

  public ItemTypeTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemTypeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass order: bindings[1], the ConstraintLayout, comes first,
    // then the root at bindings[0], then the TextView at bindings[2].
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[1], (LinearLayout)bindings[0], (TextView)bindings[2]);
    // The root LinearLayout is the view at index 0
    this.llMoreSize.setTag(null);
    setRootTag(root);
    // Sets the flag and calls requestRebind, so executeBindings runs on the next frame.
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
      // No expressions are bound, so clearing the flag is all a rebind does.
      dirtyFlags = 0;
    }
  }
}
