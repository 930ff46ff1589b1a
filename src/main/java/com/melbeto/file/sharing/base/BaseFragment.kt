/*
 * Base class for data-binding fragments: it inflates the layout from getLayoutId, runs a fixed
 * chain of setup hooks in onViewCreated, and offers helpers for guarded navigation, a loading
 * dialog, analytics and banner ads. Every ad call goes through the nullable adManager, so
 * showBannerAd and destroyAds do nothing until a subclass calls initAds. The navigation helpers
 * compare the nav controller's current destination with an expected id and do nothing on a
 * mismatch. All premium and ad-removal checks are delegated to PremiumManager.
 */
package com.melbeto.file.sharing.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.ads.size.BannerSize
import adtype.AdLoadType
import ads.AdListener
import ads.AdManager
import analytics.AnalyticsLogger
import app.billing.PremiumManager
import app.util.gone
import revenue.AdPaidLogger
import tracking.EventTracker
import utils.LoadingDialog
import app.util.Logger

abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {

    /**
     * Set only in onCreateView. Reading it before the first onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
    /**
     * Assigned in onAttach. Reading it before attachment throws.
     */
    lateinit var mContext: Context
    val binding: VB get() = mBinding
    val appContext: Context get() = mContext
    private var eventTracker: EventTracker? = null
    /**
     * Stays null until initAds runs, so ad calls made earlier are skipped.
     */
    private var adManager: AdManager? = null

    private fun trackAdPaid(value: Long, currencyCode: String) {
        AdPaidLogger.logAdPaid(value, currencyCode)
    }
    fun hideLoading() = hideProgressBar()

    fun hideProgressBar() {
        activity?.let {
            LoadingDialog.getInstance().hide(it)
        }
    }

    /**
     * Returns null when there is no view, for example before onCreateView or after the view is
     * destroyed. Comparing null with an Int id is then false, so the navigate helpers skip
     * navigation.
     */
    private fun currentDestinationId(): Int? {
        return view?.let { Navigation.findNavController(it).currentDestination?.id }
    }

    open fun onViewReady() {}

    open fun shouldShowAd(): Boolean = true

    /**
     * True when the user has purchased or a trial is running. Either one is enough.
     */
    fun isProUser(): Boolean = PremiumManager.isPurchased() || PremiumManager.isTrialActive()

    fun isAdRemoved(): Boolean{
        return PremiumManager.isAdRemoved()
    }

    fun isPremium(): Boolean{
        return PremiumManager.isPremium()
    }

    fun isTrialActive(): Boolean{
        return PremiumManager.isTrialActive()
    }

    /**
     * Hides the container when ads are removed. Otherwise it clears old children so repeated calls
     * do not stack banners, registers the callback before showBanner so that load events reach it,
     * and shows a collapsible bottom banner.
     */
    fun showBannerAd(view: LinearLayout){
        if(isAdRemoved()){
            view.gone()
        }
        else{
            view.removeAllViews()
            adManager?.setCallback(object : AdListener {
                override fun onAdLoadFailed() {
                    Logger.log("BaseActivityWithoutIAP", "onAdLoadFailed")
                }

                override fun onAdLoaded() {
                    Logger.log("BaseActivityWithoutIAP", "onAdLoaded")
                }

                override fun onAdLoading() {
                    Logger.log("BaseActivityWithoutIAP", "onAdLoading")
                }

                override fun onAdPaidEvent(value: Long, currencyCode: String) {
                    Logger.log("BaseActivityViewDocument", "onAdPaidEvent")
                    // The paid value and currency code are passed to AdPaidLogger unchanged.
                    trackAdPaid(value, currencyCode)
                }

                override fun onAdShow() {
                    Logger.log("BaseActivityWithoutIAP", "onAdShow")
                }

            })
            adManager?.let {
                it.showBanner(activity, view, BannerSize.HEIGHT_COLLAPSIBLE_BOTTOM)
            }
        }

    }


    /**
     * Navigates to [actionToTarget] only when this fragment's current destination
     * equals [currentDest].
     */
    fun navigateIfCurrent(currentDest: Int, actionToTarget: Int) {
        // For example, if the current destination id is 5 and currentDest is 5, it navigates. If
        // the view is gone, null is not 5, so nothing happens.
        if (currentDestinationId() == currentDest) {
            findNavController().navigate(actionToTarget)
        }
    }

    /**
     * Like [navigateIfCurrent] but navigates with [NavDirections].
     */
    fun navigate(expectedDestinationId: Int, directions: NavDirections) = navigateWithDirections(expectedDestinationId, directions)

    fun navigateWithDirections(expectedDestinationId: Int, directions: NavDirections) {
        if (currentDestinationId() == expectedDestinationId) {
            findNavController().navigate(directions)
        }
    }

    fun navigateBack() = onBackFragment()

    fun navigateBackTo(destinationId: Int) = onBackFragment(destinationId)

    fun onBackFragment(popUpToStackId: Int = 0) {
        // The pop is deferred until the lifecycle is at least STARTED, and it never runs if the
        // lifecycle is destroyed first.
        lifecycleScope.launchWhenStarted {
            // A value of 0 means pop only the top entry. Any other id pops back to that
            // destination and keeps it, because inclusive is false.
            if (popUpToStackId == 0) {
                findNavController().popBackStack()
            } else {
                findNavController().popBackStack(popUpToStackId, false)
            }
        }
    }

    fun logEvent(actionName: String, bundle: Bundle? ) {
        AnalyticsLogger.getInstance(context).logEvent(actionName, bundle)
    }

    open fun initAds(keyAds: Array<String>) {
        adManager = AdManager.create(AdLoadType.MEDIATION_DROP, keyAds)
    }

    fun showProgressBar(message: String = "") {
        // With no activity attached, no dialog is shown. An empty message shows the plain dialog;
        // any other message uses showWithMessage.
        activity?.let { safeActivity ->
            if (message.isEmpty()) {
                LoadingDialog.getInstance().show(safeActivity)
            } else {
                LoadingDialog.getInstance().showWithMessage(safeActivity, message)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

   open override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val layoutRes = getLayoutId()
        // An existing binding is reused when the view is recreated, so the same root is returned.
        // The lifecycle owner is still reset to the new viewLifecycleOwner on every call.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        }
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    //get layout view resource
    abstract fun getLayoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run in a fixed order: data first, then view setup, onViewReady, listeners, and
        // observers last. Views can therefore rely on initData, and observers attach after the
        // listeners exist.
        initData()
        onSetupViews()
        setupViews()
        onViewReady()
        setupListeners()
        setupObservers()
    }

    //init data
    abstract fun initData()
    //setup views after onCreateView
    open fun onSetupViews() {}
    //setup resources in onViewCreated
    abstract fun setupViews()
    //setup interaction in onViewCreated
    abstract fun setupListeners()
    //setup observer data listen
    abstract fun setupObservers()


    //back to stack navigation with route, default = pop current fragment
    //key if it has, value data to back

    fun backToPreviousFragment(key: String = "", value: Any = "", popUpToStackId: Int = 0) {
        if (key.isNotEmpty()) {
            //send data navigation value
            val navBackStackEntry = findNavController().previousBackStackEntry
            // The value is written to the entry below the current one, not to the popUpToStackId
            // target. If there is no previous entry, nothing is stored, but the pop still runs.
            navBackStackEntry?.savedStateHandle?.set(key, value)
            onBackFragment(popUpToStackId)
        } else {
            //remove fragment to stack fragment
            onBackFragment(popUpToStackId)
        }
    }

    // Nothing registers listeners under a tag, so there is nothing to remove.
    fun removeListener(tag: String) {}

    fun trackEvent(key: String) {
        // Premium users are never tracked.
        if (isPremium()) {
            return
        }
        eventTracker?.track(key)
    }

    open fun destroyAds(){
        // When ads are removed the manager is left alone. Use releaseAds to destroy it
        // unconditionally.
        if(!isAdRemoved()){
            adManager?.destroy()
        }
    }
    protected fun releaseAds() {
        adManager?.destroy()
    }

}
