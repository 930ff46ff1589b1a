/*
 * Turns the item_tutorial layout into a binding for one tutorial page. Both inflate methods end in
 * ViewDataBinding.inflateInternal, with the shorter one supplying the default binding component.
 * The constructor keeps the page's image view as a final field for callers to set.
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

/**
 * Holds one tutorial page: a single image.
 */
public abstract class TutorialItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTutorial;

  protected TutorialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTutorial = imgTutorial;
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not pick one; attachToRoot decides whether the
    // inflated page is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires item_tutorial to map to a subclass of this type.
    return (TutorialItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_tutorial, root, attachToRoot, component);
  }
}
