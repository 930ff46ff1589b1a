// Stand-in for androidx.appcompat.app.AppCompatActivity (with ComponentActivity and FragmentActivity behaviour): a framework Activity that is a LifecycleOwner and ViewModelStoreOwner, hosts fragments and launches for results.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;

public class AppCompatActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /** Follows the lifecycle above, so it is created before anything else observes it. */
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);
    private ViewModelStore viewModelStore;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Survives a configuration change through the non-configuration instance. */
    @Override
    public ViewModelStore getViewModelStore() {
        // ComponentActivity throws IllegalStateException when this runs before the activity is
        // attached to its Application; no such check here.
        if (viewModelStore == null) {
            Object last = getLastNonConfigurationInstance();
            viewModelStore = last instanceof ViewModelStore ? (ViewModelStore) last : new ViewModelStore();
        }
        return viewModelStore;
    }

    /**
     * Final in ComponentActivity, where the store is kept beside a subclass's custom instance;
     * here a subclass may override it, and what it returns is what getViewModelStore looks for.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public ActivityResultRegistry getActivityResultRegistry() {
        return resultRegistry;
    }

    /**
     * Wraps the framework bar, not AppCompat's own, so null whenever the window has no framework
     * action bar.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                resultRegistry.launch(contract, input, callback);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (viewModelStore != null && !isChangingConfigurations()) viewModelStore.clear();
        super.onDestroy();
    }

    /** Back first pops a navigation host's back stack, as its back callback does; at its start destination the activity finishes. */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof NavHostFragment && ((NavHostFragment) fragment).getNavController().navigateUp()) return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }

    /** Results of launchers and of fragments' requestPermissions; other codes are the subclass's own. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!resultRegistry.dispatchPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
