/*
 * Fetches the creator from the interactor and dispatches it as a Creator result; unlike the power
 * action, it does not switch dispatchers itself.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStoreFactory.QuickTaskCreateExecutor

class LoadCreatorAction(
    private val executor: QuickTaskCreateExecutor,
    private val factory: QuickTasksCreateStoreFactory,
) {
    suspend operator fun invoke() {
        val creator = factory.quickTaskCreateInteractor.getCreator()
        executor.dispatch(QuickTasksCreateStoreFactory.Result.Creator(creator = creator))
    }
}
