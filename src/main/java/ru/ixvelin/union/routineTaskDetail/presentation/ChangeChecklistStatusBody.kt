/*
 * Applies a status choice to the current checklist: it flags a critical defect, then stores the
 * entity the interactor returns.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import com.example.union_sync_api.entity.EnumSyncEntity

internal suspend fun changeChecklistStatusBody(
    enumSync: EnumSyncEntity?,
    executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
    factory: RoutineTaskDetailStoreFactory,
    state: () -> RoutineTaskDetailStore.State
) {
    // A null status never sets the flag, and this code only ever sets it to true.
    if (enumSync?.id == "DEFECT" || enumSync?.id == "CRITICAL_DEFECT") {
        executor.dispatch(RoutineTaskDetailStoreFactory.Result.HasCriticalDefect(true))
    }
    val entity = factory.routineTaskInteractor.changeChecklistStatus(
        enumSync,
        state().checklistEntity
    )
    executor.dispatch(RoutineTaskDetailStoreFactory.Result.CheckListEntity(entity))
}
