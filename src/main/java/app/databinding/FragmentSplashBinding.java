/*
 * Abstract binding that keeps five views, including the root ConstraintLayout, as public final
 * fields. Its subclass's constructor sets them after the component, root and observable field
 * count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentSplashBinding extends ViewDataBinding {

  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStart, ConstraintLayout rootLayout, LottieAnimationView lavSplash,
      LinearLayout llAds, TextView txtSplash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.rootLayout = rootLayout;
    this.lavSplash = lavSplash;
    this.llAds = llAds;
    this.txtSplash = txtSplash;
  }

  @NonNull
  public final TextView btnStart;

  /**
   * The root is exposed here, so FragmentSplashBindingImpl keeps no private root field and clears
   * the tag through this one.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView lavSplash;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final TextView txtSplash;
}
