/*
 * Holds the six typed views of the VIP offer dialog for callers. A subclass finds the views and
 * passes them through the protected constructor, after which the final fields do not change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GetVipDialogBase extends ViewDataBinding {

    @NonNull
    public final TextView buttonGetVip;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgDialog;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView actionButton;

    /**
     * Parameter order is the contract with the subclass. Three of the views are TextViews, so
     * swapping any two of them compiles and binds the wrong text.
     */
    protected GetVipDialogBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView buttonGetVip, ImageView imgClose, ImageView imgDialog,
        ConstraintLayout rootLayout, TextView detailText, TextView actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonGetVip = buttonGetVip;
        this.imgClose = imgClose;
        this.imgDialog = imgDialog;
        this.rootLayout = rootLayout;
        this.detailText = detailText;
        this.actionButton = actionButton;
    }
}
