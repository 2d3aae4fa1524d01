/*
 * Handles uncaught coroutine failures for a fragment by passing them to ExceptionReporter on the
 * main thread, inside the fragment's lifecycle scope.
 */
package ru.ixvelin.union.transit.presentation.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Обрабатывает исключения корутин фрагмента в главном потоке.
 */
class FragmentExceptionHandler(private val fragment: TransitComposeFragment) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The failed coroutine's context is ignored. A cancelled lifecycleScope starts no new
        // work, so no report is made once the fragment's lifecycle has ended.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            ExceptionReporter(fragment, exception).report()
        }
    }
}
