/*
 * Exposes the settings screen's views as final public fields: the header with back control and
 * title, the rate, share, guide, language and location rows with their icons, the btnRemoveIap
 * button, a location label and a focus view. A subclass locates each view and passes all seventeen
 * through the protected constructor, so callers read them only after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {

    @NonNull
    public final Button btnRemoveIap;

    @NonNull
    public final LinearLayout btnSettingGuide;

    @NonNull
    public final LinearLayout btnSettingLang;

    /**
     * The other row buttons are LinearLayouts, but the location row is a ConstraintLayout. Code
     * that treats all rows alike must use a common supertype such as View.
     */
    @NonNull
    public final ConstraintLayout btnSettingLocation;

    @NonNull
    public final LinearLayout btnSettingRate;

    @NonNull
    public final LinearLayout btnSettingShare;

    @NonNull
    public final ImageView imgBackSetting;

    @NonNull
    public final ImageView imgSettingGuide;

    @NonNull
    public final ImageView imgSettingLang;

    @NonNull
    public final ImageView imgSettingLocation;

    @NonNull
    public final ImageView imgSettingRate;

    @NonNull
    public final ImageView imgSettingShare;

    @NonNull
    public final ImageView imgTitle;

    @NonNull
    public final LinearLayout layoutBackSetting;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvLocation;

    /**
     * Typed as plain View, so the layout may use any view class here without breaking the
     * subclass's cast.
     */
    @NonNull
    public final View viewFocusVip;

    /**
     * Seventeen views arrive in a fixed order. Several share a type (seven ImageViews and five
     * LinearLayouts), so a reordered call compiles yet binds the wrong views.
     */
    protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnRemoveIap, LinearLayout btnSettingGuide, LinearLayout btnSettingLang,
        ConstraintLayout btnSettingLocation, LinearLayout btnSettingRate,
        LinearLayout btnSettingShare, ImageView imgBackSetting, ImageView imgSettingGuide,
        ImageView imgSettingLang, ImageView imgSettingLocation, ImageView imgSettingRate,
        ImageView imgSettingShare, ImageView imgTitle, LinearLayout layoutBackSetting,
        TextView titleText, TextView tvLocation, View viewFocusVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemoveIap = btnRemoveIap;
        this.btnSettingGuide = btnSettingGuide;
        this.btnSettingLang = btnSettingLang;
        this.btnSettingLocation = btnSettingLocation;
        this.btnSettingRate = btnSettingRate;
        this.btnSettingShare = btnSettingShare;
        this.imgBackSetting = imgBackSetting;
        this.imgSettingGuide = imgSettingGuide;
        this.imgSettingLang = imgSettingLang;
        this.imgSettingLocation = imgSettingLocation;
        this.imgSettingRate = imgSettingRate;
        this.imgSettingShare = imgSettingShare;
        this.imgTitle = imgTitle;
        this.layoutBackSetting = layoutBackSetting;
        this.titleText = titleText;
        this.tvLocation = tvLocation;
        this.viewFocusVip = viewFocusVip;
    }
}
