package com.melbeto.file.sharing.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.ConnectingDialog
import app.dialog.DisconnectedDialog
import app.util.PrefsHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.ui.fragments.ScanFragment
import com.melbeto.file.sharing.ui.fragments.TransferringFragment
import com.melbeto.shareany.sharefile.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ScanConnectTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Null in tests that never connect; tearDown closes it only when set.
     */
    private var host: ServerSocket? = null

    @Before
    fun setUp() = closeSockets()

    @After
    fun tearDown() {
        host?.close()
        closeSockets()
    }

    /** Home ▸ Send ▸ Images: picks every image and taps Send, which opens the scan screen. */
    private fun scanScreen(vararg names: String): AppRunner {
        PrefsHelper.putBoolean("first_open_app", false)
        putImages(*names)
        val app = AppRunner().start()
        // The ids are tapped in order: start, Send, continue, the image type.
        for (id in listOf(R.id.btn_start, R.id.btn_home_send_file, R.id.txt_continue_share_file, R.id.btn_type_img)) app.click(id, 1)
        app.pickAllImages()
        assertEquals(R.id.scanFragment, app.destination)
        return app
    }

    /** The scan screen of a sender who has seen the hotspot tip and lets the app use the camera. */
    private fun scanning(vararg names: String): AppRunner {
        PrefsHelper.putBoolean("IS_SHOWED_PERSONAL_HOTSPOT", true)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        return scanScreen(*names)
    }

    /** The user answers the app's camera request. */
    private fun AppRunner.answerCamera(granted: Boolean) {
        val ask = shadowOf(activity).nextStartedActivityForResult
        // The request must name the camera and nothing else.
        assertEquals(listOf(Manifest.permission.CAMERA), ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.CAMERA))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
        idle(1)
    }

    /** The camera sees a QR code holding [text]. */
    private fun AppRunner.showQr(text: String) {
        // A 300×300 bit matrix; true marks a dark module.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        (fragment as ScanFragment).binding.scanView.onPreviewFrame(ByteArray(300 * 300) { if (m[it % 300, it / 300]) 0 else -1 }, 300, 300)
        idle(1)
    }

    private val AppRunner.networks get() = shadowOf(activity.getSystemService(ConnectivityManager::class.java))

    /** The requested network comes up; the gateway the device reports is the receiver, this machine. */
    private fun AppRunner.joined() {
        shadowOf(context.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f }) // 127.0.0.1
        val net = ShadowNetwork.newInstance(7)
        networks.addNetwork(net, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The callbacks are copied first, so any that unregister while they run do not disturb the
        // loop.
        networks.networkCallbacks.toList().forEach { it.onAvailable(net) }
        idle(1)
    }

    /** The host takes the app's next connection. */
    private fun AppRunner.hostAccepts() = WirePeer(await { runCatching { host!!.accept() }.getOrNull() })

    /** Scanned, joined and connected: the files went to the host and the transfer screen shows. */
    private fun connected(vararg names: String): Pair<AppRunner, WirePeer> {
        val app = scanning(*names)
        app.showQr("WIFI:T:WPA;S:Share_1;P:secret12;;")
        // Bound after the QR code and before joined, so it already listens when the app connects
        // to the gateway. reuseAddress lets it bind while an earlier test's socket on 8080 is
        // still in TIME_WAIT.
        host = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress("127.0.0.1", 8080)); soTimeout = 20 } // the receiving phone
        app.joined()
        val peer = app.hostAccepts()
        app.awaitThat { peer.input.available() > 0 }
        // The host must get each picked image, in order, as name, "IMAGE" and its bytes.
        assertEquals(names.map { Triple(it, "IMAGE", WirePeer.bytesOf(it).toList()) }, peer.readFiles())
        app.awaitThat { app.texts().contains("Transferred") }
        return app to peer
    }

    @Test
    fun scanningTheReceiversCodeShowsTheConnectingDialogAndRequestsItsNetwork() {
        val app = scanScreen("cat")
        // The tip's OK must be pressed before the camera request appears, and it records that the
        // tip was seen.
        app.dialogClick(R.id.btnOke) // first visit: the personal hotspot tip, then the camera
        assertTrue(PrefsHelper.getBoolean("IS_SHOWED_PERSONAL_HOTSPOT", false))
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        app.answerCamera(true)
        app.showQr("WIFI:T:WPA;S:Share_1;P:secret12;;")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ConnectingDialog && dialog.isShowing)
        assertTrue(AppRunner.shown(dialog.window!!.decorView).any { (it as? TextView)?.text == "Connecting to Share_1…" })
        assertEquals(listOf("SpecifierNetworkCallback"), app.networks.networkCallbacks.map { it.javaClass.simpleName })

        // Backing out and scanning again replaces the request: the earlier one is released.
        dialog.cancel()
        // Cancelling and resuming restarts scanning. A second code must release the first request,
        // leaving exactly one callback.
        app.controller.pause().resume(); app.idle(1)
        app.showQr("WIFI:T:WPA;S:Share_2;P:secret12;;")
        assertEquals(1, app.networks.networkCallbacks.size)
    }

    @Test
    fun anyOtherCodeToastsInvalidFormatAndScanningGoesOn() {
        val app = scanning("cat")
        // Neither is accepted: one is not a Wi-Fi code, the other has no password field.
        for (code in listOf("https://example.org", "WIFI:T:WPA;S:Share_1;;")) {
            app.showQr(code)
            assertEquals(app.activity.getString(R.string.invalid_format), ShadowToast.getTextOfLatestToast())
            assertFalse(ShadowDialog.getLatestDialog() is ConnectingDialog)
            ShadowToast.reset()
        }
        // The code is accepted with P containing a colon, so the parser does not split the
        // password at the colon.
        app.showQr("WIFI:T:WPA;S:Share_1;P:se:cret12;;") // a colon in the password is part of it
        assertTrue(ShadowDialog.getLatestDialog() is ConnectingDialog)
    }

    @Test
    fun aDeniedCameraShowsTheRationaleWhichAsksAgainThenTheSettingsDialog() {
        PrefsHelper.putBoolean("IS_SHOWED_PERSONAL_HOTSPOT", true)
        val app = scanScreen("cat")
        // Each denial raises an AlertDialog; its positive button is what the test checks and taps.
        val deny = { app.answerCamera(false); (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE) }
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val ok = deny()
        // While a rationale is due the button says OK and asks again; once it is not due, the
        // button leads to settings.
        assertEquals(app.activity.getString(android.R.string.ok), ok.text)
        ok.performClick(); app.idle(1)
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        val settings = deny() // asked again, and denied for good
        assertEquals(app.activity.getString(R.string.txt_setting), settings.text)
        settings.performClick(); app.idle(1)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)
    }

    @Test
    fun anUnavailableNetworkDismissesTheConnectingDialogAndScanningGoesOn() {
        val app = scanning("cat")
        app.showQr("WIFI:T:WPA;S:Share_1;P:secret12;;")
        val connecting = ShadowDialog.getLatestDialog()
        app.networks.networkCallbacks.toList().forEach { it.onUnavailable() }
        app.idle(1)
        assertFalse(connecting.isShowing)
        // No T or P field, so it is refused even though the previous code had both.
        app.showQr("WIFI:S:Cafe_Guest;;") // judged on its own fields, not the previous code's
        assertEquals(app.activity.getString(R.string.invalid_format), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().let { it is ConnectingDialog && it.isShowing })
        app.showQr("WIFI:T:WPA;S:Share_2;P:secret12;;")
        assertTrue(ShadowDialog.getLatestDialog().let { it is ConnectingDialog && it !== connecting && it.isShowing })
    }

    @Test
    fun belowApi29TheJoinWaitsForWifiWhileMobileDataIsTheDefaultNetwork() {
        val app = scanning("cat")
        useSdk(28)
        // finally restores SDK 35 even if showQr throws, so later steps run on the usual level.
        try {
            app.showQr("WIFI:T:WPA;S:Share_1;P:secret12;;")
        } finally {
            useSdk(35)
        }
        // Cellular as the default network keeps the legacy join waiting, with the dialog still up.
        app.networks.setNetworkCapabilities(app.activity.getSystemService(ConnectivityManager::class.java)!!.activeNetwork, NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build())
        app.idle(1)
        assertTrue(ShadowDialog.getLatestDialog().let { it is ConnectingDialog && it.isShowing })
        assertEquals(listOf("LegacyNetworkCallback"), app.networks.networkCallbacks.map { it.javaClass.simpleName })
    }

    @Test
    fun joiningConnectsToTheGatewayOpensTheTransferScreenAndSendsTheFiles() {
        val (app, _) = connected("cat", "dog")
        assertEquals(R.id.transferringFragment, app.destination)
        assertEquals(listOf(true to emptyList<String>()), app.bubbles()) // the two sent images, on the right
        val images = (app.fragment as TransferringFragment).binding.chatList.getChildAt(0).findViewById<ViewGroup>(R.id.rvItemChatSend)!!
        // Sent images sit on the right: the first child starts past the left edge and ends at the
        // container's right edge.
        assertTrue(images.getChildAt(0).run { left > 0 && right == images.width })
        // The transfer line shows the formatted size and elapsed time from txt_byte.
        assertTrue(app.texts().contains(app.activity.getString(R.string.txt_byte, "3.71 KB", "0s")))
    }

    @Test
    fun aFailedConnectShowsTheDisconnectDialog() {
        val app = scanning("cat")
        app.showQr("WIFI:T:WPA;S:Share_1;P:secret12;;")
        app.joined() // nothing listens on the gateway
        app.awaitThat { ShadowDialog.getLatestDialog() is DisconnectedDialog }
        // The failed connect leaves no client set up, and exiting the dialog returns to the scan
        // screen.
        assertFalse(SocketManager.isInitClient())
        app.dialogClick(R.id.btnExit)
        assertEquals(R.id.scanFragment, app.destination)
    }

    @Test
    fun textGoesBothWaysAndTheHostEndingTheSessionShowsTheDisconnectDialog() {
        val (app, peer) = connected("cat")
        val twoMessages = ByteArrayOutputStream().also { DataOutputStream(it).run { writeUTF("CONTENT"); writeUTF("from the host"); writeUTF("CONTENT"); writeUTF("and again") } }
        // Both messages in one write check that the reader splits messages by their length
        // prefixes, not by read calls.
        peer.socket.getOutputStream().write(twoMessages.toByteArray()) // back to back, in one write
        app.awaitThat { app.bubbles().size == 3 }
        app.idle(1)
        val screen = (app.fragment as TransferringFragment).binding
        screen.messageInput.setText("from the sender")
        app.click(screen.llSend.id)
        val second = app.hostAccepts() // every sent message opens a new connection
        app.awaitThat { second.input.available() > 0 }
        assertEquals(listOf("CONTENT", "from the sender"), listOf(second.input.readUTF(), second.input.readUTF()))
        app.awaitThat { app.bubbles().size == 4 }
        // Host messages are on the left (false) and the sender's message on the right (true); the
        // first bubble, the images, is dropped.
        assertEquals(listOf(false to listOf("from the host"), false to listOf("and again"), true to listOf("from the sender")), app.bubbles().drop(1))
        app.idle(1)

        // A close tag from the host ends the session on the sender, which shows the disconnect
        // dialog.
        second.send("CONTENT_CLOSE")
        app.awaitThat { ShadowDialog.getLatestDialog() is DisconnectedDialog }
        app.dialogClick(R.id.btnExit)
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun backThenExitSendsCloseOverANewConnectionAndGoesHome() {
        val (app, _) = connected("cat")
        app.idle(1)
        app.activity.onBackPressed(); app.idle(1)
        app.dialogClick(R.id.btnExit)
        val last = app.hostAccepts()
        app.awaitThat { last.input.available() > 0 }
        assertEquals("CONTENT_CLOSE", last.input.readUTF())
        // After CONTENT_CLOSE the app closes this connection, so the next read returns end of
        // stream.
        assertEquals(-1, last.input.read())
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun wifiTurnedOffOrTheNetworkLostOnTheSenderShowsTheDisconnectDialogOnceAndClosesTheSocket() {
        val (app, peer) = connected("cat")
        app.idle(1)
        @Suppress("DEPRECATION") context.getSystemService(WifiManager::class.java)!!.setWifiEnabled(false)
        // The Wi-Fi broadcast and then the network loss both signal a disconnect, but only one
        // dialog may appear.
        app.activity.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED))
        app.idle(1)
        app.networks.networkCallbacks.toList().forEach { it.onLost(ShadowNetwork.newInstance(7)) }
        app.idle(1)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is DisconnectedDialog })
        // End of stream on the first connection shows that the app closed its socket.
        assertEquals(-1, peer.input.read())
        app.dialogClick(R.id.btnExit)
        assertEquals(R.id.homeFragment, app.destination)
        // Exiting after a Wi-Fi loss also opens the system's Wi-Fi panel.
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(app.activity).nextStartedActivity.action)
    }
}
