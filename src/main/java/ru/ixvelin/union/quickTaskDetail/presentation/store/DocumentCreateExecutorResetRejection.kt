/*
 * Undoes the rejection of the shown quick task. Only a REJECTED task is sent to the interactor,
 * and the returned task replaces the task, params, accounting object, comment and priority in
 * state before the confirmation is hidden.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus

internal suspend fun resetRejection(
    factory: QuickTaskDetailStoreFactory,
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
    getState: () -> QuickTaskDetailStore.State
) {
    val quickTask = getState().quickTask ?: return
    if (quickTask.status != QuickTaskStatus.REJECTED) return

    // On a null result the confirmation stays open and state is unchanged.
    val reset = factory.quickTaskDetailInteractor.resetRejection(
        quickTask
    ) ?: return

    executor.dispatch(QuickTaskDetailStoreFactory.Result.QuickTask(reset))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Params(reset.params))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.AccountingObject(reset.accountingObject))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Comment(reset.comment))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Priority(reset.priority))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.ResetRejectionConfirmation(false))
}
