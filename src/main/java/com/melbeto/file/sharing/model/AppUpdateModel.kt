/*
 * Gson model of an update response: a meta block with a message and a success value, and a data
 * block with a list of app info entries. Each entry holds package names, a version code and name,
 * release notes and a force-update flag. AppInfo and Data keep their setters private, so other
 * code can only read them.
 */
package com.melbeto.file.sharing.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppUpdateModel {
    @SerializedName("meta")
    @Expose
    private var meta: Meta? = null

    @SerializedName("data")
    @Expose
    private var data: Data? = null

    class AppInfo {
        @SerializedName("new_package_name")
        @Expose
        var newPackageName: String? = null
            private set

        @SerializedName("version_code")
        @Expose
        var version = 0
            private set

        @SerializedName("package_name")
        @Expose
        var packageName: String? = null
            private set

        @SerializedName("version_name")
        @Expose
        var versionName: String? = null
            private set

        @SerializedName("what_news")
        @Expose
        private var whatNews: String? = null

        @SerializedName("force_update")
        @Expose
        private var forceUpdate: String? = null

        /**
         * forceUpdate arrives as a string, and String.toBoolean is true only for "true" in any
         * case. So "1", "yes" or null all give false.
         */
        fun getForceUpdate(): Boolean {
            return forceUpdate?.toBoolean() ?: false
        }

        fun getWhatNew(): String? {
            return whatNews
        }
    }

    class Data {
        @SerializedName("app_info")
        @Expose
        var appInfo: List<AppInfo>? = null
            private set
    }

    class Meta {
        @SerializedName("message")
        @Expose
        var message: Any? = null

        @SerializedName("success")
        @Expose
        var success: Int? = null
    }

}
