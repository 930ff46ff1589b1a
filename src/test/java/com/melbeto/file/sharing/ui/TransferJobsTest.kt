/*
 * Tests of the receiving side of a transfer, end to end. The app listens on port 8080 after
 * ReceiverPhone brings up the hotspot, and a WirePeer plays the sending phone over a real local
 * socket. WirePeer uses the app's framing: a UTF type and optional UTF content, or "FILE" followed
 * by a count and, per file, a name, a type, a length and the bytes. The socket threads run for
 * real while await pumps the main looper in short steps. bubbles reads back what the chat list
 * shows. closeSockets runs after every test, because SocketManager is shared by the whole process
 * and port 8080 must be free again. The tests cover files saved by type, text both ways, the input
 * panel, sending picked files back, opening received items, ending the session from either side
 * and a batch cut off mid-file.
 */
package com.melbeto.file.sharing.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DisconnectedDialog
import app.dialog.ExitChatDialog
import com.melbeto.file.sharing.notification.ActionPermissionBroadcastReceiver
import com.melbeto.file.sharing.AppRunner
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.file.sharing.ui.fragments.TransferringFragment
import com.melbeto.shareany.sharefile.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.net.ConnectException
import java.net.Socket
import java.time.Duration

/** The other phone, played by the test: a plain socket speaking the app's wire format (FileTransferHandler). */
class WirePeer(val socket: Socket) : Closeable {
    /**
     * Kept private so writes go through send and sendFiles, which flush each message.
     */
    private val out = DataOutputStream(socket.getOutputStream())
    /**
     * Public so tests can read the app's replies and check for end of stream.
     */
    val input = DataInputStream(socket.getInputStream())

    init {
        // A 5 s read timeout makes a read from a silent app fail the test instead of hanging it.
        socket.soTimeout = 5000
        // Registered in opened so closeSockets closes it even when a test does not.
        opened += this
    }

    /**
     * Content is written only when given, so "CONTENT_CLOSE" goes out as a bare type.
     */
    fun send(type: String, content: String? = null) = out.run { writeUTF(type); content?.let { writeUTF(it) }; flush() }

    /** One FILE message: per file its name, type and bytes. */
    fun sendFiles(vararg files: Pair<String, MediaType>) = out.run {
        writeUTF("FILE"); writeInt(files.size)
        // The length is written as a long before the bytes; bytesOf is deterministic, so calling
        // it twice gives the same array.
        files.forEach { (name, type) -> writeUTF(name); writeUTF(type.name); writeLong(bytesOf(name).size.toLong()); write(bytesOf(name)) }
        flush()
    }

    /** One FILE message as (name, type, bytes). */
    fun readFiles(): List<Triple<String, String, List<Byte>>> {
        assertEquals("FILE", input.readUTF())
        // The count comes first, then per file its name, type and a long length narrowed to Int,
        // which holds for the sizes these tests use.
        return List(input.readInt()) { Triple(input.readUTF(), input.readUTF(), ByteArray(input.readLong().toInt()).also(input::readFully).toList()) }
    }

    override fun close() = socket.close()

    companion object {
        // Shared across tests in the process and emptied by closeSockets.
        val opened = mutableListOf<WirePeer>()

        /** A file's bytes, made from its name. */
        fun bytesOf(name: String) = ByteArray(1000 + name.length * 300) { (it * 7 + name.hashCode()).toByte() }

        /** Connects to the receiving app on this machine, as the sending app does for each message. */
        fun connect(): WirePeer {
            // Tries up to 50 times, 100 ms apart, about 5 s in all, because the app's server
            // starts on its own thread. Only ConnectException is retried.
            repeat(50) { try { return WirePeer(Socket("127.0.0.1", 8080)) } catch (e: ConnectException) { Thread.sleep(100) } }
            throw AssertionError("nothing listens on 8080")
        }
    }
}

/** Runs the main looper (50 ms a turn) while the socket threads work, until [get] gives a value (at most 20 s). */
fun <T : Any> AppRunner.await(get: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    // Checks first, then advances the main looper 50 ms and sleeps 10 ms of real time so the
    // socket threads make progress between checks.
    while (System.currentTimeMillis() < end) { get()?.let { return it }; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
    throw AssertionError("timed out")
}

/**
 * takeIf turns false into null, which keeps await polling; on success it returns true.
 */
fun AppRunner.awaitThat(cond: () -> Boolean) = await { cond().takeIf { it } }

/** The chat rows of the transfer screen: (sent by this phone, texts shown in the row). */
fun AppRunner.bubbles(): List<Pair<Boolean, List<String>>> {
    // Off the transfer screen the list is empty, so an await can wait for the navigation and the
    // rows at once.
    val list = (fragment as? TransferringFragment)?.binding?.chatList ?: return emptyList()
    // A row counts as sent by this phone when it holds rvItemChatSend; blank texts are dropped so
    // only visible text is compared.
    return (0 until list.childCount).map { list.getChildAt(it) }.map { row -> (row.findViewById<View>(R.id.rvItemChatSend) != null) to texts(row).filter { it.isNotEmpty() } }
}

/** Image files on the phone, in its MediaStore, named [names] and holding [WirePeer.bytesOf] their names. */
fun putImages(vararg names: String) {
    val dir = RuntimeEnvironment.getTempDirectory().createIfNotExists("DCIM").toFile()
    // Each file is named "<name>.jpg" and holds bytesOf(name), so bytes read back can be checked
    // against the name alone.
    val files = names.map { File(dir, "$it.jpg").apply { writeBytes(WirePeer.bytesOf(it)) } }
    // Hands FakeMediaStore each file's path and length under the external images URI.
    FakeMediaStore.install(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, *files.map { it.path to it.length() }.toTypedArray())
}

/** On the image list (a grid, rows of three): waits for the images, ticks them all, then taps Send. */
fun AppRunner.pickAllImages() {
    val grid = fragment.view!!.findViewById<RecyclerView>(R.id.rcv_list_file)!!
    awaitThat { (grid.adapter?.itemCount ?: 0) > 0 }
    // Item i sits in grid row i / 3, column i % 3; for example item 4 is row 1, column 1. Each
    // tick is followed by idle so the selection settles before the next.
    for (i in 0 until grid.adapter!!.itemCount) { (grid.getChildAt(i / 3) as ViewGroup).getChildAt(i % 3).performClick(); idle() }
    click(R.id.btn_send_select_file, 1)
}

/**
 * Taps the view with [id] in the newest dialog, then idles once.
 */
fun AppRunner.dialogClick(id: Int) { ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick(); idle(1) }

/** SocketManager is one per process: close what a test opened, the peers' sockets too, so the next test can bind 8080. */
fun closeSockets() = with(SocketManager) {
    // Closes the peers first, then empties the list so the next test starts with none.
    WirePeer.opened.onEach { it.close() }.clear()
    // SocketManager's flags are reset before its sockets close.
    isClientClose = true; isServerClose = true; isTransferring = false
    // Each close sits in runCatching so a failing one does not skip the rest.
    runCatching { clientSocket.close() }; runCatching { socket.close() }
    closeServerSocket()
}

@RunWith(RobolectricTestRunner::class)
class TransferJobsTest {
    /**
     * A getter, because Robolectric gives each test a new application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = closeSockets()

    /** Home ▸ Receive on a ready phone; the system hands over the hotspot; the other phone connects. */
    private fun receiving(): Pair<AppRunner, WirePeer> {
        ReceiverPhone.setUp()
        val app = ReceiverPhone.home()
        app.click(R.id.btn_home_receive_file, 1)
        // Stands in for the system reporting the started hotspot with this SSID and password.
        ReceiverPhone.hotspotStarts("DIRECT-ab", "pw123456")
        app.idle(2)
        // The peer connects only after the idles, once the receive screen has started the server.
        return app to WirePeer.connect()
    }

    /**
     * Callers pass names such as "FileTransfer Images/pic1.jpg", so the file lives at
     * FileTransfer/FileTransfer Images/pic1.jpg under external storage.
     */
    private fun saved(path: String) = File(Environment.getExternalStorageDirectory(), "FileTransfer/$path")

    @Test
    fun filesFromThePeerAreSavedByTypeScannedAndShownOnTheLeft() {
        val (app, peer) = receiving()
        peer.sendFiles("pic1" to MediaType.IMAGE, "pic2" to MediaType.IMAGE, "pic3" to MediaType.IMAGE, "pic4" to MediaType.IMAGE)
        app.awaitThat { app.destination == R.id.transferringFragment && app.bubbles().size == 1 }
        // Each batch uses a fresh connection, as the sending app does for every message.
        WirePeer.connect().sendFiles("report" to MediaType.PDF, "song" to MediaType.AUDIO, "app" to MediaType.APK, "pack" to MediaType.FILE)
        app.awaitThat { app.bubbles().size == 2 }
        app.idle(1)

        // Each type gets its own folder and extension: IMAGE to jpg, PDF to pdf, AUDIO to mp3, APK
        // to apk and FILE to zip.
        val files = listOf("Images/pic1.jpg", "Images/pic4.jpg", "Documents/report.pdf", "Audios/song.mp3", "Apks/app.apk", "Files/pack.zip")
        // The expected bytes come from the part between '/' and '.', so "Images/pic1.jpg" is
        // checked against bytesOf("pic1").
        for (f in files) assertArrayEquals(f, WirePeer.bytesOf(f.substringAfter('/').substringBefore('.')), saved("FileTransfer $f").readBytes())
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(files.map { saved("FileTransfer $it").path }))
        // Four images: two thumbnails and "+ 2" over the third; other files by name and size.
        val thumbs = (app.fragment as TransferringFragment).binding.chatList.getChildAt(0)
        assertEquals(listOf(true, true, true, true), listOf(R.id.imgFirst, R.id.imgSecond, R.id.imgThird, R.id.llMoreSize).map { thumbs.findViewById<View>(it)!!.isShown })
        // Sizes follow bytesOf: "report" is 2800 / 1024 = 2.73 KB, "song" and "pack" are 2200 /
        // 1024 = 2.15 KB, and "app" is 1900 / 1024 = 1.86 KB.
        assertEquals(listOf(false to listOf("+ 2"), false to listOf("report", "2.73 KB", "song", "2.15 KB", "app", "1.86 KB", "pack", "2.15 KB")), app.bubbles())
        // Both batches are counted: 4 × 2200 + 9100 = 17900 bytes, and 17900 / 1024 = 17.48 KB.
        assertEquals(listOf("Transferred", "17.48 KB · 0s"), app.texts().filter { it.startsWith("Transferred") || "·" in it })
    }

    @Test
    fun textGoesBothWaysAndAnEmptyMessageIsRefused() {
        val (app, peer) = receiving()
        peer.send("CONTENT", "hello from the sender")
        app.awaitThat { app.bubbles().isNotEmpty() }
        val screen = (app.fragment as TransferringFragment).binding
        // An empty input only shows a toast; nothing is written to the peer.
        screen.messageInput.setText("")
        app.click(screen.llSend.id, 1)
        assertEquals(app.activity.getString(R.string.please_enter_message), ShadowToast.getTextOfLatestToast())

        screen.messageInput.setText("hi back")
        app.click(screen.llSend.id, 1)
        // Waits until the app's reply has reached the peer's socket before reading it.
        app.awaitThat { peer.input.available() > 0 }
        assertEquals(listOf("CONTENT", "hi back"), listOf(peer.input.readUTF(), peer.input.readUTF()))
        // A sent message clears the input field.
        assertEquals("", screen.messageInput.text.toString())
        assertEquals(listOf(false to listOf("hello from the sender"), true to listOf("hi back")), app.bubbles())

        app.activity.finish(); app.controller.pause() // leaving the app from here releases the receiver
        assertTrue(shadowOf(app.activity.application).registeredReceivers.none { it.broadcastReceiver is ActionPermissionBroadcastReceiver })
    }

    @Test
    fun thePanelToggleSwitchesInputAndTypeButtonsWhichOpenTheFileScreens() {
        // A phone's installed apps have icons; Robolectric's only those a test gives one (the More button lists apps).
        shadowOf(context.packageManager).setApplicationIcon(context.packageName, ColorDrawable())
        val (app, peer) = receiving()
        peer.send("CONTENT", "hi")
        app.awaitThat { app.destination == R.id.transferringFragment }
        val screen = (app.fragment as TransferringFragment).binding
        // The order is type buttons, Send, expand. The panel starts with the type buttons hidden.
        assertEquals("the panel starts closed", listOf(false, true, true), listOf(screen.llType, screen.llSend, screen.llExpand).map { it.isShown })
        app.click(screen.llExpand.id, 1)
        assertEquals(listOf(true, false, false), listOf(screen.llType, screen.llSend, screen.llExpand).map { it.isShown })
        // Tapping the text input closes the panel again.
        screen.messageInput.performClick(); app.idle(1)
        assertEquals(listOf(false, true, true), listOf(screen.llType, screen.llSend, screen.llExpand).map { it.isShown })

        app.click(screen.llExpand.id, 1)
        // Each type button opens the file list with its MediaType as the "type" argument; More
        // maps to APK. Back returns to the transfer screen.
        for ((button, type) in listOf(screen.llPhoto to MediaType.IMAGE, screen.llVideo to MediaType.VIDEO, screen.llAudio to MediaType.AUDIO, screen.llMore to MediaType.APK)) {
            app.click(button.id, 1)
            assertEquals(R.id.selectFileFragment, app.destination)
            assertEquals(type, app.fragment.arguments!!.get("type"))
            app.activity.onBackPressed(); app.idle(1)
            assertEquals(R.id.transferringFragment, app.destination)
        }
        // Document opens the file-type chooser instead of the file list.
        app.click(screen.llDocument.id, 1)
        assertEquals(R.id.selectFileTypeFragment, app.destination)
    }

    @Test
    fun filesChosenFromTheTransferScreenGoOverTheLiveConnection() {
        // The images are registered before the app starts so the image list can find them.
        putImages("sun", "sea")
        val (app, peer) = receiving()
        peer.send("CONTENT", "hi")
        app.awaitThat { app.bubbles().isNotEmpty() }
        val screen = (app.fragment as TransferringFragment).binding
        app.click(screen.llExpand.id, 1)
        app.click(screen.llPhoto.id, 1)
        app.pickAllImages()
        app.awaitThat { peer.input.available() > 0 }
        // The files come back over the peer's own socket, in list order, typed "IMAGE" and holding
        // their bytesOf contents.
        assertEquals(listOf("sun", "sea").map { Triple(it, "IMAGE", WirePeer.bytesOf(it).toList()) }, peer.readFiles())
        app.awaitThat { app.destination == R.id.transferringFragment && app.bubbles().size == 2 }
        // The new row is a sent one with no visible text.
        assertEquals(true to emptyList<String>(), app.bubbles()[1])
    }

    @Test
    fun tappingAReceivedItemOpensItWithItsTypeOrFallsBack() {
        val (app, peer) = receiving()
        peer.sendFiles("one" to MediaType.IMAGE)
        app.awaitThat { app.bubbles().size == 1 }
        WirePeer.connect().sendFiles("two" to MediaType.IMAGE, "three" to MediaType.IMAGE)
        app.awaitThat { app.bubbles().size == 2 }
        WirePeer.connect().sendFiles("film" to MediaType.VIDEO, "setup" to MediaType.APK, "notes" to MediaType.TXT)
        app.awaitThat { app.bubbles().size == 3 }
        val rows = (app.fragment as TransferringFragment).binding.chatList
        // Gathers the children of each row's receive layout. The row of two images gives a single
        // item, so five items come from three rows.
        val items = (0..2).flatMap { r -> rows.getChildAt(r).findViewById<ViewGroup>(R.id.rvItemChatReceive)!!.let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
        fun view(path: String, type: String) = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(saved(path).path), type)
        // A viewer for images, videos and APKs is installed; none for text.
        for (i in listOf(view("FileTransfer Images/one.jpg", "image/*"), view("FileTransfer Videos/film.mp4", "video/*"),
            view("FileTransfer Apks/setup.apk", "application/vnd.android.package-archive")))
            // Only these three intents resolve to an activity; the text file has none.
            shadowOf(context.packageManager).addResolveInfoForIntent(i, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } })
        val opened = items.map { item ->
            item.performClick(); app.idle(1)
            // Records either the started activity's type and data, or, when nothing started, the
            // latest toast.
            shadowOf(app.activity).nextStartedActivity?.let { it.type + " " + it.data } ?: ShadowToast.getTextOfLatestToast()
        }
        // A single image opens itself; the two-image row opens its Images folder as
        // "resource/folder"; the text file falls back to the open_folder_error toast.
        assertEquals(listOf("image/* ${saved("FileTransfer Images/one.jpg")}", "resource/folder ${saved("FileTransfer Images")}",
            "video/* ${saved("FileTransfer Videos/film.mp4")}", "application/vnd.android.package-archive ${saved("FileTransfer Apks/setup.apk")}",
            app.activity.getString(R.string.open_folder_error)), opened)
    }

    @Test
    fun endingTheSessionTellsThePeerAndGoesHomeWithWifiOnAndTheHotspotOff() {
        val (app, peer) = receiving()
        peer.send("CONTENT", "hi")
        app.awaitThat { app.bubbles().isNotEmpty() }
        val listed = mutableListOf<Int>()
        (app.activity as MainActivity).transferViewModel.transferList.observe(app.activity) { listed += it.size }
        // Wi-Fi is switched off so that leaving the session opens the Wi-Fi panel.
        @Suppress("DEPRECATION") app.activity.getSystemService(WifiManager::class.java)!!.setWifiEnabled(false)
        app.click(R.id.img_menu, 1)
        assertTrue(ShadowDialog.getLatestDialog() is ExitChatDialog)
        // Continue on ExitChatDialog keeps the session and the screen.
        app.dialogClick(R.id.btnContinue)
        assertEquals(R.id.transferringFragment, app.destination)
        app.activity.onBackPressed(); app.idle(1)
        // The back press raises a dialog again, and its Exit button ends the session.
        app.dialogClick(R.id.btnExit)

        app.awaitThat { peer.input.available() > 0 }
        assertEquals("CONTENT_CLOSE", peer.input.readUTF())
        // -1 means the app closed its end of this connection after sending CONTENT_CLOSE.
        assertEquals(-1, peer.input.read())
        assertEquals(R.id.homeFragment, app.destination)
        assertEquals(listOf(1, 0), listed) // the cleared transfers reach their observers
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(app.activity).nextStartedActivity.action)
        Thread.sleep(2500) // the host turns its hotspot off 2 s after the sockets close
        // ReceiverPhone holds no hotspot request any more.
        assertNull(ReceiverPhone.hotspotRequest)
    }

    @Test
    fun thePeerEndingTheSessionShowsTheDisconnectDialogWhoseButtonGoesHome() {
        val (app, peer) = receiving()
        peer.send("CONTENT", "hi")
        app.awaitThat { app.bubbles().isNotEmpty() }
        app.idle(1)
        // The close message arrives on a new connection, like every other message from the sender.
        WirePeer.connect().send("CONTENT_CLOSE")
        app.awaitThat { ShadowDialog.getLatestDialog() is DisconnectedDialog }
        // Waits until SocketManager reports no server before tapping the dialog's button.
        app.awaitThat { !SocketManager.isInitServer() }
        app.dialogClick(R.id.btnExit)
        assertEquals(R.id.homeFragment, app.destination)
        Thread.sleep(2500) // and the hotspot goes off 2 s after the sockets close
        assertNull(ReceiverPhone.hotspotRequest)
        assertEquals(-1, peer.input.read()) // the earlier connection closed with the session
    }

    @Test
    fun aConnectionDroppedMidBatchKeepsOnlyTheWholeFilesAndShowsTheDisconnectDialog() {
        val (app, peer) = receiving()
        val whole = WirePeer.bytesOf("whole")
        DataOutputStream(peer.socket.getOutputStream()).run { // the second file, over 4 GiB, stops after 8 bytes
            writeUTF("FILE"); writeInt(2)
            writeUTF("whole"); writeUTF("PDF"); writeLong(whole.size.toLong()); write(whole)
            // (1 << 32) + 3 = 4294967299 bytes is declared, past Int range, yet only 8 bytes
            // follow before the socket closes.
            writeUTF("big"); writeUTF("PDF"); writeLong((1L shl 32) + 3); write(ByteArray(8)); flush()
        }
        peer.close()
        app.awaitThat { ShadowDialog.getLatestDialog() is DisconnectedDialog }
        // The first file arrived whole and is kept; the cut-off one leaves no file behind.
        assertArrayEquals(whole, saved("FileTransfer Documents/whole.pdf").readBytes())
        assertFalse(saved("FileTransfer Documents/big.pdf").exists())
    }
}
