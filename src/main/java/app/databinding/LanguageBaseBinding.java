/*
 * Declares the views of the language screen: the ad container, back and done controls each as an
 * ImageView inside a LinearLayout, and the RecyclerView of languages. It has no inflate methods,
 * so instances come from subclasses such as LanguageBinding, which map the views and pass them to
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LanguageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adsLanguage;

  @NonNull
  public final ImageView imgBackLang;

  @NonNull
  public final ImageView imgDoneLang;

  @NonNull
  public final LinearLayout llBackLang;

  @NonNull
  public final LinearLayout llDoneLang;

  @NonNull
  public final RecyclerView rcvLang;

  /**
   * The parameters are in alphabetical field order, which differs from the id slot order the
   * subclass uses.
   */
  protected LanguageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adsLanguage, ImageView imgBackLang, ImageView imgDoneLang,
      LinearLayout llBackLang, LinearLayout llDoneLang, RecyclerView rcvLang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsLanguage = adsLanguage;
    this.imgBackLang = imgBackLang;
    this.imgDoneLang = imgDoneLang;
    this.llBackLang = llBackLang;
    this.llDoneLang = llDoneLang;
    this.rcvLang = rcvLang;
  }
}
