/*
 * Requests a reset preview for the date, value and comment, shifts its service interval by the
 * value, and puts it into the current reset state with loading cleared.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

internal suspend fun AccountingObjectDetailStoreFactory.updateMaintenanceResetPreview(
    reset: ControlIndicatorMaintenanceResetState,
    value: Double,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    getState: () -> AccountingObjectDetailStore.State,
) {
    // Uses the numeric value argument, not the reset's text value.
    val rawPreview = interactor.previewControlIndicatorReset(
        reset.indicatorId,
        reset.checkDate,
        value,
        reset.comment,
    )
    val serviceInterval = rawPreview.serviceInterval
    // The service interval is shown counted from the new initial value.
    val preview = rawPreview.copy(
        serviceInterval = serviceInterval?.let { value + it },
    )
    // Reset state is read again after the suspend call; if it was cleared meanwhile, null is
    // dispatched.
    val current = getState().maintenanceReset
    executor.dispatch(
        AccountingObjectDetailStoreFactory.Result.MaintenanceReset(
            current?.copy(
                preview = preview,
                isPreviewLoading = false,
            )
        )
    )
}
