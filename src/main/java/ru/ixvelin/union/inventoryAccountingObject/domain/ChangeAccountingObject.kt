/*
 * Applies one edited accounting object to a list by inventory record id and returns a new list
 * with that entry replaced, leaving the given list unchanged. The stored entry is copied, so
 * fields not set here keep their stored values. Edited fields come from the argument, both
 * timestamps are set to now, and the user comes from the interactor's login.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal suspend fun changeAccountingObject(
    accountingObjects: List<AccountingObjectDomain>,
    accountingObject: AccountingObjectDomain,
    interactor: InventoryAccountingObjectInteractor,
    isChangeStatusPermission: Boolean,
    isManualInput: Boolean
): MutableList<AccountingObjectDomain> {
    val mutableList = accountingObjects.toMutableList()
    val index = accountingObjects.indexOfFirst {
        it.inventoryRecordId == accountingObject.inventoryRecordId
    }
    // With no matching record id, the unchanged copy is returned.
    if (index < 0) return mutableList

    val newAo = accountingObjects[index].copy(

        readingDate = System.currentTimeMillis(),
        userUpdated = interactor.authMainInteractor.getLogin(),
        updateDate = System.currentTimeMillis(),

        manualInput = isManualInput,
        manualInputReason = accountingObject.manualInputReason,

        factoryNumber = accountingObject.factoryNumber,
        rfidValue = accountingObject.rfidValue,
        barcodeValue = accountingObject.barcodeValue,

        marked = accountingObject.marked,
        comment = accountingObject.comment,
        inventoryStatus = if (isChangeStatusPermission) {
            // Without the permission, the stored status is kept.
            accountingObject.inventoryStatus
        } else {
            accountingObjects[index].inventoryStatus
        },
        isSendToServer = true
    )
    mutableList[index] = newAo
    return mutableList
}
