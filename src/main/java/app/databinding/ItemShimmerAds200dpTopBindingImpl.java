/*
 * Binds a small card layout with a ConstraintLayout root and two CardViews, passing them to
 * AbstractAdCardBinding from a three-slot array. It has no variables, so binding only schedules
 * and then clears a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

public class ItemShimmerAds200dpTopBindingImpl extends AbstractAdCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 1 and 2 become the two CardView arguments, and slot 0 becomes the ConstraintLayout
        // root. shimmer_ads_button is cast to CardView, so the layout must declare it as one or
        // the cast throws.
        viewsWithIds.put(R.id.cardView2, 1);
        viewsWithIds.put(R.id.shimmer_ads_button, 2);
    }

    public ItemShimmerAds200dpTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ItemShimmerAds200dpTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[2]
        );
        this.layoutContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Declared after the constructor, but still initialised before its body runs, since Java runs
     * field initialisers right after super() returns. The 0x1 that invalidateAll writes therefore
     * replaces this all-ones value rather than being overwritten by it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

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
