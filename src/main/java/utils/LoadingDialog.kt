/*
 * Keeps at most one progress dialog in a single field. Both show methods first dismiss the one
 * held, then build and keep a new non-cancelable dialog, which hide dismisses and clears.
 */
package utils

import android.app.Activity
import android.app.AlertDialog
import android.widget.ProgressBar

/** One non-cancelable progress dialog at a time. */
object LoadingDialog {
    private var dialog: AlertDialog? = null

    fun getInstance() = this

    fun show(activity: Activity) {
        hide(activity)
        dialog = AlertDialog.Builder(activity)
            .setView(ProgressBar(activity))
            .setCancelable(false)
            .show()
    }

    fun showWithMessage(activity: Activity, message: String) {
        hide(activity)
        dialog = AlertDialog.Builder(activity)
            .setView(ProgressBar(activity))
            .setMessage(message)
            .setCancelable(false)
            .show()
    }

    /**
     * A second hide finds null and does nothing, and the activity is never read.
     */
    fun hide(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        dialog?.dismiss()
        dialog = null
    }
}
