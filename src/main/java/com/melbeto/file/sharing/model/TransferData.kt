/*
 * Parcelable holder that pairs a mutable list of transfer items with their transfer type.
 */
package com.melbeto.file.sharing.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TransferData(
    var listMedia: MutableList<TransferModel> = ArrayList(),
    var transferType: TransferType
) : Parcelable
