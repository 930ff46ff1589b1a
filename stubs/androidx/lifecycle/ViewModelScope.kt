// Stand-in for androidx.lifecycle.viewModelScope (lifecycle-viewmodel-ktx): a scope tied to the ViewModel, cancelled when it is cleared.
package androidx.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

val ViewModel.viewModelScope: CoroutineScope
    get() = synchronized(bag) {
        // AndroidX cancels a scope first made after clear; this one stays active.
        bag.getOrPut(JOB_KEY) { CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) } as CoroutineScope
    }

private class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : Closeable, CoroutineScope {
    override fun close() = coroutineContext.cancel()
}
