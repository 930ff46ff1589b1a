/*
 * Shows a checklist of the permissions and device settings a file transfer needs, lets the user
 * grant each one or open its settings screen, and enables the continue button only when the items
 * required for the running API level and mode are satisfied. The boolean flags are shared state:
 * the update and refresh methods set them from live device checks, and updateConfirmButton reads
 * them to decide the button. initData chooses send mode when the arguments carry the send-data
 * key, and that mode changes which items are checked and which flags gate the button. onResume
 * re-reads all state and registers a receiver for wifi, hotspot and location-provider broadcasts,
 * and onPause unregisters it. Continue and back both show an interstitial first and navigate from
 * its close callback 100 ms later.
 */
package com.melbeto.file.sharing.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import app.ads.InterstitialAdManager
import app.ads.interstitial.AdCallback
import app.base.shouldHandleClick
import app.databinding.PermissionBaseBinding
import app.navargs.PermissionFragmentArgs
import network.NetworkStateChecker
import app.util.gone
import app.util.setScaledIconSize
import app.util.setScaledSize
import app.util.visible
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.notification.ActionPermissionBroadcastReceiver
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R

class PermissionFragment : BaseFragment<PermissionBaseBinding>() {

    /**
     * Read only in send mode, where its sendData value is forwarded to the scan screen.
     */
    private val args by navArgs<PermissionFragmentArgs>()

    /**
     * All flags start false, so the continue button stays disabled until a check sets the needed
     * ones to true.
     */
    private var wifiEnabled = false
    /**
     * Inverted sense: true means the hotspot is off, which is the state the button requires.
     */
    private var hotspotOff = false
    private var gpsEnabled = false
    private var settingsEnabled = false
    private var locationGranted = false
    private var nearbyGranted = false
    /**
     * Set once in initData and never cleared; it routes view updates, flag refreshes and the
     * button rule to the send-mode variants.
     */
    private var sendDataMode = false

    /**
     * Registered as a field initializer so registration happens when the fragment is constructed,
     * before it starts, as the Activity Result API requires; each result arrives in
     * onLocationResult.
     */
    private val locationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onLocationResult
    )

    private val nearbyLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onNearbyResult
    )

    /**
     * Null until the first onResume, which replaces it with a new receiver each time.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Starts empty and gets its three actions from addWifiActions, which must run before onResume
     * registers the receiver with it.
     */
    private var intentFilter: IntentFilter = IntentFilter()

    // ===== Initialization =====

    override fun initData() {
        val activity = activity
        // Everything below needs MainActivity for hasPermission, so a missing, finishing or
        // different activity skips all setup except the banner.
        if (activity != null && !activity.isFinishing && activity is MainActivity) {
            mBinding.toolbar.tvTitle.text = activity.getString(R.string.txt_permision_required)
            // With null arguments neither view update runs, so item visibility stays as laid out
            // until a later refresh.
            arguments?.let { bundle ->
                if (bundle.containsKey(getString(R.string.key_send_data))) {
                    sendDataMode = true
                    updatePermissionViewsLegacy(activity)
                } else {
                    updatePermissionViews(activity)
                }
            }
            addWifiActions()
        }
        showBannerAd(mBinding.adLayout)
    }

    override fun setupListeners() {
        mBinding.apply {
            locationItem.tvAllow.setOnClickListener(::onLocationClicked)
            nearbyItem.tvAllow.setOnClickListener(::onNearbyClicked)
            wifiCloseItem.tvAllow.setOnClickListener(::onWifiSettingsClicked)
            wifiOpenItem.tvAllow.setOnClickListener(::onWifiClicked)
            hotspotItem.tvAllow.setOnClickListener(::onHotspotClicked)
            gpsItem.tvAllow.setOnClickListener(::onGpsClicked)
            settingItem.tvAllow.setOnClickListener(::onWriteSettingsClicked)
            continueButton.setOnClickListener(::onContinueClicked)
            toolbar.btnBack.setOnClickListener(::onBackClicked)
        }
    }

    // ===== Click Handlers =====

    private fun onContinueClicked(view: View) {
        // When shouldHandleClick reports false the tap is dropped, showing no ad and navigating
        // nowhere.
        if (!shouldHandleClick()) return

        val activity = appContext as Activity
        // The callback holds this fragment and, once the ad closes, calls continueAfterAd after a
        // short delay.
        val callback = AdCloseCallback(this)
        InterstitialAdManager.getInstance().showAdWithCallback(
            activity,
            "inter_permissions",
            callback
        )
    }

    private fun onBackClicked(view: View) {
        // Goes through the same ad placement as continue but ends in navigateBack instead of
        // moving forward.
        showAdThenNavigate()
    }

    private fun onLocationClicked(view: View) {
        requestLocationPermission()
    }

    private fun onNearbyClicked(view: View) {
        requestNearbyPermission()
    }

    private fun onWifiSettingsClicked(view: View) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startSettingsActivity(intent, withPackageUri = false)
    }

    private fun onWifiClicked(view: View) {
        val activity = appContext as MainActivity
        // When wifi is already on the tap does nothing.
        val isWifiOn = NetworkStateChecker.from(activity).isWifiOn()
        if (!isWifiOn) {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startSettingsActivity(intent, withPackageUri = false)
        }
    }

    private fun onHotspotClicked(view: View) {
        // Targets the system tethering screen by explicit component name instead of a settings
        // action constant.
        val intent = Intent().setClassName(
            "com.android.settings",
            "com.android.settings.TetherSettings"
        )
        startSettingsActivity(intent, withPackageUri = false)
    }

    private fun onGpsClicked(view: View) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startSettingsActivity(intent, withPackageUri = false)
    }

    private fun onWriteSettingsClicked(view: View) {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package URI makes the write-settings screen open for this app rather than as a
        // general list.
        startSettingsActivity(intent, withPackageUri = true)
    }

    // ===== Retry actions passed to the permission rationale =====

    private class LocationRequestAction(private val fragment: PermissionFragment) : () -> Unit {
        override fun invoke() {
            fragment.requestLocationPermission()
        }
    }

    private class NearbyRequestAction(private val fragment: PermissionFragment) : () -> Unit {
        override fun invoke() {
            fragment.requestNearbyPermission()
        }
    }

    // ===== Permission Results =====

    private fun onLocationResult(granted: Boolean) {
        // A grant marks the item done and recomputes the button right away, without waiting for
        // onResume.
        if (granted) {
            locationGranted = true
            mBinding.locationItem.showDone()
            updateConfirmButton()
            return
        }

        // A denial is silently dropped when the activity is gone, finishing or not MainActivity.
        val activity = activity ?: return
        if (activity.isFinishing || activity !is MainActivity) return
        activity.requestPermissionWithRationale(
            Manifest.permission.ACCESS_FINE_LOCATION,
            LocationRequestAction(this)
        )
    }

    /**
     * Same flow as onLocationResult, for the nearby wifi devices permission and its flag.
     */
    private fun onNearbyResult(granted: Boolean) {
        if (granted) {
            nearbyGranted = true
            mBinding.nearbyItem.showDone()
            updateConfirmButton()
            return
        }

        val activity = activity ?: return
        if (activity.isFinishing || activity !is MainActivity) return
        activity.requestPermissionWithRationale(
            Manifest.permission.NEARBY_WIFI_DEVICES,
            NearbyRequestAction(this)
        )
    }

    // ===== Ad Logic =====

    fun showAdThenNavigate() {
        if (!shouldHandleClick()) return
        val activity = appContext as Activity
        InterstitialAdManager.getInstance().showAdWithCallback(
            activity,
            "inter_permissions",
            object : AdCallback {
                override fun onAdClosed(shown: Boolean) {
                    // The ad timer is released only when an ad was actually shown; navigation
                    // happens in both cases.
                    if (shown) {
                        InterstitialAdManager.getInstance().releaseAdTimer()
                    }
                    // Navigation is posted 100 ms later on the main looper instead of running
                    // inside the ad callback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        this@PermissionFragment.navigateBack()
                    }, 100)
                }
            }
        )
    }

    // ===== After-ad navigation =====

    private fun continueAfterAd() {
        // Ads are released before leaving, in both modes.
        releaseAds()
        // Send mode goes to the scan screen carrying the received data; otherwise the wifi screen
        // is the next destination.
        if (sendDataMode) {
            val data = args.sendData
            val action = PermissionFragmentDirections.actionToScanFragment(data)
            navigateWithDirections(R.id.permissionFragment, action)
        } else {
            navigateIfCurrent(R.id.permissionFragment, R.id.action_permissionFragment_to_wifiFragment)
        }
    }

    override fun onSetupViews() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_permission
    }

    /**
     * Returns silently when the fragment is detached or the activity is finishing, so a tap then
     * opens nothing.
     */
    private fun startSettingsActivity(intent: Intent, withPackageUri: Boolean) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (withPackageUri) {
            // For example, a package name of a.b gives the URI package:a.b.
            val packageUri = Uri.parse("package:${activity.packageName}")
            activity.startActivity(intent.setData(packageUri))
        } else {
            activity.startActivity(intent)
        }
    }

    private fun addWifiActions() {
        intentFilter.apply {
            // The hotspot state action is given as a raw string; the other two use the SDK
            // constants.
            addAction("android.net.wifi.WIFI_AP_STATE_CHANGED")
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
    }

    private fun requestLocationPermission() {
        locationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun requestNearbyPermission() {
        nearbyLauncher.launch(Manifest.permission.NEARBY_WIFI_DEVICES)
    }

    /**
     * Sets the first view state in normal mode: a satisfied item is hidden and an unsatisfied one
     * is shown. Below API 23 it returns early and leaves every flag false. API 26 and up checks
     * hotspot and GPS, API 23 to 25 checks write settings instead, and above S_V2 (33 and up)
     * nearby devices is added. On API 30, for example, only location, hotspot and GPS are checked,
     * and settings and nearby keep their initial false.
     */
    private fun updatePermissionViews(activity: MainActivity) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < Build.VERSION_CODES.M) return
        if (activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationGranted = true
            mBinding.locationItem.gone()
        } else {
            locationGranted = false
            mBinding.locationItem.visible()
        }
        if (sdk >= Build.VERSION_CODES.O) {
            if (NetworkStateChecker.from(activity).isHotspotOn()) {
                hotspotOff = false
                mBinding.hotspotItem.visible()
            } else {
                hotspotOff = true
                mBinding.hotspotItem.gone()
            }
            if (NetworkStateChecker.from(activity).isGpsOn()) {
                gpsEnabled = true
                mBinding.gpsItem.gone()
            } else {
                gpsEnabled = false
                mBinding.gpsItem.visible()
            }
        } else if (sdk >= Build.VERSION_CODES.M) {
            if (NetworkStateChecker.WriteSettingsHelper().canWrite(activity)) {
                settingsEnabled = true
                mBinding.settingItem.gone()
            } else {
                settingsEnabled = false
                mBinding.settingItem.visible()
            }
        }
        if (sdk > Build.VERSION_CODES.S_V2) {
            if (activity.hasPermission(Manifest.permission.NEARBY_WIFI_DEVICES)) {
                nearbyGranted = true
                mBinding.nearbyItem.gone()
            } else {
                nearbyGranted = false
                mBinding.nearbyItem.visible()
            }
        }
    }

    /**
     * Send-mode counterpart of updatePermissionViews, with the same rule of hiding satisfied items
     * and showing unsatisfied ones.
     */
    private fun updatePermissionViewsLegacy(activity: MainActivity) {
        val sdk = Build.VERSION.SDK_INT
        // Covers only API 27 and 28. O_MR1 is 27, and until Q (29) excludes 29. Only
        // there does send mode check location and GPS; wifi is checked on every version.
        if (sdk in Build.VERSION_CODES.O_MR1 until Build.VERSION_CODES.Q) {
            if (activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationGranted = true
                mBinding.locationItem.gone()
            } else {
                locationGranted = false
                mBinding.locationItem.visible()
            }
            if (NetworkStateChecker.from(activity).isGpsOn()) {
                gpsEnabled = true
                mBinding.gpsItem.gone()
            } else {
                gpsEnabled = false
                mBinding.gpsItem.visible()
            }
        }
        if (NetworkStateChecker.from(activity).isWifiOn()) {
            wifiEnabled = true
            mBinding.wifiOpenItem.gone()
        } else {
            wifiEnabled = false
            mBinding.wifiOpenItem.visible()
        }
    }
    // ===== Refresh All Permissions =====

    fun refreshAllPermissions(activity: MainActivity) {
        // Called from onResume, so flags and the button reflect any change the user made in a
        // settings screen.
        updateAllPermissionViews(activity)
        updateConfirmButton()
    }

    /**
     * Unlike the initial view updates, this switches each item between done and allow instead of
     * hiding it, and checks wifi, hotspot, GPS, location and nearby on every API level; only write
     * settings needs API 23 or later. Hotspot is inverted: hotspot on shows Allow and clears
     * hotspotOff.
     */
    fun updateAllPermissionViews(act: MainActivity) {
        // ===== Wifi =====
        if (NetworkStateChecker.from(act).isWifiOn()) {
            wifiEnabled = true
            mBinding.wifiOpenItem.showDone()
        } else {
            wifiEnabled = false
            mBinding.wifiOpenItem.showAllow()
        }
        // ===== Hotspot =====
        if (NetworkStateChecker.from(act).isHotspotOn()) {
            hotspotOff = false
            mBinding.hotspotItem.showAllow()
        } else {
            hotspotOff = true
            mBinding.hotspotItem.showDone()
        }
        // ===== GPS =====
        if (NetworkStateChecker.from(act).isGpsOn()) {
            gpsEnabled = true
            mBinding.gpsItem.showDone()
        } else {
            gpsEnabled = false
            mBinding.gpsItem.showAllow()
        }
        // ===== Location =====
        if (act.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationGranted = true
            mBinding.locationItem.showDone()
        } else {
            locationGranted = false
            mBinding.locationItem.showAllow()
        }
        // ===== Write Settings =====
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (NetworkStateChecker.WriteSettingsHelper().canWrite(act)) {
                settingsEnabled = true
                mBinding.settingItem.showDone()
            } else {
                settingsEnabled = false
                mBinding.settingItem.showAllow()
            }
        }
        // ===== Nearby Wifi devices =====
        if (act.hasPermission(Manifest.permission.NEARBY_WIFI_DEVICES)) {
            nearbyGranted = true
            mBinding.nearbyItem.showDone()
        } else {
            nearbyGranted = false
            mBinding.nearbyItem.showAllow()
        }
    }

    /**
     * Refreshes flags with the variant that matches the mode chosen in initData.
     */
    fun refreshPermissionsForMode(activity: MainActivity) {
        if (sendDataMode) {
            refreshPermissionFlagsLegacy(activity)
        } else {
            refreshPermissionFlags(activity)
        }
    }

    /**
     * Follows the same API branches as updatePermissionViews, but it only makes unsatisfied items
     * visible and never hides satisfied ones. It leaves the button unchanged, so
     * updateConfirmButton must be called afterwards for it to reflect the new flags.
     */
    private fun refreshPermissionFlags(activity: MainActivity) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < Build.VERSION_CODES.M) return
        if (activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationGranted = true
        } else {
            locationGranted = false
            mBinding.locationItem.visible()
        }
        if (sdk >= Build.VERSION_CODES.O) {
            if (NetworkStateChecker.from(activity).isHotspotOn()) {
                hotspotOff = false
                mBinding.hotspotItem.visible()
            } else {
                hotspotOff = true
            }
            if (NetworkStateChecker.from(activity).isGpsOn()) {
                gpsEnabled = true
            } else {
                gpsEnabled = false
                mBinding.gpsItem.visible()
            }
        } else if (sdk >= Build.VERSION_CODES.M) {
            if (NetworkStateChecker.WriteSettingsHelper().canWrite(activity)) {
                settingsEnabled = true
            } else {
                settingsEnabled = false
                mBinding.settingItem.visible()
            }
        }
        if (sdk > Build.VERSION_CODES.S_V2) {
            if (activity.hasPermission(Manifest.permission.NEARBY_WIFI_DEVICES)) {
                nearbyGranted = true
            } else {
                nearbyGranted = false
                mBinding.nearbyItem.visible()
            }
        }
    }

    /**
     * Send-mode counterpart of refreshPermissionFlags: location and GPS are checked only on API 27
     * and 28, and wifi on every version.
     */
    private fun refreshPermissionFlagsLegacy(activity: MainActivity) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk in Build.VERSION_CODES.O_MR1 until Build.VERSION_CODES.Q) {
            if (activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationGranted = true
            } else {
                locationGranted = false
                mBinding.locationItem.visible()
            }
            if (NetworkStateChecker.from(activity).isGpsOn()) {
                gpsEnabled = true
            } else {
                gpsEnabled = false
                mBinding.gpsItem.visible()
            }
        }
        if (NetworkStateChecker.from(activity).isWifiOn()) {
            wifiEnabled = true
        } else {
            wifiEnabled = false
            mBinding.wifiOpenItem.visible()
        }
    }

    /**
     * Send mode on API 27 or 28 (strictly between O and Q) requires location, GPS and wifi; any
     * other level in send mode needs only wifi. Normal mode on API 26 to 32 requires location, GPS
     * and hotspot off, below 26 it requires location and write settings, and on API 33 and up it
     * adds nearby devices. For example, on API 33 with both permissions granted and GPS on, an
     * active hotspot leaves hotspotOff false and the button disabled.
     */
    fun updateConfirmButton() {
        if (sendDataMode) {
            val sdk = Build.VERSION.SDK_INT
            if (Build.VERSION_CODES.O < sdk &&
                sdk < Build.VERSION_CODES.Q
            ) {
                mBinding.continueButton.isEnabled = locationGranted && gpsEnabled && wifiEnabled
            } else {
                mBinding.continueButton.isEnabled = wifiEnabled
            }
        } else {
            val sdk = Build.VERSION.SDK_INT
            // The two outer branches together cover every level, because TIRAMISU is the level
            // right after S_V2.
            if (sdk <= Build.VERSION_CODES.S_V2) {
                if (sdk >= Build.VERSION_CODES.O) {
                    mBinding.continueButton.isEnabled = locationGranted && gpsEnabled && hotspotOff
                } else {
                    mBinding.continueButton.isEnabled = locationGranted && settingsEnabled
                }
            } else if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                mBinding.continueButton.isEnabled =
                    locationGranted && nearbyGranted && gpsEnabled && hotspotOff
            }
        }
    }

    override fun setupViews() {
        // Fixed base sizes handed to the scaling helpers.
        mBinding.imgBanner.setScaledSize(608, 520)
        mBinding.toolbar.imgBack.setScaledIconSize(64)
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // shouldShowAd only decides the order in which the same two ad unit ids are passed to
        // initAds.
        if (shouldShowAd()) {
            initAds(arrayOf("ca-app-pub-0000000000000000/1111111111", "ca-app-pub-0000000000000000/2222222222"))
        } else {
            initAds(arrayOf("ca-app-pub-0000000000000000/2222222222", "ca-app-pub-0000000000000000/1111111111"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Ads are torn down on detach, before the superclass call.
        destroyAds()
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so broadcasts are received only while the
        // fragment is resumed.
        activity?.unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (activity is MainActivity) {
            // Flags are refreshed before the receiver is registered, so the button is current as
            // soon as the screen is visible again.
            refreshAllPermissions(activity)
            // A new receiver bound to the activity is created on each resume and replaces the
            // previous reference.
            receiver = ActionPermissionBroadcastReceiver(activity)
            activity.registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * Close callback for the continue button: it mirrors the anonymous callback in
     * showAdThenNavigate but ends in continueAfterAd instead of navigateBack.
     */
    private class AdCloseCallback(private val fragment: PermissionFragment) : AdCallback {
        override fun onAdClosed(shown: Boolean) {
            if (shown) {
                InterstitialAdManager.getInstance().releaseAdTimer()
            }
            Handler(Looper.getMainLooper()).postDelayed({
                navigateAfterAd(fragment)
            }, 100)
        }

        private fun navigateAfterAd(fragment: PermissionFragment) {
            fragment.continueAfterAd()
        }
    }
}
