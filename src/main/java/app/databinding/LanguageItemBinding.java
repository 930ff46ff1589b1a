package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbeto.file.sharing.model.LanguageModel;
import com.melbeto.shareany.sharefile.R;

/**
 * Holds one language row. The variable model supplies the flag, the name, the row background and
 * the text colour; the subclass applies them in executeBindings.
 */
public abstract class LanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLang;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final TextView txtLang;

  @Nullable
  protected LanguageModel mModel;

  protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLang, ConstraintLayout languageLayout, TextView txtLang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLang = imgLang;
    this.languageLayout = languageLayout;
    this.txtLang = txtLang;
  }

  public abstract void setModel(@Nullable LanguageModel model);

  @Nullable
  public LanguageModel getModel() {
    return mModel;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires item_language to map to a subclass of this type.
    return (LanguageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
  }
}
