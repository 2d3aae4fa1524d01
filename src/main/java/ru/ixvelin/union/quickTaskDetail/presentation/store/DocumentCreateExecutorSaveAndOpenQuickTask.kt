/*
 * Saves the edited quick task fields from state through the interactor and writes the saved values
 * back into the store.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.alertType.AlertType

internal suspend fun saveAndOpenQuickTask(
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
    factory: QuickTaskDetailStoreFactory,
    getState: () -> QuickTaskDetailStore.State
) {
    // The alert is dismissed before the save, so it closes even when the save returns null.
    executor.dispatch(QuickTaskDetailStoreFactory.Result.AlertDialog(AlertType.NONE))
    val interactor = factory.quickTaskDetailInteractor
    // The sixth parameter of updateQuickTaskDetail keeps its default value
    val updated = interactor.updateQuickTaskDetail(
        getState().quickTask ?: factory.quickTaskArguments.quickTask,
        getState().params,
        getState().accountingObject,
        getState().comment,
        getState().priority
    )
    if (updated != null) {
        executor.dispatch(QuickTaskDetailStoreFactory.Result.QuickTask(updated))
        executor.dispatch(QuickTaskDetailStoreFactory.Result.Params(updated.params))
        executor.dispatch(QuickTaskDetailStoreFactory.Result.AccountingObject(updated.accountingObject))
        executor.dispatch(QuickTaskDetailStoreFactory.Result.Comment(updated.comment))
        executor.dispatch(QuickTaskDetailStoreFactory.Result.Priority(updated.priority))
    }
}
