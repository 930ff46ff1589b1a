/*
 * Runs the settings screen: it scales its icons, shows the path of the base save directory, and
 * sends each row tap to navigation, a rating dialog, a share sheet, the folder opener or billing.
 * RateAppDialog passes its chosen rating to RatingCallback. That callback either opens the store
 * listing for the running package or shows a thank-you toast. Opening the VIP screen is gated on
 * PremiumManager, and ads are released when the fragment detaches.
 */
package com.melbeto.file.sharing.ui.fragments

import android.view.View
import app.base.openBaseFolder
import app.billing.PremiumManager
import app.dialog.RateAppDialog
import app.databinding.SettingsBindingBase
import app.util.IconHelper
import app.util.ToastHelper
import app.util.gone
import app.util.setScaledDimensions
import app.util.setScaledSize
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.model.SaveFile
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R

class SettingFragment : BaseFragment<SettingsBindingBase>() {

    /**
     * Ratings of 4 and up open the store page. For example, a 3 shows the toast. If the fragment
     * has no context when a high rating arrives, nothing happens.
     */
    class RatingCallback(val fragment: SettingFragment) : (Int) -> Unit {
        override fun invoke(rate: Int) {
            if (rate >= 4) {
                fragment.context?.let {
                    IconHelper.openPlayStore(fragment.activity, it.packageName)
                }
            } else {
                ToastHelper.showToast(R.string.thanks_for_using_our_app)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_setting

    override fun setupViews() {
        // The title image is scaled by width and height (1080 by 560), while each row icon gets a
        // single size of 64.
        binding.imgTitle.setScaledDimensions(1080, 560)
        binding.imgBackSetting.setScaledSize(64)
        binding.imgSettingRate.setScaledSize(64)
        binding.imgSettingGuide.setScaledSize(64)
        binding.imgSettingShare.setScaledSize(64)
        binding.imgSettingLang.setScaledSize(64)
        binding.imgSettingLocation.setScaledSize(64)
    }

    override fun setupObservers() {
    }

    override fun initData() {
        binding.btnRemoveIap.gone()
        // Shows the path of the directory returned by SaveFile.getBaseDirectory(), the same folder
        // onLocationClicked opens.
        binding.tvLocation.text = SaveFile.getBaseDirectory().path
    }

    override fun setupListeners() {
        binding.layoutBackSetting.setOnClickListener { onBackClicked(it) }
        binding.btnSettingRate.setOnClickListener { onRateClicked(it) }
        binding.btnSettingShare.setOnClickListener { onShareClicked(it) }
        binding.btnSettingGuide.setOnClickListener { onGuideClicked(it) }
        binding.btnSettingLang.setOnClickListener { onLanguageClicked(it) }
        binding.btnRemoveIap.setOnClickListener { onMenuClicked(it) }
        binding.viewFocusVip.setOnClickListener { onRemoveAdsClicked(it) }
        binding.btnSettingLocation.setOnClickListener { onLocationClicked(it) }
    }

    private fun onBackClicked(view: View) {
        // Goes back to homeFragment by destination id rather than popping only the settings
        // screen.
        navigateBackTo(R.id.homeFragment)
    }

    private fun onRateClicked(view: View) {
        activity?.let {
            RateAppDialog(it, RatingCallback(this)).show()
        }
    }

    private fun onShareClicked(view: View) {
        // The share text is paired with a Play Store URL built from the running package name. The
        // share is skipped when the context is null.
        context?.let {
            IconHelper.shareText(
                activity,
                getString(R.string.join_with_us),
                "https://play.google.com/store/apps/details?id=${it.packageName}"
            )
        }
    }

    private fun onGuideClicked(view: View) {
        // Navigates only when settingFragment is passed as the current destination id, which ties
        // the action to this screen.
        navigateIfCurrent(R.id.settingFragment, R.id.action_settingFragment_to_userManualFragment)
    }

    private fun onLanguageClicked(view: View) {
        navigateWithDirections(
            R.id.settingFragment,
            SettingFragmentDirections.actionToLanguageFragment(true)
        )
    }

    private fun onMenuClicked(view: View) {
        val context = appContext
        (context as MainActivity).initBilling()
    }

    private fun onRemoveAdsClicked(view: View) {
        // Premium users tapping the VIP area get no response; only non-premium users are sent to
        // the VIP screen.
        if (!PremiumManager.isPremium()) {
            navigateIfCurrent(R.id.settingFragment, R.id.vipFragment)
        }
    }

    private fun onLocationClicked(view: View) {
        appContext.openBaseFolder()
    }

    /**
     * Ads are destroyed before super.onDetach() runs.
     */
    override fun onDetach() {
        destroyAds()
        super.onDetach()
    }
}
