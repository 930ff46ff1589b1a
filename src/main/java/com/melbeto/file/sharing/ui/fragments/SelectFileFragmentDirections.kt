/*
 * Builds the three navigation actions that leave the file selection screen. Two go to the scan and
 * permission screens, each carrying an array of MediaModel under "sendData". The third goes to the
 * transferring screen, carrying one TransferData under "dataChat". Each companion function returns
 * a private NavDirections whose action id selects the destination and whose getArguments fills a
 * new Bundle on every call. The two array actions compare and hash by content, so actions built
 * from two different arrays with equal elements are equal; the TransferData action uses
 * TransferData's own equals and hashCode.
 */
package com.melbeto.file.sharing.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.model.TransferData
import com.melbeto.shareany.sharefile.R
import java.io.Serializable

class SelectFileFragmentDirections private constructor() {
  companion object {
    fun actionToScanFragment(sendData: Array<MediaModel>): NavDirections =
        ActionSelectFileFragmentToScanFragment(sendData)

    /**
     * Takes the same argument as actionToScanFragment; only the action id, and so the destination,
     * differs.
     */
    fun actionToPermissionFragment(sendData: Array<MediaModel>): NavDirections =
        ActionSelectFileFragmentToPermissionFragment(sendData)

    fun actionToTransferringFragment(dataChat: TransferData): NavDirections =
        ActionSelectFileFragmentToTransferringFragment(dataChat)

    private class ActionSelectFileFragmentToScanFragment(
      private val sendData: Array<out MediaModel>,
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_selectFileFragment_to_scanFragment

      @Suppress("UNCHECKED_CAST")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // The cast holds only because MediaModel is Parcelable; the elements are stored as they
        // are, in array order.
        result.putParcelableArray("sendData", this.sendData as Array<out Parcelable>)
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSelectFileFragmentToScanFragment) return false
        // Arrays compare by content, as hashCode hashes them.
        if (!sendData.contentEquals(other.sendData)) return false
        return true
      }

      override fun hashCode(): Int {
        return sendData.contentHashCode()
      }

      // contentToString prints the elements, for example "[a, b]" for two items, instead of the
      // array's identity.
      override fun toString(): String =
          "ActionSelectFileFragmentToScanFragment(sendData=${sendData.contentToString()})"
    }

    private class ActionSelectFileFragmentToPermissionFragment(
      private val sendData: Array<out MediaModel>,
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_selectFileFragment_to_permissionFragment

      @Suppress("UNCHECKED_CAST")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // Same key and storage as the scan action, so the permission screen receives the array in
        // the same form.
        result.putParcelableArray("sendData", this.sendData as Array<out Parcelable>)
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSelectFileFragmentToPermissionFragment) return false
        // Content comparison on the array, as in hashCode: copies make equal actions.
        if (!sendData.contentEquals(other.sendData)) return false
        return true
      }

      override fun hashCode(): Int {
        // Two arrays with the same elements in the same order give the same hash, in line with
        // contentEquals above.
        return sendData.contentHashCode()
      }

      override fun toString(): String =
          "ActionSelectFileFragmentToPermissionFragment(sendData=${sendData.contentToString()})"
    }

    private class ActionSelectFileFragmentToTransferringFragment(
      private val dataChat: TransferData,
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_selectFileFragment_to_transferringFragment

      @Suppress("UNCHECKED_CAST")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // The class is checked rather than the instance, so the branch is fixed per class and
        // Parcelable wins when TransferData implements both.
        if (Parcelable::class.java.isAssignableFrom(TransferData::class.java)) {
          result.putParcelable("dataChat", this.dataChat as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransferData::class.java)) {
          result.putSerializable("dataChat", this.dataChat as Serializable)
        } else {
          // Reached only when TransferData implements neither interface; the exception is raised
          // on each getArguments call.
          throw UnsupportedOperationException(TransferData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSelectFileFragmentToTransferringFragment) return false
        // Delegates to TransferData.equals, so equality is only as fine as that class defines it.
        if (dataChat != other.dataChat) return false
        return true
      }

      override fun hashCode(): Int {
        return dataChat.hashCode()
      }

      override fun toString(): String =
          "ActionSelectFileFragmentToTransferringFragment(dataChat=$dataChat)"
    }
  }
}
