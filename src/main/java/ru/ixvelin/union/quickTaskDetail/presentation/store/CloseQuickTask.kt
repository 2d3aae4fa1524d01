/*
 * Closes the current quick task, but only when its status is COMPLETED. If there is no task, or
 * the interactor returns null, nothing is dispatched.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus

internal suspend fun closeQuickTask(
    state: () -> QuickTaskDetailStore.State,
    factory: QuickTaskDetailStoreFactory,
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
) {
    val quickTask = state().quickTask ?: return
    if (quickTask.status != QuickTaskStatus.COMPLETED) return
    val closed = factory.quickTaskDetailInteractor.closeQuickTask(quickTask) ?: return
    executor.dispatch(QuickTaskDetailStoreFactory.Result.QuickTask(closed))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Params(closed.params))
    // The close confirmation is hidden only after a successful close.
    executor.dispatch(QuickTaskDetailStoreFactory.Result.CloseConfirmation(false))
}
