/*
 * Fetches one control indicator's history and dispatches an indicator list that
 * factory.updateHistory builds from the current list, the id and that history.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

/**
 * Загружает историю контрольного показателя и обновляет список показателей
 */
internal suspend fun LoadControlIndicatorHistory(
    factory: AccountingObjectDetailStoreFactory,
    controlIndicatorId: String,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    getState: () -> AccountingObjectDetailStore.State
) {
    // No loading flag is set here, and a failure of this call propagates before any dispatch.
    val history = factory.interactor.getControlIndicatorHistory(controlIndicatorId)
    // getState() is read after the fetch returns, so the update uses the list as it is then.
    executor.dispatch(
        AccountingObjectDetailStoreFactory.Result.ControlIndicators(
            factory.updateHistory(
                getState().controlIndicators,
                controlIndicatorId,
                history
            )
        )
    )
}
