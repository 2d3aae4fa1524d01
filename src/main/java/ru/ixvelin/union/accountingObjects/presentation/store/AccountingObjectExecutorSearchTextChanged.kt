package ru.ixvelin.union.accountingObjects.presentation.store

private class AccountingObjectExecutorSearchTextChanged(
    val executor: AccountingObjectStoreFactory.AccountingObjectExecutor,
    val getState: () -> AccountingObjectStore.State,
    val searchText: String
) {
    /**
     * State is read on every call, so each page uses current params.
     */
    suspend operator fun invoke(page: Long) =
        executor.getAccountingObjects(getState().params, searchText, page)
}
