package ru.ixvelin.union.blindInventoryAccountingObject.domain

import java.util.UUID

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

/**
 * Метод добавления найденного по объекту учета в ведомость
 * */

suspend fun BlindInventoryAccountingObjectInteractor.addNewRecord(
    result: AccountingObjectDomain?,
    inventoryId: String
): AccountingObjectDomain? {
    // A null lookup result returns null before the login is read or any record is built.
    val accountingObject = result ?: return null
    // Each call creates a new record id, so adding the same object twice gives two separate
    // records.
    return accountingObject.copy(
        inventoryRecordId = UUID.randomUUID().toString(),
        inventoryAccountObjectStatus = InventoryAccountingObjectStatus.FOUND,
        inventoryAccountObjectScanDate = System.currentTimeMillis(),
        inventoryRecordScanBy = authMainInteractor.getLogin(),
        inventoryAccountObjectDate = System.currentTimeMillis(),
        inventoryAccountObjectBy = authMainInteractor.getLogin(),
        comment = result.comment,
        inventoryId = inventoryId,
        inventoryFact = true
    )
}
