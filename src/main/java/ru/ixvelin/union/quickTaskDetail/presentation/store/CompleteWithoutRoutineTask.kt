/*
 * Completes the current quick task without a routine task, sending the trimmed completion comment
 * and the pending photo paths to the interactor.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

internal suspend fun completeWithoutRoutineTask(
    state: () -> QuickTaskDetailStore.State,
    factory: QuickTaskDetailStoreFactory,
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
) {
    val current = state()
    val quickTask = current.quickTask ?: return
    // A task whose status is in TERMINAL_STATUSES stops here, before any interactor call.
    if (quickTask.status in TERMINAL_STATUSES) return
    val comment = current.completionComment.trim()
    val completed = factory.quickTaskDetailInteractor.completeWithoutRoutineTask(
        quickTask,
        comment,
        current.pendingCompletionPhotoPaths,
    ) ?: return
    executor.dispatch(QuickTaskDetailStoreFactory.Result.QuickTask(completed))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Params(completed.params))
    // On success the dialog closes and the comment and photo drafts are reset. A null result
    // returns earlier and keeps them.
    executor.dispatch(QuickTaskDetailStoreFactory.Result.CompleteWithoutWorkOrderDialog(false))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.CompletionComment(""))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.PendingCompletionPhotos(emptyList()))
}
