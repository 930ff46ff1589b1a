// Stand-in for androidx.navigation.Navigation: finds the NavController set on a view or one of its parents.
package androidx.navigation;

import android.view.View;

public final class Navigation {
    private Navigation() {
    }

    public static NavController findNavController(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getTag() instanceof NavController) return (NavController) ((View) v).getTag();
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    /** Kept as the view's tag: the stand-in sets it only on the NavHostFragment's own view. */
    public static void setViewNavController(View view, NavController controller) {
        view.setTag(controller);
    }
}
