/*
 * Loads the routine tasks linked to the quick task between loading-on and loading-off results.
 * When the task is based on a routine task, it first dispatches a caption with that task's code
 * and creation date.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.utils.getDateFromMillis

class ExecuteActionStep(
    private val executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
    private val factory: QuickTaskDetailStoreFactory
) {
    suspend fun execute() {
        executor.dispatch(QuickTaskDetailStoreFactory.Result.Loading(true))

        if (factory.quickTaskArguments.quickTask.baseRoutineTaskId != null) {
            val task = factory.quickTaskArguments.quickTask
            // If no date comes back, the caption ends with an empty string instead of the text
            // null.
            val date = getDateFromMillis(task.baseRoutineTaskCreationDate)
            executor.dispatch(
                QuickTaskDetailStoreFactory.Result.RoutineTaskInfo(
                    "№ ${task.baseRoutineTaskCode} от ${date ?: ""}"
                )
            )
        }

        // The arguments 0 and 10 are constants, so this step always requests the same slice.
        val routineTasks = factory.routineTasksInteractor.getAllByQuickTaskId(
            factory.quickTaskArguments.quickTask.id,
            0,
            10
        )
        executor.dispatch(QuickTaskDetailStoreFactory.Result.RoutineTasks(routineTasks))
        executor.dispatch(QuickTaskDetailStoreFactory.Result.Loading(false))
    }
}
