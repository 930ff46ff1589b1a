/*
 * Gives typed access to the update dialog's two buttons, shaped avatar image, button bar and title
 * and message texts, all held as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View references for dialog_update_app. Each field is set once in the constructor.
 */
public abstract class DialogUpdateAppBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Callers must pass the views in this exact order; because two Buttons and two TextViews share
     * a type, a swapped pair would compile but bind the wrong view.
     */
    protected DialogUpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button firstButton, Button secondButton, ShapeableImageView avatarImage,
            LinearLayout buttonBar, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.avatarImage = avatarImage;
        this.buttonBar = buttonBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
