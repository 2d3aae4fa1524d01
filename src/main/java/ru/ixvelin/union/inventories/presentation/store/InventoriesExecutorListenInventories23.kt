/*
 * Supplies a flow catch handler that passes any caught error to handleError and emits no
 * replacement list.
 */
package ru.ixvelin.union.inventories.presentation.store

import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.inventories.presentation.view.InventoryView

internal fun InventoriesStoreFactory.InventoriesExecutor.listenInventoriesCatch(): suspend FlowCollector<List<InventoryView>>.(Throwable) -> Unit =
    { e: Throwable -> handleError(e) }
