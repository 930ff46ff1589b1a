/*
 * Scans a Wi-Fi QR code with the camera, joins the network it describes, then connects a socket
 * client to that network's gateway and hands the chosen media to the transfer screen. initData
 * sets up the WifiManager, may show a one-time hotspot dialog, and asks for the camera permission.
 * A grant starts the scanner, which reports each code to onQrCodeScanned. A valid payload
 * configures WifiConnector and shows a connecting dialog. The public connectClient then starts
 * SocketManager with this fragment as its callback, and onClientConnected opens the transfer
 * screen and drains the activity's queue of selections one at a time. The camera stops in onPause
 * and restarts in onResume when the permission is held.
 */
package com.melbeto.file.sharing.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ads.InterstitialAdManager
import app.ads.interstitial.AdCallback
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.custom.ZBarScannerViewCustom
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.model.TransferData
import com.melbeto.file.sharing.model.TransferModel
import com.melbeto.file.sharing.model.TransferType
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import com.google.zxing.Result
import app.base.shouldHandleClick
import app.databinding.ScanBinding
import app.dialog.ConnectingDialog
import app.dialog.PersonalHotspotDialog
import app.util.setScaledSize
import app.util.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.wifi.WifiApCallbacks
import app.navargs.ScanFragmentArgs
import scanner.ScanResultHandler
import app.util.Logger
import app.util.PermissionUtils
import app.util.PrefsHelper
import app.util.ToastHelper
import app.wifi.WifiConnector

class ScanFragment : BaseFragment<ScanBinding>(), WifiApCallbacks, ScanResultHandler {
    private val TAG = "ScanFragment"

    /**
     * Starts as the stored flag. Once the hotspot dialog has been shown on an earlier visit, this
     * is true and requestCameraIfPending asks for the camera at once. On the first visit it stays
     * false until the dialog's callback sets it.
     */
    private var cameraRequestPending: Boolean =
        PrefsHelper.getBoolean("IS_SHOWED_PERSONAL_HOTSPOT", false)
    private lateinit var wifiManager: WifiManager

    private lateinit var connectingDialog: ConnectingDialog
    private val wifiIntentFilter = IntentFilter()
    private val cameraRequestCode = 201

    private val args: ScanFragmentArgs by navArgs()

    /**
     * Copied from the navigation args in initData and read by onClientConnected to build the
     * transfer models. Only this class can replace it.
     */
    var mediaToSend: List<MediaModel> = mutableListOf()
        private set
    /**
     * Holds the S, T and P keys of the last payload. It is cleared only when a payload starts with
     * "WIFI:", so a rejected non-Wi-Fi code leaves the earlier entries in place.
     */
    private val wifiInfo = mutableMapOf<String, String>()

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment reaches the started state. The boolean result goes to
     * onPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(
                it
            )
        }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData() {
        binding.backLayout.visible()
        val activity = appContext as MainActivity
        if (!initWifiManager()) {
            activity.onBackPressed()
        }

        val isShowedPersonal =
            PrefsHelper.getBoolean("IS_SHOWED_PERSONAL_HOTSPOT", false)
        // The hotspot dialog appears once per stored preference. Its callback saves the flag and
        // marks the camera request pending, so the permission is asked only after the dialog is
        // confirmed.
        if (!isShowedPersonal) {
            PersonalHotspotDialog(activity) {
                PrefsHelper.putBoolean("IS_SHOWED_PERSONAL_HOTSPOT", true)
                cameraRequestPending = true
                requestCameraIfPending()
            }.show()
        } else {
            requestCameraIfPending()
        }

        addWifiDirectActions()
        // toList takes a copy of the args array, so later changes here do not touch the navigation
        // arguments.
        mediaToSend = this.args.sendData.toList()

        showBannerAd(binding.adContainer)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestCameraIfPending() {
        if (cameraRequestPending) {
            requestCameraPermission()
        }
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        binding.backLayout.setOnClickListener {
            showInterstitialAndNavigate()
        }
    }

    override fun setupViews() {
        binding.imgBack.setScaledSize(64)

    }

    /**
     * On a denial, MainActivity shows a rationale tagged with cameraRequestCode. Its callback
     * launches the request again, so the user can be asked repeatedly. Nothing happens if the
     * fragment is detached or the activity is finishing.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            startScannerOnUiThread()
        } else {
            val activity = activity
            if (activity == null || activity.isFinishing) return

            if (activity is MainActivity) {
                activity.setRequestCode(cameraRequestCode)
                activity.requestPermissionWithRationale(
                    Manifest.permission.CAMERA
                ) {
                    requestCameraPermission()
                }
            }
        }
    }

    private fun addWifiDirectActions() {
        wifiIntentFilter.apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
    }

    private fun requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun initWifiManager(): Boolean {
        val activity = activity ?: return false
        if (activity.isFinishing) return false

        wifiManager =
            activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return true

    }

    /**
     * Clears the scan view's children before starting again, so repeated restarts (after a bad
     * code, a closed dialog or a resume) do not stack camera views. Does nothing when the fragment
     * has no activity.
     */
    private fun startScannerOnUiThread() {
        activity?.runOnUiThread {
            binding.scanView.removeAllViews()
            startScanner()
        }
    }

    /**
     * Invalid or incomplete codes restart the scanner so scanning goes on. A valid one stops here
     * and waits for the connection to succeed.
     */
    override fun onQrCodeScanned(rawResult: Result?) {
        rawResult?.run {
            if (parseWifiPayload(text)) {
                val ssid = wifiInfo["S"]
                val authType = wifiInfo["T"]
                val password = wifiInfo["P"]

                // parseWifiPayload returning true already guarantees all three keys, so this
                // branch only narrows the nullable map lookups.
                if (ssid == null || authType == null || password == null) {
                    startScannerOnUiThread()
                    return
                }


                val mainActivity = appContext as MainActivity
                WifiConnector.configure(ssid, password, mainActivity, wifiManager)

                connectingDialog = ConnectingDialog(mainActivity, ssid).apply {
                    show()
                }

                // Below Android 10 the legacy connection path is used. From Android 10 on, the
                // network-specifier path is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    WifiConnector.connectLegacy()
                } else {
                    WifiConnector.connectWithSpecifier()
                }
            } else {
                val mainActivity = appContext as MainActivity
                ToastHelper.show(mainActivity.getString(R.string.invalid_format))
                startScannerOnUiThread()
            }
        }
    }

    // Reads the "key:value" pairs of a "WIFI:...;" QR payload into wifiInfo
    private fun parseWifiPayload(data: String): Boolean {
        if (!data.startsWith("WIFI:")) {
            return false
        }

        wifiInfo.clear()
        // Example: "WIFI:S:Home;T:WPA;P:pa:ss;;" splits into "S:Home", "T:WPA", "P:pa:ss", "" and
        // "". The empty parts have no colon and are skipped, leaving S=Home, T=WPA and P=pa:ss.
        val parts = data.removePrefix("WIFI:").split(";")
        parts.forEach { part ->
            // Only the first colon separates key and value, so values may hold colons.
            val attr = part.split(":", limit = 2)
            if (attr.size == 2) {
                wifiInfo[attr[0]] = attr[1]
            }
        }
        // True only when this payload holds the SSID, auth type and password keys.
        return wifiInfo.containsKey("S") && wifiInfo.containsKey("P") && wifiInfo.containsKey("T")
    }

    /**
     * The result handler is set before the camera starts, so the first decoded frame reaches
     * onQrCodeScanned. Autofocus is turned on 300 ms later inside lifecycleScope, so that delayed
     * step is cancelled if the fragment is destroyed first.
     */
    private fun startScanner() {
        try {
            val scan = binding.scanView
            scan.setResultHandler(this)
            scan.startCamera()
            scan.setFormats(ZBarScannerViewCustom.BARCODE_FORMATS)
            lifecycleScope.launch {
                delay(300)
                scan.setAutoFocus(true)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The camera may be busy: the user is told, and returning to the screen tries again.
            ToastHelper.show(appContext.getString(R.string.camera_error))
        }
    }

    /**
     * Each MediaModel becomes a TransferModel with an empty fourth field and its type as text. The
     * loading indicator is hidden, and navigation to the transfer screen happens before any file
     * is sent.
     */
    override fun onClientConnected() {
        val listTransfer: ArrayList<TransferModel> = ArrayList()
        lifecycleScope.launch(Dispatchers.Main) {
            for (i in mediaToSend.indices) {
                listTransfer.add(
                    TransferModel(
                        mediaToSend[i].path,
                        mediaToSend[i].name,
                        mediaToSend[i].size,
                        "",
                        mediaToSend[i].type.toString()
                    )
                )
            }
            hideLoading()
            navigate(
                R.id.scanFragment, ScanFragmentDirections.Companion.actionToTransferringFragment(
                    TransferData(
                        listTransfer,
                        TransferType.TRANSFER_SEND
                    )
                )
            )
            // Sends the queued selections one by one whenever the activity allows a transfer
            val mainActivity = appContext as MainActivity
            mainActivity.mediaSelections.add(mediaToSend)
            // Polls once a second while the queue is non-empty. It takes the first selection only
            // when isTransferAllowed is true and clears that flag before calling sendFile, so only
            // one send starts until something sets the flag again. The loop ends when the queue is
            // empty or when lifecycleScope is cancelled.
            while (mainActivity.mediaSelections.size > 0) {
                if (mainActivity.isTransferAllowed) {
                    val value = mainActivity.mediaSelections.pollFirst()
                    if (value != null) {
                        Logger.d("devlog1", "RUN WHILE ~~~~  " + mainActivity.mediaSelections)
                        mainActivity.isTransferAllowed = false
                        SocketManager.sendFile(value)
                    }
                }
                Logger.d("devlog1", "RUN")
                delay(1000)
            }
        }
    }

    fun connectClient() {
        // The DHCP gateway, formatted as a dotted IPv4 string, is used as the server address. This
        // is the device that runs the network joined above.
        val serverAddress = Formatter.formatIpAddress(wifiManager.dhcpInfo.gateway)
        Log.d("devlog", "Server address NEW: " + serverAddress)
        Log.d("devlog", "Connect Success")
        // Runs only when no client exists yet, so repeated calls do not start a second connection.
        if (!SocketManager.isInitClient()) {
            val activity = activity ?: return
            if (activity.isFinishing) return
            if (activity is MainActivity) {
                lifecycleScope.launch(Dispatchers.Main) {
                    Logger.d("devlog", "RUN CONNECT")
                    if (::connectingDialog.isInitialized) {
                        connectingDialog.dismiss()
                    }
                    activity.transferViewModel.transferType = TransferType.TRANSFER_SEND
                    SocketManager.init(
                        activity,
                        this@ScanFragment, serverAddress
                    )
                    SocketManager.startConnectClient()
                }
            }
        }
    }

    /**
     * Only acts if a payload ever created the dialog. After dismissing it, the scanner restarts so
     * the user can try another code.
     */
    fun dismissConnectingDialog() {
        if (::connectingDialog.isInitialized) {
            connectingDialog.dismiss()
            startScannerOnUiThread()
        }
    }

    fun getCameraRequestCode(): Int {
        return cameraRequestCode
    }

    /**
     * Ads are set up in onCreate, before any view exists, and are torn down in onDetach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldShowAd()) {
            initAds(
                arrayOf(
                    "YOUR_AD_UNIT_ID_1",
                    "YOUR_AD_UNIT_ID_2"
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        destroyAds()
        super.onDetach()
    }

    override fun onSetupViews() {

    }

    fun showInterstitialAndNavigate() {
        // shouldHandleClick filters repeated taps, so one back press does not request the
        // interstitial twice.
        if (!shouldHandleClick()) return

        InterstitialAdManager.getInstance()
            .showAdWithCallback(appContext as Activity, "inter_scan", object : AdCallback {
                override fun onAdClosed(shown: Boolean) {
                    if (shown) {
                        // When an ad was shown, the ad timer is released. Navigation back always
                        // follows, 100 ms later on the main looper.
                        InterstitialAdManager.getInstance().releaseAdTimer()
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        this@ScanFragment.navigateBack()
                    }, 100)
                }
            })
    }

    /**
     * Autofocus, the camera and the preview are all stopped, so the camera is released while the
     * screen is hidden. Exceptions are only printed, which covers a scanner that never started.
     */
    override fun onPause() {
        super.onPause()
        try {
            val scan = binding.scanView
            scan.setAutoFocus(false)
            scan.stopCamera()
            scan.stopCameraPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // The first grant is handled by permissionLauncher. This check restarts the scanner only
        // on later resumes when the permission is already held.
        if (PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
            startScannerOnUiThread()
        }
    }

    /**
     * @param requestCode  The request code passed in  
     * @param permissions  The requested permissions.  
     * @param grantResults The grant results for the corresponding permissions
     *     which is either [PackageManager.PERMISSION_GRANTED]
     *     or [PackageManager.PERMISSION_DENIED]. Never null.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        Log.d(
            "permlog",
            "onRequestPermissionsResult() called with: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults"
        )
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A granted permission starts the scanner. When no rationale should be shown,
        // MainActivity's denied dialog appears instead. Otherwise the permission is asked again
        // through PermissionUtils with cameraRequestCode.
        if (PermissionUtils.hasPermission(
                activity,
                Manifest.permission.CAMERA
            )
        ) {
            startScannerOnUiThread()
        } else {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                val mainActivity = activity as MainActivity
                mainActivity.showPermissionDeniedDialog()
                return
            }

            PermissionUtils.requestPermission(
                context,
                Manifest.permission.CAMERA,
                cameraRequestCode, true
            )
        }
    }
}
