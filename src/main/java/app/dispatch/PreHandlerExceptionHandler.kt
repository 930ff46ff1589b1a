/*
 * Acts as a coroutine exception handler that, on API 26 and 27 only, passes each exception to the
 * platform's uncaught-exception pre-handler for the current thread. It looks up
 * Thread.getUncaughtExceptionPreHandler by reflection on first use and caches either the method or
 * null.
 */
package app.dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class PreHandlerExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // Holds `this` until Thread.getUncaughtExceptionPreHandler has been looked up, then the method or null.
    @Volatile
    private var _preHandler: Any? = this

    private val preHandler: Method?
        get() {
            val result = _preHandler
            // `this` marks "not looked up yet", so a cached null (method absent) is not searched
            // for again. Two threads may both do the lookup, and both store the same result.
            if (result !== this) return result as Method?
            var handler: Method? = null
            try {
                Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").also {
                    // The method is kept only if it is public and static, because it is invoked
                    // with a null receiver.
                    if (Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers))
                        handler = it
                }
            } catch (_: Throwable) {
            }
            _preHandler = handler
            return handler
        }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only API 26 and 27 get the platform pre-handler.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.P) {
            val preHandler = preHandler ?: return
            // Returns silently when no pre-handler is set or it is not an
            // UncaughtExceptionHandler.
            val currentHandler = preHandler(null) as? Thread.UncaughtExceptionHandler ?: return
            currentHandler.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
