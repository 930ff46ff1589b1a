/*
 * Declares the four views of the scan screen for a data binding subclass, which passes them in
 * positionally.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melbeto.file.sharing.custom.ZBarScannerViewCustom;

/**
 * Holds the QR scan screen: the back row, the scanner view and the banner container.
 */
public abstract class ScanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ZBarScannerViewCustom scanView;

  /**
   * Parameters are positional, and adContainer and backLayout are both LinearLayout, so swapping
   * them compiles and binds the wrong view to each field.
   */
  protected ScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adContainer,
      LinearLayout backLayout,
      ImageView imgBack,
      ZBarScannerViewCustom scanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.backLayout = backLayout;
    this.imgBack = imgBack;
    this.scanView = scanView;
  }
}
