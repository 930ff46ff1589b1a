package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * [MainCoroutineDispatcher] that also implements [Delay].
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay
