/*
 * Exposes the two image views of an image list row, a plain ImageView and a Material
 * ShapeableImageView, as final public fields. The static inflate methods inflate item_file_image
 * and cast the resulting binding to this type, using the default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemFileImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final ShapeableImageView shapeImage;

  /**
   * The fields are assigned once here and never reassigned, so a binding always points at the
   * views of its own inflated row.
   */
  protected ItemFileImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageThumb, ShapeableImageView shapeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageThumb = imageThumb;
    this.shapeImage = shapeImage;
  }

  @NonNull
  public static ItemFileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static ItemFileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFileImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_file_image, root, attachToRoot, component);
    }
}
