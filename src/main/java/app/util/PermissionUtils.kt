package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import com.melbeto.shareany.sharefile.R

/** Runtime permission checks and the dialogs around a denial. */
object PermissionUtils {

    fun isGranted(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** Same check; a null context counts as not granted. */
    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null && isGranted(context, permission)

    /**
     * Asks [context], an Activity, for [permission]; the result arrives in its
     * onRequestPermissionsResult with [requestCode]. Every caller passes true for [repeat], which
     * changes nothing.
     */
    fun requestPermission(context: Context?, permission: String, requestCode: Int, @Suppress("UNUSED_PARAMETER") repeat: Boolean) {
        (context as Activity).requestPermissions(arrayOf(permission), requestCode)
    }

    /** Explains why the permission is needed; OK asks again. */
    fun showRationaleDialog(
        activity: Activity,
        onOk: DialogInterface.OnClickListener,
        onCancel: DialogInterface.OnClickListener,
        cancelable: Boolean
    ) = showDialog(activity, android.R.string.ok, onOk, onCancel, cancelable)

    /** For a permission the system no longer asks for: the positive button leads to settings. */
    fun showSettingsDialog(
        activity: Activity,
        onOk: DialogInterface.OnClickListener,
        onCancel: DialogInterface.OnClickListener,
        cancelable: Boolean
    ) = showDialog(activity, R.string.txt_setting, onOk, onCancel, cancelable)

    private fun showDialog(
        activity: Activity,
        positiveText: Int,
        onOk: DialogInterface.OnClickListener,
        onCancel: DialogInterface.OnClickListener,
        cancelable: Boolean
    ) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.txt_permision_required)
            .setPositiveButton(positiveText, onOk)
            .setNegativeButton(android.R.string.cancel, onCancel)
            .setCancelable(cancelable)
            .show()
    }

    /** Opens the system settings page of [packageName]; throws ActivityNotFoundException if none. */
    fun openAppSettings(activity: Activity, packageName: String) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        )
    }
}
