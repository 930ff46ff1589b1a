/*
 * Holds typed references for the share guide screen: sender, receiver and step groups of texts and
 * images, an ad area, a toolbar and a shimmer container. Two fields, shimmerAdsTop and
 * toolBarGuide, hold bindings of nested layouts instead of views. Every field is final and is set
 * once by the protected constructor, which the subclass calls with views taken from its mapped
 * array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShareGuideLayoutBinding extends ViewDataBinding {

    /**
     * ShareGuideLayoutBindingImpl takes this from slot 1, the view that hosts the included ad
     * placeholder whose binding is shimmerAdsTop.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ImageView imgReceiver;

    @NonNull
    public final ImageView imgSender;

    @NonNull
    public final ImageView imgStep1;

    @NonNull
    public final ImageView imgStep2;

    @NonNull
    public final ImageView imgStep3;

    @NonNull
    public final LinearLayout linearGuideAd;

    /**
     * Backed by the view with id linear_native_ad_guide in slot 20, even though the field name
     * differs.
     */
    @NonNull
    public final ConstraintLayout nativeAdGuideLayout;

    /**
     * Binding of the included item_shimmer_ads_200dp_top layout; the subclass registers it as a
     * contained binding so that its rebinds, lifecycle owner and pending state follow this
     * binding.
     */
    @NonNull
    public final AbstractAdCardBinding shimmerAdsTop;

    /**
     * Created by calling ToolbarBinding.bind on the plain view found in slot 2.
     */
    @NonNull
    public final ToolbarBinding toolBarGuide;

    /**
     * Receiver texts are an unnumbered one plus three numbered pairs, each numbered field matched
     * with the Content field of the same number, in slots 13 to 19.
     */
    @NonNull
    public final TextView txtReceiver;

    @NonNull
    public final TextView txtReceiver1;

    @NonNull
    public final TextView txtReceiver1Content;

    @NonNull
    public final TextView txtReceiver2;

    @NonNull
    public final TextView txtReceiver2Content;

    @NonNull
    public final TextView txtReceiver3;

    @NonNull
    public final TextView txtReceiver3Content;

    /**
     * Sender texts follow the same pattern as the receiver ones and come from slots 5 to 11.
     */
    @NonNull
    public final TextView txtSender;

    @NonNull
    public final TextView txtSender1;

    @NonNull
    public final TextView txtSender1Content;

    @NonNull
    public final TextView txtSender2;

    @NonNull
    public final TextView txtSender2Content;

    @NonNull
    public final TextView txtSender3;

    @NonNull
    public final TextView txtSender3Content;

    /**
     * Step texts: txtStep0 comes from slot 22, then the pairs for steps 1 to 3 sit after their
     * images in slots 23 to 31.
     */
    @NonNull
    public final TextView txtStep0;

    @NonNull
    public final TextView txtStep1;

    @NonNull
    public final TextView txtStep1Content;

    @NonNull
    public final TextView txtStep2;

    @NonNull
    public final TextView txtStep2Content;

    @NonNull
    public final TextView txtStep3;

    @NonNull
    public final TextView txtStep3Content;

    /**
     * Views of one type are interchangeable to the compiler, so a wrong argument position binds
     * silently; the parameter order must match the subclass call exactly.
     */
    protected ShareGuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShimmerFrameLayout shimmerLayout, ImageView imgReceiver, ImageView imgSender,
            ImageView imgStep1, ImageView imgStep2, ImageView imgStep3, LinearLayout linearGuideAd,
            ConstraintLayout nativeAdGuideLayout, AbstractAdCardBinding shimmerAdsTop,
            ToolbarBinding toolBarGuide, TextView txtReceiver, TextView txtReceiver1,
            TextView txtReceiver1Content, TextView txtReceiver2, TextView txtReceiver2Content,
            TextView txtReceiver3, TextView txtReceiver3Content, TextView txtSender,
            TextView txtSender1, TextView txtSender1Content, TextView txtSender2,
            TextView txtSender2Content, TextView txtSender3, TextView txtSender3Content,
            TextView txtStep0, TextView txtStep1, TextView txtStep1Content, TextView txtStep2,
            TextView txtStep2Content, TextView txtStep3, TextView txtStep3Content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.imgReceiver = imgReceiver;
        this.imgSender = imgSender;
        this.imgStep1 = imgStep1;
        this.imgStep2 = imgStep2;
        this.imgStep3 = imgStep3;
        this.linearGuideAd = linearGuideAd;
        this.nativeAdGuideLayout = nativeAdGuideLayout;
        this.shimmerAdsTop = shimmerAdsTop;
        this.toolBarGuide = toolBarGuide;
        this.txtReceiver = txtReceiver;
        this.txtReceiver1 = txtReceiver1;
        this.txtReceiver1Content = txtReceiver1Content;
        this.txtReceiver2 = txtReceiver2;
        this.txtReceiver2Content = txtReceiver2Content;
        this.txtReceiver3 = txtReceiver3;
        this.txtReceiver3Content = txtReceiver3Content;
        this.txtSender = txtSender;
        this.txtSender1 = txtSender1;
        this.txtSender1Content = txtSender1Content;
        this.txtSender2 = txtSender2;
        this.txtSender2Content = txtSender2Content;
        this.txtSender3 = txtSender3;
        this.txtSender3Content = txtSender3Content;
        this.txtStep0 = txtStep0;
        this.txtStep1 = txtStep1;
        this.txtStep1Content = txtStep1Content;
        this.txtStep2 = txtStep2;
        this.txtStep2Content = txtStep2Content;
        this.txtStep3 = txtStep3;
        this.txtStep3Content = txtStep3Content;
    }
}
