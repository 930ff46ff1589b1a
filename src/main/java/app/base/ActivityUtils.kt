/*
 * Top-level helpers for UI code: click debouncing, fixed-pattern date formatting, and launching
 * viewers for files, APKs and the app's storage folders. Each launcher returns at once on a null
 * context. When no app can take the view intent, it falls back to openDocumentPicker at the base
 * directory, which shows a toast if nothing resolves either.
 */
package app.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melbeto.file.sharing.model.SaveFile
import com.melbeto.shareany.sharefile.R
import java.text.SimpleDateFormat
import app.util.ToastHelper
import kotlin.random.Random

fun NestedScrollView?.scrollToBottom() {
    if (this != null) {
        // Scrolls to the first child's height, which is the bottom edge of the content, so the
        // view must have a child.
        this.smoothScrollTo(0, this.getChildAt(0).height)
    }
}

/**
 * Shared by every caller of shouldHandleClick, so the 700 ms window covers all buttons together.
 */
private var lastClickTime: Long = 0

fun shouldHandleClick(): Boolean {
    // A rejected click leaves the timestamp alone: clicks at 1000 and 1500 ms give true then
    // false, and a third at 1800 ms gives true, since 800 ≥ 700.
    return if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
        false
    } else {
        lastClickTime = SystemClock.elapsedRealtime()
        true
    }
}

fun parseDateTime(dateTime: String): Long {
    return SimpleDateFormat("yyyy.MM.dd HH:mm").parse(dateTime)?.time ?: 0
}

fun Long.formatDate(): String {
    return SimpleDateFormat("yyyy.MM.dd").format(this)
}

fun Context?.openApk(path: String) {
    if (this == null) return
    val apkUri: Uri = Uri.parse(path)
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(apkUri, "application/vnd.android.package-archive")
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    // Checks for a handler first, so startActivity is never called without a target.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        openDocumentPicker()
    }
}

fun Context?.openFile(path: String, type: String) {
    if (this == null) return
    val fileUri: Uri = Uri.parse(path)
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(fileUri, type)
        // Assigning flags replaces earlier flags, leaving only the read grant.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }

    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        openDocumentPicker()
    }
}

fun Context?.openDocumentPicker() {
    if (this == null) return
    val selectionUri = SaveFile.getBaseDirectory().path
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        setDataAndType(Uri.parse(selectionUri), "*/*")
    }
    if (intent.resolveActivityInfo(packageManager, 0) != null) {
        startActivity(intent)
    } else {
        ToastHelper.show(this.getString(R.string.open_folder_error))
    }
}

fun Context?.openImagesFolder() {
    if (this == null) return
    val path =
        SaveFile.getMediaCategoryBaseDirectory(SaveFile.MediaCategory.IMAGES_BASE_DIRECTORY).path
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    intent.setDataAndType(Uri.parse(path), "resource/folder")
    // Unlike openApk and openFile, this detects a missing handler by catching the launch failure.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        openDocumentPicker()
    }
}

fun Context?.openBaseFolder() {
    if (this == null) return
    val path = SaveFile.getBaseDirectory().path
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    intent.setDataAndType(Uri.parse(path), "resource/folder")
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        openDocumentPicker()
    }
}

fun generateUniqueId(): String {
    // Gives the millis followed by a random Int, which may be negative: 123 and -45 give "123-45".
    return "" + System.currentTimeMillis() + Random.nextInt()
}

/**
 * Returns the same instance typed as read-only LiveData.
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}
