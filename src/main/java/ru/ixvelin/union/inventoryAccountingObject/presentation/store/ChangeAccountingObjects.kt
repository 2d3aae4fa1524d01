/*
 * Replaces the whole record list, recomputes the non-marking flag through the interactor and
 * refreshes the UI list; unlike the add paths, it touches neither the counter nor the save.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.State
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.InventoryCreateExecutor
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.Result

internal suspend fun InventoryCreateExecutor.changeAccountingObjects(
    accountingObjects: List<AccountingObjectDomain>,
    factory: InventoryAccountingObjectStoreFactory,
    getState: () -> State,
) {
    dispatch(Result.AccountingObjects(accountingObjects))
    // The flag is derived from the same list just dispatched, so both results describe one list
    // before the UI refresh reads state.
    dispatch(
        Result.IsExistNonMarkingAccountingObjects(
            factory.inventoryAccountingObjectInteractor
                .isExistNonMarkingAccountingObjects(accountingObjects)
        )
    )
    updateUiAccountingObjects(getState)
}
