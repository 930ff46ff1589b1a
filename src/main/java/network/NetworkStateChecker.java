package network;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import hotspot.WifiApManager;

/** Reads the device's Wi-Fi, hotspot and location state. */
public class NetworkStateChecker {

    /** Told the name and password of the hotspot this app started. */
    public interface WifiApListener {
        void onHotspotStarted(String ssid, String password);
    }

    /** Whether the app may change system settings (needed to manage the hotspot below API 26). */
    public static class WriteSettingsHelper {
        public boolean canWrite(Context context) {
            return Settings.System.canWrite(context);
        }
    }

    public static class SettingsStateChecker {
        public boolean isLocationEnabled(Context context) {
            return NetworkStateChecker.from(context).isLocationEnabled();
        }
    }

    private final WifiManager wifiManager;
    private final LocationManager locationManager;

    private NetworkStateChecker(Context context) {
        Context app = context.getApplicationContext();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    public static NetworkStateChecker from(Context context) {
        return new NetworkStateChecker(context);
    }

    public static NetworkStateChecker getInstance(Context context) {
        return from(context);
    }

    /** The hotspot manager shared with SocketManager. */
    public static WifiApManager getApManager(Activity activity) {
        return WifiApManager.getApManager(activity);
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public boolean isWifiOn() {
        return isWifiEnabled();
    }

    /** The system's Wi-Fi hotspot (tethering); the app's own local-only hotspot needs it off. */
    public boolean isHotspotEnabled() {
        return wifiManager.isWifiApEnabled();
    }

    public boolean isHotspotOn() {
        return isHotspotEnabled();
    }

    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isGpsOn() {
        return isLocationEnabled();
    }
}
