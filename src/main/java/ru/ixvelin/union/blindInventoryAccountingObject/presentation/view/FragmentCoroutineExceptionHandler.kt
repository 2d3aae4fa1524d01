/*
 * Reports uncaught coroutine failures back to the fragment. Its key is CoroutineExceptionHandler,
 * so any coroutine started with it in its context routes failures here.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FragmentCoroutineExceptionHandler(
    private val fragment: BlindInventoryAccountingObjectComposeFragment,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Reporting runs on Main within lifecycleScope, so it does not run once the fragment's
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch(
            context = Dispatchers.Main,
            block = ReportCoroutineException(fragment, exception),
        )
    }
}
