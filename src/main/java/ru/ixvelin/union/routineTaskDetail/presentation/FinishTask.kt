/*
 * Completes the current routine task and navigates back, unless state reports a critical defect,
 * in which case only an info dialog is requested and the screen stays open.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStoreFactory.Result

internal suspend fun RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor.finishTask(
    getState: () -> RoutineTaskDetailStore.State,
    routineTaskDetailFactory: RoutineTaskDetailStoreFactory,
) {
    if (getState().isHasCriticalDefect) {
        // Обнаружны критические дефекты
        this.dispatch(
            Result.DialogType(
                AlertType.SHOW_INFO
            )
        )
        // Returning here skips both completion and the GoBack label.
        return
    }

    val task = getState().task
    if (task != null) {
        val resultTask = routineTaskDetailFactory.routineTaskInteractor.completeRoutineTask(task)
        this.dispatch(
            Result.RoutineTaskDetail(
                resultTask
            )
        )
    }
    // Published even when task is null, so the screen is left without completing anything.
    this.publish(
        RoutineTaskDetailStore.Label.GoBack(
            routineTaskDetailFactory.routineTaskDetailArguments
        )
    )
}
