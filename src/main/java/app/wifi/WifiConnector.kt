/*
 * Joins a Wi-Fi network by SSID and passphrase for a MainActivity and reports the outcome through
 * its DeviceActionListener. configure must run first, because the connect methods and the
 * callbacks read every lateinit field it sets. connectWithSpecifier requests a WPA2 network that
 * matches a WifiNetworkSpecifier and binds the process to it once the network is available.
 * connectLegacy adds a WifiConfiguration through WifiManager and then watches Wi-Fi networks,
 * checking the current SSID. Both paths share one connectivityManager and networkCallback, and
 * releaseNetwork unbinds and unregisters the current callback before a new one is stored.
 */
package app.wifi

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.melbeto.file.sharing.ui.activities.MainActivity
import app.util.Logger

object WifiConnector {
    private lateinit var ssid: String
    private lateinit var pass: String
    private lateinit var act: MainActivity

    private lateinit var wifiManager: WifiManager
    /**
     * Holds the callback of the latest attempt; each connect method replaces it.
     */
    lateinit var networkCallback: ConnectivityManager.NetworkCallback
    lateinit var connectivityManager: ConnectivityManager
    /**
     * Assigned from the activity in configure, so MainActivity must implement
     * DeviceActionListener.
     */
    private lateinit var deviceActionListener: DeviceActionListener

    fun configure(
        ssid: String,
        pass: String,
        activity: MainActivity,
        wifiManager: WifiManager
    ) {
        this.ssid = ssid
        this.pass = pass
        this.act = activity
        this.wifiManager = wifiManager
        this.deviceActionListener = activity
    }

    fun connectWithSpecifier() {
        // When Wi-Fi is off, this only opens the settings panel; the request below is still made
        // without waiting for the user.
        if (!wifiManager.isWifiEnabled) {
            val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
            act.startActivity(panelIntent)
        }

        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(pass)
            .build()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(specifier)
            .build()

        // An earlier attempt's request is released before this one replaces its callback.
        releaseNetwork()
        connectivityManager = act.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = SpecifierNetworkCallback()
        // Outcomes arrive on SpecifierNetworkCallback, and the request stays active until
        // releaseNetwork unregisters it.
        connectivityManager.requestNetwork(request, networkCallback)
    }


    fun connectLegacy() {
        if (!wifiManager.isWifiEnabled) {
            // This path turns Wi-Fi on directly instead of opening a panel.
            wifiManager.isWifiEnabled = true
        }

        val wifiConfig = WifiConfiguration().apply {
            // WifiConfiguration expects both values wrapped in double quotes, so MyNet becomes
            // "MyNet".
            SSID = "\"$ssid\""
            preSharedKey = "\"$pass\""
        }

        // addNetwork returns -1 on failure; on success, enableNetwork with true disables the other
        // configured networks.
        val netId = wifiManager.addNetwork(wifiConfig)
        // Disconnecting first drops the current network, so reconnect joins the newly enabled one.
        wifiManager.disconnect()
        wifiManager.enableNetwork(netId, true)
        wifiManager.reconnect()

        // This callback only listens, because registerNetworkCallback does not ask the system for
        // a network.
        releaseNetwork()
        connectivityManager = act.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = LegacyNetworkCallback()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        // Only Wi-Fi networks are reported, so mobile data or another default network cannot
        // answer for the hotspot. The Handler form needs API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Posting to the main looper delivers the callbacks on the UI thread.
            connectivityManager.registerNetworkCallback(
                request, networkCallback, Handler(Looper.getMainLooper())
            )
        } else {
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    /**
     * Any Wi-Fi network can trigger onAvailable here, so the SSID reported by WifiManager decides
     * whether the join succeeded.
     */
    class LegacyNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            // Networks that are not yet connected are ignored and the callback stays registered.
            if (networkInfo?.isConnected == true) {
                // Check SSID
                val currentSsid =
                    wifiManager.connectionInfo.ssid.replace("\"", "")
                // connectionInfo reports the SSID in quotes, for example "MyNet", so the quotes
                // are stripped before comparing with the plain ssid.
                if (currentSsid == ssid) {
                    deviceActionListener.onNetworkJoined()
                } else {
                    Logger.debug("devuser", "Kết nối không thành công onAvailable")

                    deviceActionListener.onJoinDropped()
                    // On the wrong network the callback is unregistered, so no later Wi-Fi change
                    // is reported for this attempt.
                    releaseNetwork()
                }
            }
        }

        override fun onUnavailable() {
            super.onUnavailable()
            Logger.debug("devuser", "onUnavailable")

            deviceActionListener.onNetworkUnavailable()
        }

        /**
         * Losing any watched Wi-Fi network, not only the joined one, ends the session.
         */
        override fun onLost(network: Network) {
            Logger.debug("devuser", "Kết nối không thành công onLost")

            deviceActionListener.disconnect()
            releaseNetwork()
        }
    }

    /**
     * No SSID check is needed, because the request already carries the specifier.
     */
    class SpecifierNetworkCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            val networkInfo = connectivityManager.getNetworkInfo(network)
            if (networkInfo?.isConnected == true) {
                Logger.debug("devuser", "onAvailable: $network")

                deviceActionListener.onNetworkJoined()
                // New connections from this process now go over the joined network until
                // releaseNetwork passes null.
                connectivityManager.bindProcessToNetwork(network)
            } else {
                Logger.debug("devuser", "Kết nối không thành công onAvailable Specifier")

                deviceActionListener.onJoinDropped()
                releaseNetwork()
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)

            deviceActionListener.disconnect()

            Logger.debug("devuser", "onLost: $network")
            Logger.debug("devuser", "Kết nối không thành công onLost Specifier")
            releaseNetwork()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            Logger.debug("devuser", "onUnavailable Specifier")

            deviceActionListener.onNetworkUnavailable()
        }
    }

    /**
     * Does nothing until both fields have been set. Both connect methods and every failure or loss
     * handler call it, so it can run more than once for the same callback.
     */
    fun releaseNetwork() {
        try {
            if (this::connectivityManager.isInitialized && this::networkCallback.isInitialized) {
                connectivityManager.bindProcessToNetwork(null)
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        } catch (e: IllegalArgumentException) {
            // network callback was already unregistered
        }
    }
}
