/*
 * Holds the avatar image and the nested RecyclerView of a received chat row as final public
 * fields. The static inflate methods inflate item_user_receive and cast the data binding result to
 * this type. Nothing here configures the RecyclerView, so callers attach its adapter themselves.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.shareany.sharefile.R;

public abstract class ItemUserReceiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPersonReceive;

  @NonNull
  public final RecyclerView rvItemChatReceive;

  /**
   * The subclass passes in these views after it maps them from the inflated row.
   */
  protected ItemUserReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPersonReceive, RecyclerView rvItemChatReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPersonReceive = imgPersonReceive;
    this.rvItemChatReceive = rvItemChatReceive;
  }

  @NonNull
  public static ItemUserReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static ItemUserReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if item_user_receive is bound to a class that does not extend this
    // type.
    return (ItemUserReceiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user_receive, root, attachToRoot, component);
    }
}
