/*
 * Runs the home screen of the file-sharing app. It sizes the header, send, receive, guide, premium
 * and ad views, and binds each tap to a handler. Send, guide, setting and premium taps call
 * navigateIfCurrent with the home destination. A receive tap first checks the OS level,
 * permissions, Wi-Fi state and hotspot state, then picks either the Wi-Fi screen or the permission
 * screen. initData saves the opened-app flag, makes ad calls chosen by the remote-config variant,
 * and hides the premium or ad views when a trial is active or ads are removed. It also plays a
 * four-step showcase tour once and shows the device name.
 */
package com.melbeto.file.sharing.ui.fragments

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import app.base.generateUniqueId
import app.base.shouldHandleClick
import app.config.AdVariant
import app.config.RemoteConfig
import app.databinding.FragmentHomeBinding
import app.dialog.RateAppDialog
import app.util.gone
import app.util.setScaledSize
import app.util.IconHelper
import app.util.PermissionUtils
import app.util.PrefsHelper
import app.util.ToastHelper
import network.NetworkStateChecker
import showcase.Showcase
import showcase.ShowcaseBuilder
import showcase.ShowcaseListener
import showcase.ShowcaseSequence

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    /**
     * Created once for each fragment instance; onDetach passes this same tag to removeListener.
     */
    private val listenerTag = generateUniqueId()
    /**
     * Read from RemoteConfig only when the fragment is built, so a variant that changes later does
     * not affect this instance.
     */
    private var isCtrSpam = RemoteConfig.getInstance().getAdVariant() == AdVariant.CTR_SPAM

    override fun getLayoutId(): Int = R.layout.fragment_home


    override fun setupViews() {
        binding.imgSettingHome.setScaledSize(64)
        binding.imgLogoHome.setScaledSize(360, 40)
        binding.imgSendHome.setScaledSize(140)
        binding.imgReceiveHome.setScaledSize(140)
        binding.imgPremiumHome.setScaledSize(990, 303)
        binding.layoutHomeGuide.setScaledSize(990, 220)
        binding.imgHomeGuide.setScaledSize(140)
        binding.imgHotspot.setScaledSize(80)
        binding.linearLoadAdFail.setScaledSize(990, 420)
        binding.imgDeviceAvt.setScaledSize(80)
    }

    override fun setupListeners() {
        with(binding) {
            // The handlers take the clicked View only to match the listener signature, and none of
            // them reads it.
            btnHomeReceiveFile.setOnClickListener(::onReceiveClick)
            btnHomeSendFile.setOnClickListener(::onSendClick)
            layoutHomeGuide.setOnClickListener(::onGuideClick)
            imgSettingHome.setOnClickListener(::onSettingClick)
            imgPremiumHome.setOnClickListener(::onPremiumClick)
            linearLoadAdFail.setOnClickListener(::onAdFailClick)
        }
    }

    override fun setupObservers() {}


    private fun onReceiveClick(view: View) {
        // Receive, send and guide taps return early when shouldHandleClick() is false, while the
        // setting, premium and ad-fail handlers skip this check.
        if (!shouldHandleClick()) return
        navigateByPermission()
    }

    private fun onSendClick(view: View) {
        if (!shouldHandleClick()) return
        navigateIfCurrent(
            currentDest = R.id.homeFragment,
            actionToTarget = R.id.action_homeFragment_to_shareFileFragment
        )
    }

    private fun onGuideClick(view: View) {
        if (!shouldHandleClick()) return
        navigateIfCurrent(
            currentDest = R.id.homeFragment,
            actionToTarget = R.id.action_homeFragment_to_userManualFragment
        )
    }

    private fun onSettingClick(view: View) {
        navigateIfCurrent(
            currentDest = R.id.homeFragment,
            actionToTarget = R.id.action_homeFragment_to_settingFragment
        )
    }

    private fun onPremiumClick(view: View) {
        navigateIfCurrent(
            currentDest = R.id.homeFragment,
            actionToTarget = R.id.action_homeFragment_to_vipFragment
        )
    }

    private fun onAdFailClick(view: View) {
        // Once the fragment has no activity, for example after detach, the tap does nothing and no
        // dialog is built.
        activity?.let {
            RateAppDialog(it, RatingListener(this)).show()
        }
    }

    // Opens the store page for ratings of four and above, otherwise thanks the user.
    private class RatingListener(private val fragment: HomeFragment) : (Int) -> Unit {
        /**
         * Implementing (Int) -> Unit lets this object be passed to RateAppDialog as a plain
         * function, and each rating goes straight to onRatingSelected.
         */
        override fun invoke(rating: Int) {
            onRatingSelected(rating)
        }

        private fun onRatingSelected(rating: Int) {
            when {
                // A rating of 4 or 5 opens the store, and 3 or lower shows the thanks toast. If a
                // high rating arrives while context is null, neither the store nor the toast
                // appears.
                rating >= 4 -> fragment.context?.let { context ->
                    IconHelper.openStore(fragment.activity, context.packageName)
                }
                else -> ToastHelper.show(R.string.thanks_for_using_our_app)
            }
        }
    }

    /**
     * Returns without navigating when there is no activity, when it is finishing, or when it is
     * not a MainActivity. Otherwise it splits by SDK: below S (31) goes to the legacy path,
     * TIRAMISU (33) and above go to the Android 13 path, and the else branch covers 31 and 32. For
     * example, SDK 32 fails both tests and lands in handleAndroid12.
     */
    fun navigateByPermission() {
        val activity = activity ?: return

        if (activity.isFinishing || activity !is MainActivity) return

        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
                handleLegacyDevices(activity)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                handleAndroid13Plus(activity)
            }

            else -> {
                handleAndroid12(activity)
            }
        }
    }

    /**
     * Has three tiers. SDK 26–30 needs fine location from MainActivity.hasPermission, Wi-Fi on and
     * hotspot off. SDK 23–25 needs the permission granted and location services enabled, and does
     * not look at Wi-Fi or hotspot state. Below 23 the check is skipped and the result is always
     * the Wi-Fi screen.
     */
    private fun handleLegacyDevices(activity: Activity) {
        val canOpenWifi = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                (activity as MainActivity).hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    NetworkStateChecker.getInstance(activity).isWifiEnabled() &&
                    !NetworkStateChecker.getInstance(activity).isHotspotEnabled()
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                PermissionUtils.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    NetworkStateChecker.SettingsStateChecker().isLocationEnabled(activity)
            }

            else -> true
        }

        if (canOpenWifi) {
            navigateIfCurrent(
                currentDest = R.id.homeFragment,
                actionToTarget = R.id.action_homeFragment_to_wifiFragment
            )
        } else {
            navigateIfCurrent(
                currentDest = R.id.homeFragment,
                actionToTarget = R.id.action_homeFragment_to_permissionFragment
            )
        }
    }

    /**
     * Needs both ACCESS_FINE_LOCATION and NEARBY_WIFI_DEVICES plus Wi-Fi on and hotspot off. If
     * any one of the four fails, it goes to the permission screen, and the location-services
     * setting is not checked on this path.
     */
    private fun handleAndroid13Plus(activity: Activity) {
        val hasFineLocation = PermissionUtils.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        val hasNearbyWifi = PermissionUtils.isGranted(activity, Manifest.permission.NEARBY_WIFI_DEVICES)

        if (hasFineLocation && hasNearbyWifi && NetworkStateChecker.getInstance(activity).isWifiEnabled() &&
            !NetworkStateChecker.getInstance(activity).isHotspotEnabled()
        ) {
            navigateIfCurrent(
                currentDest = R.id.homeFragment,
                actionToTarget = R.id.action_homeFragment_to_wifiFragment
            )
        } else {
            navigateIfCurrent(
                currentDest = R.id.homeFragment,
                actionToTarget = R.id.action_homeFragment_to_permissionFragment
            )
        }
    }

    /**
     * Covers SDK 31 and 32 with the same test as the Android 13 path, minus the
     * NEARBY_WIFI_DEVICES permission.
     */
    private fun handleAndroid12(activity: Activity) {
        val hasFineLocation = PermissionUtils.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)

        if (hasFineLocation && NetworkStateChecker.getInstance(activity).isWifiEnabled() &&
            !NetworkStateChecker.getInstance(activity).isHotspotEnabled()
        ) {
            navigateIfCurrent(
                currentDest = R.id.homeFragment,
                actionToTarget = R.id.action_homeFragment_to_wifiFragment
            )
        } else {
            navigateIfCurrent(
                currentDest = R.id.homeFragment,
                actionToTarget = R.id.action_homeFragment_to_permissionFragment
            )
        }
    }

    override fun initData() {
        // Written on every initData call, so after the first home visit this flag stays false.
        PrefsHelper.put("first_open_app", false)
        // These interstitials are shown only in the CTR_SPAM variant.
        if (isCtrSpam) InterstitialAdManager.getInstance().apply {
            showAd(appContext as MainActivity, "inter_permissions")
            showAd(appContext as MainActivity, "inter_scan")
            showAd(appContext as MainActivity, "inter_select_file")
        }

        // Pause calls for three native ad keys are interleaved with the interstitial calls, and
        // the pauses run whatever the variant is.
        NativeAdManager.getInstance().pauseNativeAd("native_type")
        if (isCtrSpam) InterstitialAdManager.getInstance().showAd(appContext as MainActivity, "inter_select_type")

        NativeAdManager.getInstance().pauseNativeAd("native_home")
        if (isCtrSpam) InterstitialAdManager.getInstance().showAd(appContext as MainActivity, "inter_sharing")

        NativeAdManager.getInstance().pauseNativeAd("native_guide")
        if (isCtrSpam) InterstitialAdManager.getInstance().showAd(appContext as MainActivity, "inter_guide")

        if (isTrialActive()) {
            binding.imgPremiumHome.gone()
        }

        // The flag is set as soon as show() returns, not when the tour ends, so the tour is never
        // offered again even if the user leaves it early. It is also set when the fragment has no
        // activity and the sequence comes out empty.
        if (!PrefsHelper.get("is_showed_showcase", false)) {
            createSequence().show()
            PrefsHelper.put("is_showed_showcase", true)
        }

        if (isAdRemoved()) {
            binding.adsHome.gone()
        }

        // On SDK 23 and above, the permission dialog is set up before the storage permission check
        // runs on MainActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (activity as MainActivity).apply {
                initPermissionDialog()
                checkStoragePermission()
            }
        }
        // Reads the name from Settings.Global.DEVICE_NAME, and a null result leaves the TextView
        // showing no text.
        val deviceName = Settings.Global.getString(activity?.contentResolver, Settings.Global.DEVICE_NAME)
        binding.apply {
            txtDeviceName.text = deviceName
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        // Removes the listener before super.onDetach so the tag is released while the fragment
        // still has its host.
        removeListener(listenerTag)
        super.onDetach()
    }

    override fun onSetupViews() {
        // Fills linearHomeAd with the native ad stored under the "native_home" key.
        NativeAdManager.getInstance().showNativeAd("native_home", binding.linearHomeAd)
    }

    /**
     * Steps run in the order setting, guide, send, receive. A builder is null when the fragment
     * has no activity, and that step is then left out of the sequence.
     */
    private fun createSequence(): ShowcaseSequence {
        return ShowcaseSequence().apply {
            createSettingShowcase()?.let { addShowCase(it)}
            createTransferHelpShowcase()?.let {addShowCase(it)}
            createSendShowcase()?.let { addShowCase(it)}
            createReceiveShowcase()?.let { addShowCase(it)}
        }
    }

    private fun createSettingShowcase(): ShowcaseBuilder? = activity?.let { ctx ->
        ShowcaseBuilder(ctx)
            .setTitle(getString(R.string.txt_setting))
            .setDescription(getString(R.string.txt_showcase_1))
            .setListener(object : ShowcaseListener {
                override fun onDisplayed(bubbleShowCase: Showcase) {
                    // Posting the scroll makes it run after the current layout pass, so fullScroll
                    // sees the final content height when the setting step appears.
                    binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
                }
                override fun onTargetClick(bubbleShowCase: Showcase) {}
                override fun onCloseActionImageClick(bubbleShowCase: Showcase) {}
                override fun onDismissed(bubbleShowCase: Showcase) {}
            })
            .setTargetView(binding.imgSettingHome)
    }

    private fun createTransferHelpShowcase(): ShowcaseBuilder? = activity?.let { ctx ->
        ShowcaseBuilder(ctx)
            .setTitle(getString(R.string.txt_transfer_help))
            .setDescription(getString(R.string.txt_showcase_2))
            .setListener(object : ShowcaseListener {
                override fun onDisplayed(bubbleShowCase: Showcase) {
                    // Scrolls back to the top for the guide step, undoing the bottom scroll from
                    // the setting step. The send and receive steps have no listener, so they keep
                    // whatever scroll position this step leaves.
                    binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_UP) }
                }
                override fun onTargetClick(bubbleShowCase: Showcase) {}
                override fun onCloseActionImageClick(bubbleShowCase: Showcase) {}
                override fun onDismissed(bubbleShowCase: Showcase) {}
            })
            .setTargetView(binding.layoutHomeGuide)
    }

    private fun createSendShowcase(): ShowcaseBuilder? = activity?.let { ctx ->
        ShowcaseBuilder(ctx)
            .setTitle(getString(R.string.txt_send))
            .setDescription(getString(R.string.txt_showcase_3))
            .setTargetView(binding.btnHomeSendFile)
    }

    private fun createReceiveShowcase(): ShowcaseBuilder? = activity?.let { ctx ->
        ShowcaseBuilder(ctx)
            .setTitle(getString(R.string.txt_receive))
            .setDescription(getString(R.string.txt_showcase_4))
            .setTargetView(binding.btnHomeReceiveFile)
    }

}
