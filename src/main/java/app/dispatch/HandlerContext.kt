/*
 * Runs coroutine work on the given Handler's thread: dispatch posts each block to it, and delay
 * posts a resume after the given time. Its immediate dispatcher is this same instance.
 */
package app.dispatch

import android.os.Handler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** The main dispatcher over a Handler that AsyncHandlerFactory creates. */
@OptIn(InternalCoroutinesApi::class)
class HandlerContext(private val handler: Handler) : MainDispatcherBase() {
    override val immediate: MainCoroutineDispatcher get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // resumeUndispatched resumes the continuation right there on the handler's thread rather
        // than dispatching it again.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(block, timeMillis)
        // When the delay is cancelled, the pending runnable is removed so the cancelled
        // continuation is not resumed.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
