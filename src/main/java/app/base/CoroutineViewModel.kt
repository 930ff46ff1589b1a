/*
 * Base ViewModel holding main-thread and IO coroutine scopes that share one SupervisorJob.
 * Clearing the ViewModel cancels that job, stopping coroutines in both scopes; a failed child does
 * not cancel its siblings.
 */
package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class CoroutineViewModel(application: Application) : AndroidViewModel(application) {
    private val job = SupervisorJob()
    private val mainDispatcher = Dispatchers.Main
    private val ioDispatcher = Dispatchers.IO
    private val mainScope = CoroutineScope(mainDispatcher + job)
    private val ioScope = CoroutineScope(ioDispatcher + job)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
        mainScope.coroutineContext.cancel()
        ioScope.coroutineContext.cancel()
    }
}
