/*
 * Shows the sharing guide screen with a native ad and leaves it through the back button, which
 * first tries an interstitial. Image sizes are scaled in setupViews, the ad container is hidden
 * when offline or when ads are removed, and a per-instance tag is tracked when the fragment
 * detaches.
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
import app.databinding.ShareGuideLayoutBinding
import app.util.gone
import app.util.setScaledDimensions
import app.util.setScaledSize
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.shareany.sharefile.R
import app.util.IconHelper

class UserManualFragment : BaseFragment<ShareGuideLayoutBinding>() {

    override fun getLayoutId() = R.layout.fragment_user_manual

    /**
     * Generated once per fragment instance and reported in onDetach.
     */
    private val pageTag: String = generateUniqueId()

    private fun onBackClick(view: View) {
        showGuideAd()
    }

    override fun initData() {
        mBinding.toolBarGuide.tvTitle.text = getString(R.string.txt_guide_title)

        if (!IconHelper.isConnected(getContext()) || isAdRemoved()) {
            mBinding.nativeAdGuideLayout.gone()
        }
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        mBinding.toolBarGuide.btnBack.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    override fun setupViews() {
        with(mBinding) {
            toolBarGuide.imgBack.setScaledSize(64)

            // Width and height pairs, such as 1080 by 780 for the first step image, are passed to
            // the scaling helper.
            imgStep1.setScaledDimensions(1080, 780)
            imgStep2.setScaledDimensions(900, 335)
            imgStep3.setScaledDimensions(900, 335)

            imgSender.setScaledSize(64)
            imgReceiver.setScaledSize(64)
        }
    }

    fun showGuideAd() {
        if (!shouldHandleClick()) return

        // The back navigation runs only from this callback, 100 ms after it fires, so it waits for
        // the ad outcome whether or not an ad showed; a tap rejected by the click guard leaves the
        // screen unchanged.
        InterstitialAdManager.getInstance()
            .showAdWithCallback(appContext as Activity, "inter_guide") { success: Boolean ->
                if (success) {
                    InterstitialAdManager.getInstance().releaseAdTimer()
                }

                Handler(Looper.getMainLooper()).postDelayed(
                    { navigateBack() },
                    100
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        NativeAdManager.getInstance().destroyNativeAd("native_guide")
        super.onDestroyView()
    }

    override fun onDetach() {
        trackEvent(pageTag)
        super.onDetach()
    }

    override fun onSetupViews() {
        NativeAdManager.getInstance().showNativeAd("native_guide", mBinding.linearGuideAd)
    }
}
