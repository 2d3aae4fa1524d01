/*
 * Asks the executor to check mandatory fields against the current state, and dispatches a save
 * confirmation dialog result depending on that check.
 */
package ru.ixvelin.union.transit.presentation.store

import ru.ixvelin.union.alertType.AlertType

internal class ConfirmSaveAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val getState: () -> TransitStore.State
) {
    suspend operator fun invoke() {
        // Общая проверка полей перед показом диалоговых окон
        if (!executor.checkMandatoryFields(getState)) {
            // Reached only when checkMandatoryFields returns false.
            executor.dispatch(
                TransitStoreFactory.Result.ConfirmDialogType(AlertType.SAVE)
            )
        }
    }
}
