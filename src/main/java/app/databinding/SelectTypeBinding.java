/*
 * Fills the file-type selection screen's fields from a twenty-nine-slot array and keeps its two
 * included shimmer bindings in step with itself. Those two child bindings are the only observed
 * local fields: onFieldChange routes a change from field 0 or 1 to a handler that sets bit 0x1 or
 * 0x2, while invalidateAll sets 0x4 and invalidates both children. hasPendingBindings checks its
 * own flags and then each child, and executeBindings clears the flags and runs both children's
 * pending bindings, so a rebind of this binding also rebinds the shimmer layouts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;

public class SelectTypeBinding extends AbstractSelectTypeBinding {

    public SelectTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-nine slots: root at 0, shimmer frame at 1, toolbar at 2, the two included
        // bindings at 3 and 4, and the ids from the static block at 2 and 5 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewsWithIds)
        );
    }

    private SelectTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves ids 0 and 1 for the two include bindings; slots follow the
        // parent's field order, for example btnTypeApk comes from slot 25 because btn_type_apk is
        // registered at 25.
        super(bindingComponent, root, 2,
                (RelativeLayout) bindings[27],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[16],
                (ImageView) bindings[26], // img_type_apk
                (ImageView) bindings[13], // img_type_docx
                (ImageView) bindings[20], // img_type_img
                (ImageView) bindings[24], // img_type_music
                (ImageView) bindings[7], // img_type_pdf
                (ImageView) bindings[11], // img_type_pptx
                (ImageView) bindings[15], // img_type_text
                (ImageView) bindings[22], // img_type_video
                (ImageView) bindings[9], // img_type_xlsx
                (ImageView) bindings[17], // img_type_zip
                (LinearLayout) bindings[28],
                (ShimmerFrameLayout) bindings[1],
                (ShimmerAdsBinding) bindings[3],
                (AbstractAdCardBinding) bindings[4],
                bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null,
                (TextView) bindings[5],
                (TextView) bindings[18]);
        // Slot 0 is the root; clearing its tag and the shimmer frame's tag removes the markers
        // mapBindings used to locate them.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shimmerAds.setTag(null);
        // Registers both includes as contained bindings so the framework treats them as children
        // of this one.
        setContainedBinding(this.includedShimmerAds250);
        setContainedBinding(this.includedShimmerAds200);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Fires when the 250dp include reports a change; a field id of 0 marks bit 0x1 and returns
     * true so a rebind is scheduled, and any other id is ignored.
     */
    private boolean onShimmerAds250Changed(ShimmerAdsBinding SourceBinding, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    // OR keeps bits already set; for example, with 0x2 pending this yields 0x3.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the handler above for the 200dp include, using bit 0x2 instead.
     */
    private boolean onShimmerAds200Changed(AbstractAdCardBinding SourceBinding, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after the own flags, so a pending child makes this binding pending
        // even when its own flags are 0.
        if (includedShimmerAds250.hasPendingBindings()) {
            return true;
        }
        if (includedShimmerAds200.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any 0x1 or 0x2 bits are replaced, since the children are
            // invalidated directly next.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated here because their dirty state is separate from this
        // binding's flags.
        this.includedShimmerAds250.invalidateAll();
        this.includedShimmerAds200.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the 250dp include and 1 is the 200dp include, matching the count of 2
        // passed to the superclass.
        switch (localFieldId) {
            case 0:
                return onShimmerAds250Changed((ShimmerAdsBinding) object, fieldId);
            case 1:
                return onShimmerAds200Changed((AbstractAdCardBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded so both includes observe the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedShimmerAds250.setLifecycleOwner(lifecycleOwner);
        this.includedShimmerAds200.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the children run, so a change arriving
            // during the child rebinds sets bits again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings now, as part of this rebind.
        ViewDataBinding.executeBindingsOn(includedShimmerAds250);
        ViewDataBinding.executeBindingsOn(includedShimmerAds200);
    }

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The include table is sized 29 to match the slot count passed to mapBindings.
        includedLayouts = new IncludedLayouts(29);
        // Both shimmer layouts are included inside view 1 and land at slots 3 and 4, in the same
        // order as the layout names and layout ids.
        includedLayouts.setIncludes(1, new String[]{"item_shimmer_ads_250dp_top", "item_shimmer_ads_200dp_top"},
                new int[]{3, 4},
                new int[]{com.melbeto.shareany.sharefile.R.layout.item_shimmer_ads_250dp_top,
                        com.melbeto.shareany.sharefile.R.layout.item_shimmer_ads_200dp_top});
        // Built in the same static block after the include table, so both are ready before any
        // constructor runs.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.toolbar_select_type, 2);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.txt_folder, 5);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_pdf, 6);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_pdf, 7);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_xlsx, 8);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_xlsx, 9);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_pptx, 10);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_pptx, 11);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_docx, 12);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_docx, 13);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_text, 14);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_text, 15);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_zip, 16);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_zip, 17);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.txt_media, 18);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_img, 19);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_img, 20);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_video, 21);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_video, 22);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_music, 23);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_music, 24);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_type_apk, 25);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_type_apk, 26);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.ads_select_type, 27);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.linear_select_type_ad, 28);
    }

    // bit 0x1: 250dp shimmer include changed, 0x2: 200dp shimmer include changed, 0x4: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

}
