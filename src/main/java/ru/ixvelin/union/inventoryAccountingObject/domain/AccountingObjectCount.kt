package ru.ixvelin.union.inventoryAccountingObject.domain

import java.math.BigDecimal
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter

/**
 * total skips NEW objects, so it always equals found plus notFound: 3 FOUND, 2 NOT_FOUND and 4 NEW
 * give total 5 and new 4.
 */
internal suspend fun accountingObjectCount(
    accountingObjects: List<AccountingObjectDomain>,
): InventoryObjectCounter =
    InventoryObjectCounter(
        total = BigDecimal(accountingObjects.filter { it.inventoryStatus == InventoryAccountingObjectStatus.FOUND || it.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND }.size),
        found = BigDecimal(accountingObjects.filter { it.inventoryStatus == InventoryAccountingObjectStatus.FOUND }.size),
        notFound = BigDecimal(accountingObjects.filter { it.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND }.size),
        new = BigDecimal(accountingObjects.filter { it.inventoryStatus == InventoryAccountingObjectStatus.NEW }.size)
    )
