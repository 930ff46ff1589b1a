package app.util

import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Sets `this` view's width and height based on the screen width, treating [width] as a size
 * on a 1080px-wide design.
 * If [height] is 0, or equals [width], the scaled result is a square.
 * Otherwise the scaled height keeps the ratio of [width] to [height].
 */
fun View.setScaledSize(width: Int, height: Int = 0) {
    // Multiplying before dividing keeps integer precision: on a 720px screen, width 540 gives 360,
    // and height 270 then gives 180.
    val scaledWidth = this.context.screenWidth * width / 1080

    val scaledHeight = if (height == 0) scaledWidth else height * scaledWidth / width

    this.layoutParams.apply {
        this.width = scaledWidth
        this.height = scaledHeight
    }
}

/** [setScaledSize] with both sizes given. */
fun View.setScaledDimensions(width: Int, height: Int) = setScaledSize(width, height)

/** A square icon of [size] on the 1080px-wide design. */
fun View.setScaledIconSize(size: Int) = setScaledSize(size)

/** Same as [setScaledIconSize]. */
fun View.setIconSize(size: Int) = setScaledSize(size)

@BindingAdapter("setBindingBackground")
fun setBindingBackground(view: View, @DrawableRes id: Int?) {
    // A null id hides the view; a non-null id sets the background but never makes the view visible
    // again.
    if (id == null) view.gone() else view.setBackgroundResource(id)
}
