/*
 * Carries one boolean navigation argument and rebuilds it from a Bundle. fromBundle reads the
 * "is_from_setting" key and falls back to false when that key is absent, so an empty Bundle yields
 * isFromSetting=false.
 */
package app.navargs

import android.os.Bundle
import androidx.navigation.NavArgs

class LanguageFragmentArgs(
  val isFromSetting: Boolean = false
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LanguageFragmentArgs) return false
    if (isFromSetting != other.isFromSetting) return false
    return true
  }

  override fun hashCode(): Int {
    // Maps true to 1 and false to 0, which agrees with equals comparing only the flag.
    return if (isFromSetting) 1 else 0
  }

  override fun toString(): String {
    return "LanguageFragmentArgs(isFromSetting=$isFromSetting)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LanguageFragmentArgs {
      bundle.setClassLoader(LanguageFragmentArgs::class.java.classLoader)
      val __isFromSetting : Boolean
      if (bundle.containsKey("is_from_setting")) {
        __isFromSetting = bundle.getBoolean("is_from_setting")
      } else {
        __isFromSetting = false
      }
      return LanguageFragmentArgs(__isFromSetting)
    }
  }
}
