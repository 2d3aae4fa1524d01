/*
 * Turns uncaught coroutine failures into a report on the identify fragment. handleException
 * launches a main-thread coroutine in the fragment's lifecycle scope, and that coroutine calls
 * reportCoroutineException with the thrown exception.
 */
package ru.ixvelin.union.identify.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IdentifyComposeExceptionHandler(
    private val fragment: IdentifyComposeFragment,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // If the lifecycle scope has already been cancelled, the launched report does not run.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.reportCoroutineException(exception)
        }
    }
}
