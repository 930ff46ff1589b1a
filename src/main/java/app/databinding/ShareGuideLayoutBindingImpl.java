/*
 * Builds the share guide binding by mapping the layout's views into a 32-slot array, binding the
 * included shimmer ad layout and the toolbar, and passing all of them to the superclass. Its dirty
 * flags have two bits: 0x1 is set when the included ad binding reports a change, and 0x2 marks
 * everything invalid. Pending state, invalidation, rebinding and the lifecycle owner are each
 * forwarded to that included binding, so the two refresh together.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShareGuideLayoutBindingImpl extends ShareGuideLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // 32 is the slot count and matches the mapBindings call below; slot 0 is the root.
        includedLayouts = new ViewDataBinding.IncludedLayouts(32);
        // The view in slot 1 holds an include of item_shimmer_ads_200dp_top whose binding lands in
        // slot 3, which is why the id map below skips 3.
        includedLayouts.setIncludes(1, new String[] {"item_shimmer_ads_200dp_top"},
            new int[] {3}, new int[] {com.melbeto.shareany.sharefile.R.layout.item_shimmer_ads_200dp_top});
        viewIdMap = new SparseIntArray();
        // Slot 2 holds the toolbar as a plain view; the constructor turns it into a
        // ToolbarBinding.
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.tool_bar_guide, 2);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.img_sender, 4);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_sender, 5);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_sender_1, 6);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_sender_1_content, 7);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_sender_2, 8);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_sender_2_content, 9);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_sender_3, 10);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_sender_3_content, 11);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.img_receiver, 12);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_receiver, 13);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_receiver_1, 14);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_receiver_1_content, 15);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_receiver_2, 16);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_receiver_2_content, 17);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_receiver_3, 18);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_receiver_3_content, 19);
        // Slots 20 and 21 are the two ad containers: 20 feeds nativeAdGuideLayout and 21 feeds
        // linearGuideAd.
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.linear_native_ad_guide, 20);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.linear_guide_ad, 21);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_step_0, 22);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.img_step_1, 23);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_step_1, 24);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_step_1_content, 25);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.img_step_2, 26);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_step_2, 27);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_step_2_content, 28);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.img_step_3, 29);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_step_3, 30);
        viewIdMap.put(com.melbeto.shareany.sharefile.R.id.txt_step_3_content, 31);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ShareGuideLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includedLayouts, viewIdMap));
    }
    private ShareGuideLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0, which onFieldChange maps to shimmerAdsTop; each
        // cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (ShimmerFrameLayout) bindings[1]
            , (ImageView) bindings[12]
            , (ImageView) bindings[4]
            , (ImageView) bindings[23]
            , (ImageView) bindings[26]
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[21]
            , (ConstraintLayout) bindings[20]
            , (AbstractAdCardBinding) bindings[3]
            , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            );
        this.dirtyFlags = -1L;
        // Clears the layout marker tags on the shimmer container and the root so they no longer
        // carry mapping markers.
        this.shimmerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding as the parent of shimmerAdsTop, so the child's rebind requests go
        // through this binding.
        setContainedBinding(shimmerAdsTop);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true when this binding's own flags are set or when the included ad binding still has
     * work, so callers wait for both.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerAdsTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the all-invalid bit from the flag mapping; the included binding is
                // invalidated too, so both refresh in the same pass.
                this.dirtyFlags = 2L;
        }
        shimmerAdsTop.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShimmerAdsTop((AbstractAdCardBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the whole object changed, sets bit 0x1 and returns true so that a
     * rebind follows; other field ids are ignored.
     */
    private boolean onChangeShimmerAdsTop(AbstractAdCardBinding ShimmerAdsTop, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
    }

    @Override
     public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included binding so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.shimmerAdsTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // After the flags are cleared, runs the included binding's pending work; this binding has
        // nothing else to apply.
        executeBindingsOn(shimmerAdsTop);
    }
    //dirty flag
    private long dirtyFlags;
    /* flag mapping
        flag 0 (0x1L): shimmerAdsTop
        flag 1 (0x2L): null
    flag mapping end*/
}
