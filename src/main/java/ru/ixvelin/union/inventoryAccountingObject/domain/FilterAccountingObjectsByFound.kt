/*
 * Returns, in order, the accounting objects whose inventory status is anything but FOUND; an empty
 * input gives an empty list.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

internal fun filterAccountingObjectsByFound(accountingObjects: List<AccountingObjectDomain>) =
    accountingObjects.filter {
        it.inventoryStatus != InventoryAccountingObjectStatus.FOUND
    }
