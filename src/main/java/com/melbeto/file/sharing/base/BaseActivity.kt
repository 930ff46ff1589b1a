/*
 * Serves as the base for data-bound activities: onCreate inflates the layout named by layoutId
 * into mBinding, then calls the subclass hooks in a fixed order. It keeps the window in immersive
 * full-screen mode, applying it again on resume, on every focus change, and one second after the
 * system bars reappear. A purchase starts in queryProducts, which loads product details, records
 * the chosen ID in sku and launches the flow. The purchase listener then acknowledges the purchase
 * if needed and calls grantPremiumBySku, which sets PremiumManager flags and posts a MessageEvent.
 * initBilling separately rebuilds premium state from purchase history through
 * PurchaseRestoreListener.
 */
package com.melbeto.file.sharing.base

import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import bazooka.optimizeEcpm.openad.OpenAdEcpm
import org.greenrobot.eventbus.EventBus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.melbeto.file.sharing.model.MessageEvent
import com.melbeto.shareany.sharefile.R
import app.util.LanguageUtils
import analytics.AnalyticsLogger
import app.billing.BillingIapService
import revenue.AdPaidLogger
import app.billing.PremiumManager
import app.ads.InterstitialAdManager
import app.util.Logger
import app.util.ToastHelper
import app.base.generateUniqueId

/**
 * VB is the binding class generated for layoutId; subclasses supply the layout and the four init
 * hooks.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {
    /**
     * Simple class name of the runtime subclass, used as the log tag.
     */
    val tag: String = this::class.simpleName.toString()

    /**
     * Assigned in onCreate; reading it or binding any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
    val binding: VB get() = mBinding
    private var sessionId: String = generateUniqueId()
    private var lastActionTime: Long? = 0
    /**
     * ID of the product whose purchase flow was last launched from queryProducts.
     * grantPremiumBySku decides what to grant from this value, so it must be set before a purchase
     * result arrives.
     */
    private var sku = ""

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun initViews()

    abstract fun initData()

    abstract fun initListeners()

    abstract fun initObservers()

    /**
     * Resources for this activity come from the context returned by LanguageUtils.applyLanguage
     * instead of the raw base context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtils.applyLanguage(newBase))
    }

    /**
     * Empty by default; onCreate calls it last, after the four init hooks.
     */
    open fun onSetupOptional() {
    }

    /**
     * code picks the product to buy: 0 for premium.remove.ad, 1 for premium.unlock.all and 2 for
     * premium.no.limit. Any other value still loads details for all four IDs but launches nothing.
     * Each call also installs error and purchase listeners bound to this activity on the shared
     * service.
     */
    fun queryProducts(code: Int) {
        val listIAPItem = ArrayList<String>()
        listIAPItem.add("premium.remove.ad")
        listIAPItem.add("premium.no.limit")
        listIAPItem.add("premium.unlock.all")
        listIAPItem.add("test.purchase.item")
        BillingIapService.getOrCreateInstance().initialize(this).setErrorListener(BillingErrorListener())
            .setPurchaseListener(
                object : BillingIapService.BillingListener {
                    override fun onPurchasesResult(
                        resultCode: Int, purchases: List<Purchase>?
                    ) {
                        // Only the first purchase in the list is examined. An OK code with a null
                        // list falls through to the last else and shows the generic error.
                        if (resultCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                            val purchase = purchases[0]
                            if (purchase.purchaseState == PurchaseState.PURCHASED) {
                                // An unacknowledged purchase is acknowledged first. Premium is
                                // granted only if acknowledgement returns OK, and the result is
                                // handled on the UI thread whatever thread the callback arrives
                                // on.
                                if (!purchase.isAcknowledged) {
                                    BillingIapService.getOrCreateInstance().acknowledgePurchase(purchase.purchaseToken) { result ->
                                        runOnUiThread {
                                            if (result.responseCode == BillingResponseCode.OK) {
                                                grantPremiumBySku()
                                            } else {
                                                Logger.debug(tag, "BUY NOT DONE")
                                                ToastHelper.show(R.string.iap_purchase_error)
                                            }
                                        }
                                    }
                                } else {
                                    // Grant entitlement to the user.
                                    Logger.debug(tag, "BUY DONE ")
                                    grantPremiumBySku()
                                }
                            } else if (purchase.purchaseState == PurchaseState.PENDING) {
                                // A pending purchase grants nothing yet; only a toast is shown.
                                Logger.debug(tag, "BUY NOT DONE. PENDING")
                                ToastHelper.show(R.string.iap_purchase_pending)
                            }
                        } else if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                            Logger.debug(tag, "BUY CANCEL")
                            ToastHelper.show(R.string.iap_purchase_error)
                            // Handle an error caused by a user canceling the purchase flow.
                        } else if (resultCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            Logger.debug(tag, "BUY ALREADY DONE")
                            // An already owned item counts as a success and is granted again from
                            // the current sku.
                            grantPremiumBySku()
                        } else {
                            Logger.debug(tag, "BUY OTHERS ERROR")
                            ToastHelper.show(R.string.iap_purchase_error)
                            // Handle any other error codes.
                        }
                    }

                    override fun onProductDetailsResult(
                        resultCode: Int, productDetailsList: List<ProductDetails>
                    ) {
                        // The parameter type is non-null, so this check only catches an empty
                        // list, which shows the error toast.
                        if (!productDetailsList.isNullOrEmpty()) {
                            // If no product matches code, the loop ends with no purchase flow and
                            // no toast.
                            for (productDetails in productDetailsList) {
                                // Process success
                                val sku: String = productDetails.productId
                                val price =
                                    productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                                Logger.debug(tag, "SKU = $sku")
                                Logger.debug(tag, "Price = $price")
                                when (code) {
                                    0 -> if (sku == "premium.remove.ad") {
                                        this@BaseActivity.sku = sku
                                        Logger.debug(tag, "Show Purchase ITEM_SKU_REMOVE_AD")
                                        BillingIapService.getOrCreateInstance().launchPurchaseFlow(
                                            this@BaseActivity,
                                            productDetails,
                                        )
                                        return
                                    }

                                    1 -> if (sku == "premium.unlock.all") {
                                        this@BaseActivity.sku = sku
                                        Logger.debug(tag, "Show Purchase ITEM_SKU_UNLOCK_ALL")
                                        BillingIapService.getOrCreateInstance().launchPurchaseFlow(
                                            this@BaseActivity,
                                            productDetails,
                                        )
                                        return
                                    }

                                    2 -> if (sku == "premium.no.limit") {
                                        this@BaseActivity.sku = sku
                                        Logger.debug(tag, "Show Purchase ITEM_SKU_NO_LIMIT")
                                        BillingIapService.getOrCreateInstance().launchPurchaseFlow(
                                            this@BaseActivity,
                                            productDetails,
                                        )
                                        return
                                    }
                                }
                            }
                        } else {
                            Logger.debug(tag, "Item not available on store! Close App and Retry")
                            ToastHelper.show(R.string.iap_purchase_error)
                        }
                    }
                },
            ).getListItems(listIAPItem)
    }

    /**
     * Grants by the recorded sku. For example, buying premium.remove.ad while isNoLimitPurchased
     * is already true sets isRemoveAdsPurchased and isUnlockAllPurchased, posts messageCode 4 and
     * shows the success toast. Buying premium.no.limit after remove.ad likewise sets all three
     * flags. If sku matches none of the three IDs, nothing is granted or posted.
     */
    private fun grantPremiumBySku() {
        if (sku == "premium.unlock.all") {//trả phí mở khóa all là off cả ads và unlimited
            OpenAdEcpm.v().I(true)
            PremiumManager.isUnlockAllPurchased = true
            PremiumManager.isRemoveAdsPurchased = true
            PremiumManager.isNoLimitPurchased = true

            // Default-EventBus subscribers tell grants apart by messageCode: 3 here, 4 for
            // remove.ad and 5 for no.limit.
            EventBus.getDefault().post(MessageEvent(messageCode = 3))
            ToastHelper.showSuccess(R.string.iap_purchase_successfully_all_ads)
        }
        if (this.sku == "premium.remove.ad") { //trả phí để off ads
            OpenAdEcpm.v().I(true)
            PremiumManager.isRemoveAdsPurchased = true
            // Both single purchases together unlock everything
            if (PremiumManager.isNoLimitPurchased) {
                PremiumManager.isUnlockAllPurchased = true
            }

            EventBus.getDefault().post(MessageEvent(messageCode = 4))
            ToastHelper.showSuccess(R.string.iap_purchase_successfully)
        }
        // Here OpenAdEcpm.v().I(true) runs only when remove-ads was already owned, whereas the
        // remove.ad branch always calls it.
        if (this.sku == "premium.no.limit") {
            PremiumManager.isNoLimitPurchased = true
            if (PremiumManager.isRemoveAdsPurchased) {
                OpenAdEcpm.v().I(true)
                PremiumManager.isUnlockAllPurchased = true
            }
            EventBus.getDefault().post(MessageEvent(messageCode = 5))
            ToastHelper.showSuccess(R.string.iap_purchase_successfully_content)
        }
    }

    /**
     * Restores premium state from purchase history. Results go to PurchaseRestoreListener and
     * errors go to BillingInitListener, whose onError does nothing.
     */
    fun initBilling() {
        BillingIapService.getOrCreateInstance().initialize(this).setLogEnabled(false)
            .setErrorListener(BillingInitListener())
            .setHistoryListener(PurchaseRestoreListener())
            .queryOldPurchaseHistory()
    }

    /**
     * Forwards revenue and currency code unchanged to AdPaidLogger.
     */
    fun logAdRevenue(revenue: Long, currencyCode: String) {
        AdPaidLogger.logAdPaid(revenue, currencyCode)
    }

    /**
     * Forwards the event name and optional bundle to the AnalyticsLogger instance obtained with
     * this activity.
     */
    fun logEvent(actionName: String, bundle: Bundle?) {
        AnalyticsLogger.getInstance(this).logEvent(actionName, bundle)
    }

    /**
     * The setter writes the PremiumManager flag and passes the same value to OpenAdEcpm.v().I; the
     * getter reads only PremiumManager.
     */
    var isRemoveAdsEnabled: Boolean
        get() = PremiumManager.isRemoveAdsPurchased
        set(value) {
            PremiumManager.isRemoveAdsPurchased = value
            OpenAdEcpm.v().I(value)
        }
    /**
     * Reads and writes PremiumManager.isUnlockAllPurchased; the setter also passes the value to
     * OpenAdEcpm.v().I.
     */
    var isUnlimitedEnabled: Boolean
        get() = PremiumManager.isUnlockAllPurchased
        set(value) {
            PremiumManager.isUnlockAllPurchased = value
            OpenAdEcpm.v().I(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the init hooks run because subclasses reach views through
        // mBinding. Setting lifecycleOwner lets LiveData bound in the layout update with this
        // activity's lifecycle.
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        mBinding.lifecycleOwner = this
        InterstitialAdManager.getInstance().initLoadingDialog(this)
        // A cleared FULLSCREEN bit means the system bars have come back. Immersive mode is then
        // applied again 1000 ms later on the main looper. For example, a swipe that reveals the
        // bars clears the bit, and one second afterwards the bars are hidden again.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                        // From Android 10 (Q) onward, the AndroidX controller hides the bars and
                        // content is laid out edge to edge; older versions get only the legacy
                        // flags set below.
                        WindowCompat.setDecorFitsSystemWindows(window, false)
                        WindowInsetsControllerCompat(
                            window,
                            window.decorView.findViewById(android.R.id.content),
                        ).apply {
                            hide(WindowInsetsCompat.Type.systemBars())
                            systemBarsBehavior =
                                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        }

                        // Listen for insets to add margin for bottom navigation bar
                        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, windowInsets ->
                            val insets =
                                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                            // With content drawn behind the bars, the root gets a bottom margin
                            // equal to the bottom system-bar inset. The reified cast requires the
                            // root's params to be FrameLayout.LayoutParams, and returning CONSUMED
                            // stops the insets from reaching child views.
                            view.updateLayoutParams<FrameLayout.LayoutParams> {
                                bottomMargin = insets.bottom
                            }
                            WindowInsetsCompat.CONSUMED
                        }
                    }

                    // Hide toolbar
                    if (supportActionBar != null) {
                        supportActionBar?.hide()
                    }

                    // Hide floating navigation bar
                    window.decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN,
                    )
                }, 1000)
            }
        }

        // Billing
        if (!BillingIapService.getOrCreateInstance().isClientReady()) {
            // Initializes the shared service only when its client is not ready. initBilling and
            // queryProducts call initialize again on their own.
            Logger.debug(tag, "IAB NOT READY > INIT...")
            BillingIapService.getOrCreateInstance().initialize(this).setLogEnabled(false)
        }

        // Hook order: data first, then views, observers and listeners, so views can be built from
        // data that initData has already prepared.
        initData()
        initViews()
        initObservers()
        initListeners()
        onSetupOptional()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the immersive setup from the delayed handler in onCreate each time the activity
        // returns to the foreground.
        if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(
                window, window.decorView.findViewById(android.R.id.content),
            ).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            // Listen for insets to add margin for bottom navigation bar
            ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updateLayoutParams<FrameLayout.LayoutParams> {
                    bottomMargin = insets.bottom
                }
                WindowInsetsCompat.CONSUMED
            }
        }

        // Hide toolbar
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        // Hide floating navigation bar
        window.decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN,
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs the same immersive setup on every focus change, including when focus is lost, since
        // hasFocus is not checked.
        if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(
                window, window.decorView.findViewById(android.R.id.content),
            ).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            // Listen for insets to add margin for bottom navigation bar
            ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updateLayoutParams<FrameLayout.LayoutParams> {
                    bottomMargin = insets.bottom
                }
                WindowInsetsCompat.CONSUMED
            }
        }
        // Hide toolbar
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        // Hide floating navigation bar
        window.decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN,
        )
    }
}
