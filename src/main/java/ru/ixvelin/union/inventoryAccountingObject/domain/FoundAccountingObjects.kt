/*
 * Sorts accounting objects after an RFID read into found and not found. Objects that are NEW or
 * already FOUND are always counted as found. A NOT_FOUND object whose RFID was read is also
 * counted as found. The not-found list is every object whose id is not among the found ones. The
 * unmatched-RFID list is every read tag that matches no found object's RFID.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

internal suspend fun foundAccountingObjects(
    accountingObjects: List<AccountingObjectDomain>,
    rfids: List<String>,
    isChangeStatusPermission: Boolean,
    interactor: InventoryAccountingObjectInteractor,
): InventoryAOFoundResult {
    val newAO = accountingObjects.filter { it.inventoryStatus == InventoryAccountingObjectStatus.NEW }
    val allReadyFound =
        accountingObjects.filter { it.inventoryStatus == InventoryAccountingObjectStatus.FOUND }
    val notFound =
        accountingObjects.filter { it.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND }
    // Not found objects whose RFID was read become found when the user may change their status
    val isFound = notFound.filter { it.rfidValue in rfids }.map {
        // Without permission the object is still put in foundList, but it keeps its NOT_FOUND
        // status and is not stamped with a date or user.
        if (isChangeStatusPermission) it.copy(
            inventoryStatus = InventoryAccountingObjectStatus.FOUND,
            readingDate = System.currentTimeMillis(),
            updateDate = System.currentTimeMillis(),
            userUpdated = interactor.authMainInteractor.getLogin(),
            isSendToServer = true,
        ) else it
    }
    val foundAOs = newAO + isFound + allReadyFound
    // notFoundList matches by id, so an object with any status outside NEW, FOUND and NOT_FOUND
    // also ends up here.
    return InventoryAOFoundResult(
        foundList = foundAOs,
        notFoundList = accountingObjects.filter { ao -> ao.id !in foundAOs.map { newAO -> newAO.id } },
        notFoundRfidList = rfids.filter { rfid -> rfid !in foundAOs.map { newAO -> newAO.rfidValue } }
    )
}
