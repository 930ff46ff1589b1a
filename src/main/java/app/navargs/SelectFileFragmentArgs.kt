/*
 * Holds the media type the file selection screen is opened with and rebuilds it from a navigation
 * Bundle. Equality, hash and text form depend only on that type.
 */
package app.navargs

import android.os.Bundle
import android.os.Parcelable
import com.melbeto.file.sharing.model.MediaType
import androidx.navigation.NavArgs
import java.io.Serializable

class SelectFileFragmentArgs(
  val mediaType: MediaType
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectFileFragmentArgs) return false
    if (mediaType != other.mediaType) return false
    return true
  }

  override fun hashCode(): Int {
    return mediaType.hashCode()
  }

  override fun toString(): String {
    return "SelectFileFragmentArgs(mediaType=$mediaType)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectFileFragmentArgs {
      // Sets the class loader so a Parcelable or Serializable MediaType stored in the bundle can
      // be read back with this app's classes.
      bundle.setClassLoader(SelectFileFragmentArgs::class.java.classLoader)
      val __mediaType : MediaType?
      // The key is "type", the one SelectFileTypeFragmentDirections and TransferringFragmentDirections
      // write.
      if (bundle.containsKey("type")) {
        // The type test runs at run time; a MediaType that is neither Parcelable nor Serializable
        // throws UnsupportedOperationException before any value is read.
        if (Parcelable::class.java.isAssignableFrom(MediaType::class.java) ||
            Serializable::class.java.isAssignableFrom(MediaType::class.java)) {
          __mediaType = bundle.get("type") as MediaType?
        } else {
          throw UnsupportedOperationException(MediaType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected like a missing key, so the returned args never
        // carry a null type.
        if (__mediaType == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return SelectFileFragmentArgs(__mediaType)
    }
  }
}
