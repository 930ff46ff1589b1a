/*
 * Walks the settings screen, the user guide and the rating dialog through the running app,
 * checking where each row leads and which intents it starts. Two top-level helpers bracket a run.
 * startHomeOwning seeds preferences and owned purchases before the app starts;
 * closeAppForgettingPurchases tears the activity down and clears the billing state afterwards.
 * SettingsJobsTest keeps the running app in a field, so its @After hook can close it even when a
 * test fails midway.
 */
package com.melbeto.file.sharing.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import app.billing.BillingIapService
import app.dialog.RateAppDialog
import app.util.PrefsHelper
import com.android.billingclient.api.BillingClient
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.ui.fragments.LanguageFragment
import com.melbeto.file.sharing.ui.fragments.SettingFragment
import com.melbeto.file.sharing.ui.fragments.UserManualFragment
import com.melbeto.shareany.sharefile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Starts the app as a returning user (owning [owned] in the billing stand-in) and taps through the splash to Home. */
internal fun startHomeOwning(vararg owned: String): AppRunner {
    // Purchases and preferences are seeded before start(), so the run begins in that state.
    owned.forEach { BillingClient.testAddOwnedPurchase(it) }
    PrefsHelper.putBoolean("first_open_app", false)
    PrefsHelper.putBoolean("is_showed_showcase", true)
    val app = AppRunner().start()
    app.click(R.id.btn_start, 1)
    assertEquals(R.id.homeFragment, app.destination)
    return app
}

/** Closes the app and (unless [keepOwned]) makes the stand-in forget what it owns, so nothing reaches the next run. */
internal fun closeAppForgettingPurchases(app: AppRunner?, keepOwned: Boolean = false) {
    // The reset runs first, so it happens even when no app was ever started; with keepOwned, the
    // purchases carry into the next run.
    if (!keepOwned) BillingClient.testReset()
    // Null-safe, so a test that failed before starting the app still gets the billing cleanup. The
    // activity goes through pause, stop and destroy in lifecycle order.
    app?.controller?.pause()?.stop()?.destroy()
    // Runs last, once the activity is destroyed.
    BillingIapService.clearInstance()
}

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Set by each test as soon as the app starts, so tearDown can close it; it stays null if no
     * app was started.
     */
    private var app: AppRunner? = null

    @After
    fun tearDown() = closeAppForgettingPurchases(app)

    /**
     * The field is assigned before the click, so a failing click still leaves the app for
     * tearDown.
     */
    private fun settings(): AppRunner = startHomeOwning().also { app = it; it.click(R.id.img_setting_home, 1) }

    @Test
    fun settingsShowsTheFolderAndEachRowLeadsToItsPlace() {
        val app = settings()
        assertTrue(app.fragment is SettingFragment)
        // The folder row shows a path ending in /FileTransfer.
        assertTrue(app.texts().any { it.endsWith("/FileTransfer") })
        // nextStartedActivity takes started intents in order, so each read below gets the intent
        // from the tap just before it.
        val started = shadowOf(app.activity)

        app.click(R.id.btn_setting_share)
        val share = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("Join us to share files", share.getStringExtra(Intent.EXTRA_TITLE))
        val inner = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, inner.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.activity.packageName}", inner.getStringExtra(Intent.EXTRA_TEXT))

        // The first location tap starts a plain VIEW of the folder.
        app.click(R.id.btn_setting_location)
        val folder = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, folder.action)
        assertTrue(folder.data.toString().endsWith("/FileTransfer"))
        // With no folder viewer, the document picker opens, allowed to read what is picked.
        shadowOf(app.activity.application).checkActivities(true)
        shadowOf(app.activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_OPEN_DOCUMENT).setDataAndType(folder.data, "*/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "picker"; name = "Picker" } })
        app.click(R.id.btn_setting_location)
        val picker = started.nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        // The flags must be exactly the read grant plus new task, nothing more.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK, picker.flags)
        // Turned back off, so later starts need no matching resolver entry.
        shadowOf(app.activity.application).checkActivities(false)

        app.click(R.id.btn_setting_guide, 1)
        assertEquals(R.id.userManualFragment, app.destination)
        // onBackPressed followed by an idle returns from the guide to settings.
        app.activity.onBackPressed(); app.idle(1)
        assertEquals(R.id.settingFragment, app.destination)

        app.click(R.id.btn_setting_lang, 1)
        assertEquals(R.id.languageFragment, app.destination)
        // The language screen learns it was opened from settings through its is_from_setting
        // argument.
        assertTrue(app.fragment is LanguageFragment && app.fragment.requireArguments().getBoolean("is_from_setting"))
        app.activity.onBackPressed(); app.idle(1)
        assertEquals(R.id.settingFragment, app.destination)

        app.click(R.id.view_focus_vip, 1)
        assertEquals(R.id.vipFragment, app.destination)
        app.activity.onBackPressed(); app.idle(1)

        // ll_back_setting leaves settings for Home.
        app.click(R.id.ll_back_setting, 1)
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun userGuideShowsItsStepsAndBackReturnsAfterTheAd() {
        val app = startHomeOwning().also { app = it }
        app.click(R.id.layout_home_guide, 1)
        assertTrue(app.fragment is UserManualFragment)
        // Two of the guide's step texts are checked as a sample of the whole list.
        assertTrue(app.texts().containsAll(listOf("Choose the files you want to send.", "Let the sender scan the QR code.")))
        app.click(R.id.btn_back, 1)
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun rateDialogStartsAtFiveOpensTheStoreForFourOrMoreAndThanksBelow() {
        val app = settings()
        app.click(R.id.btn_setting_rate)
        var dialog = ShadowDialog.getLatestDialog() as RateAppDialog
        // The dialog opens at five stars; submitting at that rating closes it and opens the app's
        // store page.
        assertEquals(5f, dialog.binding.ratingBar.rating)
        dialog.binding.btnSubmit.performClick()
        assertFalse(dialog.isShowing)
        val store = shadowOf(app.activity).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=${app.activity.packageName}", store.dataString)

        app.click(R.id.btn_setting_rate)
        dialog = ShadowDialog.getLatestDialog() as RateAppDialog
        // Taps the bar's third child; the thanks toast and the absence of any started activity
        // show that the rating fell below the store threshold.
        dialog.binding.ratingBar.getChildAt(2).performClick()
        dialog.binding.btnSubmit.performClick()
        assertEquals("Thanks for using our app", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app.activity).nextStartedActivity)

        app.click(R.id.btn_setting_rate)
        dialog = ShadowDialog.getLatestDialog() as RateAppDialog
        // Closing neither rates nor opens anything.
        dialog.binding.imgCloseRate.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(null, shadowOf(app.activity).nextStartedActivity)
    }
}
