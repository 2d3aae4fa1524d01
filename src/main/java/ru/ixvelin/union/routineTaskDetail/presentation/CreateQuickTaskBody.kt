package ru.ixvelin.union.routineTaskDetail.presentation

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments

internal fun createQuickTaskBody(
    executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
    state: () -> RoutineTaskDetailStore.State
) {
    // The defect dialog is closed first, as its Yes closes it, so that it is gone when the form returns.
    executor.dispatch(RoutineTaskDetailStoreFactory.Result.DialogType(AlertType.NONE))
    // With no task, every argument is null; state() is read again for each field.
    executor.publish(
        RoutineTaskDetailStore.Label.CreateQuickTask(
            CreateQuickTaskArguments(
                state().task?.accountingObject,
                state().task?.id,
                state().task?.code,
                state().task?.dateInsert,
                state().task?.responsibleId
            )
        )
    )
}
