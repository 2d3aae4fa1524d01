package ru.ixvelin.union.accountingObjects.presentation.store

private class AccountingObjectExecutorPaginatorError(
    val executor: AccountingObjectStoreFactory.AccountingObjectExecutor
) {
    /**
     * Delegates paginator failures to the executor's own error handling.
     */
    suspend operator fun invoke(error: Throwable) {
        executor.handleError(error)
    }
}
