/*
 * Builds the share-file screen binding, which nests a data binding for an included ad-card layout.
 * mapBindings fills thirteen slots and places that child binding in slot 4. The constructor
 * registers it with setContainedBinding, and invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to it. This binding's own dirty flags use bit 1 for a full
 * invalidate and bit 0 for a change reported by the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melbeto.shareany.sharefile.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ShareFileBindingImpl extends ShareFileBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // setIncludes says the view in slot 1 wraps one include of item_shimmer_ads_200dp_top,
        // whose binding lands in slot 4. 13 matches the array length given to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(1, new String[] { "item_shimmer_ads_200dp_top" }, new int[] { 4 }, new int[] { R.layout.item_shimmer_ads_200dp_top });
        viewsWithIds = new SparseIntArray();
        // toolbar_share_file and shimmer_ads1 take slots 2 and 3 as plain views, which the
        // constructor wraps with bind().
        viewsWithIds.put(R.id.toolbar_share_file, 2);
        viewsWithIds.put(R.id.shimmer_ads1, 3);
        viewsWithIds.put(R.id.txt_tip_one, 5);
        viewsWithIds.put(R.id.txt_content_one, 6);
        viewsWithIds.put(R.id.txt_tip_two, 7);
        viewsWithIds.put(R.id.txt_content_two, 8);
        viewsWithIds.put(R.id.txt_continue_share_file, 9);
        viewsWithIds.put(R.id.img_share_file, 10);
        viewsWithIds.put(R.id.ads_select_type, 11);
        viewsWithIds.put(R.id.linear_select_type_ad, 12);
    }

    @NonNull
    private final ConstraintLayout rootLayout3;
    private long mDirtyFlags = 0xffffffffffffffffL;
    public ShareFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private ShareFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one local observed field, the one onFieldChange routes to onAdsItemChanged.
        // Slots 3 and 2 are wrapped with bind() only when a view was found there; otherwise those
        // fields are null.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[11]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[12]
                , (ShimmerFrameLayout) bindings[1]
                , (AbstractAdCardBinding) bindings[4]
                , bindings[3] != null ? ShimmerAdsButtonBinding.bind((android.view.View) bindings[3]) : null
                , bindings[2] != null ? ToolbarBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
        );
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.shimmerAds.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests go through the
        // parent.
        setContainedBinding(this.adsItemBinding);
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
        // Also true while the included ad binding still has work pending.
        if (adsItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1 (value 2), leaving bit 0 for child changes. invalidateAll gives 2,
            // and a later field-0 change ORs in 1 to give 3.
            mDirtyFlags = 0x1L << 1;
        }
        // The child is marked dirty too, so the rebind requested next refreshes both bindings.
        adsItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so its observation follows the same
        // lifecycle.
        adsItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdsItemChanged((AbstractAdCardBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 and returns true to ask for a rebind; other ids return false.
     */
    private boolean onAdsItemChanged(AbstractAdCardBinding Variable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings synchronously in this pass, so the ad card refreshes
        // together with the screen.
        ViewDataBinding.executeBindingsOn(adsItemBinding);
    }

}
