/*
 * Holds typed references to three cards of a layout, named by position, for subclasses that have
 * already located them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractThreeCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardFirst;
    @NonNull
    public final CardView cardSecond;
    @NonNull
    public final CardView cardThird;
    /**
     * Forwards the mapping arguments to ViewDataBinding, then stores the three cards in the order
     * given.
     */
    protected AbstractThreeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CardView cardFirst, CardView cardSecond, CardView cardThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
    }

}
