/*
 * Robolectric tests for the permission checklist screen, reached from Home ▸ Receive or from the
 * send flow, on a phone that starts with nothing granted. Each row is read back as "gone", "allow"
 * or "done". Location, Wi-Fi and tethering are changed through shadows, and then a broadcast or a
 * pause and resume is delivered. The tests check that the rows and the Continue button follow
 * those signals and do not change before them. Row helpers tap a row's action and then either
 * answer the permission request the activity started, or return the settings intent it launched.
 */
package com.melbeto.file.sharing.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import com.melbeto.file.sharing.notification.ActionPermissionBroadcastReceiver
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.custom.ItemPermission
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.shareany.sharefile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PermissionChecklistTest {
    @After
    fun tearDown() = ReceiverPhone.closeAll()

    private fun location(on: Boolean) = shadowOf(ReceiverPhone.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(on)

    /**
     * The deprecated call still flips Wi-Fi in Robolectric's WifiManager shadow, and that state is
     * what the Wi-Fi rows and the Continue check read.
     */
    @Suppress("DEPRECATION")
    private fun wifi(on: Boolean) = ReceiverPhone.wifi.setWifiEnabled(on)

    /**
     * Both non-null assertions make a wrong id fail on the spot, not at a later assertion.
     */
    private fun AppRunner.row(id: Int): ItemPermission = fragment.view!!.findViewById(id)!!

    /** What a row shows: gone, allow (its action) or done. */
    private fun AppRunner.state(id: Int) = row(id).run {
        // The branch order decides ties: a hidden row is "gone" even if its tvAllow is visible.
        // Only a visible row with a visible tvAllow is "allow". A visible row whose tvAllow is
        // hidden is "done".
        when {
            visibility != View.VISIBLE -> "gone"
            tvAllow.visibility == View.VISIBLE -> "allow"
            else -> "done"
        }
    }

    /**
     * Keeps argument order, so one listOf assertion checks several rows; six ids give six strings,
     * compared position by position.
     */
    private fun AppRunner.states(vararg ids: Int) = ids.map { state(it) }

    private val AppRunner.continueEnabled get() = fragment.view!!.findViewById<View>(R.id.tvContinue)!!.isEnabled

    /**
     * Callers assert right after this helper, so the broadcast is sent and idle() runs before
     * control returns.
     */
    private fun AppRunner.broadcast(action: String) {
        activity.sendBroadcast(Intent(action))
        idle()
    }

    /** Taps a row's action and answers the permission request it makes. */
    private fun AppRunner.answer(row: Int, permission: String, grant: Boolean) {
        // The tap makes the fragment request the permission, and Robolectric records that request
        // as an activity started for result.
        row(row).tvAllow.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).clearNextStartedActivities()
        // Fails the test if the row asked for some other permission than the one being answered.
        assertTrue(request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.contains(permission))
        // The grant goes in before the result is delivered, so a permission check the fragment
        // makes on receiving the result agrees with it.
        if (grant) shadowOf(ReceiverPhone.app).grantPermissions(permission)
        // The result carries 0 (PackageManager.PERMISSION_GRANTED) or -1 (PERMISSION_DENIED) for
        // the single permission named.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(if (grant) 0 else -1)))
        idle()
    }

    /** Taps a row's action and returns the screen it started. */
    private fun AppRunner.opened(row: Int): Intent? {
        row(row).tvAllow.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /** Home ▸ Receive on a phone with nothing granted. */
    private fun receiveChecklist(): AppRunner {
        // setUp turns Wi-Fi on, so the Wi-Fi rows begin hidden and only the two permissions are
        // missing.
        ReceiverPhone.setUp(granted = false)
        return ReceiverPhone.home().apply {
            click(R.id.btn_home_receive_file, 1)
            // With permissions missing, Receive lands on the checklist rather than the hotspot
            // screen.
            assertEquals(R.id.permissionFragment, destination)
        }
    }

    @Test
    fun receiveChecklistRowsShowTheirStateAndOpenTheirRequestOrScreen() {
        // Done before the screen opens so that the GPS row starts as "allow".
        location(false)
        val app = receiveChecklist()
        // With Wi-Fi on and no tethering, the receive list shows the location, nearby and GPS rows
        // and hides the two Wi-Fi rows and the hotspot row.
        assertEquals(listOf("allow", "allow", "gone", "gone", "gone", "allow"), app.states(R.id.ipLocation, R.id.ipNearby, R.id.ipWifiClose, R.id.ipWifiOpen, R.id.ipHotspot, R.id.ipGps))
        assertEquals("gone", app.state(R.id.ipSetting))

        app.answer(R.id.ipLocation, Manifest.permission.ACCESS_FINE_LOCATION, grant = true)
        assertEquals("done", app.state(R.id.ipLocation))
        // A refusal the system will not ask again leads to the app's settings page.
        app.answer(R.id.ipNearby, Manifest.permission.NEARBY_WIFI_DEVICES, grant = false)
        assertEquals("allow", app.state(R.id.ipNearby))
        // The refusal raised a dialog; its positive button leads to the app's details page in
        // settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)

        // Hidden rows are still tapped directly through performClick to check the screen each one
        // opens.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, app.opened(R.id.ipWifiClose)!!.action)
        assertNull("Wi-Fi is on: its row opens nothing", app.opened(R.id.ipWifiOpen))
        // The hotspot row names a settings component by class instead of using an action.
        assertEquals("com.android.settings.TetherSettings", app.opened(R.id.ipHotspot)!!.component!!.className)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, app.opened(R.id.ipGps)!!.action)
        app.opened(R.id.ipSetting)!!.let {
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, it.action)
            assertEquals("package:${ReceiverPhone.app.packageName}", it.dataString)
        }
        // The same row now opens Wi-Fi settings, so it reads the Wi-Fi state at tap time, not when
        // the screen was built.
        wifi(false)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, app.opened(R.id.ipWifiOpen)!!.action)
    }

    @Test
    fun rowsFollowTheWifiHotspotAndLocationBroadcastsAndResume() {
        location(false)
        val app = receiveChecklist()
        wifi(false)
        location(true)
        ReceiverPhone.tethering(true)
        // Three state changes, but no signal yet: the rows still show what they showed when the
        // screen opened.
        assertEquals(listOf("gone", "gone", "allow"), app.states(R.id.ipWifiOpen, R.id.ipHotspot, R.id.ipGps))
        // One Wi-Fi broadcast refreshes the hotspot and GPS rows too, so the receiver re-reads
        // every row on any of these actions.
        app.broadcast(WifiManager.WIFI_STATE_CHANGED_ACTION)
        assertEquals(listOf("gone", "allow", "done"), app.states(R.id.ipWifiOpen, R.id.ipHotspot, R.id.ipGps))
        ReceiverPhone.tethering(false)
        app.broadcast("android.net.wifi.WIFI_AP_STATE_CHANGED")
        assertEquals("done", app.state(R.id.ipHotspot))
        location(false)
        app.broadcast(LocationManager.PROVIDERS_CHANGED_ACTION)
        assertEquals("allow", app.state(R.id.ipGps))

        // Granted in the system's settings meanwhile: the rows catch up when the screen resumes.
        shadowOf(ReceiverPhone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)
        location(true)
        assertEquals(listOf("allow", "allow", "allow"), app.states(R.id.ipLocation, R.id.ipNearby, R.id.ipGps))
        // Nothing was broadcast for the grants; only the resume makes the rows re-check
        // permissions and location.
        app.controller.pause().resume()
        app.idle()
        assertEquals(listOf("done", "done", "done"), app.states(R.id.ipLocation, R.id.ipNearby, R.id.ipGps))

        app.activity.finish(); app.controller.pause() // leaving the app from here releases the receiver
        assertTrue(shadowOf(app.activity.application).registeredReceivers.none { it.broadcastReceiver is ActionPermissionBroadcastReceiver })
    }

    @Test
    fun receiveContinueNeedsLocationNearbyGpsAndNoHotspotThenOpensTheHotspotScreen() {
        location(true)
        val app = receiveChecklist()
        app.answer(R.id.ipLocation, Manifest.permission.ACCESS_FINE_LOCATION, grant = true)
        // Location alone is not enough; Continue also waits for the nearby-devices grant.
        assertFalse(app.continueEnabled)
        app.answer(R.id.ipNearby, Manifest.permission.NEARBY_WIFI_DEVICES, grant = true)
        assertTrue(app.continueEnabled)
        // Each condition is broken in turn and restored: GPS off disables Continue, and a running
        // system hotspot disables it as well.
        location(false)
        app.broadcast(LocationManager.PROVIDERS_CHANGED_ACTION)
        assertFalse(app.continueEnabled)
        location(true)
        ReceiverPhone.tethering(true)
        app.broadcast("android.net.wifi.WIFI_AP_STATE_CHANGED")
        assertFalse(app.continueEnabled)
        ReceiverPhone.tethering(false)
        wifi(false) // receive mode does not ask for Wi-Fi here
        app.broadcast(WifiManager.WIFI_STATE_CHANGED_ACTION)
        assertTrue(app.continueEnabled)
        app.click(R.id.tvContinue, 1)
        assertEquals(R.id.wifiFragment, app.destination)
    }

    @Test
    fun sendChecklistNeedsOnlyWifiThenOpensTheScanScreenWithTheSelection() {
        // The same bare phone, but entered from Send, where the checklist asks for a different set
        // of rows.
        ReceiverPhone.setUp(granted = false)
        wifi(false)
        // One PDF is installed so that the file list has a single row to pick.
        FakeMediaStore.install(FakeMediaStore.FILES, "/sdcard/a.pdf" to 10)
        val app = ReceiverPhone.home()
        app.click(R.id.btn_home_send_file, 1)
        app.click(R.id.txt_continue_share_file, 1)
        app.click(R.id.btn_type_pdf, 1)
        // Child 0 is the only file row; tapping it selects the file before Send.
        app.fragment.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv_list_file)!!.getChildAt(0).performClick()
        app.click(R.id.btn_send_select_file, 1)
        assertEquals(R.id.permissionFragment, app.destination)
        // In send mode only the Wi-Fi row shows, as "allow" because Wi-Fi was turned off above.
        assertEquals(listOf("allow", "gone", "gone", "gone"), app.states(R.id.ipWifiOpen, R.id.ipLocation, R.id.ipNearby, R.id.ipGps))
        assertFalse(app.continueEnabled)
        wifi(true)
        app.broadcast(WifiManager.WIFI_STATE_CHANGED_ACTION)
        assertTrue("location, nearby and GPS are not asked for to send", app.continueEnabled)
        app.click(R.id.tvContinue, 1)
        assertEquals(R.id.scanFragment, app.destination)
        // The scan screen gets the selection as a Parcelable array under "sendData"; its paths
        // must match what was picked.
        val sent = app.fragment.requireArguments().getParcelableArray("sendData")!!.map { (it as MediaModel).path }
        assertEquals(listOf("/sdcard/a.pdf"), sent)
    }
}
