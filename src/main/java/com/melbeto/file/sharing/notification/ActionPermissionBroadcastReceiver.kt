/*
 * Reacts to hotspot, location-provider and Wi-Fi state broadcasts according to the fragment
 * MainActivity shows when the broadcast arrives. On the permission screen any of the three events
 * re-runs both permission refreshes, so the screen follows system settings the user toggles.
 * During a transfer the receiver ends the session: a client whose Wi-Fi turns off, or a server
 * whose hotspot leaves states 12 and 13, gets the disconnect dialog and then a closed socket. On
 * the Wi-Fi screen, hotspot changes outside those two states are only logged.
 */
package com.melbeto.file.sharing.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.file.sharing.ui.fragments.PermissionFragment
import com.melbeto.file.sharing.ui.fragments.TransferringFragment
import com.melbeto.file.sharing.ui.fragments.WifiFragment
import app.util.Logger as Logger

class ActionPermissionBroadcastReceiver(
    private var activity: MainActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // The fragment is read on each broadcast; while any other fragment is shown, every event
        // is ignored.
        val currentFragment = activity.getCurrentFragment()
        if (currentFragment is PermissionFragment) {
            when (intent.action) {
                // hotspot state change (hidden WifiManager action)
                "android.net.wifi.WIFI_AP_STATE_CHANGED" -> {
                    val fragment = currentFragment
                    // All three permission-screen branches run the same two refreshes in the same
                    // order, whatever the event.
                    fragment.refreshAllPermissions(activity)
                    fragment.refreshPermissionsForMode(activity)
                }
                LocationManager.PROVIDERS_CHANGED_ACTION -> {
                    val fragment = currentFragment
                    fragment.refreshAllPermissions(activity)
                    fragment.refreshPermissionsForMode(activity)
                }
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    val fragment = currentFragment
                    fragment.refreshAllPermissions(activity)
                    fragment.refreshPermissionsForMode(activity)
                }
            }
        } else if (currentFragment is TransferringFragment) {
            when (intent.action) {
                WifiManager.WIFI_STATE_CHANGED_ACTION -> run {
                    // Only the client watches Wi-Fi here; the server side reacts to the hotspot
                    // action below.
                    if (SocketManager.isInitClient()) {
                        // With WIFI_STATE_UNKNOWN as the default, a broadcast that lacks the extra
                        // is never read as disabled.
                        if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_DISABLED) {
                            // The dialog is shown first, then the socket is closed.
                            activity.showDialogDisconnect()
                            SocketManager.closeSocket()
                        }
                    }
                }
                "android.net.wifi.WIFI_AP_STATE_CHANGED" -> {
                    if (SocketManager.isInitServer()) {
                        // A missing extra reads as 0, which falls into the else branch and ends
                        // the session just like a hotspot that turned off.
                        val wifiState = intent.getIntExtra("wifi_state", 0)
                        when (wifiState) {
                            // hotspot enabled
                            13 -> {

                            }

                            // hotspot enabling
                            12 -> {

                            }

                            else -> {
                                Logger.d("jdoe", "STATE: $wifiState")
                                activity.showDialogDisconnect()
                                SocketManager.closeSocket()
                            }
                        }
                    }
                }
            }
        } else if (currentFragment is WifiFragment) {
            when (intent.action) {
                "android.net.wifi.WIFI_AP_STATE_CHANGED" -> {
                    // Same state check as the transferring branch, but here it only logs, with no
                    // dialog and no socket change.
                    val wifiState = intent.getIntExtra("wifi_state", 0)
                    when (wifiState) {
                        // hotspot enabled
                        13 -> {

                        }

                        // hotspot enabling
                        12 -> {

                        }
                        else -> {
                            Logger.d("jdoe", "STATE: $wifiState")
                        }
                    }
                }
            }
        }
    }
}
