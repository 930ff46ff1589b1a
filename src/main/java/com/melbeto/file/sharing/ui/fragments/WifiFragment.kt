/*
 * Runs the receiving side of a Wi-Fi transfer. initData checks for Wi-Fi Direct, obtains the P2P
 * manager and channel and then asks NetworkStateChecker's AP manager to turn on a hotspot, leaving
 * the screen instead when that setup fails. When onHotspotStarted reports the SSID and password,
 * the fragment shows them with a Wi-Fi QR code, starts SocketManager's server and marks the
 * transfer as a receive. While resumed it keeps a broadcast receiver registered for AP state
 * changes. The back button closes both sockets, turns the hotspot off and goes home.
 */
package com.melbeto.file.sharing.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.Channel
import android.net.wifi.p2p.WifiP2pManager.ChannelListener
import android.provider.Settings
import android.util.Log
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.model.TransferType
import com.melbeto.file.sharing.notification.ActionPermissionBroadcastReceiver
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import app.databinding.FragmentWifiBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.logd
import network.NetworkStateChecker
import network.WifiApCallback
import app.util.invisible
import app.util.setScaledSize
import app.util.visible
import app.wifi.WifiApCallbacks

class WifiFragment : BaseFragment<FragmentWifiBinding>(), ChannelListener, NetworkStateChecker.WifiApListener,
    WifiApCallbacks {

    private var p2pManager: WifiP2pManager? = null
    private var wifiManager: WifiManager? = null
    private var p2pChannel: Channel? = null
    private var hotspotStarted = false

    private val TAG = "WifiFragment"

    /**
     * Holds only the action added by addApStateAction; onResume registers the receiver with
     * whatever the filter holds at that moment.
     */
    private var intentFilter = IntentFilter()

    /**
     * Replaced by a new receiver on every onResume and handed to unregisterReceiver in onPause.
     */
    private var apStateReceiver: BroadcastReceiver? = null

    @Suppress("DEPRECATION")
    private fun addApStateAction() {
        // Tính năng thay đổi trạng thái chia sẻ kết nối wifi.
        intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi
    }

    override fun initData() {
        activity?.let {
            if (!it.isFinishing) {
                binding.toolbar.tvTitle.text = it.getString(R.string.txt_sharing_file)
                // Settings.Global returns null when the device has no such entry, which leaves the
                // text empty.
                binding.tvTipTwo.text = Settings.Global.getString(activity?.contentResolver, "device_name")
            }
        }

        // Added before the Wi-Fi Direct check, so the filter holds the action even when the screen
        // is left at once.
        addApStateAction()

        // Leaves the screen, without asking for a hotspot, when the device lacks Wi-Fi Direct or
        // the service or channel cannot be obtained.
        if (initWifiDirect().not()) {
            activity?.onBackPressed()
            return
        }

        startHotspot()
    }

    override fun setupObservers() {}

    override fun setupListeners() {
        binding.toolbar.btnBack.setOnClickListener {
            exitToHome()
        }

        binding.imgSsid.setOnClickListener {
            // showHotspotInfo hides this image, so the tap can request a hotspot only before one
            // has been reported.
            startHotspot()
        }
    }

    override fun setupViews() {
        binding.toolbar.imgBack.setScaledSize(64)
        binding.imgPass.setScaledSize(64)
        binding.imgRetryHotspot.setScaledSize(40)
    }

    fun showHotspotInfo() {
        binding.lavScan.visible()
        binding.lavScan.playAnimation()

        // Clones the current constraints, moves lavScan to the top of its vertical range with bias
        // 0 and applies the result to the same layout.
        val constraintSet = ConstraintSet()
        val constraintLayout = binding.clContentWifi
        constraintSet.clone(constraintLayout)
        constraintSet.setVerticalBias(R.id.lavScan, 0f)
        constraintSet.applyTo(constraintLayout)

        binding.tvSsid.text = (appContext as MainActivity).resources.getString(R.string.text_tip)

        // Visibility changes made after this call in clContentWifi are animated together.
        TransitionManager.beginDelayedTransition(binding.clContentWifi)

        binding.cvWifi.visible()
        binding.rootLayout.visible()
        binding.imgSsid.invisible()

        binding.lavScan.pauseAnimation()
    }

    override fun onHotspotStarted(ssid: String, password: String) {

        // Runs on the main thread because views are updated. The flag is set before the one-second
        // wait and the views after it; leaving the screen cancels the wait.
        lifecycleScope.launch(Dispatchers.Main) {
            hotspotStarted = true
            delay(1000)
            showHotspotInfo()
            binding.tvDevice.text = ssid
            binding.tvPassWifi.text = password

            // Wi-Fi network QR payload that lets another device join the hotspot
            val qr = "WIFI:T:WPA;S:$ssid;P:$password;;"
            binding.imgQrCode.setImageBitmap(createQrBitmap(qr))

            Log.e("sampledev", "HOTSPOT: $ssid")
            activity?.let {
                if (!it.isFinishing) {
                    if (it is MainActivity) {
                        SocketManager.apply {
                            // SocketManager receives the activity before its server is started.
                            init(it)
                            SocketManager.startConnectServer()
                        }
                        // Marks this device as the receiver for the transfer view model.
                        it.transferViewModel.transferType = TransferType.TRANSFER_RECEIVE
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the activity is present and not finishing, the device has Wi-Fi
     * Direct, the P2P service is obtained and a channel is initialized on the main looper. Any
     * failed step logs and returns false. On success wifiManager, p2pManager and p2pChannel stay
     * set.
     */
    private fun initWifiDirect(): Boolean {
        activity?.let {
            if (!it.isFinishing) {
                if (!it.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
                    Log.e(TAG, "Wi-Fi Direct is not supported by this device.")
                    return false
                }
                wifiManager = it.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                p2pManager = it.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
                if (p2pManager == null) {
                    Log.e(TAG, "Cannot get Wi-Fi Direct system service.")
                    return false
                }
                p2pChannel = p2pManager?.initialize(it, it.mainLooper, null)
                if (p2pChannel == null) {
                    Log.e(TAG, "Cannot initialize Wi-Fi Direct.")
                    return false
                }
                return true
            } else {
                return false
            }
        }
        return false
    }

    private fun createQrBitmap(data: String): Bitmap {

        // Requests a 1080 by 1080 matrix; QRCodeWriter scales the modules to fit that size and
        // fills the margin with white.
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 1080, 1080)

        val width = matrix.width
        val height = matrix.height

        // RGB_565 has no alpha and uses two bytes per pixel, so 1080 × 1080 × 2 gives 2,332,800
        // bytes.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // A set bit becomes a black pixel and a clear bit a white one, one pixel at a
                // time.
                bmp.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bmp

    }

    /**
     * Does nothing when the fragment has no activity or the activity is finishing.
     */
    private fun stopHotspot() {

        activity?.let {
            if (!it.isFinishing) {

                NetworkStateChecker.getApManager(it).apply {
                    turnOffHotspot()
                }

            }
        }
    }

    private fun startHotspot() {
        activity?.let {
            if (!it.isFinishing) {
                logd("sampledev", "turnOnWifi")
                NetworkStateChecker.getApManager(it).apply {
                    // The fragment passes itself as the WifiApCallbacks listener.
                    turnOnHotspot(it, this@WifiFragment, WifiApCallback(it))
                }


            }
        }
    }


    /**
     * Closes the client and server sockets first, then turns the hotspot off, and only then
     * navigates from wifiFragment to home.
     */
    fun exitToHome() {
        SocketManager.closeSocket()
        SocketManager.closeServerSocket()
        stopHotspot()
        navigateIfCurrent(R.id.wifiFragment, R.id.action_wifiFragment_to_homeFragment)
    }

    fun navigateToTransferring() {
        navigateIfCurrent(R.id.wifiFragment, R.id.action_wifiFragment_to_transferringFragment)
    }

    override fun onChannelDisconnected() {}

    /**
     * Unregisters the receiver onResume registered, also when the activity is finishing.
     */
    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(apStateReceiver)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            if (!it.isFinishing) {
                if (it is MainActivity) {
                    // A new receiver is built on each resume and registered only when the host is
                    // a MainActivity that is not finishing.
                    apStateReceiver = ActionPermissionBroadcastReceiver(it)
                    it.registerReceiver(apStateReceiver, intentFilter)
                }
            }
        }
    }

}
