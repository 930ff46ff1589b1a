/*
 * Fills the exit prompt's fields from a six-slot array built by mapBindings, using the id table
 * below to know which slot holds which view. The root layout is kept privately, and since the
 * layout has no bound expressions a rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.shareany.sharefile.R;
import com.google.android.material.imageview.ShapeableImageView;

public class DialogExitChatBindingImpl extends DialogExitChatBinding {

    public DialogExitChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 and the five ids registered in the static block at 1 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private DialogExitChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent's parameters: for example btnContinue is
        // registered at 4 and btnExit at 5, so they lead, while imgBanner at 1 comes third and the
        // title at 2 comes last.
        super(bindingComponent, root,
                0, (TextView) bindings[4], (TextView) bindings[5], (ShapeableImageView) bindings[1]
                , (TextView) bindings[3], (TextView) bindings[2]);
        // Slot 0 is always the root, which is why the id table starts at 1.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so every case returns false and nothing triggers a rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Populated when the class loads, before the first constructor call reads it through
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.imgBanner, 1);
        viewsWithIds.put(R.id.txt_exit_title, 2);
        viewsWithIds.put(R.id.txt_exit_detail, 3);
        viewsWithIds.put(R.id.btnContinue, 4);
        viewsWithIds.put(R.id.btnExit, 5);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until executeBindings first runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
