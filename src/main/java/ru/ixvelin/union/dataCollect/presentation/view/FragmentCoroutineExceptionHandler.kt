/*
 * Routes uncaught coroutine exceptions to the fragment, which reports them on the main thread
 * inside its lifecycle scope.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutines look up their exception handler by CoroutineExceptionHandler.Key, so any other key
 * leaves this handler unused.
 */
class FragmentCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: DataCollectComposeFragment,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The report is launched in lifecycleScope, which is cancelled when the fragment is
        // destroyed, so late exceptions go unreported.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.reportCoroutineException(exception)
        }
    }
}
