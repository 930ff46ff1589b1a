/*
 * Concrete binding for the onboarding screen, which has a ViewPager2 with a circle indicator,
 * title and detail texts, continue buttons, a cover image, ad containers and two shimmer
 * placeholders that each hold an included layout. mapBindings fills fourteen slots, and the two
 * included layouts become child bindings at slots 3 and 4. Pending checks, invalidation, lifecycle
 * owner and executeBindings each act on this binding first and then on both child bindings.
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
import androidx.viewpager2.widget.ViewPager2;

import com.melbeto.shareany.sharefile.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import me.relex.circleindicator.CircleIndicator3;

public class OnboardingBinding extends OnboardingBase {
  /**
   * Sized to the 14 binding slots, so include data can be recorded for the views at slots 1 and 2.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Shimmer layouts included inside the views at indexes 1 and 2
    sIncludes.setIncludes(1, new String[]{"item_shimmer_ads_250dp_top"}, new int[]{3},
        new int[]{R.layout.item_shimmer_ads_250dp_top});
    // The view at slot 1 gets its include bound into slot 3, and the view at slot 2 into slot 4.
    // Slots 0 to 4 are thus the root, the two shimmer containers and the two child bindings, which
    // leaves 5 to 13 for the ids below.
    sIncludes.setIncludes(2, new String[]{"item_shimmer_ads_200dp_top"}, new int[]{4},
        new int[]{R.layout.item_shimmer_ads_200dp_top});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager_tutorial, 5);
    sViewsWithIds.put(R.id.txt_title_item_tutorial, 6);
    sViewsWithIds.put(R.id.txt_detail_item_tutorial, 7);
    sViewsWithIds.put(R.id.layout_native_ad_tutorial, 8);
    sViewsWithIds.put(R.id.linear_ad_tutorial, 9);
    sViewsWithIds.put(R.id.on_boarding_indicator, 10);
    sViewsWithIds.put(R.id.btn_continue, 11);
    sViewsWithIds.put(R.id.btn_continue2, 12);
    sViewsWithIds.put(R.id.imgCover, 13);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final ShimmerAdsBinding shimmerAds250Top;

  @Nullable
  private final AbstractAdCardBinding shimmerAds200Top;

  private long dirtyFlags = -1;

  public OnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor order. bindings[11] and [12] are the two continue
    // buttons, [13] is the cover image, [8] to [10] are the ad views and indicator, [1] and [2]
    // are the shimmer containers, and [7], [6] and [5] are the detail text, title text and pager.
    super(bindingComponent, root, 0, (TextView)bindings[11], (TextView)bindings[12], (ImageView)bindings[13],
        (RelativeLayout)bindings[8], (LinearLayout)bindings[9], (CircleIndicator3)bindings[10],
        (ShimmerFrameLayout)bindings[1], (ShimmerFrameLayout)bindings[2], (TextView)bindings[7],
        (TextView)bindings[6], (ViewPager2)bindings[5]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.shimmerAds250Top = (ShimmerAdsBinding)bindings[3];
    // Registers the child with this binding as its container, so the child is handled as part of
    // this binding.
    setContainedBinding(this.shimmerAds250Top);
    this.shimmerAds200Top = (AbstractAdCardBinding)bindings[4];
    setContainedBinding(this.shimmerAds200Top);
    // The shimmer containers carry binding tags because they host includes; clearing them leaves
    // only the root tag set below.
    this.shimmerLayoutItem1.setTag(null);
    this.shimmerLayoutItem2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Returns true if this binding or either child has pending work, checked in that order.
    if (shimmerAds250Top.hasPendingBindings()) {
      return true;
    }
    if (shimmerAds200Top.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    // Invalidating the children as well makes the next executeBindings rebind the included
    // layouts, not just this one.
    shimmerAds250Top.invalidateAll();
    shimmerAds200Top.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down, so the child bindings observe the same lifecycle as the parent.
    shimmerAds250Top.setLifecycleOwner(lifecycleOwner);
    shimmerAds200Top.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs each child's pending bindings right after this binding's flag is cleared.
    ViewDataBinding.executeBindingsOn(shimmerAds250Top);
    ViewDataBinding.executeBindingsOn(shimmerAds200Top);
  }
}
