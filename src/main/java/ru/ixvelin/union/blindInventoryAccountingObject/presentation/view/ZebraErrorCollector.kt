/*
 * Forwards each reader error message to the store as a ShowError intent, dispatched on the main
 * thread.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore

internal class ZebraErrorCollector(
    private val fragment: BlindInventoryAccountingObjectComposeFragment,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // emit suspends until the intent is accepted, so the next error waits for it.
        withContext(
            context = Dispatchers.Main,
            block = { fragment.accept(BlindInventoryAccountingObjectStore.Intent.ShowError(message = value)) }
        )
    }
}
