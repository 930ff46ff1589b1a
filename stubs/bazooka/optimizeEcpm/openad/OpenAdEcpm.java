// Stand-in for the open-app-ad SDK (bazooka.optimizeEcpm.openad; R8-shortened names kept as called): no ad ever
// loads. A load reports "started" then "failed" through the load callback, a show reports "failed".
package bazooka.optimizeEcpm.openad;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class OpenAdEcpm {
    private static final OpenAdEcpm INSTANCE = new OpenAdEcpm();

    private final Handler main = new Handler(Looper.getMainLooper());
    private a_2 loadCallback;
    private b showCallback;
    private boolean adsRemoved;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    private OpenAdEcpm() {
    }

    /** The SDK's single instance. */
    public static OpenAdEcpm v() {
        return INSTANCE;
    }

    /** Initialise with the application. */
    public void w(Application application) {
    }

    /** The ad unit ids, tried in order. */
    public void D(String id1, String id2, String id3) {
    }

    /** The SDK's remote-config value. */
    public void K(String config) {
    }

    /** Ads removed (bought): nothing loads. */
    public void I(boolean removed) {
        adsRemoved = removed;
    }

    public void F(boolean value) {
    }

    public void C(boolean value) {
    }

    public void q() {
    }

    /** The load callback; null stops reports. */
    public void G(a_2 callback) {
        loadCallback = callback;
    }

    /** The show callback. */
    public void J(b callback) {
        showCallback = callback;
    }

    /** Is an ad loaded and ready to show: never. */
    public boolean y() {
        return false;
    }

    /**
     * Load: "started" at once, "failed" on a later turn of the main loop (after the work the caller has
     * already queued there), as a request that gets no fill answers.
     */
    public void M() {
        if (adsRemoved) return;
        if (loadCallback != null) loadCallback.b();
        main.post(() -> main.post(() -> {
            if (loadCallback != null) loadCallback.a();
        }));
    }

    /** Cancel a load. */
    public void r() {
    }

    /** Show: there is no ad, so the show callback hears "failed". */
    public void L() {
        if (showCallback != null) showCallback.b();
    }

    /** The activity an ad is shown over. */
    public Activity u() {
        return activity.get();
    }

    public void E(Activity current) {
        activity = new WeakReference<>(current);
    }

    /** Release. */
    public void s() {
        loadCallback = null;
        showCallback = null;
    }
}
