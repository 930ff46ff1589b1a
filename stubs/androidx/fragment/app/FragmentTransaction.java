// Stand-in for androidx.fragment.app.FragmentTransaction: add/remove/detach/attach run in order on the main thread after commit.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.add(fragment, containerViewId, null));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    /** Destroys the fragment's view but keeps the fragment, as for the back stack. */
    public FragmentTransaction detach(Fragment fragment) {
        ops.add(() -> manager.detach(fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        ops.add(() -> manager.attach(fragment));
        return this;
    }

    /** Runs on a later turn of the main looper, like the real commit. */
    public void commit() {
        new Handler(Looper.getMainLooper()).post(this::commitNow);
    }

    public void commitNow() {
        for (Runnable op : ops) op.run();
    }
}
