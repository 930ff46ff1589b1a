package app.util

import android.content.Context

/**
 * Returns screen's width size in [Int] value.
 */
val Context.screenWidth: Int get() = this.resources.displayMetrics.widthPixels
