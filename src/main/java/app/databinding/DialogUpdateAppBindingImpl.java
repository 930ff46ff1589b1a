/*
 * Maps the update-app dialog's inflated views into DialogUpdateAppBinding and tracks whether a
 * rebind is pending. mapBindings fills a seven-slot array using the id-to-slot table. The
 * constructor casts slots 1 to 6 into the superclass and keeps slot 0, the root, in mRoot. A
 * single dirty flag is set by invalidateAll, which also calls requestRebind, and executeBindings
 * clears it, since there is nothing to write to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds dialog_update_app: six views with ids plus the root. It declares no variables and no
 * observable fields.
 */
public class DialogUpdateAppBindingImpl extends DialogUpdateAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_exit, 1);
        sViewsWithIds.put(R.id.img_exit, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_update, 6);
    }

    /**
     * Kept here because none of the arguments passed to super is slot 0. It is assigned once in
     * the constructor and used there only to clear its tag.
     */
    @NonNull
    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public DialogUpdateAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the highest slot, 6 (btn_update), plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogUpdateAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the two buttons
        // (slots 5, 6), then the image (2), the layout (1) and the two text views (4, 3).
        super(bindingComponent, root, 0, (Button) bindings[5], (Button) bindings[6], (ShapeableImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings is true until the scheduled executeBindings
        // runs and sets it back to 0.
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
