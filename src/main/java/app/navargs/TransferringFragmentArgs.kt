/*
 * Carries a required TransferData as a navigation argument, restored from the "dataChat" key of a
 * Bundle. Equality, hashing and the string form all delegate to TransferData itself. fromBundle
 * throws IllegalArgumentException if the key is absent or holds null.
 */
package app.navargs

import android.os.Bundle
import android.os.Parcelable
import com.melbeto.file.sharing.model.TransferData
import androidx.navigation.NavArgs
import java.io.Serializable

class TransferringFragmentArgs(
  val dataChat: TransferData
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TransferringFragmentArgs) return false
    if (dataChat != other.dataChat) return false
    return true
  }

  override fun hashCode(): Int {
    return dataChat.hashCode()
  }

  override fun toString(): String {
    return "TransferringFragmentArgs(dataChat=$dataChat)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TransferringFragmentArgs {
      bundle.setClassLoader(TransferringFragmentArgs::class.java.classLoader)
      val __dataChat : TransferData?
      if (bundle.containsKey("dataChat")) {
        // Reflection check that TransferData is Parcelable or Serializable, the kinds this path
        // reads back from a Bundle. Otherwise UnsupportedOperationException is thrown, even when
        // the key exists.
        if (Parcelable::class.java.isAssignableFrom(TransferData::class.java) ||
            Serializable::class.java.isAssignableFrom(TransferData::class.java)) {
          // The untyped get returns whatever object is stored under the key, so a value of another
          // type fails this cast.
          __dataChat = bundle.get("dataChat") as TransferData?
        } else {
          throw UnsupportedOperationException(TransferData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__dataChat == null) {
          throw IllegalArgumentException("Argument \"dataChat\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dataChat\" is missing and does not have an android:defaultValue")
      }
      return TransferringFragmentArgs(__dataChat)
    }
  }
}
