/*
 * Assigns a responsible executor to the quick task held in store state, then copies the returned
 * task back into state. A missing task, missing priority, blank or absent responsible id, or a
 * null interactor result ends the call with nothing dispatched.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamId

internal suspend fun assignQuickTask(
    state: () -> QuickTaskDetailStore.State,
    factory: QuickTaskDetailStoreFactory,
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
) {
    val current = state()
    val quickTask = current.quickTask ?: return
    val priority = current.priority ?: return
    val responsibleId = current.params.getParamId(ManualType.RESPONSIBLE)?.takeIf { it.isNotBlank() } ?: return

    val assigned = factory.quickTaskDetailInteractor.assignExecutor(
        quickTask,
        responsibleId,
        priority,
    ) ?: return

    // Each field is taken from the returned task, so params, accounting object, comment and
    // priority all show the assigned result rather than the values read before the call.
    executor.dispatch(QuickTaskDetailStoreFactory.Result.QuickTask(assigned))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Params(assigned.params))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.AccountingObject(assigned.accountingObject))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Comment(assigned.comment))
    executor.dispatch(QuickTaskDetailStoreFactory.Result.Priority(assigned.priority))
}
