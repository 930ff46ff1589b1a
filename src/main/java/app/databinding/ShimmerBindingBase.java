/*
 * Turns the shimmer_view_group layout into a binding. Both inflate methods end in
 * ViewDataBinding.inflateInternal, with the shorter one supplying the default binding component.
 * The constructor keeps the shimmer container as a final field, so callers reach it without a view
 * lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melbeto.shareany.sharefile.R;

/**
 * Holds the shimmer container that ShimmerGroupView fills with an ad placeholder.
 */
public abstract class ShimmerBindingBase extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  protected ShimmerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ShimmerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, or null when
    // none was, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShimmerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires shimmer_view_group to map to a subclass of this type.
    return (ShimmerBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_view_group, root, attachToRoot, component);
  }
}
