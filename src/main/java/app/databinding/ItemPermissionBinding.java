/*
 * Declares the six views of the item_permission row and the static inflate entry points; the
 * constructor only stores the views a subclass passes in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

/**
 * Holds one permission row: icon, title, description, the allow button and the done mark.
 */
public abstract class ItemPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgIconPermission;

  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvContentPermission;

  @NonNull
  public final TextView tvPermission;

  /**
   * Arguments are positional, and imgDone and imgIconPermission are both ImageView, so passing
   * them swapped compiles and binds the wrong view to each field.
   */
  protected ItemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDone,
      ImageView imgIconPermission,
      LinearLayout llDone,
      TextView tvAllow,
      TextView tvContentPermission,
      TextView tvPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDone = imgDone;
    this.imgIconPermission = imgIconPermission;
    this.llDone = llDone;
    this.tvAllow = tvAllow;
    this.tvContentPermission = tvContentPermission;
    this.tvPermission = tvPermission;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent: the caller adds the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and attachToRoot false, the root's layout_ attributes have no parent to
   * resolve against. The cast needs item_permission to be bound by a subclass of this type.
   */
  @Deprecated
  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemPermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_permission, null, false, component);
  }
}
