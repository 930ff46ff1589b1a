/*
 * Binds a grid item layout of three ShapeableImageViews, a LinearLayout and a TextView, and passes
 * them to ImageItemBinding in slot order 0 to 5. mapBindings builds the six-slot array from the id
 * table, with the root in slot 0. Nothing is bound to the views: a dirty flag is set on
 * construction and by invalidateAll, which requests a rebind, and executeBindings only clears it.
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
import com.google.android.material.imageview.ShapeableImageView;

public class FileGroupItemBinding extends ImageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgFirst, 1);
        sViewsWithIds.put(R.id.imgSecond, 2);
        sViewsWithIds.put(R.id.imgThird, 3);
        sViewsWithIds.put(R.id.llMoreSize, 4);
        sViewsWithIds.put(R.id.tvMoreSize, 5);
    }

    private long mDirtyFlags;

    public FileGroupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: slot 0 for the root and slots 1 to 5 from sViewsWithIds. A view
        // missing from the layout leaves its slot null, and casting null passes it through
        // unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FileGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[2], (ShapeableImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        // rootLayout must already be set by the super constructor, or this line throws
        // NullPointerException. The plain tag is cleared before setRootTag stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
