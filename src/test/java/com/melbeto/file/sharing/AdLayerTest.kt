package com.melbeto.file.sharing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ads.InterstitialAdManager
import app.dialog.LoadingAdDialog
import app.util.PrefsHelper
import com.android.billingclient.api.BillingClient
import com.melbeto.shareany.sharefile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J34: the ad layer every screen waits on, with ads that never fill, and with ads removed. */
@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    @Before
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        PrefsHelper.putBoolean("first_open_app", false)
    }

    @After
    fun reset() = BillingClient.testReset()

    private fun AppRunner.shows(id: Int) = AppRunner.shown(activity.window.decorView).any { it.id == id }

    private fun AppRunner.go(id: Int, to: Int) {
        click(id, 1)
        assertEquals(activity.resources.getResourceEntryName(to), activity.resources.getResourceEntryName(destination!!))
    }

    private fun home() = AppRunner().start().apply { go(R.id.btn_start, R.id.homeFragment) }

    private val loadingDialogs get() = ShadowDialog.getShownDialogs().filterIsInstance<LoadingAdDialog>()

    @Test
    fun screensGoOnWhenNoAdFills() {
        val app = home()
        // The open ad was awaited behind the loading dialog; its failed load closed it and the start screen came.
        assertTrue(loadingDialogs.isNotEmpty() && loadingDialogs.none { it.isShowing })
        assertFalse(app.shows(R.id.imv_activity_main__openAdImage))
        // No native fills: its slot hides, the card around it stays.
        assertTrue(app.shows(R.id.ads_home))
        assertFalse(app.shows(R.id.linear_home_ad))

        app.go(R.id.layout_home_guide, R.id.userManualFragment)
        assertTrue(app.shows(R.id.linear_native_ad_guide)) // the placeholder, online
        assertFalse(app.shows(R.id.linear_guide_ad))
        app.go(R.id.btn_back, R.id.homeFragment) // after inter_guide

        app.go(R.id.btn_home_receive_file, R.id.permissionFragment)
        assertFalse(app.shows(R.id.linear_ad_permission)) // the banner
        app.go(R.id.btn_back, R.id.homeFragment) // after inter_permissions

        app.go(R.id.btn_home_send_file, R.id.shareFileFragment)
        app.go(R.id.btn_back, R.id.homeFragment) // after inter_sharing

        // Every key a screen waits on (showAdWithCallback / forceShowAd) is registered, so it calls back.
        for (key in listOf("inter_splash", "inter_language", "inter_tutorial", "inter_sharing", "inter_select_type",
            "inter_select_file", "inter_scan", "inter_permissions", "inter_guide")) {
            var back = false
            InterstitialAdManager.getInstance().showAdWithCallback(app.activity, key) { back = true }
            assertTrue(key, back)
        }
    }

    @Test
    fun withAdsRemovedNoAdIsAwaitedOrShown() {
        BillingClient.testAddOwnedPurchase("premium.remove.ad")
        AppRunner().start() // restores the purchase
        ShadowDialog.reset()

        val app = home()
        assertTrue(loadingDialogs.isEmpty())
        assertFalse(app.shows(R.id.ads_home))
        app.go(R.id.layout_home_guide, R.id.userManualFragment)
        assertFalse(app.shows(R.id.linear_native_ad_guide))
    }
}
