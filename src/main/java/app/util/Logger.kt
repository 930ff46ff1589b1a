/*
 * Writes to android.util.Log only while one process-wide flag is on. Every named variant and
 * top-level function here routes to d, i or error.
 */
package app.util

import android.util.Log

/** The app's log: android.util.Log under a tag, silenced with setEnabled(false). */
object Logger {
    /**
     * Starts true and is read on each call, so setEnabled(false) silences later messages at once.
     */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun d(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }

    fun debug(tag: String, msg: String) = d(tag, msg)

    fun info(tag: String, msg: String) = i(tag, msg)

    fun log(tag: String, msg: String) = d(tag, msg)

    fun logDebug(tag: String, msg: String) = d(tag, msg)

    fun logInfo(tag: String, msg: String) = i(tag, msg)

    fun error(msg: String?) {
        // Uses the fixed tag "Logger"; a null message is logged as an empty string.
        if (enabled) Log.e("Logger", msg ?: "")
    }
}

fun logd(tag: String, msg: String) = Logger.d(tag, msg)

fun logDebug(tag: String, msg: String) = Logger.d(tag, msg)

fun logInfo(tag: String, msg: String) = Logger.i(tag, msg)
