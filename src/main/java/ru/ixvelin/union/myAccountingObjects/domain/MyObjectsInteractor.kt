/*
 * Gives selection helpers for lists of accounting objects; both run on the IO dispatcher and never
 * change the list passed in.
 */
package ru.ixvelin.union.myAccountingObjects.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

class MyObjectsInteractor {

    suspend fun checkObjectsBySelect(
        accountingObjects: List<AccountingObjectDomain>
    ): Boolean =
        withContext(Dispatchers.IO) {
            // This is true when at least one object is selected, and an empty list gives false.
            accountingObjects.map { it.isSelected }.contains(true)
        }

    suspend fun changeSelectedObject(
        accountingObjects: List<AccountingObjectDomain>,
        accountingObject: AccountingObjectDomain
    ): List<AccountingObjectDomain> =
        withContext(Dispatchers.IO) {
            // The list is copied so the caller's list stays unchanged. The id must be in the list,
            // because otherwise indexOf returns -1 and the assignment throws. If ids repeat, only
            // the first match is replaced.
            val oldSources = accountingObjects.toMutableList()
            // Replaces the element with the same id by the updated object
            oldSources[oldSources.map { it.id }
                .indexOf(accountingObject.id)] = accountingObject
            oldSources
        }
}
