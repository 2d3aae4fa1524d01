/*
 * Reads NFC data from an intent and lets the routine task interactor resolve it against the task's
 * current accounting object, storing any result in state.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.content.Intent

internal suspend fun startTaskNfc(
    intent: Intent,
    factory: RoutineTaskDetailStoreFactory,
    state: () -> RoutineTaskDetailStore.State,
    executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor
) {
    val nfc =
        factory.nfcReaderInteractor.getNfcData(intent)
    val accountingObject = factory.routineTaskInteractor.handleNFC(
        nfc,
        state().task?.accountingObject
    )
    // A null result leaves state unchanged.
    accountingObject?.let {
        executor.dispatch(
            RoutineTaskDetailStoreFactory.Result.AccountingObject(
                it
            )
        )
    }
}
