/*
 * Drives the home screen through AppRunner and the helpers from OnboardingJobsTest. The first
 * arrival ends the first run and starts a two-step tour. The home buttons open four screens that
 * Back leaves again, and Back on home asks before finishing. Later runs start from laterRunHome,
 * which skips the language screen and the tutorial.
 */
package com.melbeto.file.sharing.ui

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.util.PrefsHelper
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.ui.fragments.HomeFragment
import com.melbeto.shareany.sharefile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /** The showcase tour's bubble: a view laid over the activity's own layout. */
    private fun AppRunner.tour(): View? =
        activity.findViewById<ViewGroup>(android.R.id.content)!!.run { if (childCount > 1) getChildAt(childCount - 1) else null }

    /**
     * Presses Back on the activity as the system would, then by default runs a second of posted
     * work so that navigation settles.
     */
    private fun AppRunner.back(seconds: Long = 1) { activity.onBackPressed(); idle(seconds) }

    @Test
    fun homeEndsTheFirstRunRunsTheTourOnceAndShowsTheDeviceName() {
        // Sets the device name that the home screen is expected to show.
        Settings.Global.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.DEVICE_NAME, "Pixel 9")
        val app = AppRunner().start().throughOnboarding()
        // throughOnboarding ends on the first-run splash, which moves on after a delay, so two
        // more seconds let it reach home.
        app.idle(2)
        assertEquals(R.id.homeFragment, app.destination)
        // Reaching home clears the first-run flag.
        assertFalse(PrefsHelper.getBoolean("first_open_app", true))
        assertTrue(app.texts().contains("Pixel 9"))
        assertEquals(listOf("Settings", "Open the settings"), app.texts(app.tour()!!))
        // Tapping the bubble moves the tour to its next step.
        app.tour()!!.performClick()
        assertEquals(listOf("How to transfer files", "Read how it works"), app.texts(app.tour()!!))
        assertTrue(PrefsHelper.getBoolean("is_showed_showcase", false))

        val later = laterRunHome()
        assertEquals(R.id.homeFragment, later.destination)
        // The tour ran once, so a later run lays nothing over the layout.
        assertNull(later.tour())
    }

    @Test
    fun homeButtonsOpenSendGuideSettingsAndVip() {
        val app = laterRunHome()
        val guide = (app.fragment as HomeFragment).binding.layoutHomeGuide
        assertEquals(R.id.layout_home_guide, guide.id)
        assertTrue(app.texts(guide).contains("How to transfer files"))
        // Each button id is paired with the screen it should open.
        for ((button, screen) in listOf(R.id.btn_home_send_file to R.id.shareFileFragment, guide.id to R.id.userManualFragment,
                R.id.img_setting_home to R.id.settingFragment, R.id.img_premium_home to R.id.vipFragment)) {
            app.click(button, 1)
            assertEquals(screen, app.destination)
            // Each screen returns to home on Back before the next button is tried.
            app.back()
            assertEquals(R.id.homeFragment, app.destination)
        }
    }

    @Test
    fun backOnHomeAsksToExitCancelStaysConfirmFinishes() {
        val app = laterRunHome()
        app.back()
        // Cancel in the exit dialog dismisses it and keeps the user on home.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel)!!.performClick(); app.idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(app.activity.isFinishing)
        assertEquals(R.id.homeFragment, app.destination)

        app.back()
        // Exit in a new dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_exit)!!.performClick(); app.idle()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun backGoesWhereEachScreenRoutesIt() {
        val app = laterRunHome()
        app.click(R.id.btn_home_receive_file, 1)
        assertEquals(R.id.permissionFragment, app.destination)
        app.back()
        assertEquals(R.id.homeFragment, app.destination)

        app.click(R.id.img_setting_home, 1)
        app.click(R.id.btn_setting_lang, 1)
        // Back from the language screen that settings opened returns to settings, not home.
        app.back()
        assertEquals(R.id.settingFragment, app.destination)
        app.back()
        assertEquals(R.id.homeFragment, app.destination)
        // No exit dialog is showing yet, and the ?: false also covers the case where no dialog was
        // ever shown.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        app.back()
        // Only the third Back, made on home, opens the exit dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.homeFragment, app.destination)
    }
}
