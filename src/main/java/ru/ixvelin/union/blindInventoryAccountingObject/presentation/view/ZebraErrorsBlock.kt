/*
 * A suspend block that collects reader errors for the store until the flow ends or its coroutine
 * is cancelled.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import kotlinx.coroutines.CoroutineScope

internal class ZebraErrorsBlock(
    private val fragment: BlindInventoryAccountingObjectComposeFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.readerManager.zebraErrors.collect(collector = ZebraErrorCollector(fragment))
    }
}
