/*
 * Hosts the app's navigation graph and runs startup. Remote config is fetched first, then ads are
 * preloaded, consent is settled and an open ad is loaded, shown or skipped before the graph's
 * start destination is chosen. Billing history is queried in parallel to restore purchase
 * entitlements. Storage and notification permissions are requested here and re-checked in onResume
 * after the user comes back from a dialog or settings screen. Wi-Fi and socket callbacks, and back
 * presses, are forwarded to whichever fragment is on top of the nav host, so each event only acts
 * when the matching screen is showing.
 */
package com.melbeto.file.sharing.ui.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.BannerAdManager
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import analytics.AnalyticsTracker
import app.base.EmptyViewModel
import app.billing.BillingIapService
import app.databinding.ActivityMainBinding
import app.dialog.DisconnectedDialog
import app.dialog.ExitAppDialog
import app.dialog.ExitChatDialog
import app.dialog.GrantPermissionDialog
import app.dialog.LoadingAdDialog
import app.viewmodels.TransferViewModel
import bazooka.optimizeEcpm.openad.OpenAdEcpm
import bazooka.optimizeEcpm.openad.a_2
import bazooka.optimizeEcpm.openad.b
import com.android.billingclient.api.Purchase
import com.melbeto.file.sharing.base.BaseActivity
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.model.TransferType
import com.melbeto.file.sharing.notification.FileSharingNotification
import com.melbeto.file.sharing.ui.fragments.HomeFragment
import com.melbeto.file.sharing.ui.fragments.LanguageFragment
import com.melbeto.file.sharing.ui.fragments.PermissionFragment
import com.melbeto.file.sharing.ui.fragments.ScanFragment
import com.melbeto.file.sharing.ui.fragments.SelectFileFragment
import com.melbeto.file.sharing.ui.fragments.SelectFileTypeFragment
import com.melbeto.file.sharing.ui.fragments.ShareFileFragment
import com.melbeto.file.sharing.ui.fragments.TransferringFragment
import com.melbeto.file.sharing.ui.fragments.UserManualFragment
import com.melbeto.file.sharing.ui.fragments.WifiFragment
import com.melbeto.shareany.sharefile.R
import com.bumptech.glide.Glide
import consent.ConsentManager
import consent.ConsentManager.ConsentResult
import app.config.AdEvent
import app.config.AdVariant
import app.config.RemoteConfig
import app.config.RemoteConfigLoader
import app.config.TimeoutTimer
import app.billing.PremiumManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.PermissionUtils
import app.util.PrefsHelper
import app.util.NetworkUtils
import app.util.Logger
import session.AdSession
import app.wifi.DeviceActionListener
import app.wifi.WifiApCallbacks
import java.util.LinkedList

/**
 * The WifiApCallbacks and DeviceActionListener overrides look up the top fragment on each call and
 * ignore events whose fragment type does not match; progress updates are posted to the main
 * dispatcher before they touch the view model.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), WifiApCallbacks,
    DeviceActionListener {
    /**
     * Both nav fields are assigned in initData, so getCurrentFragment and navigateToStartScreen
     * must not run before it.
     */
    private lateinit var mNavController: NavController
    private lateinit var hostFragment: NavHostFragment
    /**
     * Stays null until initPermissionDialog runs; onResume and checkStoragePermission show this
     * instance.
     */
    private var permissionDialog: GrantPermissionDialog? = null

    /**
     * Set before the user is sent to a permission request or the settings screen; while it is
     * false, onResume returns without re-checking anything.
     */
    private var needsPermissionRecheck = false

    /**
     * Built in initData; its callback sends a TransferringFragment back home if one is on top.
     */
    lateinit var disconnectedDialog: DisconnectedDialog

    /**
     * Created on first access, so even an isShowing check in the ad callbacks constructs the
     * dialog.
     */
    private val loadingDialog: LoadingAdDialog by lazy {
        LoadingAdDialog(this)
    }

    val transferViewModel by viewModels<TransferViewModel>()

    private val appViewModel by viewModels<EmptyViewModel>()

    /**
     * Started with a 10000 ms limit in initOpenAd and cancelled by the load callbacks, so a load
     * result and the timeout action do not both handle the same startup.
     */
    private var timeoutTimer = TimeoutTimer.create()
    /**
     * True until navigateToStartScreen first runs; the show callbacks in showOpenAd check it so
     * they do not rebuild the graph after navigation has already happened.
     */
    private var shouldNavigate = true

    /**
     * Starts at -1 and is updated by setRequestCode and onRequestPermissionsResult; onResume
     * replays it for every fragment except ScanFragment and PermissionFragment.
     */
    private var requestCode = -1

    val mediaSelections = LinkedList<List<MediaModel>>()

    /**
     * This class only sets it back to true, when a transfer succeeds.
     */
    var isTransferAllowed = true
    private var isFirst = true
    /**
     * Read from preferences once at construction; every write-storage request updates both this
     * field and the same preference key.
     */
    private var isRequestedWriteStorage = PrefsHelper.getBoolean(
        "is_requested_write_external", false
    )

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val manageStorageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onManageStorageResult(it)
        }

    /**
     * Only a grant has an effect; a denial is dropped in handlePermissionResult.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            handlePermissionResult(isGranted)
        }

    companion object { private const val TAG = "MainActivity" }


    override val layoutId: Int get() = R.layout.activity_main

    /**
     * The continuation runs whether the fetch succeeds, fails or is skipped. Only on success are
     * the analytics and open-ad settings from RemoteConfig applied first, so ads loaded afterwards
     * see the fetched values.
     */
    private fun fetchRemoteConfig(function: () -> Unit) {
        RemoteConfigLoader.getInstance().observe(this, object : RemoteConfigLoader.Callback {
            override fun onFetchSuccess(remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig) {
                AnalyticsTracker.getInstance().setConfigValue(RemoteConfig.getInstance().getAnalyticsConfig())
                OpenAdEcpm.v()
                    .K(RemoteConfig.getInstance().getOpenAdConfig())
                function.invoke()
            }

            override fun onFetchFailed() {
                function.invoke()
            }

            override fun onFetchSkipped() {
                function.invoke()
            }
        })
    }

    /**
     * Sets up the billing service and queries purchase history; entitlements are updated in the
     * history listener. initViews starts this alongside the remote-config fetch without waiting
     * for it.
     */
    private fun checkIabBilling() {
        BillingIapService.getOrCreateInstance().initialize(this).setLogEnabled(false)
            .setErrorListener(object : BillingIapService.ErrorCodeListener {
                override fun onError(code: Int) {
                    Logger.logInfo(TAG, "checkIabBilling > onErrorCode > $code")
                }

            }).setHistoryListener(object : BillingIapService.HistoryListener {
                override fun onHistoryResult(purchases: List<Purchase>?) {
                    Logger.logInfo(TAG, "checkIabBilling > onQueryOldPurchase $purchases")
                    if (!purchases.isNullOrEmpty()) {
                        var isRemoveAdPurchased = false
                        var isUnlimitedPurchased = false
                        var isNoLimitPurchased = false
                        for (purchase in purchases) {
                            // Every recognised product code counts; unrecognised codes are skipped.
                            Logger.logInfo(TAG, "checkIabBilling > $purchase")

                            // Only the first product id of each purchase is matched against the
                            // known codes.
                            val code = purchase.products[0] ?: continue
                            when (code) {
                                "premium.remove.ad" -> {
                                    isRemoveAdPurchased = true
                                    OpenAdEcpm.v()
                                        .I(true)
                                    Logger.logInfo(
                                        TAG,
                                        "REMOVE AD BOUGHT: " + purchase.orderId
                                    )
                                }

                                "premium.unlock.all" -> {
                                    isUnlimitedPurchased = true
                                    // Unlock-all sets all three PremiumManager flags directly,
                                    // besides marking its own entitlement for the apply step
                                    // below.
                                    PremiumManager.setNoLimit(true)
                                    PremiumManager.setRemoveAds(true)
                                    PremiumManager.setUnlimited(true)
                                    OpenAdEcpm.v()
                                        .I(true)
                                    Logger.logInfo(
                                        TAG,
                                        "REMOVE AD BOUGHT: " + purchase.orderId
                                    )
                                }

                                "premium.no.limit" -> {
                                    isNoLimitPurchased = true
                                    Logger.logInfo(
                                        TAG,
                                        "REMOVE AD BOUGHT: " + purchase.orderId
                                    )
                                }
                            }
                        }
                        // Each owned product is applied; remove-ads and no-limit together count as
                        // unlock-all. A history holding purchases but none with a known code clears
                        // all three entitlements.
                        if (isRemoveAdPurchased && isNoLimitPurchased) isUnlimitedPurchased = true
                        // Example: a history with "premium.remove.ad" and "premium.no.limit" sets
                        // both flags, which promotes isUnlimitedPurchased, so applyRemoveAds,
                        // applyUnlimited and applyNoLimit all run.
                        if (isRemoveAdPurchased) {
                            PremiumManager.applyRemoveAds()
                            isRemoveAdsEnabled = true
                        }
                        if (isUnlimitedPurchased) {
                            PremiumManager.applyUnlimited()
                            isUnlimitedEnabled = true
                        }
                        if (isNoLimitPurchased) {
                            PremiumManager.applyNoLimit()
                        }
                        if (!isRemoveAdPurchased && !isUnlimitedPurchased && !isNoLimitPurchased) {
                            PremiumManager.setUnlimited(false)
                            PremiumManager.setRemoveAds(false)
                            PremiumManager.setNoLimit(false)
                        }
                    } else {
                        // Null or empty history: each entitlement is written false only when
                        // PremiumManager already reports it as absent, so a stored entitlement is
                        // left as it is.
                        Logger.logInfo(TAG, "onQueryOldPurchase > EMPTY ITEM PURCHASED")
                        if (!PremiumManager.hasRemoveAds()) {
                            PremiumManager.setRemoveAds(false)
                        }
                        if (!PremiumManager.hasUnlimited()) {
                            PremiumManager.setUnlimited(false)
                        }
                        if (!PremiumManager.hasNoLimit()) {
                            PremiumManager.setNoLimit(false)
                        }

                        // Ad requests are made here only when ConsentManager allows them.
                        if (ConsentManager.canRequestAds()) {
                            OpenAdEcpm.v()
                                .M()
                        }

                    }

                }
            }).queryOldPurchaseHistory()
    }

    /**
     * On API 30 and above this means all-files access; below it, a runtime grant of
     * WRITE_EXTERNAL_STORAGE.
     */
    private fun hasStoragePermission() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The cover image shown here stays over the content until navigateToStartScreen or an ad-show
     * callback hides it; onBackPressed ignores back presses while it is visible.
     */
    override fun initData() {
        hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        mNavController = hostFragment.navController
        binding.openAdImage.visibility = View.VISIBLE

        Glide.with(this).load(R.drawable.ic_cover).into(binding.openAdImage)

        disconnectedDialog = DisconnectedDialog(this) {
            refreshTransferringFragment()
        }
    }

    override fun initObservers() {
    }

    override fun initListeners() {
    }

    /**
     * Ads are preloaded and the open ad started only inside the remote-config continuation.
     * Consent is requested only when ads cannot yet be requested; DO_NOT_CONSENT, CONSENT and
     * LOAD_ERROR each go on to initOpenAd, and any other result leaves startup waiting at this
     * point.
     */
    override fun initViews() {
        fetchRemoteConfig {
            preloadAds()
            if (ConsentManager.canRequestAds()) {
                initOpenAd()
            } else {
                ConsentManager.enableForm()
                ConsentManager.requestConsentForm(this, true) { result ->
                    when (result) {
                        ConsentResult.DO_NOT_CONSENT, ConsentResult.CONSENT, ConsentResult.LOAD_ERROR -> {
                            initOpenAd()
                        }

                        else -> Unit
                    }
                }
            }
        }
        checkIabBilling()
    }

    /**
     * The first-open preference, which defaults to true, picks between the language placements and
     * the splash placements; tutorial and home placements are loaded in both cases.
     */
    private fun preloadAds() {
        if (PrefsHelper.getBoolean("first_open_app", true)) {
            NativeAdManager.getInstance().loadAd("native_language")
            InterstitialAdManager.getInstance().loadAd(this, "inter_language")
        }else{
            InterstitialAdManager.getInstance().loadAd(this, "inter_splash")
            BannerAdManager.getInstance().loadBanner("banner_splash")
        }
        NativeAdManager.getInstance().loadAd("native_tutorial")
        InterstitialAdManager.getInstance().loadAd(this, "inter_tutorial")

        NativeAdManager.getInstance().loadAd("native_home")
        InterstitialAdManager.getInstance().loadAd(this, "inter_home")
    }

    /**
     * Registers load callbacks, then takes one of three paths: straight to the start screen for
     * remove-ads owners or when offline, showing at once when an ad is already available, or
     * starting a load behind a loading dialog with a 10 second timeout. Whichever of the load
     * callbacks or the timeout fires first moves startup on.
     */
    private fun initOpenAd() {
        OpenAdEcpm.v().F(false)

        OpenAdEcpm.v()
            .I(PremiumManager.hasRemoveAds())

        OpenAdEcpm.v()
            .G(object : a_2 {

                // This callback closes the loading dialog, cancels the timeout and goes straight
                // to the start screen.
                override fun a() {
                    Logger.logDebug(TAG, "OpenAdEcpm FAILED TO LOAD")

                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                    timeoutTimer.cancel()
                    navigateToStartScreen()

                }

                override fun b() {
                    Logger.logDebug(TAG, "OpenAdEcpm Start Load")
                }

                // This callback cancels the timeout before showing, so the timeout action does not
                // show or navigate a second time.
                override fun onAdLoaded() {
                    Logger.logDebug(TAG, "OpenAdEcpm LOADED > SHOW OPEN")

                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }

                    timeoutTimer.cancel()
                    showOpenAd()
                }
            })

        // Without network, or with remove-ads owned, no open ad is attempted.
        if (PremiumManager.hasRemoveAds() || !NetworkUtils.isNetworkConnected(this)) {
            Logger.logDebug(TAG, "show tut")
            navigateToStartScreen()

        } else {
            if (OpenAdEcpm.v().y()) {
                Logger.logDebug(TAG, "Open availability")
                showOpenAd()
                return
            }
            Logger.logDebug(TAG, "load open")
            OpenAdEcpm.v().M()

            // Launched on the main dispatcher; the isFinishing check keeps the dialog from being
            // shown on an activity that is closing.
            CoroutineScope(Dispatchers.Main).launch {
                if (!loadingDialog.isShowing && !isFinishing) {
                    loadingDialog.show()
                }
                // 10000L is in milliseconds, that is 10 seconds.
                timeoutTimer.start(10000L)
                timeoutTimer.setTimeoutAction {
                    // At the timeout an unavailable ad gives way to the start screen, and the
                    // callback set above is replaced with null first; an ad that has become
                    // available by then is shown instead.
                    if (!OpenAdEcpm.v().y()) {
                        Logger.logDebug(TAG, "OpenAdEcpm timeout ")
                        OpenAdEcpm.v().r()

                        OpenAdEcpm.v().G(null)
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }

                        navigateToStartScreen()
                    } else {
                        Logger.logDebug(TAG, "OpenAdEcpm timeout 11111")
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                        showOpenAd()
                    }
                }

            }
        }
    }


    /**
     * Start destination: on first open it is languageFragment for every variant; after that,
     * CTR_SPAM goes to tutorialFragment and other variants to splashFragment.
     */
    private fun navigateToStartScreen() {
        val navGraph = mNavController.navInflater.inflate(R.navigation.nav_graph)

        when {
            RemoteConfig.getInstance().getVariant() == AdVariant.CTR_SPAM -> {
                if (PrefsHelper.getBoolean("first_open_app", true)) {
                    navGraph.setStartDestination(R.id.languageFragment)
                } else {
                    navGraph.setStartDestination(R.id.tutorialFragment)
                }
            }

            else -> {
                if (PrefsHelper.getBoolean("first_open_app", true)) {
                    navGraph.setStartDestination(R.id.languageFragment)
                } else {
                    navGraph.setStartDestination(R.id.splashFragment)
                }
            }
        }

        // Assigning the graph resets the back stack and shows the chosen start destination.
        mNavController.graph = navGraph

        // Cleared here so the ad-show callbacks no longer navigate once the graph is set.
        shouldNavigate = false

        // From now on, load callbacks only log analytics events and no longer drive navigation.
        OpenAdEcpm.v().G(object : a_2 {

            override fun a() {
                    logEvent(AdEvent.AOA_LOADED_FAILED.toString(), null)
            }

            override fun b() {
                logEvent(AdEvent.AOA_START_LOAD.toString(), null)
            }

            override fun onAdLoaded() {
                logEvent(AdEvent.AOA_LOADED_SUCCESS.toString(), null)
            }
        })

        if (ConsentManager.canRequestAds()) {
            OpenAdEcpm.v().M()
        }

        binding.openAdImage.visibility = View.GONE
    }

    /**
     * Availability is checked again here; if no ad is available the start screen is shown at once.
     * Otherwise the show callbacks are registered before the show call.
     */
    private fun showOpenAd() {
        OpenAdEcpm.v()
            .C(false)
        OpenAdEcpm.v().q()

        if (OpenAdEcpm.v().y()) {
            Logger.logDebug(TAG, "OpenAdEcpm AVAILABLE > SHOW OPEN")
            OpenAdEcpm.v()
                .J(object : b {
                    // Besides hiding the cover and navigating like b(), this callback flushes
                    // analytics.
                    override fun a() {

                        binding.openAdImage.visibility = View.GONE
                        AnalyticsTracker.getInstance().flush()
                        if (shouldNavigate) {
                            navigateToStartScreen()
                        }
                        Logger.logDebug(
                            TAG,
                            "OpenAdEcpm LOADED > SHOW close"
                        )
                    }

                    override fun b() {
                        binding.openAdImage.visibility = View.GONE
                        // A failed show goes on to the start screen, as a close does.
                        if (shouldNavigate) {
                            navigateToStartScreen()
                        }
                        Logger.logDebug(
                            TAG,
                            "OpenAdEcpm LOADED > SHOW fail"
                        )
                    }

                    // c() makes the cover visible again and logs the show-from-start event.
                    override fun c() {
                        binding.openAdImage.visibility = View.VISIBLE
                        logEvent(AdEvent.AOA_SHOW_FROM_START.toString(), null)
                        Logger.logDebug(
                            TAG,
                            "OpenAdEcpm LOADED > SHOW done"
                        )
                    }

                    // Revenue and currency code are passed unchanged to logAdRevenue.
                    override fun d(revenue: Long, currencyCode: String) {
                        logAdRevenue(revenue, currencyCode)
                    }

                })


            if (OpenAdEcpm.v().u() == null) {
                OpenAdEcpm.v().E(
                    this
                )
            }

            Logger.logDebug(
                TAG,
                "current Activity = " + OpenAdEcpm.v().u()
            )
            OpenAdEcpm.v().L()
        } else {
            Logger.logDebug(TAG, "OpenAdEcpm is not AVAILABLE >dont SHOW OPEN")
            navigateToStartScreen()
        }
    }

    /**
     * Must run before checkStoragePermission or onResume can show the dialog. Its first action
     * exits the app; the second marks a re-check for onResume, records the request in memory and
     * in preferences, then requests storage access.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun initPermissionDialog() {
        permissionDialog = GrantPermissionDialog(
            this@MainActivity,
            {
                exitApp()
            },
            {
                needsPermissionRecheck = true
                isRequestedWriteStorage = true
                PrefsHelper.setBoolean("is_requested_write_external", true)
                requestStoragePermission()
            })
    }

    private fun onManageStorageResult(result: ActivityResult) {

    }

    /**
     * A grant sends the notification broadcast; a denial does nothing.
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            notifyFileSharingService()
        }
    }

    /**
     * Ad managers, the ad session and the open-ad helper are released before the task is moved
     * back and finished; finishAndRemoveTask also removes it from the recents list.
     */
    private fun exitApp() {
        NativeAdManager.getInstance().destroy()
        BannerAdManager.getInstance().destroy()
        InterstitialAdManager.getInstance().destroy()
        AdSession.getInstance().release()
        OpenAdEcpm.v().s()
        moveTaskToBack(true)
        finishAndRemoveTask()
    }

    /**
     * On API 30 and above without all-files access, opens this app's all-files-access settings
     * screen; if building or launching that intent throws, it falls back to the general all-files
     * screen. Below API 30 it requests WRITE_EXTERNAL_STORAGE with code 9999 only when it is
     * currently denied, and the result arrives in onRequestPermissionsResult.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            try {
                Logger.logInfo("StorageDebug", "requestPermission: try")
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.setData(uri)
                manageStorageLauncher.launch(intent)

            } catch (e: Exception) {
                Logger.logDebug("StorageDebug", "requestPermission: catch = " + e.message)
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                manageStorageLauncher.launch(intent)
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 9999
                )
                isRequestedWriteStorage = true
                PrefsHelper.setBoolean("is_requested_write_external", true)
            }
        }

    }

    /**
     * Requests only when the permission is not yet granted; the result goes to
     * handlePermissionResult.
     */
    fun requestNotificationPermission() {
        if (!PermissionUtils.isGranted(this, Manifest.permission.POST_NOTIFICATIONS)) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after a
     * permanent denial; in that case the settings dialog is shown instead. Otherwise the rationale
     * dialog's positive button runs callRequestPermission, and its negative button does nothing.
     */
    fun requestPermissionWithRationale(
        permission: String,
        callRequestPermission: () -> Unit
    ) {
        if (!shouldShowRequestPermissionRationale(permission)) {
            showPermissionDeniedDialog()
            return
        }

        PermissionUtils.showRationaleDialog(
            this,
            { _, _ ->
                callRequestPermission()
            },
            { _, _ -> },
            false
        )
    }

    /**
     * The positive button marks a re-check so onResume re-evaluates on return; if no settings
     * activity exists, the activity finishes, as it does on the negative button.
     */
    fun showPermissionDeniedDialog() {
        PermissionUtils.showSettingsDialog(
            this,
            { _, _ ->
                needsPermissionRecheck = true
                try {
                    PermissionUtils.openAppSettings(this, packageName)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    finish()
                }
            },
            { _, _ -> finish() },
            false
        )
    }

    fun refreshTransferringFragment() {
        val currentFragment = getCurrentFragment()
        if (currentFragment is TransferringFragment) {
            currentFragment.navigateHome()
        }
    }

    /**
     * The last fragment in the nav host's child manager is treated as the visible one; returns
     * null if the host is detached or has no children.
     */
    fun getCurrentFragment(): Fragment? {
        var currentFragment: Fragment? = null

        if (hostFragment.activity != null && hostFragment.isAdded) {
            val fragments: List<Fragment> = hostFragment.childFragmentManager.fragments
            if (fragments.size > 0) {
                currentFragment =
                    hostFragment.childFragmentManager.fragments[fragments.size - 1]
            }
        }
        return currentFragment
    }

    fun hasPermission(permission: String) = PermissionUtils.isGranted(this, permission)

    /**
     * An explicit broadcast to the FileSharingNotification receiver, with notification id 123 as
     * an extra.
     */
    fun notifyFileSharingService() {
        val broadcastIntent = Intent(this, FileSharingNotification::class.java).apply {
            putExtra("NOTIFICATION_ID", 123)
        }
        sendBroadcast(broadcastIntent)
    }

    /**
     * Lets fragments record the code that onResume replays.
     */
    fun setRequestCode(code: Int) {
        requestCode = code
    }

    override fun onNetworkJoined() {
        when (val currentFragment = getCurrentFragment()) {
            is ScanFragment -> {
                currentFragment.connectClient()
            }
        }
    }

    override fun onJoinDropped() {
        when (val currentFragment = getCurrentFragment()) {
            is ScanFragment -> {
                currentFragment.dismissConnectingDialog()
            }
        }
    }

    /**
     * Files are sent only when SelectFileFragment is on top and the transfer type is not
     * TRANSFER_CLOSE.
     */
    override fun onClientConnected() {
        when (val currentFragment = getCurrentFragment()) {
            is SelectFileFragment -> {
                if (transferViewModel.transferType != TransferType.TRANSFER_CLOSE) {
                    currentFragment.sendFiles()
                }
            }
        }
    }

    override fun onNetworkUnavailable() {
        when (val currentFragment = getCurrentFragment()) {
            is ScanFragment -> {
                currentFragment.dismissConnectingDialog()
            }
        }
    }

    /**
     * Returns when the client socket was never set up or is already closed, so repeated calls show
     * the dialog at most once per open socket; the dialog is posted before the socket is closed.
     */
    override fun disconnect() {
        if (!SocketManager.isInitClientSocket() || SocketManager.clientSocket.isClosed) {
            return
        }
        showDialogDisconnect()
        SocketManager.closeSocket()
    }

    /**
     * The transferring flag is cleared and transfers allowed again only when TransferringFragment
     * is on top and the transfer is not TRANSFER_CLOSE.
     */
    override fun onTransferSuccess() {
        when (val currentFragment = getCurrentFragment()) {
            is TransferringFragment -> {
                if (transferViewModel.transferType != TransferType.TRANSFER_CLOSE) {
                    Logger.logInfo("TransferDebug", "TRANSFER SUCCESS")
                    SocketManager.isTransferring = false
                    currentFragment.showTransferDone()
                    isTransferAllowed = true
                }
            }
        }
    }

    override fun onSendStarted() {
        when (val currentFragment = getCurrentFragment()) {
            is TransferringFragment -> {
                if (transferViewModel.transferType != TransferType.TRANSFER_CLOSE) {
                    currentFragment.showSendAnim()
                }
            }
        }
    }

    override fun onReceiveStarted() {
        when (val currentFragment = getCurrentFragment()) {
            is TransferringFragment -> {
                if (transferViewModel.transferType != TransferType.TRANSFER_CLOSE) {
                    currentFragment.showReceiveAnim()
                }
            }
        }
    }

    /**
     * Each update adds its value to the running total in the view model.
     */
    override fun onTransferTimeUpdate(time: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            transferViewModel.addTransferSeconds(time)
        }
    }

    override fun onFileSizeUpdate(size: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            transferViewModel.addTransferredBytes(size)
        }
    }

    /**
     * Navigation is launched on the lifecycle scope, while receive() is called right away without
     * waiting for it.
     */
    override fun onServerConnected() {
        when (val currentFragment = getCurrentFragment()) {
            is WifiFragment -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    currentFragment.navigateToTransferring()
                }
                Logger.logDebug("TransferDebug", "CHECK MAIN connectServerSuccess")
                SocketManager.receive()
            }
        }
    }

    /**
     * Posted to the main dispatcher; the checks skip showing on a finishing or destroyed activity,
     * or when the dialog is already up.
     */
    fun showDialogDisconnect() {
        CoroutineScope(Dispatchers.Main).launch {
            if (!isFinishing && !isDestroyed && !disconnectedDialog.isShowing) {
                disconnectedDialog.show()
            }
        }
    }

    /**
     * While the startup cover is visible, back is swallowed. Otherwise each listed fragment
     * handles back itself, mostly via an ad or a dialog; only unlisted fragments get the default
     * behaviour. Exceptions are caught and printed.
     */
    override fun onBackPressed() {
        try {
            if (binding.openAdImage.isVisible) {
                return
            }

            when (val currentFragment = getCurrentFragment()) {
                is TransferringFragment -> {
                    ExitChatDialog(this) {
                        currentFragment.resetConnection()
                    }.show()
                }

                is WifiFragment -> {
                    currentFragment.exitToHome()
                }

                is HomeFragment -> {
                    ExitAppDialog(this) {
                        exitApp()
                    }.show()
                }

                is PermissionFragment -> {
                    currentFragment.showAdThenNavigate()
                }

                is ShareFileFragment -> {
                    currentFragment.showInterstitialAd()
                }

                is SelectFileTypeFragment -> {
                    currentFragment.showInterstitialAd()
                }

                is SelectFileFragment -> {
                    currentFragment.showInterstitialAd()
                }

                is UserManualFragment -> {
                    currentFragment.showGuideAd()
                }

                is ScanFragment -> {
                    currentFragment.showInterstitialAndNavigate()
                }

                is LanguageFragment -> {
                    currentFragment.handleBackPress()
                }

                else -> {
                    super.onBackPressed()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The billing connection is closed before the superclass tears down the activity.
     */
    override fun onDestroy() {
        releaseBillingClient()
        super.onDestroy()
    }

    private fun releaseBillingClient() {
        BillingIapService.getOrCreateInstance().closeConnection()
    }

    /**
     * Records the code, then handles only code 9999 with write storage still missing: no rationale
     * leads to the settings dialog, otherwise the same request is made again. Grant status comes
     * from PermissionUtils rather than grantResults, which is why onResume can call this with
     * empty arrays.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.requestCode = requestCode

        if (requestCode == 9999 && !PermissionUtils.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionDeniedDialog()
            } else {
                PermissionUtils.requestPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    9999,
                    true
                )
            }
        }
    }

    /**
     * Runs only after a re-check was marked. On API 30 and above without all-files access, the
     * permission dialog is shown again. Otherwise the last result is replayed: ScanFragment uses
     * its camera request code, PermissionFragment is skipped, and other fragments use the stored
     * requestCode. For example, a stored 9999 with write storage still denied leads back to the
     * denial handling.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        if (!needsPermissionRecheck) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            permissionDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        } else {
            val permissions = emptyArray<String>()
            val grantResults = IntArray(0)
            when (val currentFragment = getCurrentFragment()) {
                is ScanFragment -> {
                    val requestCode = currentFragment.getCameraRequestCode()
                    onRequestPermissionsResult(
                        requestCode,
                        permissions,
                        grantResults
                    )
                }

                is PermissionFragment -> {
                }

                is HomeFragment -> {
                    onRequestPermissionsResult(
                        requestCode,
                        permissions,
                        grantResults
                    )
                }

                else -> {
                    onRequestPermissionsResult(
                        requestCode,
                        permissions,
                        grantResults
                    )
                }
            }
        }
    }

    override fun onStart() {
        OpenAdEcpm.v().F(true)
        super.onStart()
    }

    /**
     * Does nothing when storage access is already held; on API 30 and above it shows the
     * permission dialog, and below that it makes the runtime request.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun checkStoragePermission() {
        if (!hasStoragePermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                if (!permissionDialog?.isShowing!! && !isFinishing) {
                    permissionDialog?.show()
                }
            } else {
                requestStoragePermission()
            }
        }
    }


}
