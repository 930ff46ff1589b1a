/*
 * Tests of the VIP screen and of purchase restore, using the test build's BillingClient. A
 * purchase succeeds only after BillingClient.testPayNextFlow; without it, buying ends in "Purchase
 * error". Every check goes through PremiumManager's three flags (remove ads, no limit, unlock all)
 * and the views they hide. startHomeOwning opens home with the given product ids owned. tearDown
 * hands the last runner to closeAppForgettingPurchases.
 */
package com.melbeto.file.sharing.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.billing.PremiumManager
import com.android.billingclient.api.BillingClient
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.ui.fragments.SettingFragment
import com.melbeto.file.sharing.ui.fragments.VipFragment
import com.melbeto.shareany.sharefile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {
    /**
     * The runner from the latest home call, kept so tearDown can close it; null if the test
     * started none.
     */
    private var app: AppRunner? = null

    @After
    fun tearDown() = closeAppForgettingPurchases(app)

    private fun home(vararg owned: String) = startHomeOwning(*owned).also { app = it }

    /** The active network gets internet (Robolectric's default network has none). */
    private fun AppRunner.online() {
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the INTERNET capability; the offline tests skip this call.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * The network state is set before entering the VIP screen, so it is in place when Get Now is
     * tapped.
     */
    private fun vip(online: Boolean, vararg owned: String): AppRunner = home(*owned).also {
        if (online) it.online()
        it.click(R.id.img_premium_home, 1)
        assertTrue(it.fragment is VipFragment)
    }

    /**
     * The flags are always in this order: remove ads, no limit, unlock all.
     */
    private fun flags() = listOf(PremiumManager.isRemoveAdsPurchased, PremiumManager.isNoLimitPurchased, PremiumManager.isUnlockAllPurchased)

    private fun AppRunner.view(id: Int): View = fragment.view!!.findViewById<View>(id)!!

    /**
     * The drawable resource the status image was made from.
     */
    private fun AppRunner.icon(id: Int) = shadowOf((view(id) as ImageView).drawable).createdFromResId

    @Test
    fun vipPlansMarkTheirBenefitsAndEachButtonShowsItsOwnPrice() {
        val app = vip(online = false)
        fun cost(id: Int) = (app.view(id) as TextView).text.toString()
        // The price texts are in the order unlock all, remove ads, no limit.
        assertEquals(listOf("$4.99", "$1.99", "$2.99"), listOf(cost(R.id.txt_all_cost), cost(R.id.txt_remove_ad_cost), cost(R.id.txt_no_limit_cost)))
        app.click(R.id.btn_remove_ad)
        // Remove ads marks only the no-ads benefit; no limit marks only unlimited; unlock all
        // marks both.
        assertEquals(listOf(R.drawable.img_vip_done, R.drawable.img_vip_none), listOf(app.icon(R.id.img_no_ads_status), app.icon(R.id.img_unlimited_status)))
        app.click(R.id.btn_no_limit)
        assertEquals(listOf(R.drawable.img_vip_none, R.drawable.img_vip_done), listOf(app.icon(R.id.img_no_ads_status), app.icon(R.id.img_unlimited_status)))
        app.click(R.id.btn_unlock_all)
        assertEquals(listOf(R.drawable.img_vip_done, R.drawable.img_vip_done), listOf(app.icon(R.id.img_no_ads_status), app.icon(R.id.img_unlimited_status)))
        app.click(R.id.llBack, 1)
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun buyingOfflineAsksForTheInternetAndUnpaidBuyingEndsInTheErrorToast() {
        val app = vip(online = false)
        app.click(R.id.btn_get_now, 1)
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast())
        // Back returns home, where the premium icon reopens the VIP screen.
        app.activity.onBackPressed(); app.idle(1)

        app.online()
        app.click(R.id.img_premium_home, 1)
        app.click(R.id.btn_get_now, 1)
        // Online but unpaid, the purchase fails: no flag changes and the screen stays open.
        assertEquals("Purchase error", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false, false, false), flags())
        assertEquals(R.id.vipFragment, app.destination)
    }

    @Test
    fun aPaidPurchaseIsGrantedForItsProductAndClosesTheScreen() {
        val app = vip(online = true)
        val screen = app.fragment as VipFragment
        app.click(R.id.btn_no_limit)
        BillingClient.testPayNextFlow()
        app.click(R.id.btn_get_now, 1)
        assertEquals("Thank you for your purchase", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false, true, false), flags())
        // After a paid purchase the left panel is hidden and the app goes home.
        assertEquals(View.GONE, screen.binding.leftPanel.visibility)
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun buyingRemoveAdsOnTopOfNoLimitUnlocksAll() {
        val app = vip(online = true, "premium.no.limit")
        // An owned product's button is hidden on the VIP screen.
        assertEquals(View.GONE, app.view(R.id.btn_no_limit).visibility)
        app.click(R.id.btn_remove_ad)
        BillingClient.testPayNextFlow()
        app.click(R.id.btn_get_now, 1)
        // Remove ads plus the owned no limit sets all three flags, unlock all included.
        assertEquals(listOf(true, true, true), flags())
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun restoreAtStartSetsTheFlagsOfAnOwnedProductAndItsGatesHold() {
        val app = home("premium.unlock.all")
        assertEquals(listOf(true, true, true), flags())
        // Owning unlock all hides the premium icon on home.
        assertEquals(View.GONE, app.view(R.id.img_premium_home).visibility)
        app.click(R.id.img_setting_home, 1)
        app.click(R.id.view_focus_vip, 1)
        // The VIP row in settings leads nowhere, since everything is already owned.
        assertEquals(R.id.settingFragment, app.destination)
    }

    @Test
    fun restoreAppliesEveryOwnedProductKeepsFlagsWhenNothingIsOwnedAndClearsThemForUnknownOnes() {
        // Both sets hold remove ads and no limit; the second adds an unknown id. In each case all
        // three flags end up true.
        for (owned in listOf(listOf("premium.remove.ad", "premium.no.limit"), listOf("test.purchase.item", "premium.no.limit", "premium.remove.ad"))) {
            // Flags are cleared before each start, so only restore can set them.
            listOf(PremiumManager::setRemoveAds, PremiumManager::setNoLimit, PremiumManager::setUnlimited).forEach { it(false) }
            val app = home(*owned.toTypedArray())
            assertEquals(owned.toString(), listOf(true, true, true), flags())
            // Restore also hides the home ad view and the premium icon.
            assertEquals(listOf(View.GONE, View.GONE), listOf(app.view(R.id.ads_home).visibility, app.view(R.id.img_premium_home).visibility))
            closeAppForgettingPurchases(app)
        }
        // No limit is left true on purpose, to show that owning nothing changes no flag.
        listOf(PremiumManager::setRemoveAds, PremiumManager::setUnlimited).forEach { it(false) }
        home()
        assertEquals(listOf(false, true, false), flags())
        // app here is the field set by home() above, not the loop's local runner.
        closeAppForgettingPurchases(app)
        home("test.purchase.item")
        // Owning only an unknown id clears every flag.
        assertEquals(listOf(false, false, false), flags())
    }

    @Test
    fun purchaseResetConsumesWhatIsOwnedAndClearsTheFlags() {
        val app = home("premium.remove.ad")
        assertEquals(listOf(true, false, false), flags())
        app.click(R.id.img_setting_home, 1)
        (app.fragment as SettingFragment).binding.btnRemoveIap.performClick()
        app.idle()
        // The reset button consumes what is owned and shows this toast.
        assertEquals("remove success. tat app bat lai di", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false, false, false), flags())
        // keepOwned = true is passed here, and a fresh start with nothing owned still reads all
        // flags false.
        closeAppForgettingPurchases(app, keepOwned = true)
        home()
        assertEquals(listOf(false, false, false), flags())
    }
}
