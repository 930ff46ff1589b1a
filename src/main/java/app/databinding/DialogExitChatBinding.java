/*
 * Declares the views of an exit prompt, two text buttons, a banner image and a title and detail
 * text, stored once by a subclass that has located them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogExitChatBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnContinue;
    @NonNull
    public final TextView btnExit;
    @NonNull
    public final ShapeableImageView imgBanner;
    @NonNull
    public final TextView txtExitDetail;
    @NonNull
    public final TextView txtExitTitle;
    /**
     * Parameter order is btnContinue, btnExit, imgBanner, txtExitDetail, txtExitTitle; subclasses
     * pass views by position, so a mismatch would put the wrong view in a field of the same type.
     */
    protected DialogExitChatBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnContinue, TextView btnExit, ShapeableImageView imgBanner, TextView txtExitDetail, TextView txtExitTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnExit = btnExit;
        this.imgBanner = imgBanner;
        this.txtExitDetail = txtExitDetail;
        this.txtExitTitle = txtExitTitle;
    }

}
