/*
 * Binds a small ad placeholder layout through plain view binding: bind casts the given view to the
 * root ConstraintLayout, finds the shimmer card among its children, and fails if that card is
 * absent. The root is exposed both through getRoot and through the public container field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbeto.shareany.sharefile.R;

public final class ShimmerAdsButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the same object as the root; bind passes one ConstraintLayout for both.
     */
    @NonNull
    public final ConstraintLayout container;

    // declare all binding views

    @NonNull
    public final CardView shimmerAdsButton;

    private ShimmerAdsButtonBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout container,
            @NonNull CardView shimmerAdsButton
    ) {

        // init all binding views
        this.rootLayout = rootLayout;
        // Stores the root a second time, giving public access to what getRoot returns.
        this.container = container;
        this.shimmerAdsButton = shimmerAdsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view handed to bind, already cast to ConstraintLayout.
        return rootLayout;
    }

    @NonNull
    public static ShimmerAdsButtonBinding bind(@NonNull View view) {
        // The cast assumes the view passed in is the layout's root ConstraintLayout; any other
        // view type throws ClassCastException here.
        ConstraintLayout rootLayout = (ConstraintLayout) view;

        // bind all binding views
        CardView buttonTop = ViewBindings.findChildViewById(view, R.id.shimmer_ads_button);
        // A null result means the layout lacks the required card, so binding stops rather than
        // storing a null field.
        if (buttonTop == null) {
            String missingId = view.getResources().getResourceName(R.id.shimmer_ads_button);
            // The message uses the resource name for the missing id, so the failure names the view
            // that was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed twice, once as rootLayout and once as container.
        return new ShimmerAdsButtonBinding(rootLayout, rootLayout, buttonTop);
    }

}
