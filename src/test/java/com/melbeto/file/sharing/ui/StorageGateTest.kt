/*
 * Robolectric tests of the storage gate that guards the home screen. From API 30 a custom
 * all-files-access dialog sends Allow to the app's settings page and Deny closes the activity.
 * Below API 30 the app asks for WRITE_EXTERNAL_STORAGE: a denial with a rationale asks again, and
 * a denial without one opens a dialog leading to the app's details settings. Each test starts the
 * app through laterRunHome and answers the prompt. It then resumes the activity, as coming back
 * from settings would, to check that the gate asks again while access is still missing.
 */
package com.melbeto.file.sharing.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import app.util.PrefsHelper
import com.melbeto.file.sharing.AppRunner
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StorageGateTest {

    /**
     * Runs after each test and puts the SDK back to 35, because two tests lower it to 29 and that
     * must not carry over.
     */
    @After
    fun reset() = useSdk(35)

    /**
     * MODE_ERRORED for this app's uid and package makes the manage-external-storage op read as
     * refused. Tests that skip this call see no dialog at all.
     */
    private fun denyAllFilesAccess() = RuntimeEnvironment.getApplication().run {
        shadowOf(getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, applicationInfo.uid, packageName, AppOpsManager.MODE_ERRORED)
    }

    /**
     * Pause then resume replays returning from another screen, so the gate's resume check runs
     * again; idle then drains what it posted.
     */
    private fun AppRunner.resume() { controller.pause().resume(); idle() }

    @Test
    fun withoutAllFilesAccessAllowOpensItsSettingsAndDenyExits() {
        denyAllFilesAccess()
        val app = laterRunHome()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Allow must both close the dialog and start the settings screen for a result.
        dialog.findViewById<View>(R.id.btn_allow)!!.performClick(); app.idle()
        assertFalse(dialog.isShowing)
        val settings = shadowOf(app.activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // The URI names the app's installed package, which differs from the Kotlin package of the
        // tests.
        assertEquals("package:com.melbeto.shareany.sharefile", settings.dataString)

        // Access is still refused here, so resuming must show the same dialog again.
        app.resume()
        assertTrue("still without access: asked again", dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_deny)!!.performClick(); app.idle()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun withAllFilesAccessHomeAsksNothing() {
        val app = laterRunHome()
        assertEquals(R.id.homeFragment, app.destination)
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(app.activity).nextStartedActivityForResult)
    }

    /**
     * Takes the pending request-permissions intent and checks that it asks for
     * WRITE_EXTERNAL_STORAGE alone. It then feeds back a result carrying [grant], as the system
     * permission screen would.
     */
    private fun AppRunner.answerStorage(grant: Int) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(grant)))
        idle()
    }

    @Test
    fun belowApi30ADenialWithoutRationaleLeadsToTheSettingsDialog() {
        useSdk(29)
        val app = laterRunHome()
        // On API 29 the all-files dialog is skipped and the runtime request comes first.
        assertNull("no all-files dialog below API 30", ShadowDialog.getLatestDialog())
        app.answerStorage(PackageManager.PERMISSION_DENIED)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Settings", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); app.idle()
        // The positive button leads to the app-details settings screen, not a result request.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)

        app.resume()
        val again = ShadowAlertDialog.getLatestAlertDialog()
        // A new AlertDialog is built on each resume, so the check is both that it differs from the
        // first one and that it is showing.
        assertTrue("still denied on return: the settings dialog again", again !== dialog && again.isShowing)
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); app.idle()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun belowApi30ADenialWithRationaleAsksAgainAndAGrantEndsTheGate() {
        useSdk(29)
        val app = laterRunHome()
        // With a rationale due, a denial must not raise the settings dialog; the next request is
        // answered below.
        shadowOf(app.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        app.answerStorage(PackageManager.PERMISSION_DENIED)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // The shadow application is granted the permission too, so a later permission check agrees
        // with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.answerStorage(PackageManager.PERMISSION_GRANTED)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNull(shadowOf(app.activity).nextStartedActivityForResult)
        // After the grant, the app has recorded under this preference key that the request was
        // made.
        assertTrue(PrefsHelper.getBoolean("is_requested_write_external", false))
    }
}
