/*
 * Concrete binding for the connecting dialog. The public constructor maps the root's views into a
 * three-slot array. The private one passes slots 1 and 2 to the base, keeps slot 0 as the root and
 * flags a rebind. No variables are bound, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melbeto.shareany.sharefile.R;

/**
 * Binds dialog_connecting: a title and a detail text.
 */
public class DialogConnectingBindingImpl extends DialogConnectingBinding {

    public DialogConnectingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at index 0 and the mapped ids at 1 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private DialogConnectingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (txt_exit_title) becomes titleText and slot 2 (txt_exit_detail) becomes
        // detailText. Either cast throws if the layout has a different view type there.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        return false;
    }

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.txt_exit_title, 1);
        viewsWithIds.put(R.id.txt_exit_detail, 2);
    }

    /**
     * Any nonzero value means a rebind is pending. invalidateAll sets it to 1 and executeBindings
     * sets it to 0.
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
