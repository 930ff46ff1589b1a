/*
 * View binding for a layout whose root is a ConstraintLayout holding one required CardView, built
 * by the static bind method rather than inflated here. bind looks up the card under the given root
 * and either wraps both in a new binding or throws. getRoot returns the root it was given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbeto.shareany.sharefile.R;

public final class DialogExitAppShimmerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    private DialogExitAppShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitAppShimmerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a missing card skip the return and fall through to the error
        // path, which names the absent id.
        missingId: {
            id = R.id.shimmer_ads_button;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            return new DialogExitAppShimmerBinding((ConstraintLayout) rootView, cardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
