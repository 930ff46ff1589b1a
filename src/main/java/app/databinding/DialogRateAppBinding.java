/*
 * Declares the rate dialog's view fields, which a subclass fills once through the constructor with
 * views it has already looked up by id. After construction the fields are final and never change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.willy.ratingbar.BaseRatingBar;

/**
 * Holds the rate dialog: close and banner images, the star bar and the submit button.
 */
public abstract class DialogRateAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView imgCloseRate;

  @NonNull
  public final ImageView imgRate;

  @NonNull
  public final BaseRatingBar ratingBar;

  /**
   * Arguments are positional, and the two ImageView parameters share a type, so swapping the close
   * and banner images still compiles but binds each to the other's field.
   */
  protected DialogRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit,
      ImageView imgCloseRate,
      ImageView imgRate,
      BaseRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.imgCloseRate = imgCloseRate;
    this.imgRate = imgRate;
    this.ratingBar = ratingBar;
  }
}
