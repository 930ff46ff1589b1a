/*
 * Shows a purchase screen with three selectable plan panels, fills their price labels from the
 * billing service, and hands the chosen plan to the hosting activity. initData hides panels
 * according to isPremium, isProUser and isTrialActive, then loadItemPrice queries four product ids
 * and writes returned formatted prices into label1, label2 and label3 on the main thread. Panel
 * clicks move focus, swap the icon3 and icon6 images and record selectedPlan, which the titleText
 * click passes to MainActivity.queryProducts when a network is available. While started, the
 * fragment is registered on the default EventBus and reacts to message codes 3, 4 and 5 by
 * returning to the previous fragment, sometimes hiding a panel first.
 */
package com.melbeto.file.sharing.ui.fragments

import android.util.Log
import androidx.lifecycle.coroutineScope
import app.billing.BillingIapService
import app.databinding.FragmentVipBinding
import app.util.gone
import app.util.setScaledDimensions
import app.util.setScaledSize
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.model.MessageEvent
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.Logger
import app.util.NetworkUtils
import utils.ThreadHelper
import app.util.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipFragment : BaseFragment<FragmentVipBinding>() {
    /**
     * Plan code sent to MainActivity.queryProducts: 1 for rightPanel (the default, matching the
     * focus initData gives it), 0 for centerPanel and 2 for leftPanel. Only the panel click
     * handlers change it.
     */
    private var selectedPlan = 1

    /**
     * Sets an error listener and a purchase listener on the shared billing service instance, then
     * requests details for the listed ids. Prices arrive later through onProductDetailsResult, not
     * as a return value. Called once from initData.
     */
    private fun loadItemPrice() {
        Logger.debug("JohnDoe_VIP", "loadItemPrice: ")
        val inAppList =
            mutableListOf("premium.unlock.all", "premium.remove.ad", "premium.no.limit", "test.purchase.item")
        BillingIapService.getOrCreateInstance()
            .setErrorListener { code ->
                Logger.debug("JohnDoe_VIP", "onErrorCode: ")
                // -2: in-app billing is not supported on this device
                if (code == -2) {
                    ToastHelper.showErrorToast(R.string.iap_not_support_device)
                } else {
                    // Every error code other than -2 gets the same generic toast.
                    ToastHelper.showErrorToast(R.string.iap_error_others)
                }
            }
            .setPurchaseListener(object : BillingIapService.BillingListener {
                // Left empty: purchase results are ignored here, and only product details update
                // this screen.
                override fun onPurchasesResult(resultCode: Int, list: List<Purchase>?) {
                }

                override fun onProductDetailsResult(resultCode: Int, productList: List<ProductDetails>) {
                    // An empty list shows the not-available toast and touches no label, so the
                    // labels keep their layout text.
                    if (productList != null && productList.size > 0) {
                        val listItem = hashMapOf<String, String?>()
                        // get list item on goolge play store
                        var isUnlockAllPurchased = false
                        var isRemoveAdsPurchased = false
                        var isNoLimitPurchased = false
                        // Maps each product id to its formatted one-time price. A product without
                        // one-time offer details stores null, and a repeated id keeps the last
                        // price. For example, premium.no.limit priced "$1.99" gives
                        // listItem["premium.no.limit"] = "$1.99".
                        for (item in productList) {
                            val sku: String = item.productId
                            val price: String? = item.oneTimePurchaseOfferDetails?.formattedPrice
                            Logger.info("JohnDoe_VIP", "SKU = $sku")
                            Logger.info("JohnDoe_VIP", "Price = $price")
                            listItem[sku] = price
                            Logger.info("JohnDoe_VIP", "onListItemOnGooglePlay() called with: listItem = $listItem")
                            // A flag is set only if its id is in the returned list, and it takes
                            // the value of the named status check. An absent id leaves its flag
                            // false. test.purchase.item is stored in the map but never read.
                            if (sku == "premium.no.limit") {
                                isNoLimitPurchased = isProUser()
                            } else if (sku == "premium.unlock.all") {
                                isUnlockAllPurchased = isTrialActive()
                            } else if (sku == "premium.remove.ad") {
                                isRemoveAdsPurchased = isPremium()
                            }
                        }
                        Logger.info(
                            "JohnDoe_VIP",
                            "onListItemOnGooglePlay() called with: ${!isUnlockAllPurchased} -- ${!isRemoveAdsPurchased} -- ${!isNoLimitPurchased}"
                        )
                        // A label is written only when its flag is false and a non-null price was
                        // stored. For example, isProUser() false with "$1.99" stored sets label2
                        // to "$1.99", while a true flag or a missing price leaves label2 as it
                        // was.
                        if (!isNoLimitPurchased) {
                            val noLimitPrice = listItem["premium.no.limit"]
                            noLimitPrice?.let {
                                Logger.debug("JohnDoe_VIP", "onListItemOnGooglePlay: $noLimitPrice")
                                // Label writes are launched on the main dispatcher in the
                                // lifecycle scope, so they run on the UI thread whatever thread
                                // delivers the callback. They are cancelled if the lifecycle is
                                // destroyed first.
                                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                                    binding.label2.text = noLimitPrice
                                }
                            }
                        }
                        if (!isUnlockAllPurchased) {
                            val allPrice = listItem["premium.unlock.all"]
                            allPrice?.let {
                                Logger.debug("JohnDoe_VIP", "onListItemOnGooglePlay: $allPrice")
                                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                                    binding.label1.text = allPrice
                                }
                            }
                        }
                        if (!isRemoveAdsPurchased) {
                            val price = listItem["premium.remove.ad"]
                            price?.let {
                                Logger.debug("JohnDoe_VIP", "onListItemOnGooglePlay: $price")
                                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                                    binding.label3.text = price
                                }
                            }
                        }

                    } else {
                        ThreadHelper.getInstance().post {
                            showItemNotAvailable()
                        }
                    }
                }

                private fun showItemNotAvailable() {
                    ToastHelper.showToast(R.string.iap_item_not_available)
                }
            })
            .getListItems(inAppList)
    }


    /**
     * Gives rightPanel first focus to match the default selectedPlan of 1, hides panels according
     * to the status checks, then starts the price query. An active trial hides all three panels
     * whatever the earlier checks did, and prices are still requested afterwards.
     */
    override fun initData() {
        binding.rightPanel.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
        if (isPremium()) {
            binding.centerPanel.gone()
        }
        if (isProUser()) {
            binding.leftPanel.gone()
        }
        if (isTrialActive()) {
            binding.rightPanel.gone()
            binding.leftPanel.gone()
            binding.centerPanel.gone()
        }
        loadItemPrice()
    }

    /**
     * Each panel click takes focus and turns focusable-in-touch-mode off on the other two panels,
     * so the focused panel shows the current selection.
     */
    override fun setupListeners() {
        binding.panel4.setOnClickListener {
            onBackFragment()
        }
        binding.rightPanel.setOnClickListener {
            binding.rightPanel.apply {
                isFocusableInTouchMode = true
                requestFocus()
            }
            binding.centerPanel.apply {
                isFocusableInTouchMode = false
            }
            binding.leftPanel.apply {
                isFocusableInTouchMode = false
            }
            // rightPanel marks both icon3 and icon6 done. centerPanel marks only icon3, and
            // leftPanel marks only icon6.
            binding.icon3.setImageResource(R.drawable.img_vip_done)
            binding.icon6.setImageResource(R.drawable.img_vip_done)
            selectedPlan = 1
        }
        binding.centerPanel.setOnClickListener {
            binding.centerPanel.apply {
                isFocusableInTouchMode = true
                requestFocus()
            }
            binding.rightPanel.apply {
                isFocusableInTouchMode = false
            }
            binding.leftPanel.apply {
                isFocusableInTouchMode = false
            }
            Log.d("JohnDoe", "onClickViews() called")
            binding.icon3.setImageResource(R.drawable.img_vip_done)
            binding.icon6.setImageResource(R.drawable.img_vip_none)
            selectedPlan = 0

        }
        binding.leftPanel.setOnClickListener {
            binding.leftPanel.apply {
                isFocusableInTouchMode = true
                requestFocus()
            }
            binding.rightPanel.apply {
                isFocusableInTouchMode = false
            }
            binding.centerPanel.apply {
                isFocusableInTouchMode = false
            }
            binding.icon3.setImageResource(R.drawable.img_vip_none)
            binding.icon6.setImageResource(R.drawable.img_vip_done)
            selectedPlan = 2
        }
        // Starts the purchase query. Without a network a toast is shown and no query is made, and
        // if the host is not MainActivity the click does nothing.
        binding.titleText.setOnClickListener {
            if (activity is MainActivity) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    (activity as MainActivity).queryProducts(selectedPlan)
                } else {
                    ToastHelper.showMessage(getString(R.string.txt_please_connect_to_the_internet))
                }
            }
        }

    }

    /**
     * Passes fixed sizes to the scaling helpers. Square icons take one value, while icon8 and
     * icon2 take two.
     */
    override fun setupViews() {

        binding.icon1.setScaledSize(64)
        binding.icon8.setScaledDimensions(790, 670)
        binding.icon3.setScaledSize(64)
        binding.icon6.setScaledSize(64)
        binding.icon2.setScaledDimensions(178, 53)
        binding.icon4.setScaledSize(80)
        binding.icon7.setScaledSize(80)
        binding.icon5.setScaledSize(80)
    }

    /**
     * Nothing is observed here, because updates come from the billing callbacks and EventBus.
     */
    override fun setupObservers() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_vip

    /**
     * EventBus delivers this on the main thread, so it can use binding directly. Code 3 only goes
     * back, 4 hides centerPanel and 5 hides leftPanel before going back, and other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.messageCode) {
            3 -> onBackFragment()
            4 -> {
                binding.centerPanel.gone()
                onBackFragment()
            }
            5 -> {
                binding.leftPanel.gone()
                onBackFragment()
            }
        }
    }

    /**
     * Registration in onStart is undone in onStop, so events posted while the fragment is stopped
     * are not delivered to it, and each registration has exactly one matching unregister.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


}
