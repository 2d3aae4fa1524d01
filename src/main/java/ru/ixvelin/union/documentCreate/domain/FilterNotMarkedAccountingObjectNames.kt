/*
 * Returns the titles of accounting objects whose marked flag is false, in input order; an empty
 * list gives an empty list.
 */
package ru.ixvelin.union.documentCreate.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal suspend fun DocumentCreateInteractor.filterNotMarkedAccountingObjectNames(
    accountingObjects: List<AccountingObjectDomain>
): List<String> {
    return accountingObjects
        .filterNot { accountingObject ->
            accountingObject.marked
        }
        .map { accountingObject ->
            accountingObject.title
        }
}
