/*
 * Returns the screen to its base element: rolls back the loaded task, resets the checklist page to
 * -1 and leaves BASE as the only route.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlin.collections.listOf

import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement

internal suspend fun routeToBaseElement(
    state: () -> RoutineTaskDetailStore.State,
    executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
    factory: RoutineTaskDetailStoreFactory
) {
    // Without a loaded task no rollback happens, but the page and route reset below still run.
    state().task?.let {
        val routineTask = factory.routineTaskInteractor.rollbackRoutineTask(it)
        executor.dispatch(
            RoutineTaskDetailStoreFactory.Result.RoutineTaskDetail(
                routineTask
            )
        )
    }
    executor.dispatch(
        RoutineTaskDetailStoreFactory.Result.CheckListPage(
            -1L
        )
    )
    executor.dispatch(
        RoutineTaskDetailStoreFactory.Result.TaskElements(
            listOf(
                RoutineTaskElement.BASE
            )
        )
    )
}
