/*
 * Abstract binding for the connecting dialog. Its constructor passes the shared binding arguments
 * to ViewDataBinding and stores two text references, which cannot be reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a title and a detail TextView, which subclasses supply at construction.
 */
public abstract class DialogConnectingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  /**
   * Both views are TextViews, so passing them in the wrong order still type-checks but swaps title
   * and detail.
   */
  protected DialogConnectingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.detailText = detailText;
  }
}
