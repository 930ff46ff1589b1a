/*
 * Abstract binding for an onboarding screen: a ViewPager2 with a CircleIndicator3, two
 * ShimmerFrameLayouts, title and description text, and next and skip text views. The protected
 * constructor passes the ViewDataBinding arguments up first, then stores each view parameter in
 * its public final field. Subclasses supply the views, and nothing here inflates a layout or
 * tracks binding state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

import me.relex.circleindicator.CircleIndicator3;

public abstract class OnboardingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivIconLanguage;
    @NonNull
    public final LinearLayout llContentOnboarding;
    @NonNull
    public final CircleIndicator3 pageIndicator;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ShimmerFrameLayout shimmerLayoutItem1;
    @NonNull
    public final ShimmerFrameLayout shimmerLayoutItem2;
    @NonNull
    public final TextView tvDescriptionOnboarding;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvTitleOnboarding;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameter order is not field order: tvNext and tvSkip come first. The four TextView
     * parameters (tvNext, tvSkip, tvDescriptionOnboarding, tvTitleOnboarding) can be swapped
     * without a compile error, so callers must follow the names.
     */
    protected OnboardingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView tvNext, TextView tvSkip, ImageView ivIconLanguage, RelativeLayout relativeLayout, LinearLayout llContentOnboarding, CircleIndicator3 pageIndicator, ShimmerFrameLayout shimmerLayoutItem1, ShimmerFrameLayout shimmerLayoutItem2, TextView tvDescriptionOnboarding, TextView tvTitleOnboarding, ViewPager2 viewPager) {
        // Runs before any field is stored, so the base class is set up with the component, root
        // and field count first.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNext = tvNext;
        this.tvSkip = tvSkip;
        this.ivIconLanguage = ivIconLanguage;
        this.relativeLayout = relativeLayout;
        this.llContentOnboarding = llContentOnboarding;
        this.pageIndicator = pageIndicator;
        this.shimmerLayoutItem1 = shimmerLayoutItem1;
        this.shimmerLayoutItem2 = shimmerLayoutItem2;
        this.tvDescriptionOnboarding = tvDescriptionOnboarding;
        this.tvTitleOnboarding = tvTitleOnboarding;
        this.viewPager = viewPager;
    }
}
