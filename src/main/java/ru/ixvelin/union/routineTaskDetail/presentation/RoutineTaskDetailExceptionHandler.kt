/*
 * Catches uncaught coroutine failures and hands each one to the fragment's own error handling on
 * the main thread.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The key goes to AbstractCoroutineContextElement and is what the coroutine context uses to find
 * this handler.
 */
class RoutineTaskDetailExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: RoutineTaskDetailFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Posting through lifecycleScope on Dispatchers.Main runs the handling on the UI thread,
        // whichever thread failed, and the scope is cancelled once the fragment's lifecycle is
        // destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.handleCoroutineException(fragment, exception)
        }
    }

}
