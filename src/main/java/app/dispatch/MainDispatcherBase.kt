package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * [MainCoroutineDispatcher] that also implements [Delay].
 */
sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay
