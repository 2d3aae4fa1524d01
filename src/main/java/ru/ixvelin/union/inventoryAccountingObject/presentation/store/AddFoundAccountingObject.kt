/*
 * Handles an object confirmed through the dialog: it closes the dialog, moves the matching record
 * to the top of the list and, with status-change permission, marks it found. The UI list, the
 * counter and the save attempt then run in that order, and each reads the new state through
 * getState after the dispatch.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.State
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.InventoryCreateExecutor
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.Result
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

internal suspend fun InventoryCreateExecutor.addFound(
    result: AccountingObjectDomain?,
    getState: () -> State,
) {
    dispatch(Result.DialogType(AlertType.NONE))
    // A null result only closes the dialog, and the refresh calls below still run.
    result?.let { dialogResult ->
        // The found object is taken out of the list and put back at its top
        val currentList = getState().allRecords.toMutableList()
        val indexInList =
            currentList.map { it.inventoryRecordId }.indexOf(dialogResult.inventoryRecordId)
        currentList.removeAt(indexInList)
        // Without permission the record moves to the top unchanged, so [A, B, C] with B found
        // gives [B, A, C].
        val foundAccountingObject = if (getState().isChangeStatusPermission)
            dialogResult.copy(
                readingDate = System.currentTimeMillis(),
                inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                isSendToServer = true
            )
        else dialogResult
        listOf(foundAccountingObject)
            .plus(currentList)
            .let { dispatch(Result.AccountingObjects(it)) }
    }
    updateUiAccountingObjects(getState)
    updateInventoryCounter(getState)
    tryDynamicSendInventorySave(getState)
}
