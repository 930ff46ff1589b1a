/*
 * Holds the helpers that the other job tests share, together with the onboarding tests: the
 * language screen, the tutorial with its notification-permission request, and the splash screen
 * that leads home. useVariant and useSdk overwrite static fields, and reset puts both back after
 * every test. throughOnboarding and laterRunHome are the two ways other tests reach splash and
 * home: through a first run, or by saving first_open_app as false before starting.
 */
package com.melbeto.file.sharing.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AdVariant
import app.config.RemoteConfig
import app.util.PrefsHelper
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.notification.FileSharingNotification
import com.melbeto.shareany.sharefile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Stands in for a fetched remote config with another ad variant; null restores the default. */
internal fun useVariant(variant: AdVariant?) = ReflectionHelpers.setStaticField(RemoteConfig::class.java, "instance",
    variant?.let { object : RemoteConfig() { override fun getAdVariant() = it } })

/** The API level the app's own checks read (the framework under it stays SDK 35). */
internal fun useSdk(sdk: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

/**
 * getChildAt counts the rows laid out on screen, so i is a list position only while the list sits
 * at its top.
 */
internal fun AppRunner.langRow(i: Int): View =
    fragment.view!!.findViewById<RecyclerView>(R.id.rcv_lang)!!.getChildAt(i)

/**
 * A row counts as marked when its label is drawn in white.
 */
internal fun AppRunner.marked(i: Int) = langRow(i).findViewById<TextView>(R.id.txt_lang)!!.currentTextColor == Color.WHITE

/** From the first screen of a first run: Done on the language screen, then through the tutorial to Splash. */
internal fun AppRunner.throughOnboarding(): AppRunner {
    click(R.id.ll_done_lang, 1)
    // The tutorial has four pages, each left by its Continue button, and the last one leads to
    // splash.
    repeat(4) { click(R.id.btn_continue2, 1) }
    return this
}

/** A later run, from its Splash screen's Start button to Home. */
internal fun laterRunHome(): AppRunner {
    // With this flag false, a start opens splash instead of the language screen.
    PrefsHelper.putBoolean("first_open_app", false)
    return AppRunner().start().apply { click(R.id.btn_start, 1) }
}

/**
 * Returns true when any broadcast sent through the application names the reminder receiver, which
 * is how the tutorial starts the reminders.
 */
internal fun AppRunner.sentToReminders() = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
    .any { it.component?.className == FileSharingNotification::class.java.name }

@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    @After
    fun reset() {
        // Restores the default config and level 35, which the rest of the tests expect.
        useVariant(null)
        useSdk(35)
    }

    @Test
    fun firstRunLanguageMarksTheTappedRowSavesItAndOpensTheTutorial() {
        val app = AppRunner().start()
        assertTrue(app.marked(0))
        app.activity.onBackPressed(); app.idle(1)
        assertEquals("Back does nothing on a first run", R.id.languageFragment, app.destination)

        // Tapping row 3 moves the single mark from row 0 to that row.
        app.langRow(3).findViewById<View>(R.id.language_layout)!!.performClick(); app.idle()
        assertTrue(app.marked(3))
        assertFalse(app.marked(0))
        app.click(R.id.ll_done_lang, 1)

        // Done saves the language code and its row, applies the locale to the activity and opens
        // the tutorial already in French.
        assertEquals("fr", PrefsHelper.getString("system_language", ""))
        assertEquals(3, PrefsHelper.getInt("pos_language_selected", -1))
        assertEquals("fr", app.activity.resources.configuration.locales[0].language)
        assertEquals(R.id.tutorialFragment, app.destination)
        assertTrue(app.texts().containsAll(listOf("Choisissez des fichiers", "Suivant")))
    }

    @Test
    fun languageFromSettingsGoesBackOrHomeAndKeepsTheMarkedLanguage() {
        PrefsHelper.putString("system_language", "es")
        PrefsHelper.putInt("pos_language_selected", 5)
        val app = laterRunHome()
        app.click(R.id.img_setting_home, 1)
        app.click(R.id.btn_setting_lang, 1)
        assertTrue(app.marked(5))
        // The back arrow returns to settings, the screen it was opened from.
        app.click(R.id.ll_back_lang, 1)
        assertEquals(R.id.settingFragment, app.destination)

        app.click(R.id.btn_setting_lang, 1)
        // Done from settings goes home rather than to the tutorial, keeps both saved values and
        // leaves the texts in Spanish.
        app.click(R.id.ll_done_lang, 1)
        assertEquals(R.id.homeFragment, app.destination)
        assertEquals("es", PrefsHelper.getString("system_language", ""))
        assertEquals(5, PrefsHelper.getInt("pos_language_selected", -1))
        assertTrue(app.texts().containsAll(listOf("Enviar", "Recibir")))
        // The activity is torn down so the next start is a fresh one that reads the saved
        // language.
        app.controller.pause().stop().destroy()
        assertTrue("a new start keeps Spanish", AppRunner().start().texts().contains("Empezar"))
    }

    @Test
    fun tutorialPagesToSplashAndAsksForTheNotificationPermission() {
        val app = AppRunner().start()
        app.click(R.id.ll_done_lang, 1)
        // On a first run, leaving the language screen starts the permission request as an activity
        // for result.
        val request = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        // Answers the request with a grant, in the extras that the permission result is read from.
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        assertTrue(app.sentToReminders())

        // Takes the first shown text of each page before moving on with Continue.
        val titles = (1..4).map { app.texts().first().also { app.click(R.id.btn_continue2, 1) } }
        assertEquals(listOf("Pick files", "Scan the code", "Connect", "Share"), titles)
        assertEquals(R.id.splashFragment, app.destination)
    }

    @Test
    fun belowApi33TheTutorialStartsTheRemindersWithoutAsking() {
        // Below level 33, POST_NOTIFICATIONS needs no runtime request.
        useSdk(32)
        val app = AppRunner().start()
        app.click(R.id.ll_done_lang, 1)
        assertEquals(R.id.tutorialFragment, app.destination)
        // No request is started, yet the reminders still start.
        assertNull(shadowOf(app.activity).nextStartedActivityForResult)
        assertTrue(app.sentToReminders())
    }

    @Test
    fun ctrSpamStartsOnLanguageFirstThenOnTheTutorialsLastPage() {
        // With this ad variant, a first run still opens on the language screen.
        useVariant(AdVariant.CTR_SPAM)
        assertEquals(R.id.languageFragment, AppRunner().start().destination)

        PrefsHelper.putBoolean("first_open_app", false)
        val app = AppRunner().start()
        // A later run opens the tutorial on its last page instead of splash, and that page's own
        // Continue goes to splash.
        assertEquals(R.id.tutorialFragment, app.destination)
        assertTrue(app.texts().containsAll(listOf("Share", "Get started")))
        app.click(R.id.btn_continue, 1)
        assertEquals(R.id.splashFragment, app.destination)
    }

    @Test
    fun firstRunSplashGoesHomeAfterItsDelay() {
        val app = AppRunner().start()
        app.click(R.id.ll_done_lang, 1)
        // These clicks run no extra time, so the splash delay counts from the last one.
        repeat(4) { app.click(R.id.btn_continue2) }
        app.idle(1)
        assertEquals(R.id.splashFragment, app.destination)
        assertFalse(app.fragment.view!!.findViewById<View>(R.id.btn_start)!!.isShown)
        // The screen is still splash after one second and home after two, so the delay lies
        // between one and two seconds.
        app.idle(1)
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun laterRunsSplashShowsStartWhichGoesHome() {
        // On a later run the splash shows its Start button, which the first run's splash hides,
        // and Start goes home.
        PrefsHelper.putBoolean("first_open_app", false)
        val app = AppRunner().start()
        assertTrue(app.texts().contains("Get started"))
        app.click(R.id.btn_start, 1)
        assertEquals(R.id.homeFragment, app.destination)
    }
}
