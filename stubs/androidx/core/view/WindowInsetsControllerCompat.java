// Stand-in for androidx.core.view.WindowInsetsControllerCompat: the window's framework insets controller.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;

    private final WindowInsetsController controller;

    /**
     * The view is ignored and getInsetsController needs API 30; the library uses system UI flags
     * below that.
     */
    public WindowInsetsControllerCompat(Window window, View view) {
        controller = window.getInsetsController();
    }

    public void hide(int types) {
        controller.hide(types);
    }

    public int getSystemBarsBehavior() {
        return controller.getSystemBarsBehavior();
    }

    public void setSystemBarsBehavior(int behavior) {
        controller.setSystemBarsBehavior(behavior);
    }
}
