/*
 * Runs the interactor's search for searchText, dispatches the result to the store, and then
 * refreshes the shown accounting objects through getState.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal suspend fun InventoryAccountingObjectStoreFactory.InventoryCreateExecutor.searchAccountingObjectsForExecutor(
    factory: InventoryAccountingObjectStoreFactory,
    searchText: String,
    accountingObjects: List<AccountingObjectDomain>,
    getState: () -> InventoryAccountingObjectStore.State
) {
    // The search covers the list passed in, not the records held in state.
    val result = factory.inventoryAccountingObjectInteractor.searchAccountingObjects(
        searchText,
        accountingObjects
    )
    dispatch(InventoryAccountingObjectStoreFactory.Result.SearchAccountingObjects(result))
    updateUiAccountingObjects(getState)
}
