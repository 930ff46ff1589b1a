/*
 * The kinds of media item, parcelable so they can travel inside MediaModel.
 */
package com.melbeto.file.sharing.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MediaType: Parcelable {
    IMAGE, VIDEO, AUDIO, WORD, EXCEL, PPT, PDF, TXT, APK, ZIP, CONTENT, FILE, CONTENT_CLOSE
}
