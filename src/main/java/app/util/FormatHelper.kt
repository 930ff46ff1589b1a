/*
 * Turns raw numbers into display text (dates as dd/MM/yyyy, byte counts as KB, MB or GB, seconds
 * as hours, minutes and seconds), loads an image path into a view with Glide, and switches an
 * activity's resources to a language code. Each method works only on its arguments and keeps no
 * state between calls.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.widget.ImageView
import com.melbeto.file.sharing.model.MediaType
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatHelper {

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun formatDateTime(time: Long, type: MediaType): String {
        // APK times are taken as milliseconds. Other types, and every type below API 26, are taken
        // as seconds, hence the multiply by 1000.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (type == MediaType.APK) {
                DateFormat.format("dd/MM/yyyy", Date(time)).toString()
            } else {
                SimpleDateFormat("dd/MM/yyyy").format(Date(time * 1000))
            }
        } else {
            SimpleDateFormat("dd/MM/yyyy").format(Date(time * 1000))
        }
    }

    @JvmStatic
    fun formatFileSize(size: Long): String {
        val decimalFormat = DecimalFormat("#.##")
        val kb = size.toFloat() / 1_024
        val mb = size.toFloat() / 1_048_576
        val gb = size.toFloat() / 1_073_741_824
        // Units are powers of 1024, and the largest unit whose truncated value is at least 1 wins:
        // 1_572_864 gives gb 0.0015 and mb 1.5, so "1.5 MB". "#.##" keeps at most two decimals, so
        // 512 gives "0.5 KB" and 0 gives "0 KB".
        return if (gb.toInt() > 0) {
            decimalFormat.format(gb) + " GB"
        } else if (mb.toInt() > 0) {
            decimalFormat.format(mb) + " MB"
        } else {
            decimalFormat.format(kb) + " KB"
        }
    }

    @JvmStatic
    fun formatDuration(seconds: Long): String {
        var duration = ""

        // Splits the value as seconds: 3725 gives "1h 2m 5s". Zero hours or minutes are dropped,
        // and seconds always appear.
        val hr = seconds / 3600
        val mn = seconds % 3600 / 60
        val sc = seconds % 3600 % 60

        if (hr > 0) duration += hr.toString() + "h" + " "
        if (mn > 0) duration += mn.toString() + "m" + " "
        if (sc >= 0) duration += sc.toString() + "s"

        return duration.trim()
    }

    fun loadImage(context: Context?, path: String, imageView: ImageView) {
        // With a null context nothing is loaded and the view keeps its current image.
        context?.let {
            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(path)
                .centerCrop()
                .into(imageView)
        }
    }

    fun setLocale(activity: Activity, lang: String) {
        val locale = Locale(lang)
        val resources = activity.resources
        val dm = resources.displayMetrics
        val config = resources.configuration
        // This changes the activity's own Configuration object in place, so only resources looked
        // up after this call see the new locale.
        config.locale = locale
        resources.updateConfiguration(config, dm)
    }
}
