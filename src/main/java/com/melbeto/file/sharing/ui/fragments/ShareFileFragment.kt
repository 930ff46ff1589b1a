/*
 * Runs the sharing intro screen, where both of its buttons go through the "inter_sharing"
 * interstitial before navigating. Continue leads to file-type selection through AdCloseCallback,
 * and back returns through an anonymous callback. Both callbacks release the ad timer only when an
 * ad was shown, and both post navigation to the main looper 100 ms later. isCtrSpam decides
 * whether the "native_home" native ad is requested and which ad placeholder is visible. onDetach
 * destroys ads and reports screenId.
 */
package com.melbeto.file.sharing.ui.fragments

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import app.base.generateUniqueId
import app.base.shouldHandleClick
import app.ads.interstitial.AdCallback
import app.config.AdVariant
import app.config.RemoteConfig
import app.databinding.ShareFileBindingBase
import app.util.gone
import app.util.setScaledSize
import app.util.visible
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.shareany.sharefile.R

class ShareFileFragment : BaseFragment<ShareFileBindingBase>() {

    /**
     * Generated once per instance and passed to trackEvent in onDetach.
     */
    private val screenId = generateUniqueId()
    /**
     * Read once when the fragment is constructed; both onSetupViews and initData branch on it.
     */
    private var isCtrSpam = RemoteConfig.getInstance().getAdVariant() == AdVariant.CTR_SPAM

    override fun getLayoutId(): Int = R.layout.fragment_share_file

    override fun setupViews() {
        binding.includedShimmerBinding.imgBack.setScaledSize(64)
        binding.imgShareFile.setScaledSize(877)
    }

    /**
     * shouldShowAd is called here, before the fragment's view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldShowAd()
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        binding.txtContinueShareFile.setOnClickListener { onSendClicked(it) }
        binding.includedShimmerBinding.btnBack.setOnClickListener { onBackClicked(it) }
    }

    /**
     * Requested only for CTR_SPAM. The "native_home" key must match the one released in
     * onDestroyView.
     */
    override fun onSetupViews() {
        if (isCtrSpam) {
            NativeAdManager.getInstance().showNativeAd(
                "native_home",
                binding.linearSelectType
            )
        }
    }

    /**
     * The included ad container is hidden in both branches, and only the ad item's content changes
     * with the variant.
     */
    override fun initData() {
        if (isCtrSpam) {
            binding.adsItemBinding.layoutContent.visible()
            binding.includedAdsBinding.container.gone()
        } else {
            binding.adsItemBinding.layoutContent.gone()
            binding.includedAdsBinding.container.gone()
        }

        binding.includedShimmerBinding.tvTitle.text = getString(R.string.txt_sharing_file)
    }

    private fun onSendClicked(view: View) {
        // A rejected click shows no ad and does not navigate.
        if (!shouldHandleClick()) return

        InterstitialAdManager.getInstance()
            .showAdWithCallback(
                appContext as Activity,
                "inter_sharing",
                AdCloseCallback(this)
            )
    }

    private fun onBackClicked(view: View) {
        showInterstitialAd()
    }

    override fun onDestroyView() {
        NativeAdManager.getInstance().destroyNativeAd("native_home")
        super.onDestroyView()
    }

    /**
     * A nested class, not inner, so it keeps its own explicit reference to the fragment in order
     * to navigate.
     */
    class AdCloseCallback(val fragment: ShareFileFragment) : AdCallback {
        override fun onAdClosed(adShown: Boolean) {
            if (adShown) InterstitialAdManager.getInstance().releaseAdTimer()
            // Navigation happens whether or not the ad was shown, delayed 100 ms on the main
            // looper.
            Handler(Looper.getMainLooper()).postDelayed({
                navigateToSelectType()
            }, 100)

        }

        private fun navigateToSelectType() {
            // Passes shareFileFragment as the current destination id, which ties this action to
            // this screen.
            fragment.navigateIfCurrent(
                R.id.shareFileFragment,
                R.id.action_shareFileFragment_to_selectFileTypeFragment
            )
        }

    }

    /**
     * Uses the same "inter_sharing" placement as the Continue button, but when the ad closes it
     * navigates back instead of forward.
     */
    fun showInterstitialAd() {
        if (!shouldHandleClick()) return
        InterstitialAdManager.getInstance()
            .showAdWithCallback(
                appContext as Activity,
                "inter_sharing",
                object : AdCallback {
                    override fun onAdClosed(adShown: Boolean) {
                        if (adShown) InterstitialAdManager.getInstance().releaseAdTimer()
                        Handler(Looper.getMainLooper()).postDelayed({
                            onBackFragment()
                        }, 100)
                    }
                })
    }

    /**
     * Ads are destroyed and the screen event is tracked before super.onDetach().
     */
    override fun onDetach() {
        destroyAds()
        trackEvent(screenId)
        super.onDetach()
    }
}
