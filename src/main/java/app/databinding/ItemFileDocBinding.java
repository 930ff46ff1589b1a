/*
 * Holds the four views of a document list row, two images and two text views, as final public
 * fields. Callers inflate item_file_doc through the static inflate methods and read the views
 * straight from the returned binding. The three-argument form delegates to the four-argument one
 * with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

public abstract class ItemFileDocBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDocSelect;

  @NonNull
  public final ImageView imgDocType;

  @NonNull
  public final TextView txtFileDetail;

  @NonNull
  public final TextView txtFileName;

  /**
   * The subclass passes these parameters already cast; their order here, not the layout order,
   * decides which mapped view lands in which field.
   */
  protected ItemFileDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDocSelect, ImageView imgDocType, TextView txtFileDetail, TextView txtFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDocSelect = imgDocSelect;
    this.imgDocType = imgDocType;
    this.txtFileDetail = txtFileDetail;
    this.txtFileName = txtFileName;
  }

  @NonNull
  public static ItemFileDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static ItemFileDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding data binding builds for item_file_doc, cast to this type; attachToRoot
    // is passed through, so with true the row is added to root.
    return (ItemFileDocBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_file_doc, root, attachToRoot, component);
    }
}
