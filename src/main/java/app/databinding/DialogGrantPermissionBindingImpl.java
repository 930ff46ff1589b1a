/*
 * Builds the permission dialog's binding from an inflated ConstraintLayout root. mapBindings
 * collects the image, two texts and two buttons into an array by id, and the private constructor
 * passes them to the parent in its parameter order. The layout has no variables, so
 * executeBindings has nothing to set beyond clearing the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

public class DialogGrantPermissionBindingImpl extends DialogGrantPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includes = null;
        // Slot numbers decide which field gets which view. For example, txt_exit_title lands in
        // slot 2, and the constructor passes bindings[2] as titleText. Slot 0 is kept for the
        // root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.img_grant, 1);
        viewsWithIds.put(R.id.txt_exit_title, 2);
        viewsWithIds.put(R.id.txt_exit_detail, 3);
        viewsWithIds.put(R.id.btn_deny, 4);
        viewsWithIds.put(R.id.btn_allow, 5);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    public DialogGrantPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: the root in slot 0 plus the five ids mapped above. A new id at
        // slot 6 would need this raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private DialogGrantPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
