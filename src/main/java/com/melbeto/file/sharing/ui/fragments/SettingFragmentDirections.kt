/*
 * Builds the navigation action from the settings screen to the language screen, carrying one
 * Boolean under the key "is_from_setting", which is false when the caller gives no value.
 * Equality, hashing and toString use that flag alone.
 */
package com.melbeto.file.sharing.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.melbeto.shareany.sharefile.R

class SettingFragmentDirections private constructor() {
  companion object {
    fun actionToLanguageFragment(isFromSetting: Boolean = false): NavDirections =
        ActionSettingFragmentToLanguageFragment(isFromSetting)

    private class ActionSettingFragmentToLanguageFragment(
      private val isFromSetting: Boolean = false,
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_settingFragment_to_languageFragment

      override fun getArguments(): Bundle {
        val result = Bundle()
        // The Bundle key is "is_from_setting", not the property name, so the value is read under
        // that key.
        result.putBoolean("is_from_setting", this.isFromSetting)
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSettingFragmentToLanguageFragment) return false
        if (isFromSetting != other.isFromSetting) return false
        return true
      }

      override fun hashCode(): Int {
        // Only two hash values occur: true gives 1 and false gives 0, consistent with equals
        // comparing the flag alone.
        return if (isFromSetting) 1 else 0
      }

      override fun toString(): String =
          "ActionSettingFragmentToLanguageFragment(isFromSetting=$isFromSetting)"
    }
  }
}
