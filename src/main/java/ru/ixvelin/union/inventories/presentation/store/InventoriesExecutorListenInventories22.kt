/*
 * Builds a flow collector that fills a list owned by the caller, so collecting a flow gathers its
 * items in emission order.
 */
package ru.ixvelin.union.inventories.presentation.store

import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.inventories.presentation.view.InventoryView

// Collects each emitted inventory into the given list
internal fun collectInventories(allInventories: MutableList<InventoryView>): FlowCollector<InventoryView> =
    object : FlowCollector<InventoryView> {
        override suspend fun emit(value: InventoryView) {
            // Items are appended to the list in place, so the caller sees each addition directly.
            allInventories.add(value)
        }
    }
