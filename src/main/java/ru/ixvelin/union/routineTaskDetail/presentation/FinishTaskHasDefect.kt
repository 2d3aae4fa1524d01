/*
 * Finishes a task from the defect dialog: the dialog is dismissed, the task is completed and
 * navigation back is requested, all dispatched and published through the executor passed in rather
 * than the receiver.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStoreFactory.Result

internal suspend fun RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor.finishTaskHasDefect(
    routineTaskDetailStoreFactory: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
    getState: () -> RoutineTaskDetailStore.State,
    routineTaskDetailFactory: RoutineTaskDetailStoreFactory,
) {
    routineTaskDetailStoreFactory.dispatch(
        Result.DialogType(
            AlertType.NONE
        )
    )

    // Unlike finishTask, isHasCriticalDefect is not checked here; a null task skips completion but
    // still goes back.
    val task = getState().task
    if (task != null) {
        val resultTask = routineTaskDetailFactory.routineTaskInteractor.completeRoutineTask(task)
        routineTaskDetailStoreFactory.dispatch(
            Result.RoutineTaskDetail(
                resultTask
            )
        )
    }

    routineTaskDetailStoreFactory.publish(
        RoutineTaskDetailStore.Label.GoBack(
            routineTaskDetailFactory.routineTaskDetailArguments
        )
    )
}
