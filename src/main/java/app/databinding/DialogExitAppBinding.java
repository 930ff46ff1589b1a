/*
 * Abstract binding for the exit dialog. Its constructor forwards the shared arguments to
 * ViewDataBinding and stores six view references, which cannot be reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the exit dialog: cancel (first) and exit (second) buttons, the ad shimmer, the ad row and
 * the image shown instead of the ad.
 */
public abstract class DialogExitAppBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShapeableImageView imgExit;

  @NonNull
  public final LinearLayout linearAds;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * The two Buttons share a type, and so do the two LinearLayouts. Swapping firstButton with
   * secondButton, or linearAds with secondLayout, still compiles but binds the wrong view.
   */
  protected DialogExitAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton,
      Button secondButton,
      ShimmerFrameLayout shimmerLayout,
      ShapeableImageView imgExit,
      LinearLayout linearAds,
      LinearLayout secondLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.shimmerLayout = shimmerLayout;
    this.imgExit = imgExit;
    this.linearAds = linearAds;
    this.secondLayout = secondLayout;
  }
}
