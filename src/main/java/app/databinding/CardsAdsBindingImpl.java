/*
 * Binds a layout whose root is a LinearLayout holding three CardViews and exposes the cards
 * through the inherited fields. It declares no variables, so its dirty-flag cycle only tracks
 * whether a first pass is still due. The constructor maps the view tree once and hands the cards
 * to the parent. It then tags the root with this binding and schedules that pass with
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

public class CardsAdsBindingImpl extends AbstractThreeCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        includes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for
        // the root, which the constructor casts to LinearLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cardView, 1);
        viewsWithIds.put(R.id.cardView2, 2);
        viewsWithIds.put(R.id.shimmer_ads_button, 3);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and only
     * executeBindings brings it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public CardsAdsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CardsAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
