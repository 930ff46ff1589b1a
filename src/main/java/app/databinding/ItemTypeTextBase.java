/*
 * Abstract binding for the item_type_text layout, holding its root ConstraintLayout and two views,
 * along with static inflate helpers. The three-argument inflate looks up the default
 * DataBindingComponent and delegates to the four-argument form. That form inflates the layout
 * through ViewDataBinding.inflateInternal and returns the binding the data binding runtime creates
 * for it.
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

public abstract class ItemTypeTextBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout llMoreSize;
    @NonNull
    public final TextView tvMoreSize;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Stores each view after the ViewDataBinding arguments reach the super constructor. The order
     * of the view parameters (root, layout, text) must match what subclasses pass.
     */
    protected ItemTypeTextBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, LinearLayout llMoreSize, TextView tvMoreSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.llMoreSize = llMoreSize;
        this.tvMoreSize = tvMoreSize;
    }

    @NonNull
    public static ItemTypeTextBase inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The default component may be null when none has been set. It is passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTypeTextBase inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // inflateInternal is generic, so the result is cast to ItemTypeTextBase implicitly. If the
        // runtime binds this layout to an unrelated binding class, the call fails with
        // ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_type_text, root, attachToRoot, component);
    }
}
