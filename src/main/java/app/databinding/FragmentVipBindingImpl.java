/*
 * Binds the VIP screen layout. mapBindings collects 20 views with ids, plus the root, into a
 * 21-slot array. The constructor casts them to their declared types and hands them to
 * FragmentVipBinding, while the root ConstraintLayout stays in mRoot. The dirty flag is the only
 * mutable state, and every method that reads or writes it does so under a lock on this binding.
 * Construction leaves it at 1 through invalidateAll, which also requests a rebind, and
 * executeBindings sets it to 0 without updating any view.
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

public class FragmentVipBindingImpl extends FragmentVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slots 1 to 20 follow this list. For example, slot 20 (btn_get_now) is cast to TextView
        // in the constructor, so the layout must declare that id on a TextView or a subclass of
        // it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_vip, 1);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.llBack, 2);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_back_vip, 3);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.txt_title_vip, 4);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.layout_txt_unlimited, 5);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_unlimited_status, 6);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.layout_txt_no_ads, 7);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_no_ads_status, 8);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_best_seller, 9);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.layout_btn, 10);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_remove_ad, 11);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_remove_ad, 12);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.txt_remove_ad_cost, 13);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_unlock_all, 14);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_unlock_all, 15);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.txt_all_cost, 16);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_no_limit, 17);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.img_no_limit, 18);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.txt_no_limit_cost, 19);
        sViewsWithIds.put(com.melbeto.shareany.sharefile.R.id.btn_get_now, 20);
    }

    /**
     * Kept here because no argument of the super call is slot 0. It is set once in the constructor
     * and only used there to clear its tag.
     */
    @NonNull
    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public FragmentVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the highest slot, 20, plus one for the root in slot 0. The size must be at least
        // that large for every listed id to have a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and follow the FragmentVipBinding constructor's parameter
        // order, not slot order. Each cast must match the view type declared for that id, or
        // construction throws ClassCastException. The 0 is the observable-field count, which is
        // why onFieldChange never reports a change.
        super(bindingComponent, root, 0, (TextView) bindings[20], (LinearLayout) bindings[17], (LinearLayout) bindings[11], (LinearLayout) bindings[14], (ImageView) bindings[3], (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[18], (ImageView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[15], (ImageView) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[7], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[13], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag ties this binding to root.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only effect of a rebind is this reset, because no variables are declared whose
            // values could be written to the views.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next rebind collapse into one.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
