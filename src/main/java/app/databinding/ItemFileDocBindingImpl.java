/*
 * Concrete binding for the document row. mapBindings collects the root and four id'd views into a
 * five-slot array, and the private constructor hands them to the base class while keeping the root
 * ConstraintLayout privately. One dirty flag under this object's lock records pending work, and
 * since the row has no expressions executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

public class ItemFileDocBindingImpl extends ItemFileDocBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4 follow these ids, and slot 0 is reserved for the root, which gives the count of
    // 5.
    sViewsWithIds.put(R.id.img_item_doc_type, 1);
    sViewsWithIds.put(R.id.img_item_doc_select, 2);
    sViewsWithIds.put(R.id.txt_item_file_name, 3);
    sViewsWithIds.put(R.id.txt_item_file_detail, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public ItemFileDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

  private ItemFileDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor order, not slot order. For example, bindings[2],
    // the img_item_doc_select view, becomes imgDocSelect, and bindings[1] becomes imgDocType.
    super(bindingComponent, root, 0, (ImageView)bindings[2], (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[3]
        );
    this.rootLayout = (ConstraintLayout)bindings[0];
    // Clears the layout tag data binding used to find the root; setRootTag then stores this
    // binding on the view so DataBindingUtil can return it later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs on the next frame.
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
      this.dirtyFlags = 0;
    }
  }
}
