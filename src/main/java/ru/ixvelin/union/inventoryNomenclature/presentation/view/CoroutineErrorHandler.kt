/*
 * Catches exceptions that escape coroutines whose context contains this element and passes them to
 * ErrorHandledDispatcher on the main thread.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registered under the CoroutineExceptionHandler key, so adding it to a context replaces any
 * handler already there.
 */
class CoroutineErrorHandler(
    private val fragment: InventoryNomenclatureComposeFragment,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The failure may arrive on any thread, so handling is relaunched on Main in the
        // fragment's lifecycle scope; if that scope is already cancelled, the error is not
        // dispatched.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            ErrorHandledDispatcher(fragment, exception).dispatch()
        }
    }
}
