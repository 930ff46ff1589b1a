/*
 * Builds a FragmentWifiBinding from an inflated view tree. mapBindings fills a 20-slot array from
 * the id table, with slot 0 being the root. The private constructor casts each slot into its
 * superclass field and wraps slot 1 with ToolbarBinding.bind, so the toolbar gets its own binding.
 * After that the class only tracks a dirty flag: construction and invalidateAll set it and request
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds fragment_wifi. The toolbar is an included layout wrapped in its own binding, and no
 * variables are declared.
 */
public class FragmentWifiBindingImpl extends FragmentWifiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are declared through this table. The toolbar is found by its id in
        // slot 1 instead, and the constructor binds it separately.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the root view of the included toolbar, not a widget of this layout. The
        // constructor turns it into a ToolbarBinding.
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.toolbar, 1);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.lavScan, 2);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.tvTipOne, 3);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.tvContentOne, 4);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.tvTipTwo, 5);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.tvContentTwo, 6);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.imgDeviceNew, 7);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.imgRetryHotspot, 8);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.cvWifi, 9);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.clContentWifi, 10);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.tvDevice, 11);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.llSsid, 12);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.imgSsid, 13);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.tvSsid, 14);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.llPassWifi, 15);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.imgPass, 16);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.tvPassWifi, 17);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.imgQrCode, 18);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.tvTip, 19);
    }

    private long mDirtyFlags;

    public FragmentWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest slot, 19 (tvTip), plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first two views are slot 0, the root, then slot 10, the view with id clContentWifi.
        // The toolbar argument is null when slot 1 holds no view.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10], (CardView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[16], (ImageView) bindings[18], (ImageView) bindings[8], (ImageView) bindings[13], (LottieAnimationView) bindings[2], (LinearLayout) bindings[15], (LinearLayout) bindings[12], bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null, (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[19], (TextView) bindings[3], (TextView) bindings[5]);
        // -1 has every bit set. invalidateAll below overwrites it with 1 and requests the rebind.
        this.mDirtyFlags = -1L;
        // rootLayout is the root (slot 0), so this clears the root's tag before setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated. This method also leaves the nested toolbar binding untouched, so
            // clearing this flag is the whole effect of a rebind here.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports only this binding's flag. The nested toolbar binding's pending state is not
            // checked.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field id, because 0 observable fields were registered in the super call.
        return false;
    }
}
