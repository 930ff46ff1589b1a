/*
 * Shows short toasts with the Context stored by init. init must run before any show, or the
 * lateinit access throws UninitializedPropertyAccessException.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts from the application context given to [init]. */
@SuppressLint("StaticFieldLeak")
object ToastHelper {
    /**
     * Kept for the life of the process; the lint suppression above covers holding it statically.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    fun show(@StringRes res: Int) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show()
    }

    fun show(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * These variants differ only in name; each shows the same short toast.
     */
    fun showSuccess(@StringRes res: Int) = show(res)

    fun showErrorToast(@StringRes res: Int) = show(res)

    fun showToast(@StringRes res: Int) = show(res)

    fun showToast(text: String) = show(text)

    fun showText(text: String) = show(text)

    fun showMessage(text: String) = show(text)
}
