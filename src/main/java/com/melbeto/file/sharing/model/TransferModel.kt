/*
 * Parcelable data class describing one transferable file; its generated equality across all five
 * properties drives TransferDiffUtil.
 */
package com.melbeto.file.sharing.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferModel(
    var path: String = "",
    var name: String = "",
    var size: Long = 0,
    var dataContent: String = "",
    var type: String = "",
) : Parcelable
