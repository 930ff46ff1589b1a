/*
 * Builds the navigation action from the scan screen to the transferring screen, carrying one
 * TransferData value under the key "dataChat". Its getArguments decides how to put that value into
 * the Bundle: as a Parcelable when the TransferData class implements Parcelable, otherwise as a
 * Serializable, otherwise it throws. Equality and hashing delegate to TransferData's own equals
 * and hashCode.
 */
package com.melbeto.file.sharing.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melbeto.file.sharing.model.TransferData
import com.melbeto.shareany.sharefile.R
import java.io.Serializable

class ScanFragmentDirections private constructor() {
  companion object {
    fun actionToTransferringFragment(dataChat: TransferData): NavDirections =
        ActionScanFragmentToTransferringFragment(dataChat)

    private class ActionScanFragmentToTransferringFragment(
      private val dataChat: TransferData,
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_scanFragment_to_transferringFragment

      @Suppress("UNCHECKED_CAST")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the instance, so every call takes the
        // same branch; Parcelable is tested first, so a class implementing both goes through
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(TransferData::class.java)) {
          result.putParcelable("dataChat", this.dataChat as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransferData::class.java)) {
          result.putSerializable("dataChat", this.dataChat as Serializable)
        } else {
          // Thrown from getArguments, so the failure appears when the action's arguments are read,
          // not when the action is built.
          throw UnsupportedOperationException(TransferData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionScanFragmentToTransferringFragment) return false
        if (dataChat != other.dataChat) return false
        return true
      }

      override fun hashCode(): Int {
        return dataChat.hashCode()
      }

      override fun toString(): String =
          "ActionScanFragmentToTransferringFragment(dataChat=$dataChat)"
    }
  }
}
