// Stand-in for androidx.navigation.NavDestination: a fragment destination of the graph with its actions and default arguments.
package androidx.navigation;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class NavDestination {
    /** An <action>: where it leads and what it pops first. */
    static final class Action {
        final int destinationId;
        final int popUpTo;
        final boolean popUpToInclusive;

        Action(int destinationId, int popUpTo, boolean popUpToInclusive) {
            this.destinationId = destinationId;
            this.popUpTo = popUpTo;
            this.popUpToInclusive = popUpToInclusive;
        }
    }

    int id;
    String className;
    NavGraph parent;
    final Map<Integer, Action> actions = new HashMap<>();
    final Bundle defaultArguments = new Bundle();
    boolean declaresArguments;

    public final int getId() {
        return id;
    }

    /** Its own action, else one of an enclosing graph. */
    Action getAction(int actionId) {
        Action action = actions.get(actionId);
        return action != null || parent == null ? action : parent.getAction(actionId);
    }

    /** The defaults overlaid by the given arguments; null when none are given and none are declared. */
    Bundle addInDefaultArgs(Bundle args) {
        if (args == null && !declaresArguments) return null;
        Bundle merged = new Bundle(defaultArguments);
        if (args != null) merged.putAll(args);
        return merged;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(0x" + Integer.toHexString(id) + ") class=" + className;
    }
}
