/*
 * Checks the first screen the app opens: the language screen when no earlier run is saved, and the
 * splash screen once first_open_app is false.
 */
package com.melbeto.file.sharing.ui

import app.util.PrefsHelper
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.ui.fragments.LanguageFragment
import com.melbeto.file.sharing.ui.fragments.SplashFragment
import com.melbeto.shareany.sharefile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstRunShowsTheLanguageScreenWithItsLanguages() {
        val app = AppRunner().start()

        assertEquals(R.id.languageFragment, app.destination)
        assertTrue(app.fragment is LanguageFragment)
        // Each language is listed by its own name.
        assertTrue(app.texts().containsAll(listOf("English", "Français", "Español")))
    }

    @Test
    fun laterRunsShowTheSplashScreen() {
        // Marks that the app has run before, which is the flag the start reads to skip the
        // language screen.
        PrefsHelper.putBoolean("first_open_app", false)

        val app = AppRunner().start()

        assertEquals(R.id.splashFragment, app.destination)
        assertTrue(app.fragment is SplashFragment)
    }
}
