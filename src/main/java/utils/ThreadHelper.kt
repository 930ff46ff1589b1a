package utils

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object ThreadHelper {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getInstance() = this

    fun post(action: () -> Unit) {
        mainHandler.post(action)
    }
}
