/*
 * Builds mainDispatcher, a HandlerContext over an asynchronous Handler on the main Looper.
 * createHandler makes that Handler through reflection: Handler.createAsync on API 28 and up, the
 * hidden constructor with an async flag below that, and a plain Handler if that constructor is
 * absent.
 */
@file:JvmName("AsyncHandlerFactory")

package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

/**
 * Any Throwable during creation, including reflection errors, leaves this null, so callers must
 * handle a missing dispatcher.
 */
@JvmField
val mainDispatcher: MainDispatcherBase? = try {
    HandlerContext(
        Looper.getMainLooper().createHandler(/* async = */ true),
    )
} catch (_: Throwable) {
    null
}

@Volatile
private var choreographer: Choreographer? = null

/**
 * Same functionality as [Handler.createAsync][android.os.Handler.createAsync];
 * below API 28 the hidden async constructor is used through reflection.
 */
@Suppress("SameParameterValue")
@VisibleForTesting
fun Looper.createHandler(async: Boolean): Handler {
    return if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, this) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                ).newInstance(this, null, true)
            } catch (_: NoSuchMethodException) {
                // Falls back to a Handler whose messages are not marked asynchronous.
                Handler(this)
            }
        }
    } else {
        Handler(this)
    }

}
