/*
 * Creates the VIP dialog binding from a view tree rooted at a RelativeLayout. mapBindings fills a
 * seven-slot array by id, and the private constructor hands six of those views to GetVipDialogBase
 * while keeping the root for itself. With no variables, the pending-bindings cycle only runs one
 * pass that clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

public class GetVipDialogBinding extends GetVipDialogBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout2;

    static {
        includes = null;
        // Slots map to parent fields through the constructor's casts. For example, btn_get_vip_now
        // goes to slot 5, which becomes buttonGetVip. layout_container_update at slot 1 becomes
        // the parent's rootLayout, which is distinct from this class's rootLayout2 in slot 0.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_container_update, 1);
        viewsWithIds.put(R.id.ic_close_get_vip, 2);
        viewsWithIds.put(R.id.txt_get_vip_title, 3);
        viewsWithIds.put(R.id.txt_get_vip_detail, 4);
        viewsWithIds.put(R.id.btn_get_vip_now, 5);
        viewsWithIds.put(R.id.img_dialog_get_vip, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    public GetVipDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private GetVipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // The outer RelativeLayout is held here as rootLayout2. Its tag is cleared, and setRootTag
        // then stores this binding on root so the binding can be found again from the view.
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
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
