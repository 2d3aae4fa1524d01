/*
 * Forwards each error text from a flow to the fragment's store as a ShowError intent, switching to
 * the main thread before calling accept.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore

internal class ZebraErrorsFlowCollector(
    private val fragment: InventoryNomenclatureComposeFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // emit suspends until accept returns, so the flow delivers the next error only after this
        // one is handled.
        withContext(Dispatchers.Main) {
            fragment.accept(InventoryNomenclatureStore.Intent.ShowError(value))
        }
    }
}
