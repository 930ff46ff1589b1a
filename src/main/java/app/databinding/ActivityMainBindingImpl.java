/*
 * Builds the main screen binding by collecting the root layout, the navigation host and the ad
 * image from the inflated tree into an indexed array, then handing them to the base class. It has
 * no bound variables, so its dirty flag only records whether a rebind is pending: invalidateAll
 * sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.melbeto.shareany.sharefile.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Maps view ids to slots in the bindings array: slot 0 is the root, 1 the navigation host
        // and 2 the ad image, which is why mapBindings is asked for 3 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nav_host_fragment, 1);
        viewIdMap.put(R.id.imv_activity_main__openAdImage, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, not by argument order: bindings[2] becomes openAdImage and
        // bindings[1] becomes navHostFragment, with 0 local fields because nothing is observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (FragmentContainerView) bindings[1]
            );
        this.dirtyFlags = -1L;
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    //dirty flag
    private long dirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
