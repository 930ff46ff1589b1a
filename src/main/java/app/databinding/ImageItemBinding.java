/*
 * Gives typed access to an image list item: its root, three shaped avatar images, a container
 * layout and a label, plus inflate helpers for the item_type_image layout. The three-argument
 * inflate supplies DataBindingUtil's default component and forwards to the four-argument one,
 * which calls ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatarImage1;

    @NonNull
    public final ShapeableImageView avatarImage2;

    @NonNull
    public final ShapeableImageView avatarImage3;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    /**
     * The three avatar views share a type, so argument position alone decides which field receives
     * which view.
     */
    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ShapeableImageView avatarImage1,
            ShapeableImageView avatarImage2, ShapeableImageView avatarImage3, LinearLayout container,
            TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage1 = avatarImage1;
        this.avatarImage2 = avatarImage2;
        this.avatarImage3 = avatarImage3;
        this.container = container;
        this.label = label;
    }

    /**
     * root supplies layout params and becomes the parent only when attachToRoot is true.
     */
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding returned by inflateInternal is assigned as an ImageItemBinding, so the
        // layout id here must stay item_type_image.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_type_image, root, attachToRoot, component);
    }
}
