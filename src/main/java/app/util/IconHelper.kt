/*
 * Thin wrappers over Context, ImageView and Intent calls: drawable and color lookup, hiding the
 * keyboard, network checks passed to NetworkUtils, and store or share screens started from an
 * Activity. Most methods that take a nullable Context or Activity do nothing or return false when
 * it is null; getColorCompat instead requires a non-null one.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.util.FormatHelper

/** Small view, resource and intent helpers. */
object IconHelper {

    fun setIconDrawable(activity: Activity, view: ImageView, @DrawableRes res: Int) {
        view.setImageDrawable(activity.getDrawable(res))
    }

    fun loadImage(context: Context?, view: ImageView, @DrawableRes res: Int) {
        // With a null context the view keeps its current image.
        context?.let { view.setImageDrawable(it.getDrawable(res)) }
    }

    fun loadImageFromPath(context: Context?, view: ImageView, path: String) {
        // FormatHelper.loadImage takes the path before the view, the reverse of this method's
        // order.
        FormatHelper.loadImage(context, path, view)
    }

    fun getDrawable(context: Context, @DrawableRes res: Int): Drawable? = context.getDrawable(res)

    fun getColor(context: Context, @ColorRes res: Int): Int = context.getColor(res)

    /**
     * Precondition: context must not be null, or !! throws NullPointerException.
     */
    fun getColorCompat(context: Context?, @ColorRes res: Int): Int = context!!.getColor(res)

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hides the keyboard unconditionally for the window that view belongs to.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Whitespace-only text counts as empty: "  " gives true.
     */
    fun isEmpty(text: String): Boolean = text.isBlank()

    /**
     * This and the next two methods run the same check; a null context gives false.
     */
    fun isNetworkConnected(context: Context?): Boolean = NetworkUtils.isNetworkAvailable(context)

    fun isConnected(context: Context?): Boolean = NetworkUtils.isNetworkAvailable(context)

    fun isNetworkAvailable(context: Context?): Boolean = NetworkUtils.isNetworkAvailable(context)

    /** Opens the store listing of [packageName]. */
    fun openPlayStore(activity: Activity?, packageName: String) {
        // packageName becomes the id query parameter of the store URL; a null activity starts
        // nothing.
        activity?.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }

    fun openStore(activity: Activity?, packageName: String) = openPlayStore(activity, packageName)

    fun shareText(activity: Activity?, title: String, text: String) {
        // The text goes as plain-text EXTRA_TEXT, and the chooser titled with title lets the user
        // pick the receiving app.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity?.startActivity(Intent.createChooser(intent, title))
    }
}
