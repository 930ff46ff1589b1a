/*
 * Holds typed references to a card layout's top card, middle content area and bottom card, so
 * subclasses pass in views they have already located and the views are reachable without further
 * lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAdCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardTop;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final CardView cardBottom;
    /**
     * Passes the mapping arguments up to ViewDataBinding and stores the three views; it does no
     * lookups of its own.
     */
    protected AbstractAdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CardView cardTop, ConstraintLayout layoutContent, CardView cardBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTop = cardTop;
        this.layoutContent = layoutContent;
        this.cardBottom = cardBottom;
    }

}
