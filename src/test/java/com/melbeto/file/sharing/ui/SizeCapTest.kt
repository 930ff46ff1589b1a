/*
 * Checks the free size cap per media type directly on SelectFileViewModel, without the screen.
 * model() lists two files of the type, one at the cap and one of 1 byte, then waits until both are
 * loaded. The files come either as MediaStore rows through FakeMediaStore or, for APK, as
 * installed packages whose files on disk have those lengths. Tests tick rows through the private
 * tap helper and read limitReached, selectedSize and the selection flags; PremiumManager flags set
 * in one round are reset before the next.
 */
package com.melbeto.file.sharing.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import app.billing.PremiumManager
import app.viewmodels.SelectFileViewModel
import com.melbeto.file.sharing.model.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.RandomAccessFile

/** The free size cap of the file list (SelectFileViewModel, driven as the list's tap does), per type; premium lifts it. */
@RunWith(RobolectricTestRunner::class)
class SizeCapTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Caps in bytes. small is 304,857,600, which is 290.73 MB of 1,048,576 bytes, the figure the
     * upsell text shows. A file of exactly the cap is accepted; one byte more is not.
     */
    private val small = 304_857_600L
    private val large = 614_572_800L

    /** The screen's model with two files of [type] listed: [big] bytes (newest, row 0) and 1 byte (row 1). */
    private fun model(type: MediaType, big: Long): SelectFileViewModel {
        // This app's own package needs an icon too, since Robolectric gives none unless a test
        // sets one.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable())
        when (type) {
            MediaType.APK -> listOf("com.example.big" to big, "com.example.small" to 1L).forEachIndexed { i, (name, size) ->
                val apk = tmp.newFile("$name.apk").also { RandomAccessFile(it, "rw").use { f -> f.setLength(size) } }
                // The dates are one second apart, so big is newer than small and takes row 0.
                apk.setLastModified(System.currentTimeMillis() + 86_400_000L - i * 1000L) // newer than this app
                shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                    packageName = name
                    applicationInfo = ApplicationInfo().apply { packageName = name; publicSourceDir = apk.path; dataDir = "/data/data/$name" }
                })
                shadowOf(app.packageManager).setApplicationIcon(name, ColorDrawable())
            }
            else -> {
                val uri: Uri = when (type) {
                    MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> FakeMediaStore.FILES
                }
                // Office types take their file extensions; the rest use the type's name in lower
                // case, such as "pdf" for PDF.
                val docExt = mapOf(MediaType.WORD to "docx", MediaType.EXCEL to "xlsx", MediaType.PPT to "pptx")[type] ?: type.name.lowercase()
                FakeMediaStore.install(uri, "/sdcard/big.$docExt" to big, "/sdcard/small.$docExt" to 1L)
            }
        }
        return SelectFileViewModel(app).apply {
            updateSizeLimit(type, false)
            getList(type)
            // The list loads off the main thread, so the main looper is idled up to 500 times, 10
            // ms apart, until both files arrive.
            for (i in 1..500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (mediaList.value!!.size >= 2) break
                Thread.sleep(10)
            }
            // Row 0 must be the big file, or the taps below would test the wrong order.
            assertEquals(big, mediaList.value!![0].size)
        }
    }

    private fun SelectFileViewModel.tap(row: Int) {
        toggleMediaItem(row)
        toggleSelectedFile(row)
    }

    /**
     * A pair of the first two rows' tick states and the number of selected files, for example
     * ([true, false], 1).
     */
    private fun SelectFileViewModel.selected() = mediaList.value!!.take(2).map { it.isSelect } to selectedFiles.value!!.size

    @Test
    fun eachTypeTakesFilesUpToItsFreeCapAndRefusesOneByteMore() {
        val caps = mapOf(
            MediaType.IMAGE to small, MediaType.PDF to small, MediaType.WORD to small, MediaType.EXCEL to small, MediaType.PPT to small,
            MediaType.ZIP to small, MediaType.TXT to small, MediaType.AUDIO to small, MediaType.VIDEO to large, MediaType.APK to large,
        )
        for ((type, cap) in caps) {
            // A fresh model per type; each install replaces the previous type's rows.
            val vm = model(type, cap)
            // Row 0 alone equals the cap exactly, so it is accepted and the total equals the cap.
            vm.tap(0)
            assertEquals(type.name, cap, vm.selectedSize.value)
            assertFalse(vm.limitReached.value!!)

            // cap + 1 bytes is over the cap, so the tap is refused, the total stays at cap and
            // limitReached turns true.
            vm.tap(1)
            assertTrue(type.name, vm.limitReached.value!!)
            assertEquals(type.name, listOf(true, false) to 1, vm.selected())
            assertEquals(cap, vm.selectedSize.value)

            vm.tap(0) // unticking is always allowed, and makes room again
            vm.tap(1)
            assertEquals(type.name, listOf(false, true) to 1, vm.selected())
            // After the swap, only the 1-byte file is selected.
            assertEquals(1L, vm.selectedSize.value)
        }
    }

    @Test
    fun noLimitAndUnlockAllLiftTheCapRemoveAdsDoesNot() {
        // Remove-ads alone does not lift the cap: the second tap is still refused.
        PremiumManager.setRemoveAds(true)
        model(MediaType.VIDEO, large).apply {
            tap(0); tap(1)
            assertEquals(listOf(true, false) to 1, selected())
        }
        for (buy in listOf({ PremiumManager.setNoLimit(true) }, { PremiumManager.setUnlimited(true) })) {
            // Both lifting flags are cleared before each round, so only the purchase under test is
            // active; remove-ads stays set from above.
            PremiumManager.setNoLimit(false)
            PremiumManager.setUnlimited(false)
            buy()
            model(MediaType.VIDEO, large).apply {
                tap(0); tap(1)
                assertEquals(listOf(true, true) to 2, selected())
                // Both files are selected, totalling large + 1 bytes, and no limit is flagged.
                assertEquals(large + 1, selectedSize.value)
                assertFalse(limitReached.value!!)
            }
        }
    }
}
