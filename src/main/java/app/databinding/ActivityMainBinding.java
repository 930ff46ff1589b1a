/*
 * Holds typed references to the main screen's ad image and navigation host container, filled once
 * by the subclass constructor from the mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView openAdImage;

    @NonNull
    public final FragmentContainerView navHostFragment;

    /**
     * Subclasses pass both views already cast from the binding array; they are stored as final
     * fields and never reassigned.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView openAdImage, FragmentContainerView navHostFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openAdImage = openAdImage;
        this.navHostFragment = navHostFragment;
    }
}
