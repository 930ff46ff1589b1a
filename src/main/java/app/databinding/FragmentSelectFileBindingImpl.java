/*
 * Fills the file-selection fragment's fields from a nine-slot array built by mapBindings: a send
 * button, a selected-files panel with quantity and size labels, a file list, an ad container and
 * an included toolbar. The toolbar slot is turned into its own ToolbarBinding. With no bound
 * expressions, rebinding only clears mDirtyFlags, and the binding has no pending work once that is
 * done.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.shareany.sharefile.R;

public class FragmentSelectFileBindingImpl extends FragmentSelectFileBinding {

    public FragmentSelectFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids registered in the static block at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private FragmentSelectFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not by index: the send button at 4
        // comes first, then the panel at 5, the layout at 3 and the ad container at 8; slot 1, the
        // toolbar, is bound only when present and is otherwise passed as null.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[4],
                (android.widget.LinearLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[2],
                bindings[1] != null ? ToolbarBinding.bind((android.view.View) bindings[1]) : null
                , (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7]);
        // Slot 0 is the root ConstraintLayout; its mapping tag is cleared before the root is
        // tagged with this binding.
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

    /**
     * Returns false unconditionally because no observable field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate, so resetting the flag is all a rebind does.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Index numbers here must agree with the casts in the constructor; changing one without
        // the other casts the wrong slot and fails at run time.
        viewsWithIds.put(R.id.toolbar_select_file, 1);
        viewsWithIds.put(R.id.rcv_list_file, 2);
        viewsWithIds.put(R.id.layout_list_file_selected, 3);
        viewsWithIds.put(R.id.btn_send_select_file, 4);
        viewsWithIds.put(R.id.content_file_selected, 5);
        viewsWithIds.put(R.id.txt_quantity_file_selected, 6);
        viewsWithIds.put(R.id.txt_size_file_selected, 7);
        viewsWithIds.put(R.id.linear_ad_select_file, 8);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

}
