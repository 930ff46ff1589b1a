/*
 * A parcelable description of one media item, with derived values for its display name, selection
 * icon, file uri, detail text and a path to share.
 */
package com.melbeto.file.sharing.model

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import androidx.core.net.toUri
import app.util.FormatHelper
import com.melbeto.shareany.sharefile.R
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class MediaModel(
    var id: Long = 0L,
    var name: String = "",
    var path: String = "",
    var packageName: String = "",
    var size: Long = 0L,
    var date: Long = 0L,
    var type: MediaType,
    var isSelect: Boolean = false
): Parcelable {
    /**
     * This keeps the text before the first dot, so "a.b.jpg" gives "a". Colons are removed only
     * from names that have no dot.
     */
    val nameMedia: String get() = if(name.contains(".")) {
        name.substring(0, name.indexOf("."))
    } else if (name.contains(":")) {
        name.replace(":", "")
    } else {
        name
    }

    /**
     * Images get the image icons, and every other type gets the file icons.
     */
    val res: Int get() = if (isSelect) {
        if (type == MediaType.IMAGE) R.drawable.ic_img_selected else R.drawable.ic_file_selected
    } else {
        if (type == MediaType.IMAGE) R.drawable.ic_img_unselected else R.drawable.ic_file_unselected
    }

    val mediaUri: Uri get() = File(path).toUri()

    fun displayDetail(): String = FormatHelper.formatDateTime(date, type) + " | " + FormatHelper.formatFileSize(size)
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPathMedia(activity: Activity): String {
        return when (type) {
            MediaType.APK -> {
                // An APK whose path does not end in .apk is looked up by packageName among the
                // installed apps, and its public source file is returned. An unknown package
                // throws NameNotFoundException.
                if(path.endsWith(".apk")) path else {
                    val info = activity.packageManager.getApplicationInfo(packageName, 0)
                    info.publicSourceDir
                }
            }
            else -> path
        }
    }
}
