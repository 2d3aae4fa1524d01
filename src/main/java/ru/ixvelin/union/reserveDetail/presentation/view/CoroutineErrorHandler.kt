/*
 * Catches uncaught coroutine exceptions and hands each one, with the fragment, to
 * ExceptionHandlerCoroutine on the main thread.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Keyed as CoroutineExceptionHandler, so adding it to a coroutine context makes it the handler
 * there.
 */
class CoroutineErrorHandler(private val fragment: ReserveDetailComposeFragment): AbstractCoroutineContextElement(
    CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Launched in the fragment's lifecycleScope, so the handling is cancelled along with that
        // scope.
        fragment.lifecycleScope.launch(Dispatchers.Main, block = ExceptionHandlerCoroutine(fragment, exception))
    }
}
