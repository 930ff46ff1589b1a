/*
 * Builds a view binding for the toolbar layout by looking up four required children under a given
 * root. bind checks them in a fixed order and stops at the first one missing, reporting its
 * resource name. Only when all four are found does it build the object, which then hands out the
 * root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbeto.shareany.sharefile.R;

/**
 * Plain view binding over an included layout_toolbar: a back button, a title and a menu icon.
 * The include's own id names the root, so bind takes whichever view the including binding found.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnBack;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final TextView tvTitle;

    private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
            @NonNull ImageView imgBack, @NonNull ImageView imgMenu, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgBack = imgBack;
        this.imgMenu = imgMenu;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to the shared error path while id still
        // holds the missing view's id. findChildViewById searches below rootView, not rootView
        // itself.
        missingId: {
            id = R.id.btn_back;
            LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.img_menu;
            ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
            if (imgMenu == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new ToolbarBinding((LinearLayout) rootView, btnBack, imgBack, imgMenu, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
