/*
 * Rejects the currently shown quick task with the reason held in state. The interactor's returned
 * task then replaces the task and each of its editable fields in the store, and the reject dialog
 * closes with its reason cleared.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

internal suspend fun rejectQuickTask(
    factory: QuickTaskDetailStoreFactory,
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
    getState: () -> QuickTaskDetailStore.State
) {
    val state = getState()
    val quickTask = state.quickTask ?: return
    val reason = state.rejectReason.trim()
    // A reason made only of whitespace trims to empty, so no request is sent.
    if (reason.isEmpty()) return

    // A null result leaves the state and the open dialog untouched.
    val rejected = factory.quickTaskDetailInteractor.rejectQuickTask(
        quickTask,
        reason
    ) ?: return

    executor.dispatch(QuickTaskDetailStoreFactory.Result.QuickTask(rejected))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Params(rejected.params))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.AccountingObject(rejected.accountingObject))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Comment(rejected.comment))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Priority(rejected.priority))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.RejectDialog(false))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.RejectReason(""))
}
