/*
 * Hands the fetch of a quick task's routine tasks to the executor and returns its Result, so
 * callers handle failure.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.routineTasks.presentation.RoutineTaskView

class RoutineTasksLoader(
    private val executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor
) {
    suspend operator fun invoke(
        quickTaskId: Long
    ): Result<List<RoutineTaskView.RoutineTaskItemView>> =
        executor.getRoutineTasks(quickTaskId)
}
