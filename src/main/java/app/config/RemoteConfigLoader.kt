package app.config

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Reports the outcome of the remote-config fetch. No fetch happens, so it reports a skip. */
class RemoteConfigLoader private constructor() {

    interface Callback {
        fun onFetchSuccess(remoteConfig: FirebaseRemoteConfig)
        fun onFetchFailed()
        fun onFetchSkipped()
    }

    /** Calls [callback].onFetchSkipped on the main thread, after the caller returns. */
    fun observe(@Suppress("UNUSED_PARAMETER") owner: LifecycleOwner, callback: Callback) {
        Handler(Looper.getMainLooper()).post { callback.onFetchSkipped() }
    }

    companion object {
        private val instance = RemoteConfigLoader()

        fun getInstance(): RemoteConfigLoader = instance
    }
}
