/*
 * Stores a new accounting-object list in the store state through the executor, then rebuilds the
 * UI list from the state.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal class ChangeAccountingObjectsAction(
    private val executor: InventoryCreateStoreFactory.InventoryCreateExecutor,
    private val accountingObjects: List<AccountingObjectDomain>,
    private val getState: () -> InventoryCreateStore.State
):suspend () -> Unit{
    override suspend fun invoke() {
        executor.dispatch(InventoryCreateStoreFactory.Result.AccountingObjects(accountingObjects))
        // Called after the dispatch, so the UI list is rebuilt once the new list is in the state.
        executor.updateUiAccountingObjects(getState)
    }

}
