// Stand-in for androidx.fragment.app.FragmentManager: holds an activity's or a fragment's fragments and moves them through their lifecycle with the host.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleEventObserver;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final AppCompatActivity activity;
    final Fragment parent;
    /** Added fragments in order, detached ones (views destroyed, kept for the back stack) included. */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private int state = Fragment.INITIALIZING;

    /** The activity's manager: its fragments follow the activity's lifecycle; views exist from onStart to onDestroy. */
    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
        this.parent = null;
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            switch (event) {
                case ON_CREATE: setState(Fragment.CREATED); break;
                case ON_START: case ON_PAUSE: setState(Fragment.STARTED); break;
                case ON_RESUME: setState(Fragment.RESUMED); break;
                case ON_STOP: setState(Fragment.VIEW_CREATED); break;
                case ON_DESTROY: setState(Fragment.INITIALIZING); break;
                default: break;
            }
        });
    }

    /** A fragment's child manager: its parent moves it along. */
    FragmentManager(Fragment parent) {
        this.activity = null;
        this.parent = parent;
    }

    public Fragment findFragmentById(int id) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (!fragment.detached && fragment.getId() == id) return fragment;
        }
        return null;
    }

    public List<Fragment> getFragments() {
        ArrayList<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : fragments) if (!fragment.detached) shown.add(fragment);
        return shown;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    AppCompatActivity host() {
        return activity != null ? activity : parent.requireActivity();
    }

    ViewGroup findContainer(int id) {
        if (id == 0) return null;
        View root = activity != null ? activity.getWindow().getDecorView() : parent.getView();
        // A null container, from an id of 0 or one no view has, still lets the fragment create its
        // view, which then sits in no parent; AndroidX throws IllegalArgumentException for a
        // nonzero id with no view.
        return root == null ? null : root.findViewById(id);
    }

    void setState(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments)) fragment.moveTo(targetOf(fragment));
    }

    private int targetOf(Fragment fragment) {
        return fragment.detached ? Math.min(state, Fragment.CREATED) : state;
    }

    void add(Fragment fragment, int containerId, ViewGroup container) {
        fragment.fragmentManager = this;
        fragment.containerId = containerId;
        fragment.container = container;
        fragment.added = true;
        fragment.detached = false;
        // AndroidX throws IllegalStateException when the fragment is already added; here a second
        // add puts it in the list twice.
        fragments.add(fragment);
        fragment.moveTo(targetOf(fragment));
    }

    void remove(Fragment fragment) {
        fragments.remove(fragment);
        fragment.added = false;
        fragment.moveTo(Fragment.INITIALIZING);
    }

    void detach(Fragment fragment) {
        fragment.detached = true;
        fragment.added = false;
        fragment.moveTo(targetOf(fragment));
    }

    void attach(Fragment fragment) {
        fragment.detached = false;
        fragment.added = true;
        fragments.remove(fragment);
        fragments.add(fragment);
        fragment.moveTo(targetOf(fragment));
    }
}
