/*
 * Builds the navigation action from the transferring screen to the file selection screen. It
 * carries the chosen MediaType under the key "type", the key SelectFileFragmentArgs.fromBundle
 * reads. The action class is private, so callers only see NavDirections.
 */
package com.melbeto.file.sharing.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.shareany.sharefile.R
import java.io.Serializable

/**
 * Navigation actions leaving the transferring screen. It cannot be instantiated; use the companion
 * factory.
 */
class TransferringFragmentDirections private constructor() {
  companion object {
    fun actionToSelectFileFragment(type: MediaType): NavDirections =
        ActionTransferringFragmentToSelectFileFragment(type)

    private class ActionTransferringFragmentToSelectFileFragment(
      private val type: MediaType,
    ) : NavDirections {
      // The id of the navigation action this direction fires.
      override fun getActionId(): Int = R.id.action_transferringFragment_to_selectFileFragment

      @Suppress("UNCHECKED_CAST")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that is both goes in as Parcelable; an enum is
        // Serializable and takes the putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(MediaType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MediaType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          // Reached only when MediaType is neither Parcelable nor Serializable; getArguments then
          // fails instead of returning an empty bundle.
          throw UnsupportedOperationException(MediaType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

      // Two actions carrying equal types are equal, matching hashCode, which also uses only type.
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTransferringFragmentToSelectFileFragment) return false
        if (type != other.type) return false
        return true
      }

      override fun hashCode(): Int {
        return type.hashCode()
      }

      override fun toString(): String =
          "ActionTransferringFragmentToSelectFileFragment(type=$type)"
    }
  }
}
