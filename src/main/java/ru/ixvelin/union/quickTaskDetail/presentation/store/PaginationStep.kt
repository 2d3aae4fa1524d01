/*
 * Dispatches a routine task list supplied by the caller as a routine tasks result, without
 * fetching anything itself.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.routineTasks.presentation.RoutineTaskView

class PaginationStep(
    private val executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor
) {
    suspend operator fun invoke(routineTasks: List<RoutineTaskView.RoutineTaskItemView>) {
        executor.dispatch(QuickTaskDetailStoreFactory.Result.RoutineTasks(routineTasks))
    }
}
