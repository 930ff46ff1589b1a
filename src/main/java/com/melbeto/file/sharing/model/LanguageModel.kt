/*
 * A language list entry holding resource ids. Its background and text colour are worked out from
 * isSelected each time they are read.
 */
package com.melbeto.file.sharing.model

import android.graphics.Color
import com.melbeto.shareany.sharefile.R

data class LanguageModel(
    val icon: Int,
    val name: Int,
    val code: Int,
    var isSelected: Boolean = false
) {
    val background : Int get() = if (isSelected) R.drawable.bg_item_language_selected else R.drawable.bg_item_language_unselected
    val textColor : Int get() = if (isSelected) Color.WHITE else Color.BLACK
}
