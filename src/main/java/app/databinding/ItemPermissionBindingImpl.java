/*
 * Fills a permission row's fields from a seven-slot array produced by mapBindings: an icon, a
 * title, a description, an allow label and a done area with its own image. The row has no bound
 * expressions, so invalidateAll only sets the dirty flag and executeBindings only clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.shareany.sharefile.R;

public class ItemPermissionBindingImpl extends ItemPermissionBinding {

    public ItemPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six ids registered below at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private ItemPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the parent's parameter order, which runs backwards from the id table: imgDone
        // at 6 first, then the icon at 1, llDone at 5, and the three texts from 4 down to 2.
        super(bindingComponent, root,
                0,
                (ImageView) bindings[6],
                (ImageView) bindings[1],
                (LinearLayout) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );
        // The root is not a parent field, so it is kept here and its tag cleared before the
        // binding tags it.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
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

    /**
     * No local field is observed, so no change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Loaded with the class, so the table exists before mapBindings reads it in the
        // constructor.
        viewsWithIds.put(R.id.imgIconPermission, 1);
        viewsWithIds.put(R.id.tvPermission, 2);
        viewsWithIds.put(R.id.tvContentPermission, 3);
        viewsWithIds.put(R.id.tvAllow, 4);
        viewsWithIds.put(R.id.llDone, 5);
        viewsWithIds.put(R.id.imgDone, 6);
    }

    /**
     * All bits set at start, so a pending rebind is reported until executeBindings has run once.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the flag is the whole rebind.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
