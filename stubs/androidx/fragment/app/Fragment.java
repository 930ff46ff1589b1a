// Stand-in for androidx.fragment.app.Fragment: a plain class its FragmentManager attaches, creates, shows in its container and tears down in step with the host.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    /** The lifecycle of the fragment's view, from its creation to onDestroyView. */
    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    int state = INITIALIZING;
    FragmentManager fragmentManager;
    int containerId;
    /** The container when known up front (FragmentContainerView); otherwise looked up by containerId. */
    ViewGroup container;
    boolean added;
    boolean detached;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final FragmentManager childFragmentManager = new FragmentManager(this);
    private AppCompatActivity host;
    private Bundle arguments;
    private View view;
    private ViewLifecycleOwner viewLifecycleOwner;
    private ViewModelStore viewModelStore;

    public Fragment() {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Steps the fragment up or down to the target state, calling back and moving its children along. */
    void moveTo(int target) {
        while (state < target) {
            if (state == INITIALIZING) {
                host = fragmentManager.host();
                onAttach(host);
                // Unlike AndroidX, which passes the saved state when a fragment is recreated, this
                // stub never restores one: onCreate, onCreateView and onViewCreated always get a
                // null Bundle.
                onCreate(null);
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            } else if (state == CREATED) {
                ViewGroup parent = container != null ? container : fragmentManager.findContainer(containerId);
                viewLifecycleOwner = new ViewLifecycleOwner();
                view = onCreateView(getLayoutInflater(), parent, null);
                if (view == null) {
                    viewLifecycleOwner = null;
                } else {
                    if (parent != null) parent.addView(view);
                    onViewCreated(view, null);
                    viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                }
            } else if (state == VIEW_CREATED) {
                onStart();
                dispatch(Lifecycle.Event.ON_START);
            } else {
                onResume();
                dispatch(Lifecycle.Event.ON_RESUME);
            }
            state++;
            childFragmentManager.setState(state);
        }
        while (state > target) {
            childFragmentManager.setState(state - 1);
            if (state == RESUMED) {
                dispatch(Lifecycle.Event.ON_PAUSE);
                onPause();
            } else if (state == STARTED) {
                dispatch(Lifecycle.Event.ON_STOP);
                onStop();
            } else if (state == VIEW_CREATED) {
                if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                onDestroyView();
                if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                view = null;
                viewLifecycleOwner = null;
            } else {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                onDestroy();
                onDetach();
                // The store is cleared every time the fragment drops below CREATED, also when the
                // activity's manager falls to INITIALIZING on ON_DESTROY; AndroidX keeps a
                // fragment's ViewModels while its activity is recreated for a configuration
                // change.
                if (viewModelStore != null) viewModelStore.clear();
                host = null;
            }
            state--;
        }
    }

    /** Up events reach the fragment before its view, down events the view first. */
    private void dispatch(Lifecycle.Event event) {
        boolean up = event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME;
        if (up) lifecycle.handleLifecycleEvent(event);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(event);
        if (!up) lifecycle.handleLifecycleEvent(event);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null "
                    + "i.e., before onCreateView() or after onDestroyView()");
        }
        return viewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) viewModelStore = new ViewModelStore();
        return viewModelStore;
    }

    public final int getId() {
        return containerId;
    }

    public final AppCompatActivity getActivity() {
        return host;
    }

    public final AppCompatActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    public View getView() {
        return view;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle requireArguments() {
        if (arguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return arguments;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final LayoutInflater getLayoutInflater() {
        // AndroidX returns a clone of the activity's inflater that also lets the child manager
        // inflate fragment tags; this stub hands out the activity's own inflater.
        return requireActivity().getLayoutInflater();
    }

    public final Fragment getParentFragment() {
        return fragmentManager == null ? null : fragmentManager.parent;
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return fragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host != null && host.shouldShowRequestPermissionRationale(permission);
    }

    /** Asked through the activity under a code of its own; the result comes back to onRequestPermissionsResult with this code. */
    public final void requestPermissions(String[] permissions, int requestCode) {
        Intent request = new Intent(ActivityResultContracts.ACTION_REQUEST_PERMISSIONS)
                .putExtra(ActivityResultContracts.EXTRA_PERMISSIONS, permissions);
        requireActivity().getActivityResultRegistry().start(request, result -> onRequestPermissionsResult(requestCode,
                result.getData().getStringArrayExtra(ActivityResultContracts.EXTRA_PERMISSIONS),
                result.getData().getIntArrayExtra(ActivityResultContracts.EXTRA_PERMISSION_GRANT_RESULTS)));
    }

    /** Usable from a field initializer: the host activity is looked up at launch. */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // AndroidX throws IllegalStateException when a fragment registers after it is created;
        // this stub accepts a call at any time and needs an attached activity only when launch
        // runs.
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                requireActivity().getActivityResultRegistry().launch(contract, input, callback);
            }
        };
    }
}
