/*
 * Coroutine exception handler tied to a quick-tasks fragment: each uncaught exception is passed,
 * together with the fragment, to reportCoroutineException on the main thread.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FragmentCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: QuickTasksCreateFragment,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Launching in the fragment's lifecycleScope keeps the report on Main, and it does not run
        // once that lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            reportCoroutineException(fragment, exception)
        }
    }
}
