package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import kotlinx.coroutines.withContext
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory.Result
import ru.ixvelin.union.utils.getDateFromMillis

internal class ExecuteActionBlock(
    private val executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    private val factory: BlindInventoryAccountingObjectStoreFactory,
    private val getState: () -> BlindInventoryAccountingObjectStore.State,
) {
    /**
     * Startup sequence. The steps run in order, and the date checks below depend on rules settings
     * dispatched earlier.
     */
    suspend operator fun invoke() {
        executor.dispatch(
            Result.Document(factory.blindInventoryDomain),
        )

        // A null settings result dispatches nothing, so rulesSettings in state keeps its previous
        // value.
        factory.blindInventoryAccountingObjectInteractor
            .getSettings()
            ?.also { executor.dispatch(Result.RulesSettings(it)) }

        if (factory.moduleSettingsInteractor.getBluetoothDeviceEnabled())
            executor.checkBluetoothReader()

        val readingMode = factory.moduleSettingsInteractor
            .getDefaultReadingMode(isNfcAvailable = true)

        executor.dispatch(Result.ReadingMode(readingMode))

        // Object loading runs on the io dispatcher, and the later steps wait for it to finish.
        withContext(factory.coreDispatchers.io) { loadBlindInventoryObjects(factory) }

        executor.dispatch(Result.IsShowInventoryDialog(factory.moduleSettingsInteractor.getShowingInventoryDialog()))

        // Loading stays true across both loads. A failure goes to handleError and does not skip
        // the later steps.
        executor.dispatch(Result.Loading(true))

        executor.updateInventoryCounter(factory.blindInventoryDomain.id)

        executor.loadRecords(
            taskId = 0L,
        )
            .onSuccess { executor.dispatch(Result.AccountingObjects(it)) }
            .onFailure {
                executor.handleError(it)
            }

        executor.getUnknownObjects()
            .onSuccess { executor.dispatch(Result.UnknownObjects(it)) }
            .onFailure { executor.handleError(it) }

        executor.dispatch(Result.Loading(false))

        // This reads rulesSettings from state, so it must come after the settings dispatch above.
        if (!factory.inventoryInteractor
                .checkStartPlannedDate(
                    date = factory.blindInventoryDomain.plannedInventoryStartDate,
                    forbidStartInventoryBeforePlannedStartDate = getState().rulesSettings?.forbidStartInventoryBeforePlannedStartDate,
                )
        )
            executor.handleError(
                Throwable(
                    "Работа с описью запрещена до " +
                            getDateFromMillis(factory.blindInventoryDomain.plannedInventoryStartDate)
                )
            )

        // This is checked independently of the start-date check, so both errors may be reported.
        if (!factory.inventoryInteractor
                .checkEndPlannedDate(
                    date = factory.blindInventoryDomain.plannedInventoryEndDate,
                    forbidWorkWithInventoryAfterPlannedEndDate = getState().rulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate,
                )
        )
            executor.handleError(
                Throwable(
                    "После " + getDateFromMillis(factory.blindInventoryDomain.plannedInventoryEndDate) +
                            " работа с описью запрещена"
                )
            )
    }
}
