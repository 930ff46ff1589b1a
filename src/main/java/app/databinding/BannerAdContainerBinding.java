/*
 * Declares the view holder for the banner ad container layout, exposing the shimmer view and the
 * root RelativeLayout as final fields set once in the constructor. The static inflate methods
 * inflate banner_ad_container_layout and return the binding data binding builds for it, cast to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbeto.file.sharing.app.preload.ShimmerGroupView;
import com.melbeto.shareany.sharefile.R;

public abstract class BannerAdContainerBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerGroupView bannerShimmer;

  @NonNull
  public final RelativeLayout rootLayout;

  protected BannerAdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerGroupView bannerShimmer, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerShimmer = bannerShimmer;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static BannerAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, so callers without a component get the
    // same result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static BannerAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the layout resource is bound to a subclass of this type; otherwise it
    // throws ClassCastException.
    return (BannerAdContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.banner_ad_container_layout, root, attachToRoot, component);
    }
}
