/*
 * Starts an ASSIGNED quick task through quickTaskDetailInteractor.startQuickTask. A null task, any
 * other status or a null result returns without dispatching. On success, the updated task is
 * dispatched first, then its params, accounting object, comment and priority, so those editable
 * fields take the returned values.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus

internal suspend fun startQuickTask(
    state: () -> QuickTaskDetailStore.State,
    factory: QuickTaskDetailStoreFactory,
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
) {
    val quickTask = state().quickTask ?: return
    if (quickTask.status != QuickTaskStatus.ASSIGNED) return
    val updated = factory.quickTaskDetailInteractor.startQuickTask(quickTask) ?: return
    executor.dispatch(QuickTaskDetailStoreFactory.Result.QuickTask(updated))
    // updated.params goes in directly, without detailParams, so RESPONSIBLE and TASK_STATUS
    // entries are not added here.
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Params(updated.params))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.AccountingObject(updated.accountingObject))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Comment(updated.comment))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Priority(updated.priority))
}
