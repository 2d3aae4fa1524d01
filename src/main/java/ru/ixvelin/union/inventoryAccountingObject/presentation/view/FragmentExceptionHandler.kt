/*
 * Sends uncaught coroutine failures back to the fragment: handleException starts a fresh coroutine
 * in the fragment's lifecycleScope on the main dispatcher and passes the exception to
 * handleCoroutineException.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine exception handler of [InventoryAccountingObjectComposeFragment] that handles errors
 * on the main thread in the fragment's [lifecycleScope]
 */
public class FragmentExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: InventoryAccountingObjectComposeFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The failing coroutine's context is not used; only the fragment and the exception matter.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Main moves handling onto the UI thread whatever thread reported the failure; once the
        // lifecycle is destroyed the scope is cancelled and late failures go unhandled.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            handleCoroutineException(fragment, exception)
        }
    }
}
