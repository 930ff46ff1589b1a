/*
 * Drives the four-page onboarding pager and, after its last page, moves on to the splash screen.
 * The fragment owns the tutorial list; the pager adapter gets it, and a PageChangeListener reads
 * it through getTutorialModels to update texts and button labels. Both buttons advance one page
 * through showNextPage, which calls finishTutorial on the last page; under the CTR_SPAM ad variant
 * that shows an interstitial first. When the view is ready it also asks the host activity for
 * notification permission or to notify the sharing service, by Android version.
 */
package com.melbeto.file.sharing.ui.fragments

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import app.adapter.TutorialAdapter
import app.databinding.OnboardingBase
import app.util.gone
import app.util.visible
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.model.TutorialModel
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import app.config.AdEvent
import app.config.AdVariant
import app.config.RemoteConfig
import app.billing.PremiumManager
import app.util.PrefsHelper

class TutorialFragment : BaseFragment<OnboardingBase>() {
    private val ctrSpam =
        RemoteConfig.getInstance().adVariant == AdVariant.CTR_SPAM

    override fun getLayoutId() = R.layout.fragment_tutorial

    private val tutorialModels = arrayListOf<TutorialModel>(
        TutorialModel(R.drawable.img_tut_1, R.string.tut1_title, R.string.tut1_detail),
        TutorialModel(R.drawable.img_tut_2, R.string.tut2_title, R.string.tut2_detail),
        TutorialModel(R.drawable.img_tut_3, R.string.tut3_title, R.string.tut3_detail),
        TutorialModel(R.drawable.img_tut_4, R.string.tut4_title, R.string.tut4_detail)
    )

    fun getTutorialModels(): ArrayList<TutorialModel> {
        return tutorialModels
    }

    override fun initData() {
        // Only one of the two buttons is visible: the next button under the ad variant, the skip
        // button otherwise.
        if (ctrSpam) {
            mBinding.tvNext.visible()
            mBinding.tvSkip.gone()
        } else {
            mBinding.tvNext.gone()
            mBinding.tvSkip.visible()
        }
    }

    private fun showNextPage() {
        with(mBinding) {
            // Example: with four models the last index is 3, so a press there ends the tutorial
            // instead of moving to index 4.
            if (viewPager.currentItem == tutorialModels.size - 1) {
                finishTutorial()
            } else {
                viewPager.currentItem += 1
            }
        }
    }

    private fun finishTutorial() {
        // Show interstitial before navigating to splash
        if (ctrSpam) {
            InterstitialAdManager.getInstance().showAdWithCallback(
                appContext as Activity,
                "inter_tutorial"
            ) { success ->
                if (success) {
                    InterstitialAdManager.getInstance().releaseAdTimer()

                    logEvent(AdEvent.FULL_AD_TUTORIAL_SHOWED.toString(), null)
                }
                // Navigation waits 100 ms on the main thread after the ad callback fires, whether
                // or not the ad was shown.
                Handler(Looper.getMainLooper()).postDelayed({
                    navigateIfCurrent(
                        R.id.tutorialFragment,
                        R.id.action_tutorialFragment_to_splashFragment
                    )
                }, 100)
            }
        } else {
            navigateIfCurrent(R.id.tutorialFragment, R.id.action_tutorialFragment_to_splashFragment)
        }
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        mBinding.tvNext.setOnClickListener { view -> onContinueClick(view) }

        mBinding.tvSkip.setOnClickListener { view ->
            onSkipClick(view)
        }
    }

    private fun onSkipClick(view: View) {
        showNextPage()
    }

    private fun onContinueClick(view: View) {
        showNextPage()
    }

    override fun setupViews() {
    }

    private fun setupPager() {
        val adapter = TutorialAdapter(tutorialModels)
        var isLastPage = false
        with(mBinding) {
            viewPager.adapter = adapter
            viewPager.registerOnPageChangeCallback(PageChangeListener(this, this@TutorialFragment))
            pageIndicator.setViewPager(viewPager)

            // Default true means a fresh install starts on page 0; on later opens the pager jumps
            // to the end, and ViewPager2 clamps the index itemCount to the last page, 3.
            if (PrefsHelper.getBoolean("first_open_app", true)) {
                isLastPage = false
            } else {
                isLastPage = true
            }

            if (isLastPage) {
                viewPager.setCurrentItem(adapter.itemCount)
            }
        }
    }

    override fun onDestroyView() {
        NativeAdManager.getInstance().destroyNativeAd("native_tutorial")
        super.onDestroyView()
    }

    override fun onViewReady() {
        setupPager()

        // Above S_V2, meaning Android 13 and up, notification permission is requested; appContext
        // must be a MainActivity or the cast throws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            (appContext as MainActivity).requestNotificationPermission()
        } else{
            (appContext as MainActivity).notifyFileSharingService()
        }
    }

    override fun onSetupViews() {
        // The native ad shows only for non-premium users under the ad variant; otherwise its
        // container is removed from layout.
        if (!PremiumManager.isPremium() && ctrSpam) {
            NativeAdManager.getInstance().showNativeAd("native_tutorial", mBinding.llContentOnboarding)
        } else {
            mBinding.llContentOnboarding.visibility = View.GONE
        }
    }
}
