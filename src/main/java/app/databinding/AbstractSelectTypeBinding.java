/*
 * Declares the view references for a screen offering ten file-type choices, each a LinearLayout
 * with a matching ImageView, plus two section labels, a toolbar, an ad area and shimmer
 * placeholders. A subclass locates every view and passes them to the single constructor, which
 * stores them in public final fields that stay fixed afterwards. Two fields are nested bindings
 * rather than views, and the subclass shown invalidates, executes and forwards lifecycle changes
 * to them alongside its own work.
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

public abstract class AbstractSelectTypeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutSelectAds;
    /**
     * The ten btnType containers are declared in alphabetical order by type, which is also the
     * order the constructor expects them in; a subclass passing them by position must keep that
     * order.
     */
    @NonNull
    public final LinearLayout btnTypeApk;
    @NonNull
    public final LinearLayout btnTypeDocx;
    @NonNull
    public final LinearLayout btnTypeImg;
    @NonNull
    public final LinearLayout btnTypeMusic;
    @NonNull
    public final LinearLayout btnTypePdf;
    @NonNull
    public final LinearLayout btnTypePptx;
    @NonNull
    public final LinearLayout btnTypeText;
    @NonNull
    public final LinearLayout btnTypeVideo;
    @NonNull
    public final LinearLayout btnTypeXlsx;
    @NonNull
    public final LinearLayout btnTypeZip;
    /**
     * The imgType views pair one-to-one with the btnType fields above, in the same alphabetical
     * order.
     */
    @NonNull
    public final ImageView imgTypeApk;
    @NonNull
    public final ImageView imgTypeDocx;
    @NonNull
    public final ImageView imgTypeImg;
    @NonNull
    public final ImageView imgTypeMusic;
    @NonNull
    public final ImageView imgTypePdf;
    @NonNull
    public final ImageView imgTypePptx;
    @NonNull
    public final ImageView imgTypeText;
    @NonNull
    public final ImageView imgTypeVideo;
    @NonNull
    public final ImageView imgTypeXlsx;
    @NonNull
    public final ImageView imgTypeZip;
    @NonNull
    public final LinearLayout linearSelectTypeAd;
    /**
     * In SelectTypeBinding this frame is the view whose include list holds both shimmer layouts
     * declared next.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerAds;
    /**
     * A nested binding, not a view: it keeps its own dirty state, so the subclass invalidates and
     * executes it together with itself.
     */
    @NonNull
    public final ShimmerAdsBinding includedShimmerAds250;
    /**
     * Typed with the shared card binding type rather than a dedicated one, so it exposes cardTop,
     * layoutContent and cardBottom.
     */
    @NonNull
    public final AbstractAdCardBinding includedShimmerAds200;
    /**
     * SelectTypeBinding builds this from a plain view with ToolbarBinding.bind and passes null
     * when that slot was not mapped.
     */
    @NonNull
    public final ToolbarBinding includedToolbar;
    @NonNull
    public final TextView txtFolder;
    @NonNull
    public final TextView txtMedia;
    /**
     * Arguments arrive by position in field declaration order; with twenty-eight view arguments,
     * swapping two of the same type still compiles, so the order is the only thing keeping each
     * field on the right view.
     */
    protected AbstractSelectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RelativeLayout layoutSelectAds, LinearLayout btnTypeApk, LinearLayout btnTypeDocx, LinearLayout btnTypeImg, LinearLayout btnTypeMusic, LinearLayout btnTypePdf, LinearLayout btnTypePptx, LinearLayout btnTypeText, LinearLayout btnTypeVideo, LinearLayout btnTypeXlsx, LinearLayout btnTypeZip, ImageView imgTypeApk, ImageView imgTypeDocx, ImageView imgTypeImg, ImageView imgTypeMusic, ImageView imgTypePdf, ImageView imgTypePptx,
                                        ImageView imgTypeText, ImageView imgTypeVideo, ImageView imgTypeXlsx, ImageView imgTypeZip, LinearLayout linearSelectTypeAd, ShimmerFrameLayout shimmerAds, ShimmerAdsBinding includedShimmerAds250, AbstractAdCardBinding includedShimmerAds200, ToolbarBinding includedToolbar, TextView txtFolder, TextView txtMedia) {
        // The superclass records the component, root and local field count before any view field
        // is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSelectAds = layoutSelectAds;
        this.btnTypeApk = btnTypeApk;
        this.btnTypeDocx = btnTypeDocx;
        this.btnTypeImg = btnTypeImg;
        this.btnTypeMusic = btnTypeMusic;
        this.btnTypePdf = btnTypePdf;
        this.btnTypePptx = btnTypePptx;
        this.btnTypeText = btnTypeText;
        this.btnTypeVideo = btnTypeVideo;
        this.btnTypeXlsx = btnTypeXlsx;
        this.btnTypeZip = btnTypeZip;
        this.imgTypeApk = imgTypeApk;
        this.imgTypeDocx = imgTypeDocx;
        this.imgTypeImg = imgTypeImg;
        this.imgTypeMusic = imgTypeMusic;
        this.imgTypePdf = imgTypePdf;
        this.imgTypePptx = imgTypePptx;
        this.imgTypeText = imgTypeText;
        this.imgTypeVideo = imgTypeVideo;
        this.imgTypeXlsx = imgTypeXlsx;
        this.imgTypeZip = imgTypeZip;
        this.linearSelectTypeAd = linearSelectTypeAd;
        this.shimmerAds = shimmerAds;
        this.includedShimmerAds250 = includedShimmerAds250;
        this.includedShimmerAds200 = includedShimmerAds200;
        this.includedToolbar = includedToolbar;
        this.txtFolder = txtFolder;
        this.txtMedia = txtMedia;
    }

}
