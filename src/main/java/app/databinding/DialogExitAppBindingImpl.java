/*
 * Binds an exit dialog's layout: the public constructor lets mapBindings collect seven views into
 * an array, and the private one casts each slot into the parent's fields and binds the included ad
 * placeholder. The layout has no expressions, so a rebind only clears the dirty flag, and
 * hasPendingBindings just reports whether that flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbeto.shareany.sharefile.R;

public class DialogExitAppBindingImpl extends DialogExitAppBinding {

    public DialogExitAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root, 3 to 6 come from the id table below, and 1 and 2 are
        // views mapped without an id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private DialogExitAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (android.widget.Button) bindings[6],
                (android.widget.Button) bindings[5],
                (com.facebook.shimmer.ShimmerFrameLayout) bindings[1],
                (com.google.android.material.imageview.ShapeableImageView) bindings[4],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[0]
        );
        // Tags are cleared once mapBindings has used them to find these views.
        this.shimmerLayout.setTag(null);
        this.secondLayout.setTag(null);
        // Slot 2 is the included ad layout's root; it gets its own binding, or null if the slot
        // was not filled.
        this.includedAd = bindings[2] != null ? DialogExitAppShimmerBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once after
        // construction.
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
        // No local field is observed (the count passed up is 0), so no change ever leads to a
        // rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Static and filled at class load, so the table is ready before any constructor calls
     * mapBindings even though it is declared after them.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.linear_ads, 3);
        viewsWithIds.put(R.id.img_exit, 4);
        viewsWithIds.put(R.id.btn_exit, 5);
        viewsWithIds.put(R.id.btn_cancel, 6);
    }

    /**
     * -1 sets all 64 bits, so the binding counts as pending until executeBindings first clears it.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private final DialogExitAppShimmerBinding includedAd;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate; clearing the flag is the only effect, which makes
            // hasPendingBindings return false.
            dirtyFlags = 0;
        }
    }
}
