/*
 * Bundles a fragment and a throwable as a suspend block that takes a CoroutineScope; running the
 * block calls handleCoroutineException on that fragment with the stored throwable.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import kotlinx.coroutines.CoroutineScope

/**
 * Hands a coroutine failure to the store (handleCoroutineException).
 */
internal class ReportCoroutineException(
    private val fragment: BlindInventoryAccountingObjectComposeFragment,
    private val exception: Throwable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.handleCoroutineException(exception)
    }
}
