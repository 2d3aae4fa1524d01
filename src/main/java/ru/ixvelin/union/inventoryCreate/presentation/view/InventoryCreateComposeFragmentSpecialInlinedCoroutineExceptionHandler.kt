/*
 * Supplies a coroutine exception handler that reports any uncaught coroutine failure to the
 * fragment's onCoroutineException on the main dispatcher.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InventoryCreateComposeFragmentSpecialInlinedCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: InventoryCreateComposeFragment,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // Relaunches in the fragment's lifecycleScope on Main, so the fragment gets the error on
        // the UI thread whatever thread failed, and the report is tied to the fragment's
        // lifecycle.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.onCoroutineException(ex = exception)
        }
    }
}
