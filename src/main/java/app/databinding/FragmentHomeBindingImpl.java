/*
 * Connects the inflated home fragment layout to FragmentHomeBinding. The static table gives each
 * of 17 view ids a slot from 1 to 17. mapBindings fills an 18-slot array from the view tree, with
 * the root in slot 0, and the private constructor casts those slots into the superclass fields.
 * There are no variables or observable fields, so the binding cycle only moves a dirty flag, which
 * construction and invalidateAll set and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Ids are read from the app's R class by full name rather than through an import. Slots
        // must stay unique and below the array size of 18 given in the public constructor. Adding
        // an id means raising that size and adding a matching cast to the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_logo_home, 1);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.llSettingHome, 2);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_setting_home, 3);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.linear_content, 4);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_device_avt, 5);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.txt_device_name, 6);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_hotspot, 7);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_home_send_file, 8);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_send_home, 9);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_home_receive_file, 10);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_receive_home, 11);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.ads_home, 12);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.linear_load_ad_fail, 13);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.linear_home_ad, 14);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_premium_home, 15);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.layout_home_guide, 16);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_home_guide, 17);
    }

    private long mDirtyFlags;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The public entry point: mapBindings walks root once and returns the slot array that the
        // private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentHomeBinding's parameter order. layoutContent receives slot 4
        // (linear_content) and layoutHomeGuide receives slot 16 (layout_home_guide). scrollView
        // receives slot 0, the root.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[12], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (ImageView) bindings[5], (ImageView) bindings[17], (ImageView) bindings[7], (ImageView) bindings[1], (ImageView) bindings[15], (ImageView) bindings[11], (ImageView) bindings[9], (ImageView) bindings[3], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[16], (LinearLayout) bindings[14], (ConstraintLayout) bindings[13], (LinearLayout) bindings[2], (ScrollView) bindings[0], (TextView) bindings[6]);
        // -1 sets every bit of the flag word. invalidateAll below narrows it to the single bit 1
        // and schedules the rebind.
        this.mDirtyFlags = -1L;
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later. The
        // root's plain tag was cleared just before.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to any view. Clearing the flag is what ends a pending rebind, so
            // hasPendingBindings returns false once this has run.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // False for every call, because the super constructor was given a field count of 0, so no
        // observable field ever reports here.
        return false;
    }
}
