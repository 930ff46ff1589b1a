/*
 * Carries a required MediaModel array for the scan destination and restores it from the "sendData"
 * Bundle key. A missing key or a null value makes fromBundle throw IllegalArgumentException, while
 * equality and hashing compare the array's contents.
 */
package app.navargs

import android.os.Bundle
import com.melbeto.file.sharing.model.MediaModel
import androidx.navigation.NavArgs

class ScanFragmentArgs(
  val sendData: Array<MediaModel>
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ScanFragmentArgs) return false
    // The array is compared by content, as hashCode hashes it.
    if (!sendData.contentEquals(other.sendData)) return false
    return true
  }

  override fun hashCode(): Int {
    return sendData.contentHashCode()
  }

  override fun toString(): String {
    return "ScanFragmentArgs(sendData=${sendData.contentToString()})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanFragmentArgs {
      // Sets this class's loader on the Bundle so the MediaModel elements can be read back.
      bundle.setClassLoader(ScanFragmentArgs::class.java.classLoader)
      val __sendData : Array<MediaModel>?
      if (bundle.containsKey("sendData")) {
        val parcelableArray = bundle.getParcelableArray("sendData")
        if (parcelableArray != null) {
          // Casts every element to MediaModel into a fresh array, so any foreign element raises
          // ClassCastException rather than being skipped.
          __sendData = parcelableArray.map { it as MediaModel }.toTypedArray()
        } else {
          __sendData = null
        }
        if (__sendData != null) {
          return ScanFragmentArgs(__sendData)
        } else {
          throw IllegalArgumentException("Argument \"sendData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sendData\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
