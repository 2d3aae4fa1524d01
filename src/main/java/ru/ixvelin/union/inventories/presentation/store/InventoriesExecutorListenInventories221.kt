/*
 * Wraps a list of inventories in a flow that emits each one in list order.
 */
package ru.ixvelin.union.inventories.presentation.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal val listenInventoriesAsFlow: suspend (List<InventoryView>) -> Flow<InventoryView> = { getEntities ->
    getEntities.asFlow()
}
