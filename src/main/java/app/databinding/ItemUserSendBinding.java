/*
 * Holds the avatar and nested RecyclerView of a sent chat row, mirroring the received-row binding
 * with its own layout, item_user_send. The inflate methods return the binding data binding creates
 * for that layout, cast to this type, and the three-argument form uses the default component.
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

public abstract class ItemUserSendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUserSend;

  @NonNull
  public final RecyclerView rvItemChatSend;

  /**
   * Both fields are final and set only here, from views the subclass has already mapped.
   */
  protected ItemUserSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgUserSend, RecyclerView rvItemChatSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUserSend = imgUserSend;
    this.rvItemChatSend = rvItemChatSend;
  }

  @NonNull
  public static ItemUserSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static ItemUserSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if item_user_send is bound to a class that does not extend this
    // type.
    return (ItemUserSendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user_send, root, attachToRoot, component);
    }
}
