/*
 * Carries a required, non-null MediaModel array as a navigation argument and rebuilds it from the
 * "sendData" key of a Bundle. fromBundle throws IllegalArgumentException when the key is missing
 * or maps to null, so the array must always be supplied.
 */
package app.navargs

import android.os.Bundle
import com.melbeto.file.sharing.model.MediaModel
import androidx.navigation.NavArgs

class PermissionFragmentArgs(
  val sendData: Array<MediaModel>
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PermissionFragmentArgs) return false
    // The array is compared by content, as hashCode hashes it.
    if (!sendData.contentEquals(other.sendData)) return false
    return true
  }

  override fun hashCode(): Int {
    return sendData.contentHashCode()
  }

  override fun toString(): String {
    return "PermissionFragmentArgs(sendData=${sendData.contentToString()})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PermissionFragmentArgs {
      // Points the Bundle at this class's loader so the stored MediaModel parcelables can be
      // unmarshalled.
      bundle.setClassLoader(PermissionFragmentArgs::class.java.classLoader)
      val __sendData : Array<MediaModel>?
      if (bundle.containsKey("sendData")) {
        val parcelableArray = bundle.getParcelableArray("sendData")
        if (parcelableArray != null) {
          // Copies each Parcelable into a new typed array. An element that is not a MediaModel
          // fails the cast with ClassCastException, and an empty stored array gives an empty
          // sendData.
          __sendData = parcelableArray.map { it as MediaModel }.toTypedArray()
        } else {
          __sendData = null
        }
        if (__sendData != null) {
          return PermissionFragmentArgs(__sendData)
        } else {
          throw IllegalArgumentException("Argument \"sendData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sendData\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
