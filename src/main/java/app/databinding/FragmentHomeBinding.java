/*
 * Declares the typed view references of the home fragment layout, which FragmentHomeBindingImpl
 * fills in. The protected constructor takes the ViewDataBinding arguments first, then one view per
 * field in alphabetical field order, and stores each one directly. Nothing else runs. Because the
 * fields are final, each of the 18 is set exactly once during construction and is never
 * reassigned, so callers can read them freely afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout adsHome;
    @NonNull
    public final LinearLayout btnHomeReceiveFile;
    @NonNull
    public final LinearLayout btnHomeSendFile;
    @NonNull
    public final ImageView imgDeviceAvt;
    @NonNull
    public final ImageView imgHomeGuide;
    @NonNull
    public final ImageView imgHotspot;
    @NonNull
    public final ImageView imgLogoHome;
    @NonNull
    public final ImageView imgPremiumHome;
    @NonNull
    public final ImageView imgReceiveHome;
    @NonNull
    public final ImageView imgSendHome;
    @NonNull
    public final ImageView imgSettingHome;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final ConstraintLayout layoutHomeGuide;
    @NonNull
    public final LinearLayout linearHomeAd;
    @NonNull
    public final ConstraintLayout linearLoadAdFail;
    @NonNull
    public final LinearLayout llSettingHome;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView txtDeviceName;

    /**
     * Parameters are positional. A subclass that swaps two views of the same type still compiles,
     * so each argument must match its field name. The risk is greatest for the eight ImageView
     * parameters from imgDeviceAvt to imgSettingHome.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout adsHome, LinearLayout btnHomeReceiveFile, LinearLayout btnHomeSendFile, ImageView imgDeviceAvt, ImageView imgHomeGuide, ImageView imgHotspot, ImageView imgLogoHome, ImageView imgPremiumHome, ImageView imgReceiveHome, ImageView imgSendHome, ImageView imgSettingHome, ConstraintLayout layoutContent, ConstraintLayout layoutHomeGuide, LinearLayout linearHomeAd, ConstraintLayout linearLoadAdFail, LinearLayout llSettingHome, ScrollView scrollView, TextView txtDeviceName) {
        // _localFieldCount is the number of observable fields the subclass tracks. It reaches
        // ViewDataBinding before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.adsHome = adsHome;
        this.btnHomeReceiveFile = btnHomeReceiveFile;
        this.btnHomeSendFile = btnHomeSendFile;
        this.imgDeviceAvt = imgDeviceAvt;
        this.imgHomeGuide = imgHomeGuide;
        this.imgHotspot = imgHotspot;
        this.imgLogoHome = imgLogoHome;
        this.imgPremiumHome = imgPremiumHome;
        this.imgReceiveHome = imgReceiveHome;
        this.imgSendHome = imgSendHome;
        this.imgSettingHome = imgSettingHome;
        this.layoutContent = layoutContent;
        this.layoutHomeGuide = layoutHomeGuide;
        this.linearHomeAd = linearHomeAd;
        this.linearLoadAdFail = linearLoadAdFail;
        this.llSettingHome = llSettingHome;
        this.scrollView = scrollView;
        this.txtDeviceName = txtDeviceName;
    }
}
