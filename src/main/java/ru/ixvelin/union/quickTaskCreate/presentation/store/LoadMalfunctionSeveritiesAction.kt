/*
 * Loads the malfunction severities from the interactor and dispatches them unchanged as one
 * MalfunctionSeverities result; if the interactor throws, nothing is dispatched and the exception
 * reaches the caller.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStoreFactory.QuickTaskCreateExecutor

class LoadMalfunctionSeveritiesAction(
    private val executor: QuickTaskCreateExecutor,
    private val factory: QuickTasksCreateStoreFactory,
) {
    suspend operator fun invoke() {
        val severities = factory.quickTaskCreateInteractor.getMalfunctionSeverities()
        executor.dispatch(
            QuickTasksCreateStoreFactory.Result.MalfunctionSeverities(severities = severities),
        )
    }
}
