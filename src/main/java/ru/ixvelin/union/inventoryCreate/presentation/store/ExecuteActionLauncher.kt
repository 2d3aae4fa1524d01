/*
 * Launches a coroutine that collects RFID batches from the factory's RFID handle manager and hands
 * each batch to the executor, but only while the current state allows editing the inventory.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

/**
 * Запуск потока обработки rfid
 */
internal class ExecuteActionLauncher(
    private val factory: InventoryCreateStoreFactory,
    private val executor: InventoryCreateStoreFactory.InventoryCreateExecutor,
    private val getState: () -> InventoryCreateStore.State,
) {
    /**
     * Returns the launched Job, and cancelling the given scope stops collection.
     */
    operator fun invoke(scope: CoroutineScope) = scope.launch {
        // An upstream error goes to handleError, after which the flow completes and no further
        // batches are collected.
        factory.rfidHandleManager.rfidHandleFlow
        .catch { executor.handleError(it) }
        .collect { newRfids ->
            if (executor.canEditInventory(getState())) {
                executor.catchException {
                    // Each batch starts with an empty object list and a fresh map, and each state
                    // field is read through getState at the moment of the call.
                    executor.handleNewRfids(
                        newRfids = newRfids,
                        existingRfids = getState().existingRfids,
                        currentAccountingObjects = emptyList(),
                        currentAccountingObjectsMap = mutableMapOf(),
                        isAddNew = getState().isAddNew,
                        isShowSearch = getState().isShowSearch,
                        searchText = getState().searchText,
                        getState = getState
                    )
                }
            }
        }
    }
}
