package hotspot;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import network.NetworkStateChecker;
import network.WifiApCallback;

/**
 * Starts and stops the app's local-only Wi-Fi hotspot. One manager serves the whole app, so the
 * screen that starts the hotspot and SocketManager, which stops it, share the reservation.
 */
public class WifiApManager {
    private static WifiApManager instance;

    private WifiManager.LocalOnlyHotspotReservation reservation;

    public static WifiApManager getApManager(Activity activity) {
        if (instance == null) {
            instance = new WifiApManager();
        }
        return instance;
    }

    /**
     * Asks the system for a local-only hotspot; {@code callback} receives it on the main thread
     * and reports its name and password to {@code listener}.
     */
    public void turnOnHotspot(Activity activity, NetworkStateChecker.WifiApListener listener, WifiApCallback callback) {
        callback.setListener(listener);
        // Looked up on each call, so the shared manager keeps no Context.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.startLocalOnlyHotspot(callback, new Handler(activity.getMainLooper()));
    }

    /** Closes the reservation, which stops the hotspot. Does nothing when none is held. */
    public void turnOffHotspot() {
        if (reservation != null) {
            reservation.close();
            reservation = null;
        }
    }

    public void disableHotspot() {
        turnOffHotspot();
    }

    public void setReservation(WifiManager.LocalOnlyHotspotReservation reservation) {
        this.reservation = reservation;
    }
}
