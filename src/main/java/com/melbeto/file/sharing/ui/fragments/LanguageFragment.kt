package com.melbeto.file.sharing.ui.fragments

import app.adapter.LanguageAdapter
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.navArgs
import app.base.generateUniqueId
import app.base.shouldHandleClick
import app.ads.interstitial.AdCallback
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.model.LanguageModel
import com.melbeto.shareany.sharefile.R
import app.config.AdVariant
import app.config.RemoteConfig
import app.databinding.LanguageBaseBinding
import app.util.IconHelper
import app.util.Logger
import app.util.PrefsHelper
import app.util.LanguageUtils
import app.navargs.LanguageFragmentArgs
import app.util.FormatHelper
import app.util.gone
import app.util.setScaledSize
import app.util.visible

class LanguageFragment : BaseFragment<LanguageBaseBinding>() {

    private lateinit var langAdapter: LanguageAdapter
    /**
     * Read once at construction. languageList marks the entry whose code matches it, with "en"
     * used when nothing is stored.
     */
    private val systemLanguage = PrefsHelper.getString("system_language", "en")
    private var fromHome = false
    private val currentLanguage = generateUniqueId()
    private var selectedPos = PrefsHelper.getInt("pos_language_selected", 0)
    private val ctrSpam = RemoteConfig.getInstance().getAdVariant() == AdVariant.CTR_SPAM


    override fun initData() {
        // native_language is paused here, filled in onSetupViews and destroyed in onDestroyView,
        // and all three must use the same key.
        NativeAdManager.getInstance().pauseNativeAd("native_language")
        Logger.d("devtag", "LOAD ADS NATIVE")
        // isFromSetting decides both whether back is offered and whether done leads to home or to
        // the tutorial.
        fromHome = getNavArgs().isFromSetting
        binding.llDoneLang.visible()
        if (fromHome) {
            binding.llBackLang.visible()
        } else {
            binding.llBackLang.gone()
        }

        // The callback only records the row index, and nothing is saved until done is pressed.
        langAdapter = LanguageAdapter(LanguageUtils.getLanguageList()) {
            selectedPos = it
        }
        binding.rcvLang.adapter = langAdapter

        if (isAdRemoved()) {
            binding.adsLanguage.gone()
            binding.llDoneLang.visible()
        } else {
            if (!IconHelper.isEnabled(context)) {
                binding.llDoneLang.visible()
            }
        }
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        //back
        binding.llBackLang.setOnClickListener {
            handleBackPress()
        }
        binding.llDoneLang.setOnClickListener {
            if (!shouldHandleClick()) return@setOnClickListener
            // ctrSpam is read once when the fragment is created. In that mode saving and
            // navigation wait for AdCloseCallback instead of running here.
            if (ctrSpam) {
                InterstitialAdManager.getInstance().showAdWithCallback(
                    appContext as Activity, "inter_language", AdCloseCallback(this@LanguageFragment)
                )
            } else {
                PrefsHelper.putBoolean("installed_system_language", true)
                // selectedPos starts at the saved row, the one the list marks, so pressing done
                // without picking a row keeps the current language. The stored value is the string
                // behind the entry's code resource, not the resource id.
                PrefsHelper.putString("system_language", getString(LanguageUtils.getLanguageList()[selectedPos].code))
                PrefsHelper.putInt("pos_language_selected", selectedPos)
                activity?.let { activity ->
                    FormatHelper.setLocale(
                        activity, getString(LanguageUtils.getLanguageList()[selectedPos].code)
                    )
                }

                if (fromHome) {
                    navigateIfCurrent(
                        R.id.languageFragment, R.id.action_languageFragment_to_homeFragment
                    )
                } else {
                    navigateIfCurrent(
                        R.id.languageFragment, R.id.action_languageFragment_to_tutorialFragment
                    )
                }
            }
        }
    }

    override fun setupViews() {
        binding.run {
            imgBackLang.setScaledSize(64)
            imgDoneLang.setScaledSize(64)
        }
    }


    /**
     * Without fromHome there is no earlier screen to return to, so back does nothing.
     */
    fun handleBackPress() {
        if (fromHome) {
            navigateBack()
        }
    }

    private val languageList: ArrayList<LanguageModel> = arrayListOf(
        //eng
        LanguageModel(
            R.drawable.img_lang_eng,
            R.string.txt_lang_eng,
            R.string.txt_code_eng,
            systemLanguage == "en"
        ),
        //vie
        LanguageModel(
            R.drawable.img_lang_vie,
            R.string.txt_lang_vie,
            R.string.txt_code_vie,
            systemLanguage == "vi"
        ),
        //kor
        LanguageModel(
            R.drawable.img_lang_kor,
            R.string.txt_lang_kor,
            R.string.txt_code_kor,
            systemLanguage == "ko"
        ),
        //fra
        LanguageModel(
            R.drawable.img_lang_fra,
            R.string.txt_lang_fra,
            R.string.txt_code_fra,
            systemLanguage == "fr"
        ),
        //ita
        LanguageModel(
            R.drawable.img_lang_ita,
            R.string.txt_lang_ita,
            R.string.txt_code_ita,
            systemLanguage == "it"
        ),
        //spa
        LanguageModel(
            R.drawable.img_lang_spa,
            R.string.txt_lang_spa,
            R.string.txt_code_spa,
            systemLanguage == "es"
        ),
        //hin
        LanguageModel(
            R.drawable.img_lang_hin,
            R.string.txt_lang_hin,
            R.string.txt_code_hin,
            systemLanguage == "hi"
        ),
    )

    override fun onDestroyView() {
        NativeAdManager.getInstance().destroyNativeAd("native_language")
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSetupViews() {
            Logger.d("devtag", "FILL ADS NATIVE")
            NativeAdManager.getInstance().showNativeAd("native_language", binding.adsLanguage)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_language
    }

    class AdCloseCallback(private val fragment: LanguageFragment) : AdCallback {
        override fun onAdClosed(adClosed: Boolean) {
            if (adClosed) {
                InterstitialAdManager.getInstance().releaseAdTimer()
            }
            // Runs whether or not the ad closed, so the choice is always saved and navigation
            // always follows. The 100 ms delay posts it to the main thread after this callback
            // returns.
            Handler(Looper.getMainLooper()).postDelayed({
                finishSelection(fragment)
            }, 100)
        }

        /**
         * Repeats the non-ad branch of the done listener step for step, so keep both in sync when
         * the saved keys or destinations change.
         */
        private fun finishSelection(fragment: LanguageFragment) {
            PrefsHelper.putBoolean("installed_system_language", true)
            PrefsHelper.putString(
                "system_language", fragment.getString(LanguageUtils.getLanguageList()[fragment.selectedPos].code)
            )
            PrefsHelper.putInt("pos_language_selected", fragment.selectedPos)
            fragment.activity?.let { activity ->
                FormatHelper.setLocale(
                    activity, fragment.getString(
                        LanguageUtils.getLanguageList()[fragment.selectedPos].code
                    )
                )
            }
            if (fragment.fromHome) {
                fragment.navigateIfCurrent(
                    R.id.languageFragment, R.id.action_languageFragment_to_homeFragment
                )
            } else {
                fragment.navigateIfCurrent(
                    R.id.languageFragment, R.id.action_languageFragment_to_tutorialFragment
                )
            }
        }
    }

    private val args: LanguageFragmentArgs by navArgs()
    private fun getNavArgs(): LanguageFragmentArgs {
        return args
    }
}
