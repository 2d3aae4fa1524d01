/*
 * Saves a new indicator value through the interactor, then closes the editor and reloads the
 * indicators.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

internal suspend fun AccountingObjectDetailStoreFactory.saveControlIndicatorAndReload(
    state: AccountingObjectDetailStore.State,
    indicatorId: String,
    value: Double,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    getState: () -> AccountingObjectDetailStore.State,
) {
    // The object id comes from the passed snapshot, while the reload reads fresh state through
    // getState.
    interactor.updateControlIndicator(
        state.accountingObject.id,
        indicatorId,
        value,
    )
    // Runs only after the update returns; if it throws, the editor stays open and no reload
    // happens.
    executor.dispatch(AccountingObjectDetailStoreFactory.Result.ControlIndicatorEditor(null, ""))
    executor.loadControlIndicators(getState, true)
}
