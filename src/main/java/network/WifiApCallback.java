/*
 * Takes the started local-only hotspot, hands its reservation to the WifiApManager singleton and
 * reports the network's name and passphrase to the listener. The credentials come from
 * SoftApConfiguration on API 30 and later, and from WifiConfiguration before it. setListener has
 * to run before the hotspot starts, because onStarted calls the listener without a check.
 */
package network;

import android.app.Activity;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import hotspot.WifiApManager;

/**
 * Receives the local-only hotspot started by WifiApManager.turnOnHotspot: the reservation is
 * kept by the manager (turnOffHotspot closes it) and its name and password go to the listener.
 */
public class WifiApCallback extends WifiManager.LocalOnlyHotspotCallback {
    private final Activity activity;
    private NetworkStateChecker.WifiApListener listener;

    public WifiApCallback(Activity activity) {
        this.activity = activity;
    }

    public void setListener(NetworkStateChecker.WifiApListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
        // The reservation is stored before the listener hears of it, so the manager already holds
        // it when the listener reacts.
        WifiApManager.getApManager(activity).setReservation(reservation);
        String ssid;
        String password;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SoftApConfiguration config = reservation.getSoftApConfiguration();
            ssid = config.getSsid();
            password = config.getPassphrase();
        } else {
            WifiConfiguration config = reservation.getWifiConfiguration();
            ssid = config.SSID;
            password = config.preSharedKey;
        }
        listener.onHotspotStarted(ssid, password);
    }
}
