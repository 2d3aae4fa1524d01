/*
 * Sends uncaught coroutine failures back to the fragment: installed as a context element, the
 * handler forwards each exception to reportCoroutineError on the main thread.
 */
package ru.ixvelin.union.quickMark.presentation.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * Coroutine [CoroutineExceptionHandler] which handles every exception in the
 * fragment's lifecycle scope on the main dispatcher.
 */
internal class QuickMarkExceptionHandler(
    private val host: QuickMarkComposeFragment,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A fresh coroutine on Dispatchers.Main lets reporting touch the UI whichever thread
        // failed; it cannot run once the lifecycle scope is cancelled.
        host.lifecycleScope.launch(Dispatchers.Main) {
            host.reportCoroutineError(exception)
        }
    }
}
