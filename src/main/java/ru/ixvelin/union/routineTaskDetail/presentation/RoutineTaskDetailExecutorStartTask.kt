/*
 * Starts the task held in state, then chooses the next step. It asks the interactor to start the
 * task and dispatches the returned detail. If ROUTE_TASK_SETTINGS is readable or updatable and an
 * identifier scan is required, it adds the identify step and passes every incoming intent to
 * startTaskNfc; otherwise it switches to PHOTO_BEFORE.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlinx.coroutines.flow.collectLatest
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

internal suspend fun RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor.startTask(
    factory: RoutineTaskDetailStoreFactory,
    state: () -> RoutineTaskDetailStore.State
) {
    // A null task skips starting, but the permission check below still runs.
    state().task?.let { task ->
        val taskDetail = factory.routineTaskInteractor.startRoutineTask(task)
        dispatch(RoutineTaskDetailStoreFactory.Result.RoutineTaskDetail(taskDetail))
    }
    if (
        factory.unionPermissionsInteractor.canRead(UnionPermission.ROUTE_TASK_SETTINGS) ||
        factory.unionPermissionsInteractor.canUpdate(UnionPermission.ROUTE_TASK_SETTINGS)
    ) {
        if (factory.routineTaskInteractor.identifierScanRequired()) {
            // This dispatch must come before collecting, because collectLatest suspends here; each
            // new intent cancels the unfinished startTaskNfc call.
            dispatch(
                RoutineTaskDetailStoreFactory.Result.TaskElements(
                    state().taskElementRouts + RoutineTaskElement.IDENTIFY_ACCOUNTING_OBJECT
                )
            )
            // The intent flow is a SharedFlow, so this collection never completes
            factory.intentHandler.intentFlow.collectLatest { intent ->
                startTaskNfc(intent, factory, state, this)
            }
            throw IllegalStateException("SharedFlow never completes, this call should never return.")
        } else {
            changePhotoRout(RoutineTaskElement.PHOTO_BEFORE, state().taskElementRouts, state)
        }
    } else {
        changePhotoRout(RoutineTaskElement.PHOTO_BEFORE, state().taskElementRouts, state)
    }
}
