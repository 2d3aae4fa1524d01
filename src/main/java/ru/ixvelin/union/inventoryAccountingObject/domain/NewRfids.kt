/*
 * Returns the read RFIDs that belong to no FOUND object, keeping their order and duplicates. Tags
 * of NEW or NOT_FOUND objects still count as new.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

internal suspend fun newRfids(
    accountingObjects: List<AccountingObjectDomain>,
    rfids: List<String>,
): List<String> {
    val fount = accountingObjects.filter { it.inventoryStatus == InventoryAccountingObjectStatus.FOUND }.map { it.rfidValue }

    return rfids.filter { it !in  fount}
}
