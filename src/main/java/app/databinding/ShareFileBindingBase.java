/*
 * Declares the share-file screen's views and three nested bindings as final public fields. These
 * cover a text and image content area, a select-type area, a shimmer container, the included ad
 * card binding, and two bindings the subclass builds with bind() from single views. A subclass
 * supplies all of them through the protected constructor, whose parameter order differs from the
 * field order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShareFileBindingBase extends ViewDataBinding {

    @NonNull
    public final AbstractAdCardBinding adsItemBinding;

    /**
     * Can be null: the subclass passes null when the view slot it binds from is empty.
     */
    @NonNull
    public final ShimmerAdsButtonBinding includedAdsBinding;

    @NonNull
    public final ToolbarBinding includedShimmerBinding;

    @NonNull
    public final ImageView imgShareFile;

    @NonNull
    public final LinearLayout linearSelectType;

    @NonNull
    public final RelativeLayout adsSelectType;

    @NonNull
    public final ShimmerFrameLayout shimmerAds;

    @NonNull
    public final TextView txtContentOne;

    @NonNull
    public final TextView txtContentTwo;

    @NonNull
    public final TextView txtContinueShareFile;

    @NonNull
    public final TextView txtTipOne;

    @NonNull
    public final TextView txtTipTwo;

    /**
     * The first four parameters are the plain container views, then come the three bindings, then
     * five TextViews. A subclass swapping two TextView arguments still compiles.
     */
    protected ShareFileBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout adsSelectType, ImageView imgShareFile, LinearLayout linearSelectType,
        ShimmerFrameLayout shimmerAds,
        AbstractAdCardBinding adsItemBinding, ShimmerAdsButtonBinding includedAdsBinding,
        ToolbarBinding includedShimmerBinding, TextView txtContentOne, TextView txtContentTwo,
        TextView txtContinueShareFile, TextView txtTipOne, TextView txtTipTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adsItemBinding = adsItemBinding;
        this.includedAdsBinding = includedAdsBinding;
        this.includedShimmerBinding = includedShimmerBinding;
        this.imgShareFile = imgShareFile;
        this.linearSelectType = linearSelectType;
        this.adsSelectType = adsSelectType;
        this.shimmerAds = shimmerAds;
        this.txtContentOne = txtContentOne;
        this.txtContentTwo = txtContentTwo;
        this.txtContinueShareFile = txtContinueShareFile;
        this.txtTipOne = txtTipOne;
        this.txtTipTwo = txtTipTwo;
    }
}
