/*
 * Holds two CardViews as final public fields, set once through the protected constructor in the
 * order cardView then cardView2. Both share a type, so a subclass swapping the arguments still
 * compiles.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class TwoCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardView2;

    protected TwoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, CardView cardView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.cardView2 = cardView2;
    }
}
