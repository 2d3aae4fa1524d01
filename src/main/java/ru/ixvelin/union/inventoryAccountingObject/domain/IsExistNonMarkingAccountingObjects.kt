/*
 * Returns true when any object in the list is not marked; an empty list gives false.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

suspend fun isExistNonMarkingAccountingObjects(accountingObjects: List<AccountingObjectDomain>): Boolean {
    return accountingObjects.any { !it.marked }
}
