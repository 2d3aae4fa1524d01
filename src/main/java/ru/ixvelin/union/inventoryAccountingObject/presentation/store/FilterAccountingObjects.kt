/*
 * Filters the state's full record list by its filter list through the interactor and dispatches
 * the result between Loading(true) and Loading(false). It then refreshes the UI list from the
 * updated state.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.State
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.InventoryCreateExecutor
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.Result

internal suspend fun InventoryCreateExecutor.filterAccountingObjects(factory: InventoryAccountingObjectStoreFactory, getState: () -> State) {
    // Dispatched before the suspending interactor call, so loading is on while filtering runs.
    dispatch(Result.Loading(true))
    //Логика фильтрации
    val searchRecords = factory.inventoryAccountingObjectInteractor
        .filteredInventoryAO(
            getState().allRecords,
            getState().filterList
        )
    // This replaces the filtered records with the interactor's output.
    dispatch(Result.FilteredAO(searchRecords))
    dispatch(Result.Loading(false))
    // Called after both dispatches, so getState is read after the filtered records have been sent.
    updateUiAccountingObjects(getState)
}
