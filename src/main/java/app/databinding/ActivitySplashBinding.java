/*
 * Exposes the splash screen's title and message texts, root layout, Lottie animation view and
 * button bar as final fields that a subclass fills once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final TextView messageText;

    /**
     * Arguments arrive in field order, already cast by the subclass; the local field count is
     * passed straight through to ViewDataBinding.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ConstraintLayout rootLayout, LottieAnimationView animationView,
            LinearLayout buttonBar, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.buttonBar = buttonBar;
        this.messageText = messageText;
    }
}
