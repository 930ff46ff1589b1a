/*
 * Builds the navigation action from the permission screen to the scan screen, carrying an array of
 * MediaModel items. The companion function wraps the array in a private NavDirections whose
 * getArguments stores it in a fresh Bundle as a Parcelable array. Equality, hashing and toString
 * all work on the array's elements rather than on its identity.
 */
package com.melbeto.file.sharing.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.shareany.sharefile.R

class PermissionFragmentDirections private constructor() {
  companion object {
    fun actionToScanFragment(sendData: Array<MediaModel>): NavDirections =
        ActionPermissionFragmentToScanFragment(sendData)

    private class ActionPermissionFragmentToScanFragment(
      private val sendData: Array<out MediaModel>,
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_permissionFragment_to_scanFragment

      @Suppress("UNCHECKED_CAST")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // The unchecked cast relies on MediaModel being Parcelable; an empty array is stored as an
        // empty Parcelable array.
        result.putParcelableArray("sendData", this.sendData as Array<out Parcelable>)
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPermissionFragmentToScanFragment) return false
        // Arrays are compared by content, as hashCode hashes them.
        if (!sendData.contentEquals(other.sendData)) return false
        return true
      }

      override fun hashCode(): Int {
        return sendData.contentHashCode()
      }

      override fun toString(): String =
          "ActionPermissionFragmentToScanFragment(sendData=${sendData.contentToString()})"
    }
  }
}
