/*
 * Builds the settings screen binding. A static table assigns each of seventeen view ids a slot,
 * and mapBindings fills an eighteen-slot array from the inflated tree with the ConstraintLayout
 * root in slot 0. The private constructor casts each slot and passes the views to
 * SettingsBindingBase in that class's parameter order. The binding declares no variables, so after
 * construction the dirty-flag cycle only runs one pass that clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsBindingImpl extends SettingsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        includes = null;
        // The slot numbers, not the order of the puts, decide which field receives which view. For
        // example, btn_setting_rate goes to slot 5, and the constructor passes bindings[5] as
        // btnSettingRate.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.layout_title, 1);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.ll_back_setting, 2);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_back_setting, 3);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.view_focus_vip, 4);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_setting_rate, 5);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_setting_rate, 6);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_setting_share, 7);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_setting_share, 8);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_setting_guide, 9);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_setting_guide, 10);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_setting_lang, 11);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_setting_lang, 12);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_setting_location, 13);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_setting_location, 14);
        // This entry's id comes from a different R class than the rest. Whatever view carries it
        // is cast to TextView and passed as titleText.
        viewsWithIds.put(com.applovin.mediation.R.id.textView, 15);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.tvLocation, 16);
        viewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_remove_iap, 17);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slot 0 for the root plus slots 1 to 17 above, so it must stay one more than
        // the highest slot used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    /**
     * Argument order follows SettingsBindingBase's constructor, not slot order: it opens with slot
     * 17 (btnRemoveIap) and ends with slot 4 (viewFocusVip).
     */
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[17]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[4]
        );
        // Slot 0 is the root. Clearing its tag and then calling setRootTag leaves this binding
        // findable from root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the flags from all ones to 0x1 and requests a rebind, which schedules the first
        // executeBindings.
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
