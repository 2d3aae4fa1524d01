package ru.ixvelin.union.accountingObjects.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

private class AccountingObjectExecutorPaginatorNext(
    val executor: AccountingObjectStoreFactory.AccountingObjectExecutor
) {
    /**
     * Every received list, even an empty one, is dispatched unchanged as a Result.
     */
    suspend operator fun invoke(items: List<AccountingObjectDomain>) {
        executor.dispatch(
            AccountingObjectStoreFactory.Result.AccountingObjects(items)
        )
    }
}
