/*
 * Clears the completed status of the shown quick task through the interactor. The returned task
 * and its params are stored, and the reset-completion confirmation is hidden.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus

internal suspend fun resetCompletion(
    factory: QuickTaskDetailStoreFactory,
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
    getState: () -> QuickTaskDetailStore.State
) {
    val quickTask = getState().quickTask ?: return
    // Any status other than COMPLETED ends here without calling the interactor.
    if (quickTask.status != QuickTaskStatus.COMPLETED) return

    val reset = factory.quickTaskDetailInteractor.resetCompletion(
        quickTask
    ) ?: return

    executor.dispatch(QuickTaskDetailStoreFactory.Result.QuickTask(reset))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Params(reset.params))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.ResetCompletionConfirmation(false))
}
