/*
 * Runs the splash screen that leads to the home screen, either after an interstitial or after a
 * fixed delay, depending on a remote ad variant and a first-open flag stored in preferences. The
 * variant is read once into a field when the fragment is created, and it gates the forced
 * interstitial, the banner and the start button's ad. When the flag is false the screen does not
 * move on by itself; it reveals a start button and waits for the user to press it.
 */
package com.melbeto.file.sharing.ui.fragments

import android.app.Activity
import android.view.View
import app.ads.BannerAdManager
import app.ads.InterstitialAdManager
import app.base.shouldHandleClick
import app.databinding.FragmentSplashBinding
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.shareany.sharefile.R
import app.config.AdVariant
import app.config.RemoteConfig
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.PrefsHelper
import settings.AdSettings

class SplashFragment : BaseFragment<FragmentSplashBinding>() {
    /**
     * Fixed for the fragment's lifetime, so a remote config change after creation does not affect
     * this screen.
     */
    private val ctrSpam =
        RemoteConfig.getInstance().adVariant == AdVariant.CTR_SPAM

    override fun getLayoutId(): Int =
        R.layout.fragment_splash

    override fun initData() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        mBinding.btnStart.setOnClickListener { view ->
            onContinueClick(view)
        }
    }

    override fun setupViews() {
    }

    private fun onContinueClick(view: View) {
        if (!shouldHandleClick()) return
        if (this.ctrSpam) {
            InterstitialAdManager.getInstance().forceShowAd(
                appContext as Activity, "inter_splash",
                AdDismissListener(this@SplashFragment)
            )
        } else {
            navigateIfCurrent(R.id.splashFragment, R.id.action_splashFragment_to_homeFragment)
        }
    }

    override fun onDestroyView() {
        // Requests a fresh banner for the splash slot before the view is torn down.
        BannerAdManager.getInstance().loadBanner("banner_splash")
        super.onDestroyView()
    }

    override fun onSetupViews() {
        if (this.ctrSpam) {
            BannerAdManager.getInstance().showBanner("banner_splash", mBinding.llAds)
        }
    }

    override fun onViewReady() {
        // The flag defaults to true, so a missing preference counts as a first open.
        if (PrefsHelper.getBoolean("first_open_app", true)) {
            if (AdSettings.get().isInterstitialEnabled && this.ctrSpam) {
                InterstitialAdManager.getInstance().forceShowAd(appContext as Activity
                    ,
                    "inter_splash"
                ) { success: Boolean ->
                    if (success) {
                        InterstitialAdManager.getInstance().releaseAdTimer()
                    }
                    this@SplashFragment.navigateIfCurrent(
                        R.id.splashFragment,
                        R.id.action_splashFragment_to_homeFragment
                    )
                }
            } else {
                lifecycleScope.launch {
                    // Holds the splash for two seconds; the coroutine is tied to the fragment's
                    // lifecycle and is cancelled if the fragment is destroyed first.
                    delay(2000)
                    this@SplashFragment.navigateIfCurrent(
                        R.id.splashFragment,
                        R.id.action_splashFragment_to_homeFragment
                    )
                }
            }
        } else {
            lifecycleScope.launch {
                delay(2000)
                mBinding.btnStart.visibility = View.VISIBLE
            }
        }
    }
}
