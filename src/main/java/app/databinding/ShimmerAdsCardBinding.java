/*
 * Binds a ConstraintLayout-rooted layout with two id-mapped CardViews and no variables. It maps
 * three slots and passes the cardView2 card, then the shimmer_ads_button card, to TwoCardBinding's
 * constructor in that order. It keeps slot 0 as the root, tags the root with this binding and
 * marks itself dirty. executeBindings only resets dirtyFlags, which hasPendingBindings checks
 * under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

public class ShimmerAdsCardBinding extends TwoCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cardView2, 1);
    sViewsWithIds.put(R.id.shimmer_ads_button, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // all bits set: every binding starts dirty
  private long dirtyFlags = -1;

  public ShimmerAdsCardBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 for the root, 1 for cardView2 and 2 for shimmer_ads_button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ShimmerAdsCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Swapping these two casts would still compile, since both are CardView, but would exchange
    // the two cards.
    super(bindingComponent, root, 0, (CardView) bindings[1], (CardView) bindings[2]);

    this.rootLayout = (ConstraintLayout) bindings[0];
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
