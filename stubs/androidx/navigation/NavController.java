// Stand-in for androidx.navigation.NavController: keeps the back stack of a NavHostFragment's destinations and swaps its child fragments to match.
package androidx.navigation;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavController {
    private final Fragment host;
    private final int containerId;
    private final ArrayList<NavBackStackEntry> backStack = new ArrayList<>();
    private NavGraph graph;

    /** Destinations are shown as child fragments of the host, in its view with the given id. */
    public NavController(Fragment host, int containerId) {
        this.host = host;
        this.containerId = containerId;
    }

    public NavInflater getNavInflater() {
        return new NavInflater(host.requireContext());
    }

    public NavGraph getGraph() {
        if (graph == null) throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        return graph;
    }

    /** Replaces the whole back stack with the graph's start destination. */
    public void setGraph(NavGraph graph) {
        NavBackStackEntry shown = getCurrentBackStackEntry();
        List<NavBackStackEntry> popped = new ArrayList<>(backStack);
        Collections.reverse(popped);
        backStack.clear();
        this.graph = graph;
        push(graph, null);
        show(shown, popped);
    }

    public NavDestination getCurrentDestination() {
        NavBackStackEntry entry = getCurrentBackStackEntry();
        return entry == null ? null : entry.getDestination();
    }

    public NavBackStackEntry getCurrentBackStackEntry() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    public NavBackStackEntry getPreviousBackStackEntry() {
        return backStack.size() < 2 ? null : backStack.get(backStack.size() - 2);
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments());
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    /** resId is an action of the current destination (or of its graphs), or a destination id. */
    public void navigate(int resId, Bundle args) {
        NavDestination current = getCurrentDestination() != null ? getCurrentDestination() : graph;
        NavDestination.Action action = current.getAction(resId);
        NavGraph scope = current instanceof NavGraph ? (NavGraph) current : current.parent;
        NavDestination destination = scope.findNode(action != null ? action.destinationId : resId);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation action/destination " + name(resId)
                    + " cannot be found from the current destination " + current);
        }
        NavBackStackEntry shown = getCurrentBackStackEntry();
        List<NavBackStackEntry> popped = action != null && action.popUpTo != 0
                ? popTo(action.popUpTo, action.popUpToInclusive) : new ArrayList<>();
        push(destination, args);
        show(shown, popped);
    }

    public boolean popBackStack() {
        return !backStack.isEmpty() && popBackStack(getCurrentDestination().getId(), true);
    }

    /** False when nothing was popped or nothing is left; the fragments follow on the main looper. */
    public boolean popBackStack(int destinationId, boolean inclusive) {
        NavBackStackEntry shown = getCurrentBackStackEntry();
        List<NavBackStackEntry> popped = popTo(destinationId, inclusive);
        if (popped.isEmpty()) return false;
        show(shown, popped);
        return !backStack.isEmpty();
    }

    /** Like back: pops unless at the start destination. */
    public boolean navigateUp() {
        return backStack.size() > 1 && popBackStack();
    }

    /** Pushes the destination (a graph's start destination for a graph) with its default arguments under the given ones. */
    private void push(NavDestination destination, Bundle args) {
        while (destination instanceof NavGraph) {
            destination = ((NavGraph) destination).nodes.get(((NavGraph) destination).startDestination);
        }
        Bundle arguments = destination.addInDefaultArgs(args);
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(destination.className, true, host.requireContext().getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not instantiate " + destination.className, e);
        }
        fragment.setArguments(arguments);
        backStack.add(new NavBackStackEntry(destination, arguments, fragment));
    }

    /** Pops down to the last entry of destinationId (or, for a graph id, the whole graph); top first. */
    private List<NavBackStackEntry> popTo(int destinationId, boolean inclusive) {
        int i = backStack.size() - 1;
        while (i >= 0 && backStack.get(i).getDestination().getId() != destinationId) i--;
        if (i < 0) { // a graph's id: all of its destinations
            i = 0;
            while (i < backStack.size() && !within(backStack.get(i).getDestination(), destinationId)) i++;
            inclusive = true;
        }
        if (!inclusive) i++;
        List<NavBackStackEntry> top = backStack.subList(i, backStack.size());
        List<NavBackStackEntry> popped = new ArrayList<>(top);
        top.clear();
        Collections.reverse(popped);
        return popped;
    }

    private static boolean within(NavDestination destination, int graphId) {
        for (NavGraph g = destination.parent; g != null; g = g.parent) if (g.id == graphId) return true;
        return false;
    }

    /** One transaction from what the host shows to the top of the back stack. */
    private void show(NavBackStackEntry shown, List<NavBackStackEntry> popped) {
        NavBackStackEntry top = getCurrentBackStackEntry();
        if (top == shown && popped.isEmpty()) return;
        FragmentTransaction transaction = host.getChildFragmentManager().beginTransaction();
        for (NavBackStackEntry entry : popped) transaction.remove(entry.fragment);
        if (shown != null && shown != top && !popped.contains(shown)) transaction.detach(shown.fragment);
        if (top != null && top != shown) {
            if (top.added) {
                transaction.attach(top.fragment);
            } else {
                transaction.add(containerId, top.fragment);
                top.added = true;
            }
        }
        transaction.commit();
    }

    private String name(int id) {
        try {
            return host.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
