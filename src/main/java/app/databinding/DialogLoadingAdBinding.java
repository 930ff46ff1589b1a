/*
 * Abstract binding that exposes one ImageView, set from its subclass's constructor, and forwards
 * the binding component, root and observable field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoadingAdBinding extends ViewDataBinding {

  protected DialogLoadingAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public final ImageView imageView;
}
