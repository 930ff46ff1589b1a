/*
 * Declares the typed references of the fragment_wifi views for FragmentWifiBindingImpl to fill.
 * The protected constructor receives rootLayout first, then the remaining views and the toolbar
 * binding in alphabetical order, and stores each in a public final field. Nothing else runs, so
 * the fields are plain references and reading one has no effect on the binding. Each field is
 * assigned once, in the constructor, before the object is handed out.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds references to the fragment_wifi views, plus the binding of the included toolbar layout.
 */
public abstract class FragmentWifiBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvWifi;
    @NonNull
    public final ConstraintLayout clContentWifi;
    @NonNull
    public final ImageView imgDeviceNew;
    @NonNull
    public final ImageView imgPass;
    @NonNull
    public final ImageView imgQrCode;
    @NonNull
    public final ImageView imgRetryHotspot;
    @NonNull
    public final ImageView imgSsid;
    @NonNull
    public final LottieAnimationView lavScan;
    @NonNull
    public final LinearLayout llPassWifi;
    @NonNull
    public final LinearLayout llSsid;
    /**
     * Unlike every other field here, its type is not a view class. The subclass builds it with
     * ToolbarBinding.bind from the included layout's root view.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvContentOne;
    @NonNull
    public final TextView tvContentTwo;
    @NonNull
    public final TextView tvDevice;
    @NonNull
    public final TextView tvPassWifi;
    @NonNull
    public final TextView tvSsid;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTipOne;
    @NonNull
    public final TextView tvTipTwo;
    /**
     * Declared last but assigned first, because it is the first view parameter of the constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are positional, and the eight TextView parameters can be swapped without a compile
     * error, so each one passed must match its field name. The same holds for the five ImageView
     * parameters.
     */
    protected FragmentWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout clContentWifi, CardView cvWifi, ImageView imgDeviceNew, ImageView imgPass, ImageView imgQrCode, ImageView imgRetryHotspot, ImageView imgSsid, LottieAnimationView lavScan, LinearLayout llPassWifi, LinearLayout llSsid, ToolbarBinding toolbar, TextView tvContentOne, TextView tvContentTwo, TextView tvDevice, TextView tvPassWifi, TextView tvSsid, TextView tvTip, TextView tvTipOne, TextView tvTipTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.clContentWifi = clContentWifi;
        this.cvWifi = cvWifi;
        this.imgDeviceNew = imgDeviceNew;
        this.imgPass = imgPass;
        this.imgQrCode = imgQrCode;
        this.imgRetryHotspot = imgRetryHotspot;
        this.imgSsid = imgSsid;
        this.lavScan = lavScan;
        this.llPassWifi = llPassWifi;
        this.llSsid = llSsid;
        this.toolbar = toolbar;
        this.tvContentOne = tvContentOne;
        this.tvContentTwo = tvContentTwo;
        this.tvDevice = tvDevice;
        this.tvPassWifi = tvPassWifi;
        this.tvSsid = tvSsid;
        this.tvTip = tvTip;
        this.tvTipOne = tvTipOne;
        this.tvTipTwo = tvTipTwo;
    }
}
