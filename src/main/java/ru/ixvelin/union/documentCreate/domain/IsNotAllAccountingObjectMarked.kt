/*
 * True if at least one object is unmarked; an empty list gives false.
 */
package ru.ixvelin.union.documentCreate.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal suspend fun DocumentCreateInteractor.isNotAllAccountingObjectMarked(
    accountingObjects: List<AccountingObjectDomain>
): Boolean {
    return accountingObjects.any { accountingObject -> !accountingObject.marked }
}
