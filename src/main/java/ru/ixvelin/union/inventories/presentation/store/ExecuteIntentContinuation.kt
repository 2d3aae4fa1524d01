/*
 * Stores the result it is resumed with, then re-enters executor.executeIntent with null for both
 * intent arguments and itself as the continuation.
 */
package ru.ixvelin.union.inventories.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes executeIntent after it has suspended.
internal class ExecuteIntentContinuation(
    private val executor: InventoriesStoreFactory.InventoriesExecutor,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    private var label = 0
    private var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing Int.MIN_VALUE sets only the top bit and keeps the lower bits of label, so a label
        // of 0 becomes Int.MIN_VALUE.
        label = label or Int.MIN_VALUE
        return executor.executeIntent(null, null, this)
    }
}
