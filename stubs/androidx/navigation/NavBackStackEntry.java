// Stand-in for androidx.navigation.NavBackStackEntry: one destination on the back stack, with its arguments, fragment and saved state.
package androidx.navigation;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

public final class NavBackStackEntry {
    private final NavDestination destination;
    private final Bundle arguments;
    final Fragment fragment;
    /** Whether its fragment has been added to the host (it is then only attached or detached until popped). */
    boolean added;
    private final SavedStateHandle savedStateHandle = new SavedStateHandle();

    NavBackStackEntry(NavDestination destination, Bundle arguments, Fragment fragment) {
        this.destination = destination;
        this.arguments = arguments;
        this.fragment = fragment;
    }

    public NavDestination getDestination() {
        return destination;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public SavedStateHandle getSavedStateHandle() {
        return savedStateHandle;
    }
}
