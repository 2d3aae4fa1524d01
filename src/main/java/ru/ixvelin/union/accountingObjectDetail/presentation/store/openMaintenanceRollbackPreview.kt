/*
 * Fetches a rollback preview for one indicator from the interactor, then puts it into the current
 * rollback state and clears its loading flag.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

internal suspend fun AccountingObjectDetailStoreFactory.openMaintenanceRollbackPreview(
    indicatorId: String,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    getState: () -> AccountingObjectDetailStore.State,
) {
    val preview = interactor.previewControlIndicatorRollback(indicatorId)
    // State is read after the suspend call, so changes made meanwhile are kept; if rollback state
    // is null by then, null is dispatched.
    val current = getState().maintenanceRollback
    executor.dispatch(
        AccountingObjectDetailStoreFactory.Result.MaintenanceRollback(
            current?.copy(
                preview = preview,
                isPreviewLoading = false,
            )
        )
    )
}
