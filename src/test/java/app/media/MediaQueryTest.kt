/*
 * Exercises MediaQuery and SelectFileViewModel against packages installed in Robolectric's package
 * manager and rows installed in FakeMediaStore. Apps are listed from installed packages that lack
 * the system flag, each entry carrying its APK path. Document and audio queries come in pages of
 * 100 with the newest first. The Android 9 test overwrites Build.VERSION.SDK_INT and restores it
 * in a finally block, so later tests see the real level.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import app.viewmodels.SelectFileViewModel
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.ui.FakeMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import com.melbeto.file.sharing.model.MediaType

@RunWith(RobolectricTestRunner::class)
class MediaQueryTest {

    /**
     * Registers a package whose ApplicationInfo carries the given flags and an APK path under
     * /data/app, which is the path an APK entry is expected to report.
     */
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
        // The app's own package is installed too, and it is given an icon as well.
        giveIcons("com.example.notes", "com.example.system", RuntimeEnvironment.getApplication().packageName)

        val apps = MediaQuery.getInstalledApps(RuntimeEnvironment.getApplication())

        // Its entry is the APK itself, the file that is sent or opened.
        assertTrue(apps.any { it.packageName == "com.example.notes" && it.type == MediaType.APK && it.path == "/data/app/com.example.notes/base.apk" })
        // FLAG_SYSTEM alone is enough to keep a package out of the list.
        assertFalse(apps.any { it.packageName == "com.example.system" })
    }

    @Test
    fun appsAreListedOnceWhenTheNextPageIsAsked() {
        val names = (1..100).map { "com.example.app$it" }
        names.forEach { install(it, 0) }
        giveIcons(*names.toTypedArray(), RuntimeEnvironment.getApplication().packageName)
        val model = SelectFileViewModel(RuntimeEnvironment.getApplication())
        for (page in 1..2) {
            model.getList(MediaType.APK)
            // getList loads off the main thread. Polling the private page field waits until this
            // page has loaded, and idle then runs the main-looper work that the load queued.
            while (ReflectionHelpers.getField<Int>(model, "page") < page) Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val listed = model.mediaList.value!!.map { it.packageName }
        // The 100 installed apps plus the app's own package give 101 entries. The distinct check
        // fails if the second request repeats entries from the first page.
        assertEquals(101, listed.size)
        assertEquals(listed.distinct(), listed)
    }

    /** Each document type: page 0 holds the newest 100 files, page 1 the rest; a file without a title is named by its file name. */
    @Test
    fun documentPagesStartWithTheNewestFiles() {
        val context = RuntimeEnvironment.getApplication()
        for ((list, ext) in listOf<Pair<(Context, Int) -> List<MediaModel>, String>>(MediaQuery::listExcel to "xlsx",
                MediaQuery::listPdf to "pdf", MediaQuery::listPpt to "pptx", MediaQuery::listTxt to "txt", MediaQuery::listWord to "docx",
                MediaQuery::listZip to "zip")) {
            // Each type gets a fresh install of 150 rows sharing one extension.
            FakeMediaStore.install(FakeMediaStore.FILES, *Array(150) { "/sdcard/Download/file$it.$ext" to 1L }) // file0 is the newest
            // Sets index 1 of the last row to null, which is its title, so file149 must be named
            // from its path.
            FakeMediaStore.rows.values.single()[149][1] = null
            // Names keep the extension: page 0 holds file0 to file99, and page 1 holds the
            // remaining 50.
            assertEquals(ext, (0 until 100).map { "file$it.$ext" }, list(context, 0).map { it.name })
            assertEquals(ext, (100 until 150).map { "file$it.$ext" }, list(context, 1).map { it.name })
        }
    }

    /** Before Android 10 the media provider ignores a query's page keys: a page still holds at most 100 files. */
    @Test
    fun mediaPagesOnAndroid9() {
        val context = RuntimeEnvironment.getApplication()
        FakeMediaStore.install(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, *Array(150) { "/sdcard/Music/song$it.mp3" to 1L })
        val sdk = Build.VERSION.SDK_INT
        // Android 9 is level 28 (P), below Android 10.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            // Audio names drop the extension, unlike document names.
            assertEquals((0 until 100).map { "song$it" }, MediaQuery.listAudio(context, 0).map { it.name })
            assertEquals((100 until 150).map { "song$it" }, MediaQuery.listAudio(context, 1).map { it.name })
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
