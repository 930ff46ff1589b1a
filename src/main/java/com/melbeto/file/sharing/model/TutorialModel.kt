/*
 * One tutorial page: a drawable and two string resource IDs.
 */
package com.melbeto.file.sharing.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TutorialModel(
    @DrawableRes val img: Int, @StringRes val title: Int, @StringRes val detail: Int
)
