/*
 * Shows a grid of ten file-type buttons, and each tap passes its MediaType to the file-selection
 * screen through generated navigation directions. The back button goes a different way: it shows
 * an "inter_select_type" interstitial, and back navigation runs only after that ad closes.
 * isCtrSpam is read once from RemoteConfig and drives all ad layout. It decides whether the
 * "native_type" native ad is requested in onSetupViews and which shimmer placeholder initData
 * reveals. That native ad is destroyed in onDestroyView, and onDetach reports screenId via
 * trackEvent.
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
import app.databinding.AbstractSelectTypeBinding
import app.util.IconHelper
import app.util.gone
import app.util.setScaledSize
import app.util.visible
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.shareany.sharefile.R

class SelectFileTypeFragment : BaseFragment<AbstractSelectTypeBinding>() {

    /**
     * Created once per fragment instance and sent to trackEvent when the fragment detaches.
     */
    private val screenId = generateUniqueId()
    /**
     * Evaluated when the fragment object is constructed, so a later remote config change does not
     * affect this instance.
     */
    private var isCtrSpam = RemoteConfig.getInstance().getAdVariant() == AdVariant.CTR_SPAM

    override fun getLayoutId(): Int = R.layout.fragment_select_file_type

    /**
     * Document-type icons are scaled to 120 and the media-type icons to 72, so the two rows get
     * different sizes.
     */
    override fun setupViews() {
        binding.includedToolbar.imgBack.setScaledSize(64)
        binding.imgTypePdf.setScaledSize(120)
        binding.imgTypeXlsx.setScaledSize(120)
        binding.imgTypePptx.setScaledSize(120)
        binding.imgTypeDocx.setScaledSize(120)
        binding.imgTypeText.setScaledSize(120)
        binding.imgTypeZip.setScaledSize(120)
        binding.imgTypeImg.setScaledSize(72)
        binding.imgTypeVideo.setScaledSize(72)
        binding.imgTypeMusic.setScaledSize(72)
        binding.imgTypeApk.setScaledSize(72)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupObservers() {

    }

    /**
     * Every type button goes through openFileTypeShare with its own MediaType, so the click guard
     * and navigation live in one place.
     */
    override fun setupListeners() {
        binding.btnTypeZip.setOnClickListener { onZipClicked(it) }
        binding.btnTypePdf.setOnClickListener { onPdfClicked(it) }
        binding.btnTypeDocx.setOnClickListener { onWordClicked(it) }
        binding.btnTypeApk.setOnClickListener { onApkClicked(it) }
        binding.btnTypeImg.setOnClickListener { onImageClicked(it) }
        binding.btnTypeMusic.setOnClickListener { onAudioClicked(it) }
        binding.btnTypePptx.setOnClickListener { onPptClicked(it) }
        binding.btnTypeText.setOnClickListener { onTxtClicked(it) }
        binding.btnTypeVideo.setOnClickListener { onVideoClicked(it) }
        binding.btnTypeXlsx.setOnClickListener { onExcelClicked(it) }

        binding.includedToolbar.btnBack.setOnClickListener { onBackClicked(it) }
    }


    /**
     * The native ad is requested only in the CTR_SPAM variant, and its "native_type" key must
     * match the one released in onDestroyView.
     */
    override fun onSetupViews() {
        if (isCtrSpam) {
            NativeAdManager.getInstance().showNativeAd(
                "native_type",
                binding.linearSelectTypeAd
            )
        }
    }

    /**
     * The 200 shimmer content is hidden in both branches, so the only difference is whether the
     * 250 shimmer root is visible.
     */
    override fun initData() {
        if (isCtrSpam) {
            binding.includedShimmerAds250.rootLayout.visible()
            binding.includedShimmerAds200.layoutContent.gone()
        } else {
            binding.includedShimmerAds250.rootLayout.gone()
            binding.includedShimmerAds200.layoutContent.gone()
        }

        binding.includedToolbar.tvTitle.text = getString(R.string.txt_send_file)
        // This overrides the branch above: with no network or with ads removed, the whole ad area
        // is hidden even in CTR_SPAM.
        if (!IconHelper.isNetworkConnected(context) || isAdRemoved()) {
            binding.layoutSelectAds.gone()
        }
    }


    private fun onPdfClicked(view: View) {
        openFileTypeShare(MediaType.PDF)
    }

    private fun onExcelClicked(view: View) {
        openFileTypeShare(MediaType.EXCEL)
    }

    /**
     * Returns without navigating when shouldHandleClick() is false. Otherwise it passes this
     * screen's destination id along with the action that carries the chosen type.
     */
    private fun openFileTypeShare(type: MediaType) {
        if (!shouldHandleClick()) return

        navigateWithDirections(
            R.id.selectFileTypeFragment,
            SelectFileTypeFragmentDirections.actionToSelectFileFragment(type)
        )

    }

    private fun onZipClicked(view: View) {
        openFileTypeShare(MediaType.ZIP)
    }

    private fun onBackClicked(view: View) {
        showInterstitialAd()
    }

    private fun onWordClicked(view: View) {
        openFileTypeShare(MediaType.WORD)
    }

    private fun onApkClicked(view: View) {
        openFileTypeShare(MediaType.APK)
    }

    private fun onImageClicked(view: View) {
        openFileTypeShare(MediaType.IMAGE)
    }

    private fun onAudioClicked(view: View) {
        openFileTypeShare(MediaType.AUDIO)
    }

    private fun onPptClicked(view: View) {
        openFileTypeShare(MediaType.PPT)
    }

    private fun onTxtClicked(view: View) {
        openFileTypeShare(MediaType.TXT)
    }

    private fun onVideoClicked(view: View) {
        openFileTypeShare(MediaType.VIDEO)
    }


    /**
     * appContext is cast to Activity because showAdWithCallback takes one, so this needs
     * appContext to be an Activity.
     */
    fun showInterstitialAd() {
        if (!shouldHandleClick()) return
        InterstitialAdManager.getInstance()
            .showAdWithCallback(
                appContext as Activity,
                "inter_select_type",
                object : AdCallback {
                    override fun onAdClosed(adShown: Boolean) {
                        // The ad timer is released only when an ad was really displayed; a skipped
                        // ad leaves it untouched.
                        if (adShown) InterstitialAdManager.getInstance().releaseAdTimer()
                        // Back navigation runs whether or not an ad was shown. It is posted to the
                        // main looper 100 ms later instead of running inside the callback.
                        Handler(Looper.getMainLooper()).postDelayed({
                            onBackFragment()
                        }, 100)
                    }
                })
    }

    override fun onDestroyView() {
        NativeAdManager.getInstance().destroyNativeAd("native_type")
        super.onDestroyView()
    }


    /**
     * trackEvent receives the same screenId generated at construction, once per detach.
     */
    override fun onDetach() {
        trackEvent(screenId)
        super.onDetach()
    }

}
