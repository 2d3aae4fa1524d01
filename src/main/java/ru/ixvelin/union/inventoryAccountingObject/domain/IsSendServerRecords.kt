/*
 * Returns true when at least one record has isSendToServer set; an empty list gives false.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

suspend fun isSendServerRecords(records: List<AccountingObjectDomain>): Boolean {
    return records.map { it.isSendToServer }.contains(true)
}
