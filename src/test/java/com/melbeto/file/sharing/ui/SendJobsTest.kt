/*
 * Drives the send flow through the running app under Robolectric: from Home to the type picker,
 * the file list, the free-size upsell and the screens a send leads to. FakeMediaStore serves the
 * file lists. Each test calls install with the files it needs before opening a list, and the app's
 * queries, whether given as a bundle or as a sort string, are cut by extension, date and page. The
 * private helpers reach a list through the same taps a user makes and poll until the rows, read on
 * another thread, appear. Tests change SocketManager flags, and reset puts them back after each
 * test.
 */
package com.melbeto.file.sharing.ui

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.PremiumManager
import app.dialog.GetVipDialog
import app.navargs.SelectFileFragmentArgs
import app.util.PrefsHelper
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.model.TransferData
import com.melbeto.shareany.sharefile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.Socket

/**
 * The device's MediaStore: rows per collection; a LIKE '%.ext' selection keeps the rows whose path ends so. A sort
 * clause "date_added [DESC] [LIMIT n OFFSET m]" orders and cuts the rows; the query's own limit and offset keys are
 * read from Android 10 on, as the media provider does.
 */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true
    /**
     * Keeps the rows of the queried collection whose path ends with any selection argument minus
     * its first character, ignoring case, so "%.pdf" keeps "/sdcard/a.PDF". With no arguments
     * every row stays, and the selection text itself is never read. Example: with rows dated 10
     * and 9 and the sort "date_added DESC LIMIT 1 OFFSET 1", the keys become -10 and -9, so the
     * newer row comes first; then one row is skipped and one is taken, leaving the older.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(COLUMNS).apply {
            var found = rows[uri.path].orEmpty().filter { r -> args.isNullOrEmpty() || args.any { (r[3] as String).endsWith(it.drop(1), true) } }
            val words = sort.orEmpty().split(' ')
            if (words[0] == "date_added") found = found.sortedBy { (it[5] as Long) * if (words.getOrNull(1) == "DESC") -1 else 1 }
            // The offset is read as the last word, so the page part must end with "OFFSET m"; the
            // count is the word right after LIMIT.
            if ("LIMIT" in words) found = found.drop(words.last().toInt()).take(words[words.indexOf("LIMIT") + 1].toInt())
            found.forEach { addRow(it) }
        }
    /**
     * Turns a bundle query into the string form above, so both forms filter and order the same
     * way.
     */
    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        val a = queryArgs ?: Bundle()
        // An explicit SQL sort wins. Otherwise the first sort column is used, with " DESC" only
        // when the direction key asks for descending; a missing key reads as 0, which is
        // ascending.
        val sort = a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER) ?: a.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)?.let {
            it[0] + if (a.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING) " DESC" else ""
        }
        // Paging is honoured only from Android 10 (Q) on. A missing offset reads as 0, giving for
        // example " LIMIT 20 OFFSET 0".
        val page = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && a.containsKey(ContentResolver.QUERY_ARG_LIMIT))
            " LIMIT ${a.getInt(ContentResolver.QUERY_ARG_LIMIT)} OFFSET ${a.getInt(ContentResolver.QUERY_ARG_OFFSET)}" else ""
        // With no sort, sort?.plus yields null and the page string is dropped too, so an unsorted
        // query returns every matching row.
        return query(uri, projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort?.plus(page))
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        /**
         * The column order fixes the indexes read in query: the path is at 3 and date_added at 5.
         */
        val COLUMNS = arrayOf("_id", "title", "_display_name", "_data", "_size", "date_added")
        val FILES: Uri = MediaStore.Files.getContentUri("external")
        /**
         * Rows per collection path, kept in the companion so every provider instance Robolectric
         * creates reads the same map.
         */
        val rows = mutableMapOf<String, MutableList<Array<Any?>>>()

        /** Registers the provider for the media authority with [files] (path to size); newer files first in the list. */
        fun install(uri: Uri, vararg files: Pair<String, Long>) {
            // Only one collection holds rows at a time; an earlier install, even of another URI,
            // is dropped.
            rows.clear()
            // Each row gets id i+1, the file name without its extension as title, the full name as
            // display name, and a date one lower per position. For "/sdcard/a.pdf" at index 0 that
            // gives id 1, title "a" and name "a.pdf".
            rows[uri.path!!] = files.mapIndexed { i, (path, size) ->
                arrayOf<Any?>(i + 1L, path.substringAfterLast('/').substringBeforeLast('.'), path.substringAfterLast('/'), path, size, 1_700_000_000L - i)
            }.toMutableList()
            // The provider is registered under the whole media authority after the rows are in
            // place, so every MediaStore collection URI reaches it.
            Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SendJobsTest {
    /**
     * One MB in bytes, as the list prints sizes: 3 * mb shows as "3 MB".
     */
    private val mb = 1_048_576L

    @After
    fun reset() {
        // Tests set these flags on the shared SocketManager object; restoring them keeps the next
        // test from starting with a transfer running or a server open.
        SocketManager.isServerClose = true
        SocketManager.isTransferring = false
    }

    private fun home(): AppRunner {
        // Set before start, so the app opens as a returning user.
        PrefsHelper.putBoolean("first_open_app", false)
        // Robolectric's package manager gives an icon only to packages a test gives one; a phone has one for each.
        val pm = RuntimeEnvironment.getApplication().packageManager
        pm.getInstalledPackages(0).forEach { shadowOf(pm).setApplicationIcon(it.packageName, ColorDrawable()) }
        val app = AppRunner().start()
        app.click(R.id.btn_start, 1)
        // A failure here points at start-up rather than at the send flow.
        assertEquals(R.id.homeFragment, app.destination)
        return app
    }

    /** Home ▸ Send ▸ Send files ▸ the type's button, then waits for the list (read on an IO thread) to show [rows] rows. */
    private fun openList(typeButton: Int, rows: Int): AppRunner = home().apply {
        // Goes to the share screen, then the type picker, then the chosen type's list; the
        // assertion checks that the last step landed on the list screen.
        click(R.id.btn_home_send_file, 1)
        click(R.id.txt_continue_share_file, 1)
        click(typeButton, 1)
        assertEquals(R.id.selectFileFragment, destination)
        // The list is filled asynchronously, so the row count is awaited before any test taps a
        // row.
        awaitRows(rows)
    }

    private fun AppRunner.awaitRows(rows: Int) {
        // Up to 500 rounds of idling the app and sleeping 10 ms, about five seconds of waiting.
        // Returns as soon as the adapter holds exactly [rows] items.
        for (i in 1..500) {
            idle()
            if (list.adapter?.itemCount == rows) return
            Thread.sleep(10)
        }
        // Reached only on timeout; the assertion reports the count actually shown, or null when no
        // adapter is set.
        assertEquals(rows, list.adapter?.itemCount)
    }

    /**
     * Looked up afresh on each use, so it follows whatever fragment is current, and fails at once
     * when that fragment has no such list.
     */
    private val AppRunner.list: RecyclerView get() = fragment.view!!.findViewById<RecyclerView>(R.id.rcv_list_file)!!

    private fun AppRunner.tap(row: Int) {
        // getChildAt counts laid-out children, not adapter positions, so this works while every
        // row is on screen, as it is in these short lists.
        list.getChildAt(row).performClick()
        idle()
    }

    /**
     * A row counts as ticked when its select icon was built from ic_file_selected.
     */
    private fun AppRunner.ticked(row: Int) =
        shadowOf(list.getChildAt(row).findViewById<ImageView>(R.id.img_item_doc_select)!!.drawable).createdFromResId == R.drawable.ic_file_selected

    /**
     * Null when no dialog has shown or when the latest one is another kind;
     * noLimitPurchaseLiftsTheCap relies on that null.
     */
    private val latestDialog get() = ShadowDialog.getLatestDialog() as? GetVipDialog

    @Test
    fun sendOpensTheFileTypeScreenAndBackReturns() {
        val app = home()
        app.click(R.id.btn_home_send_file, 1)
        assertEquals(R.id.shareFileFragment, app.destination)
        app.click(R.id.txt_continue_share_file, 1)
        assertEquals(R.id.selectFileTypeFragment, app.destination)

        // Each back step undoes one forward step, one screen at a time.
        app.click(R.id.btn_back, 1)
        assertEquals(R.id.shareFileFragment, app.destination)
        app.click(R.id.btn_back, 1)
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun eachTypeButtonOpensTheFileListOfItsType() {
        val app = home()
        app.click(R.id.btn_home_send_file, 1)
        app.click(R.id.txt_continue_share_file, 1)
        // Each of the ten type buttons must pass its own MediaType in the list screen's arguments.
        // Going back between buttons returns to the picker for the next one.
        val buttons = mapOf(
            R.id.btn_type_pdf to MediaType.PDF, R.id.btn_type_xlsx to MediaType.EXCEL, R.id.btn_type_pptx to MediaType.PPT,
            R.id.btn_type_docx to MediaType.WORD, R.id.btn_type_text to MediaType.TXT, R.id.btn_type_zip to MediaType.ZIP,
            R.id.btn_type_img to MediaType.IMAGE, R.id.btn_type_video to MediaType.VIDEO, R.id.btn_type_music to MediaType.AUDIO,
            R.id.btn_type_apk to MediaType.APK,
        )
        for ((button, type) in buttons) {
            app.click(button, 1)
            assertEquals(R.id.selectFileFragment, app.destination)
            assertEquals(type, SelectFileFragmentArgs.fromBundle(app.fragment.requireArguments()).mediaType)
            app.click(R.id.btn_back, 1)
            assertEquals(R.id.selectFileTypeFragment, app.destination)
        }
    }

    @Test
    fun fileListShowsTheFilesAndTheBarCountsTheTickedOnes() {
        // The PDF filter drops notes.txt, so two rows show: report.pdf first as the newest, then
        // old.pdf.
        FakeMediaStore.install(FakeMediaStore.FILES, "/sdcard/Download/report.pdf" to 3 * mb, "/sdcard/Download/notes.txt" to 5,
            "/sdcard/Download/old.pdf" to 2 * mb)
        val app = openList(R.id.btn_type_pdf, 2)
        // Documents use a plain list; images use a grid, as the next test checks.
        assertTrue(app.list.layoutManager !is GridLayoutManager)
        assertTrue(app.texts().containsAll(listOf("report.pdf", "14/11/2023 | 3 MB", "old.pdf")))
        // With nothing ticked, the selection bar's label is absent.
        assertFalse(app.texts().contains(app.activity.getString(R.string.txt_file_selected)))

        app.tap(0)
        app.tap(1)
        assertTrue(app.ticked(0) && app.ticked(1))
        // Ticking both rows sums 3 MB + 2 MB into "5 MB".
        assertTrue(app.texts().containsAll(listOf("2 files selected", "5 MB")))

        // Unticking row 0 leaves only old.pdf: one file of 2 MB.
        app.tap(0)
        assertFalse(app.ticked(0))
        assertTrue(app.texts().containsAll(listOf("1 file selected", "2 MB")))
    }

    @Test
    fun imagesShowInAGridAndAppsListTheInstalledUserApps() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // One user app and one flagged FLAG_SYSTEM; only the user app should be listed.
        for ((name, flags) in listOf("com.example.notes" to 0, "com.example.system" to ApplicationInfo.FLAG_SYSTEM)) {
            pm.installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; this.flags = flags; publicSourceDir = "/data/app/$name.apk"; dataDir = "/data/data/$name" }
            })
        }
        FakeMediaStore.install(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/a.jpg" to 10, "/sdcard/DCIM/b.jpg" to 20)
        val app = openList(R.id.btn_type_img, 2)
        // Images show three per row.
        assertEquals(3, (app.list.layoutManager as GridLayoutManager).spanCount)

        app.click(R.id.btn_back, 1)
        app.click(R.id.btn_type_apk, 1)
        app.awaitRows(2) // this app and the notes app
        val names = app.texts()
        assertTrue(names.contains("com.example.notes"))
        assertFalse(names.contains("com.example.system"))
    }

    @Test
    fun selectingPastTheFreeCapIsRefusedAndTheUpsellOpensTheVipScreen() {
        FakeMediaStore.install(FakeMediaStore.FILES, "/sdcard/a.pdf" to 200 * mb, "/sdcard/b.pdf" to 100 * mb)
        val app = openList(R.id.btn_type_pdf, 2)
        // 200 MB fits, but adding 100 MB makes 300 MB (314,572,800 bytes), above the 290.73 MB the
        // dialog names. So the second tap is refused and the total stays at 200 MB.
        app.tap(0)
        app.tap(1)
        assertFalse(app.ticked(1))
        assertTrue(app.texts().containsAll(listOf("1 file selected", "200 MB")))
        val dialog = latestDialog!!
        assertTrue(dialog.isShowing)
        assertEquals("Free users can send up to 290.73 MB at a time. Get VIP to send without limit.", dialog.binding.detailText.text.toString())

        val button = dialog.binding.actionButton // the view that takes the tap is the one drawn as the button
        assertEquals(R.drawable.bg_button, shadowOf(button.background).createdFromResId)
        // Tapping the action button closes the dialog and moves to the VIP screen.
        button.performClick()
        app.idle(1)
        assertFalse(dialog.isShowing)
        assertEquals(R.id.vipFragment, app.destination)
    }

    @Test
    fun upsellWhileATransferRunsSaysToWaitAndCloseDismisses() {
        FakeMediaStore.install(FakeMediaStore.FILES, "/sdcard/a.pdf" to 400 * mb)
        val app = openList(R.id.btn_type_pdf, 1)
        // Set after the list loads and before the tap, so the upsell opens in its transfer-running
        // form; reset() clears the flag afterwards.
        SocketManager.isTransferring = true
        // 400 MB is over the cap on the very first tap.
        app.tap(0)
        val dialog = latestDialog!!
        assertEquals("OK, I know", dialog.binding.actionButton.text.toString())
        // While a transfer runs, the action only shows a toast and stays on the list.
        dialog.binding.actionButton.performClick()
        app.idle(1)
        assertEquals("Please wait for the transfer to finish", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.selectFileFragment, app.destination)

        // A second refused tap shows the same dialog object again, which is why the earlier
        // reference is checked.
        app.tap(0)
        assertTrue(dialog.isShowing)
        // The close icon dismisses the dialog without leaving the list.
        dialog.binding.imgClose.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(R.id.selectFileFragment, app.destination)
    }

    @Test
    fun noLimitPurchaseLiftsTheCap() {
        // Set before the list opens; without it, 2048 MB would be refused.
        PremiumManager.setNoLimit(true)
        FakeMediaStore.install(FakeMediaStore.FILES, "/sdcard/a.pdf" to 2048 * mb)
        val app = openList(R.id.btn_type_pdf, 1)
        app.tap(0)
        assertTrue(app.ticked(0))
        assertNull(latestDialog)
    }

    /**
     * setWifiEnabled is deprecated but still sets the Wi-Fi state Robolectric reports to the app.
     */
    private fun wifi(on: Boolean) =
        @Suppress("DEPRECATION") (RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(on)

    /**
     * Paths of the MediaModel array that the destination screen received under "sendData", in
     * array order.
     */
    private fun sentData(app: AppRunner) = app.fragment.requireArguments().getParcelableArray("sendData")!!.map { (it as MediaModel).path }

    @Test
    fun sendWithWifiOnOpensTheScanScreenWithTheSelection() {
        wifi(true)
        FakeMediaStore.install(FakeMediaStore.FILES, "/sdcard/a.pdf" to 10, "/sdcard/b.pdf" to 20)
        val app = openList(R.id.btn_type_pdf, 2)
        // Only b.pdf, the older file in row 1, is ticked, so it alone is carried to the scan
        // screen.
        app.tap(1)
        app.click(R.id.btn_send_select_file, 1)
        assertEquals(R.id.scanFragment, app.destination)
        assertEquals(listOf("/sdcard/b.pdf"), sentData(app))
    }

    @Test
    fun sendWithWifiOffOpensThePermissionChecklistInSendMode() {
        // With Wi-Fi off, the send goes to the permission screen while still carrying the
        // selection.
        wifi(false)
        FakeMediaStore.install(FakeMediaStore.FILES, "/sdcard/a.pdf" to 10)
        val app = openList(R.id.btn_type_pdf, 1)
        app.tap(0)
        app.click(R.id.btn_send_select_file, 1)
        assertEquals(R.id.permissionFragment, app.destination)
        assertEquals(listOf("/sdcard/a.pdf"), sentData(app))
    }

    @Test
    fun onApi28SendAlsoNeedsLocationBesidesWifi() {
        wifi(true)
        FakeMediaStore.install(FakeMediaStore.FILES, "/sdcard/a.pdf" to 10)
        val app = openList(R.id.btn_type_pdf, 1)
        app.tap(0)
        // SDK_INT is forced to 28 only around the click and restored in finally, so a failure
        // cannot leave later tests on a false level. The idle runs after the restore.
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            app.fragment.view!!.findViewById<View>(R.id.btn_send_select_file)!!.performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        app.idle(1)
        assertEquals(R.id.permissionFragment, app.destination) // no location permission
    }

    @Test
    fun sendOnALiveConnectionQueuesTheFilesAndOpensTheTransferScreen() {
        FakeMediaStore.install(FakeMediaStore.FILES, "/sdcard/a.pdf" to 10, "/sdcard/b.pdf" to 20)
        val app = openList(R.id.btn_type_pdf, 2)
        // A fresh, unconnected Socket and an open server make the app treat the link as live.
        SocketManager.socket = Socket()
        SocketManager.isServerClose = false
        app.activity.isTransferAllowed = false // the batch before is still going: this one waits in the queue
        app.tap(0)
        app.tap(1)
        app.click(R.id.btn_send_select_file, 1)
        try {
            // The two ticked files form one queued batch, in row order.
            assertEquals(listOf(listOf("/sdcard/a.pdf", "/sdcard/b.pdf")), app.activity.mediaSelections.map { l -> l.map { it.path } })
            assertEquals(R.id.transferringFragment, app.destination)
            val data = app.fragment.requireArguments().getParcelable<TransferData>("dataChat")!!
            assertEquals(listOf("a.pdf", "b.pdf"), data.listMedia.map { it.name })
        } finally {
            // Cleared even when an assertion fails, so no queued batch stays behind.
            app.activity.mediaSelections.clear()
        }
    }
}
