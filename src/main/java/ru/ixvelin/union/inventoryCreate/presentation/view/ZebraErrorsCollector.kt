/*
 * Receives each reader error message from the flow and passes it, together with the fragment, to
 * ZebraErrorDisplay. Because emit suspends until the withContext block returns, the flow handles
 * errors one at a time, in order.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Reader errors are shown on the main thread.
internal class ZebraErrorsCollector(
    private val fragment: InventoryCreateComposeFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        withContext(Dispatchers.Main) {
            ZebraErrorDisplay(fragment = fragment, message = value)
        }
    }
}
