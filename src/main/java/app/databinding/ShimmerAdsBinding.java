/*
 * Holds the ad-placeholder layout's root ConstraintLayout and its two CardViews for callers. A
 * subclass locates these views and passes them in the order cardView, rootLayout, cardView2; both
 * cards share a type, so swapping them still compiles.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerAdsBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CardView cardView2;

    protected ShimmerAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, ConstraintLayout rootLayout, CardView cardView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.cardView2 = cardView2;
    }
}
