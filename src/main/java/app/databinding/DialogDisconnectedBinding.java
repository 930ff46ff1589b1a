/*
 * Abstract binding for the disconnected dialog. The constructor forwards the shared arguments to
 * ViewDataBinding and fixes the banner image and exit button references.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the disconnected dialog: a banner image and the exit button.
 */
public abstract class DialogDisconnectedBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final TextView btnExit;

  /**
   * The image comes before the button, matching slots 1 and 2 in the subclass.
   */
  protected DialogDisconnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView bannerImage,
      TextView btnExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.btnExit = btnExit;
  }
}
