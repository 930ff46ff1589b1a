/*
 * Maps the scan layout into five slots with no variables or expressions, and passes slots 4, 1, 2
 * and 3 to the superclass in that order. Its only state is one dirty flag: the constructor and
 * invalidateAll set it and request a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.melbeto.file.sharing.custom.ZBarScannerViewCustom;

import com.melbeto.shareany.sharefile.R;

/**
 * Binds fragment_scan: the back row, the QR scanner view and the banner container.
 */
public class ScanBindingImpl extends ScanBinding {

    public ScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at index 0 and the mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    /**
     * Slot numbers differ from argument order: adContainer is slot 4 but the first view argument.
     * A view whose type does not match its cast, such as scan_view not being a
     * ZBarScannerViewCustom, throws ClassCastException here.
     */
    private ScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ZBarScannerViewCustom) bindings[3]);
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
        return false;
    }

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indexes the private constructor reads. Renumbering an
        // id without changing the matching index casts the wrong view.
        viewsWithIds.put(R.id.back_layout, 1);
        viewsWithIds.put(R.id.img_back, 2);
        viewsWithIds.put(R.id.scan_view, 3);
        viewsWithIds.put(R.id.ad_container, 4);
    }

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
