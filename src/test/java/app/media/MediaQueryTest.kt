package app.media

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.melbeto.file.sharing.model.MediaType

@RunWith(RobolectricTestRunner::class)
class MediaQueryTest {

    private fun install(packageName: String, flags: Int) {
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                this.flags = flags
                publicSourceDir = "/data/app/$packageName/base.apk"
                dataDir = "/data/data/$packageName"
            }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    }

    // Robolectric's package manager gives an icon only to packages that a test gives one.
    private fun giveIcons(vararg packageNames: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageNames.forEach { pm.setApplicationIcon(it, ColorDrawable(Color.GRAY)) }
    }

    @Test
    fun apkTypeListsInstalledUserAppsButNotSystemApps() {
        install("com.example.notes", 0)
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM)
        giveIcons("com.example.notes", "com.example.system", RuntimeEnvironment.getApplication().packageName)

        val apps = MediaQuery.getInstalledApps(RuntimeEnvironment.getApplication())

        assertTrue(apps.any { it.packageName == "com.example.notes" && it.type == MediaType.APK })
        assertFalse(apps.any { it.packageName == "com.example.system" })
    }
}
