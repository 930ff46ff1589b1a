// Stand-in for androidx.transition.TransitionManager: there is no animation, so layout changes after the call show at once.
package androidx.transition;

import android.view.ViewGroup;

public class TransitionManager {
    public static void beginDelayedTransition(ViewGroup sceneRoot) {}
}
