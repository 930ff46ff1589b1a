/*
 * Gives typed access to a file list item's root, type icon, name text and info text, plus inflate
 * helpers that build the item from the item_type_file layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding.
 */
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

import com.melbeto.shareany.sharefile.R;

public abstract class FileItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imgType;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvNameFile;

    protected FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView imgType, TextView tvInfo, TextView tvNameFile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imgType = imgType;
        this.tvInfo = tvInfo;
        this.tvNameFile = tvNameFile;
    }

    /**
     * Delegates using DataBindingUtil's default component; root supplies layout params and becomes
     * the parent only when attachToRoot is true.
     */
    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is assigned as a FileItemBinding, so R.layout.item_type_file must be the
        // layout this binding class belongs to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_type_file, root, attachToRoot, component);
    }
}
