// Stand-in for androidx.navigation.NavGraph: the destinations of a <navigation> element and its start destination.
package androidx.navigation;

import java.util.HashMap;
import java.util.Map;

public class NavGraph extends NavDestination {
    final Map<Integer, NavDestination> nodes = new HashMap<>();
    int startDestination;

    public final void setStartDestination(int startDestId) {
        startDestination = startDestId;
    }

    void addDestination(NavDestination destination) {
        nodes.put(destination.id, destination);
        destination.parent = this;
    }

    /** In this graph, else in an enclosing one. */
    NavDestination findNode(int resId) {
        NavDestination node = nodes.get(resId);
        return node != null || parent == null ? node : parent.findNode(resId);
    }
}
