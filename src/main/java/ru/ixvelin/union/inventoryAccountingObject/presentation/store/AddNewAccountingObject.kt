/*
 * Puts a newly added object at the head of the record list, flagged for sending to the server,
 * then refreshes the UI list and the counter and tries a save.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.State
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.InventoryCreateExecutor
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.Result

internal suspend fun InventoryCreateExecutor.addNew(
    result: AccountingObjectDomain?,
    getState: () -> State,
) {
    dispatch(Result.DialogType(AlertType.NONE))
    // No existing entry is removed first, so [A, B] with new N becomes [N, A, B]; a null result
    // leaves the list as it is.
    result?.let { accountingObjectDomain ->
        listOf(
            accountingObjectDomain.copy(
                comment = accountingObjectDomain.comment,
                isSendToServer = true
            )
        ).plus(getState().allRecords).let { dispatch(Result.AccountingObjects(it)) }
    }
    updateUiAccountingObjects(getState)
    updateInventoryCounter(getState)
    tryDynamicSendInventorySave(getState)
}
