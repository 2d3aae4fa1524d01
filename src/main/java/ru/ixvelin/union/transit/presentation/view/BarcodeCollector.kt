/*
 * Forwards each string emitted by a flow to the transit fragment as a new-barcodes intent.
 */
package ru.ixvelin.union.transit.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.ixvelin.union.transit.presentation.store.TransitStore

class BarcodeCollector(
    private val fragment: TransitComposeFragment
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Switches to the main dispatcher before calling accept, so the flow may be collected on
        // any dispatcher.
        withContext(Dispatchers.Main) {
            fragment.accept(TransitStore.Intent.HandleNewBarcodes(value))
        }
    }
}
