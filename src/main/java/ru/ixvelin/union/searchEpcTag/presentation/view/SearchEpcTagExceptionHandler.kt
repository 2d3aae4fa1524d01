/*
 * Turns an uncaught coroutine failure into an error sheet on the fragment. It only takes effect in
 * coroutine contexts that include it under the key passed to its constructor.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchEpcTagExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: SearchEpcTagComposeFragment,
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {

    // Errors are reported on the main thread within the fragment's lifecycle scope
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Launching a new coroutine moves the work off whatever thread raised the failure. If the
        // lifecycle scope is already cancelled, the body never runs.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.errorSheet(exception = exception)
        }
    }
}
