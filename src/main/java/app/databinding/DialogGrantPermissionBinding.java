/*
 * Declares the typed view fields the permission dialog's binding exposes. A concrete subclass
 * locates the views and passes them up through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the grant-permission dialog, with no variables. Each field is set once by the
 * constructor.
 */
public abstract class DialogGrantPermissionBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnAllow;

    @NonNull
    public final TextView btnDeny;

    @NonNull
    public final ShapeableImageView imgGrant;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive in the order btnAllow, btnDeny, imgGrant, detailText, titleText. Four of
     * the five are TextViews, so a call with two of them swapped still compiles but stores each
     * view under the wrong field.
     */
    protected DialogGrantPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnAllow, TextView btnDeny, ShapeableImageView imgGrant, TextView detailText,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAllow = btnAllow;
        this.btnDeny = btnDeny;
        this.imgGrant = imgGrant;
        this.detailText = detailText;
        this.titleText = titleText;
    }
}
