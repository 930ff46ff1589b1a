/*
 * Stores the four views a subclass constructor passes in as public final fields, so callers reach
 * them directly from the binding; the component, root and observable field count go straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for dialog_personal_hotspot: a banner image, a title, detail text and a confirm button.
 */
public abstract class DialogPersonalHotspotBinding extends ViewDataBinding {

  /**
   * Parameter order is btnOke, imgBanner, txtExitDetail, txtExitTitle, which is not the slot order
   * the Impl maps them in.
   */
  protected DialogPersonalHotspotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOke, ShapeableImageView imgBanner, TextView txtExitDetail,
      TextView txtExitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOke = btnOke;
    this.imgBanner = imgBanner;
    this.txtExitDetail = txtExitDetail;
    this.txtExitTitle = txtExitTitle;
  }

  @NonNull
  public final TextView btnOke;

  @NonNull
  public final ShapeableImageView imgBanner;

  @NonNull
  public final TextView txtExitDetail;

  @NonNull
  public final TextView txtExitTitle;
}
