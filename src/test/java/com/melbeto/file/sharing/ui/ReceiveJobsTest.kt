/*
 * ReceiverPhone plays the receiving phone for Robolectric. It grants permissions, flips Wi-Fi and
 * Wi-Fi Direct, fakes the system hotspot by putting a proxy in place of WifiManager's binder
 * service, and plays the system's answer to the app's local-only hotspot request through
 * WifiManager's pending callback. ReceiveJobsTest drives Home ▸ Receive through the checklist or
 * the hotspot screen, decodes the screen's QR code, and uses a real loopback socket on port 8080
 * as the sending peer. Port 8080 and the SocketManager state are shared across runs and tests.
 * Each test therefore first waits for the port to be free, and closeAll releases sockets and
 * hotspot afterwards.
 */
package com.melbeto.file.sharing.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.wifi.ILocalOnlyHotspotCallback
import android.net.wifi.IWifiManager
import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.dialog.DisconnectedDialog
import app.util.PrefsHelper
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.melbeto.file.sharing.notification.ActionPermissionBroadcastReceiver
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.model.TransferType
import com.melbeto.file.sharing.ui.fragments.TransferringFragment
import com.melbeto.file.sharing.ui.fragments.WifiFragment
import com.melbeto.shareany.sharefile.R
import hotspot.WifiApManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.net.ConnectException
import java.net.Socket
import java.lang.reflect.Proxy

/** The phone's radios as the receive jobs read them: Wi-Fi, the system hotspot, and the local-only hotspot the app asks for. */
object ReceiverPhone {
    /**
     * A getter, not a stored value, so each test reads the application Robolectric created for it.
     */
    val app get() = RuntimeEnvironment.getApplication()
    val wifi get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /** Wi-Fi on, Wi-Fi Direct present, and the receive permissions granted or not. */
    fun setUp(granted: Boolean = true, wifiDirect: Boolean = true) {
        // Written before the activity starts, so the values are already in place when the app
        // reads them.
        PrefsHelper.putBoolean("first_open_app", false)
        PrefsHelper.putBoolean("is_showed_showcase", true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, wifiDirect)
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        // Only these two are granted because they are the permissions the receive checklist asks
        // for.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)
    }

    /** Turns the system (tethering) hotspot on or off: Robolectric has no shadow for it, so its service answers through a proxy. */
    fun tethering(on: Boolean) {
        val wm = wifi
        // The real binder service is kept so that the proxy can pass every other call through to
        // it.
        val real = ReflectionHelpers.getField<IWifiManager>(wm, "mService")
        // Each call wraps whatever mService holds at that moment, so repeated calls stack proxies.
        // The outermost proxy answers getWifiApEnabledState itself: tethering(true) then
        // tethering(false) reports DISABLED, and the inner proxy is never asked.
        ReflectionHelpers.setField(wm, "mService", Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWifiManager::class.java)) { _, m, a ->
            if (m.name == "getWifiApEnabledState") (if (on) WifiManager.WIFI_AP_STATE_ENABLED else WifiManager.WIFI_AP_STATE_DISABLED)
            else m.invoke(real, *(a ?: emptyArray()))
        })
    }

    /** The app's pending local-only hotspot request, null when none is open. */
    val hotspotRequest: ILocalOnlyHotspotCallback? get() = ReflectionHelpers.getField(wifi, "mLOHSCallbackProxy")

    /** The system answers the request: the hotspot is up with this name and password. */
    fun hotspotStarts(ssid: String, password: String) = hotspotRequest!!.onHotspotStarted(
        SoftApConfiguration.Builder().setSsid(ssid).setPassphrase(password, SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build()
    )

    fun home(): AppRunner = AppRunner().start().apply {
        click(R.id.btn_start, 1)
        // Every test entering through home fails here if the start screen did not lead to home.
        assertEquals(R.id.homeFragment, destination)
    }

    /** Closes what a test left open (the socket manager is one per JVM) so the next test can bind 8080. */
    fun closeAll() {
        // The client socket is closed only when one was set up. After that the server is flagged
        // closed and its socket closed, and the hotspot is turned off.
        if (SocketManager.isInitServer()) SocketManager.socket.close()
        SocketManager.isServerClose = true
        SocketManager.closeServerSocket()
        WifiApManager.getApManager(null).turnOffHotspot()
    }
}

@RunWith(RobolectricTestRunner::class)
class ReceiveJobsTest {
    @Before
    fun awaitPort() { // 8080 is one per machine: wait while another run on it holds the port
        // Each connect that succeeds means something still holds 8080, so it is closed and the
        // next try comes 100 ms later. After 600 tries, about 60 s, the test goes on regardless.
        // The first refused connection ends the wait.
        for (i in 1..600) try { Socket("127.0.0.1", 8080).close(); Thread.sleep(100) } catch (e: ConnectException) { break }
    }

    @After
    fun tearDown() = ReceiverPhone.closeAll()

    private fun AppRunner.view(id: Int): View = fragment.view!!.findViewById(id)!!

    /** Home ▸ Receive on a ready phone, and the system hands over a hotspot. */
    private fun hotspotScreen(): AppRunner = ReceiverPhone.home().apply {
        click(R.id.btn_home_receive_file, 1)
        assertEquals(R.id.wifiFragment, destination)
        // The answer arrives only after the screen has made its request, which the click above
        // triggered.
        ReceiverPhone.hotspotStarts("DIRECT-xy-Phone", "pw123456")
        idle(2)
        awaitServer()
    }

    /** The server binds on an IO thread: wait for it, as a user who has read the screen would have. */
    private fun awaitServer() {
        // Checks up to 50 times at 100 ms, about 5 s, and returns quietly on timeout; a server
        // that is still down then shows up as a failed connect.
        for (i in 1..50) if (SocketManager.serverSocket.run { isBound && !isClosed }) return else Thread.sleep(100)
    }

    private fun connectPeer(): Socket {
        // Only a refused connection is retried; any other IO error ends the test.
        for (i in 1..50) try { return Socket("127.0.0.1", 8080) } catch (e: ConnectException) { Thread.sleep(100) }
        throw AssertionError("nothing listens on 8080")
    }

    private fun assertNothingListens() {
        // Gives the closing server time to release the port before probing. A refused connection
        // is the pass; an accepted one fails the test.
        Thread.sleep(200)
        try { Socket("127.0.0.1", 8080).close(); throw AssertionError("8080 still accepts") } catch (e: ConnectException) {}
    }

    @Test
    fun receiveOnAReadyPhoneOpensTheHotspotScreen() {
        ReceiverPhone.setUp()
        val app = ReceiverPhone.home()
        app.click(R.id.btn_home_receive_file, 1)
        assertEquals(R.id.wifiFragment, app.destination)
        assertTrue(app.fragment is WifiFragment)

        app.activity.finish(); app.controller.pause() // leaving the app from here releases the receiver
        assertTrue(shadowOf(app.activity.application).registeredReceivers.none { it.broadcastReceiver is ActionPermissionBroadcastReceiver })
    }

    @Test
    fun receiveOpensTheChecklistWhileAPermissionWifiOrHotspotIsNotReady() {
        ReceiverPhone.setUp(granted = false)
        shadowOf(ReceiverPhone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val app = ReceiverPhone.home()
        // The changes build on each other. First only location is granted, so nearby is missing.
        // Then nearby is granted and location denied. Then location is back and Wi-Fi is off.
        // Last, Wi-Fi is on and tethering is on. Each state must stop Receive at the checklist.
        val cases = listOf<() -> Unit>(
            {}, // nearby devices missing
            { shadowOf(ReceiverPhone.app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES); shadowOf(ReceiverPhone.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION) },
            { shadowOf(ReceiverPhone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); @Suppress("DEPRECATION") ReceiverPhone.wifi.setWifiEnabled(false) },
            { @Suppress("DEPRECATION") ReceiverPhone.wifi.setWifiEnabled(true); ReceiverPhone.tethering(true) },
        )
        for (change in cases) {
            change()
            app.click(R.id.btn_home_receive_file, 1)
            assertEquals(R.id.permissionFragment, app.destination)
            // The receive path passes no "sendData" argument, unlike the send path, which passes
            // its selection to the next screen.
            assertTrue(app.fragment.arguments?.containsKey("sendData") != true)
            app.activity.onBackPressed()
            app.idle(1)
            assertEquals(R.id.homeFragment, app.destination)
        }
        // With tethering off every condition now holds, so Receive goes straight to the hotspot
        // screen.
        ReceiverPhone.tethering(false)
        app.click(R.id.btn_home_receive_file, 1)
        assertEquals(R.id.wifiFragment, app.destination)
    }

    @Test
    fun hotspotScreenShowsTheHotspotAsQrAndAConnectingPeerOpensTheTransferScreen() {
        ReceiverPhone.setUp()
        val app = ReceiverPhone.home()
        app.click(R.id.btn_home_receive_file, 1)
        val first = ReceiverPhone.hotspotRequest!!
        // The retry image asks for the hotspot again; it goes once the details show.
        app.click(R.id.imgSsid, 1)
        assertNotSame(first, ReceiverPhone.hotspotRequest)
        ReceiverPhone.hotspotStarts("DIRECT-xy-Phone", "pw123456")
        app.idle(2)
        assertTrue(app.texts().containsAll(listOf("DIRECT-xy-Phone", "pw123456")))
        assertEquals(View.INVISIBLE, app.view(R.id.imgSsid).visibility)
        // The details panel shows its card, with the scan animation moved to its top.
        assertEquals(R.id.clContentWifi, (app.fragment as WifiFragment).binding.clContentWifi.id)
        assertEquals(View.VISIBLE, app.view(R.id.cvWifi).visibility)
        // The mask keeps only the vertical bits of the gravity, so horizontal centering does not
        // affect the check.
        assertEquals(Gravity.TOP, (app.view(R.id.lavScan).layoutParams as FrameLayout.LayoutParams).gravity and Gravity.VERTICAL_GRAVITY_MASK)
        val bmp = ((app.view(R.id.imgQrCode) as ImageView).drawable as BitmapDrawable).bitmap
        // Copies the bitmap's pixels so that ZXing can decode them; PURE_BARCODE applies because
        // the image holds nothing but the code.
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        val qr = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px))), mapOf(DecodeHintType.PURE_BARCODE to true))
        // This is the Wi-Fi QR text format: S and P are the name and password given to
        // hotspotStarts, and T:WPA stands for the WPA2 passphrase.
        assertEquals("WIFI:T:WPA;S:DIRECT-xy-Phone;P:pw123456;;", qr.text)
        assertEquals(TransferType.TRANSFER_RECEIVE, app.activity.transferViewModel.transferType)

        connectPeer().use { peer ->
            DataOutputStream(peer.getOutputStream()).apply { writeUTF("CONTENT"); writeUTF("hello"); flush() }
            // The sleep gives the server's IO thread time to read, and idle then runs the UI work
            // it posted.
            Thread.sleep(500)
            app.idle(1)
            assertEquals(R.id.transferringFragment, app.destination)
            assertTrue(app.fragment is TransferringFragment)
            // The payload appears as dataContent on the media of the transfer list, flattened
            // across all entries.
            val got = app.activity.transferViewModel.transferList.value!!.flatMap { it.listMedia }.map { it.dataContent }
            assertEquals(listOf("hello"), got)
        }
    }

    @Test
    fun withoutWifiDirectTheHotspotScreenLeavesAndAsksForNoHotspot() {
        ReceiverPhone.setUp(wifiDirect = false)
        val app = ReceiverPhone.home()
        app.click(R.id.btn_home_receive_file, 1)
        assertEquals(R.id.homeFragment, app.destination)
        assertNull(ReceiverPhone.hotspotRequest)
    }

    @Test
    fun leavingTheHotspotScreenByItsBackButtonOrBackClosesTheServerAndTheHotspot() {
        ReceiverPhone.setUp()
        val app = hotspotScreen()
        // The second way runs on a fresh screen: if the first left home, the hotspot screen is
        // rebuilt with the same steps as hotspotScreen.
        for (leave in listOf<(AppRunner) -> Unit>({ it.click(R.id.btn_back, 1) }, { it.activity.onBackPressed(); it.idle(1) })) {
            if (app.destination != R.id.wifiFragment) {
                app.click(R.id.btn_home_receive_file, 1)
                ReceiverPhone.hotspotStarts("DIRECT-xy-Phone", "pw123456")
                app.idle(2)
                awaitServer()
            }
            leave(app)
            assertEquals(R.id.homeFragment, app.destination)
            // Leaving closes both the hotspot request and the server, checked after each way out.
            assertNull(ReceiverPhone.hotspotRequest)
            assertNothingListens()
        }
    }

    @Test
    fun onTheTransferScreenTheHostLosingItsHotspotShowsTheDisconnectDialogAndCloses() {
        ReceiverPhone.setUp()
        val app = hotspotScreen()
        connectPeer().use { peer ->
            Thread.sleep(300)
            app.idle(1)
            assertEquals(R.id.transferringFragment, app.destination)
            // Sends WIFI_AP_STATE_CHANGED with the state in the "wifi_state" extra, then idles.
            val ap = { state: Int -> app.activity.sendBroadcast(Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", state)); app.idle(1) }
            ap(WifiManager.WIFI_AP_STATE_ENABLED)
            // An enabled state must not raise the dialog; only the disabled state below does.
            assertFalse(ShadowDialog.getLatestDialog() is DisconnectedDialog)
            ap(WifiManager.WIFI_AP_STATE_DISABLED)
            Thread.sleep(300)
            app.idle(1)
            assertTrue(ShadowDialog.getLatestDialog() is DisconnectedDialog && ShadowDialog.getLatestDialog().isShowing)
            // With a 2 s timeout, a socket left open fails with SocketTimeoutException instead of
            // hanging. EOF is the pass.
            peer.soTimeout = 2000
            try { DataInputStream(peer.getInputStream()).readUTF(); throw AssertionError("socket still open") } catch (e: EOFException) {}
            Thread.sleep(2500) // the host turns its hotspot off 2 s after the sockets close
            assertNull(ReceiverPhone.hotspotRequest)
        }
    }
}
