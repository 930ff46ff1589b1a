/*
 * Binds a ConstraintLayout-rooted layout with four id-mapped children and no variables. The id
 * table assigns slots 1 to 4, and the constructor casts each slot and hands all five views, root
 * included, to the base. It then clears the root's tag, tags the root with this binding and marks
 * itself dirty. executeBindings only resets dirtyFlags, which hasPendingBindings reads under the
 * same lock.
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

public class FragmentSplashBindingImpl extends FragmentSplashBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.lav_splash, 1);
    sViewsWithIds.put(R.id.txt_splash, 2);
    sViewsWithIds.put(R.id.btn_start, 3);
    sViewsWithIds.put(R.id.llAds, 4);
  }

  // all bits set: every binding starts dirty
  private long dirtyFlags = -1;

  public FragmentSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, then lav_splash, txt_splash, btn_start and llAds at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base wants btnStart first, so slot 3 leads, followed by slot 0 as rootLayout, slot 1 as
    // lavSplash, slot 4 as llAds and slot 2 as txtSplash.
    super(bindingComponent, root, 0, (TextView) bindings[3], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[2]);

    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
    switch (LocalFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
