/*
 * Binds the splash screen layout. A static table gives each of four view ids a slot in the array
 * that mapBindings fills from the inflated view tree. The constructor casts those slots and hands
 * them to ActivitySplashBinding. No variables or observable fields are bound, so a dirty flag is
 * the only state: construction and invalidateAll set it, requestRebind schedules executeBindings,
 * and executeBindings only clears it under the same lock that hasPendingBindings reads it with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melbeto.shareany.sharefile.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root. The array size of 5 passed below
        // is the highest slot, 4, plus one.
        sViewsWithIds.put(R.id.lav_splash, 1);
        sViewsWithIds.put(R.id.txt_splash, 2);
        sViewsWithIds.put(R.id.btn_start, 3);
        sViewsWithIds.put(R.id.llAds, 4);
    }

    private long mDirtyFlags;

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[2]);
        // -1 sets every bit of the flag word. invalidateAll, two lines down, replaces it with 1
        // and requests the rebind.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        // Always false, because the super call registered 0 observable fields, so nothing can
        // report a change here.
        return false;
    }
}
