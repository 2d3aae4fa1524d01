/*
 * Turns an already loaded list of inventories into a flow that emits each item in list order.
 */
package ru.ixvelin.union.inventories.presentation.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal val allInventoriesAsFlow: suspend (List<InventoryView>) -> Flow<InventoryView> = { inventories ->
    inventories.asFlow()
}
