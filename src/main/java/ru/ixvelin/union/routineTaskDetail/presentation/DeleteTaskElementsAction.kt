/*
 * Steps the routine task detail back by one route element. The interactor drops the last element
 * of the state's route, and the element that is then last decides how the screen is restored.
 * Going back to the base element rolls back the task and clears the checklist page and accounting
 * object. Photo elements drop one more element and pass the route to the executor's photo handler.
 * A checklist element moves to the previous page and reloads it. Results reach the store only
 * through executor.dispatch, and state is read through the lambda at each use rather than captured
 * once.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement

internal class DeleteTaskElementsAction(
    private val factory: RoutineTaskDetailStoreFactory,
    private val state: () -> RoutineTaskDetailStore.State,
    private val executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor
) {

    suspend operator fun invoke() {
        val routineTaskInteractor = factory.routineTaskInteractor

        val taskElementRout = routineTaskInteractor.deleteLastRoute(state().taskElementRouts)

        // Branches on the element the user returns to; an empty route gives null and falls to the
        // else branch, which dispatches the empty route.
        when (taskElementRout.lastOrNull()) {
            RoutineTaskElement.BASE -> {
                state().task?.let {
                    val task = routineTaskInteractor.rollbackRoutineTask(it)
                    executor.dispatch(RoutineTaskDetailStoreFactory.Result.RoutineTaskDetail(task))
                }
                // A page of -1 fails the non-negative check in the checklist branch, so no
                // checklist page would be fetched for it.
                executor.dispatch(RoutineTaskDetailStoreFactory.Result.CheckListPage(-1))
                executor.dispatch(RoutineTaskDetailStoreFactory.Result.AccountingObject(null))
                executor.dispatch(RoutineTaskDetailStoreFactory.Result.TaskElements(taskElementRout))
            }

            RoutineTaskElement.PHOTO_BEFORE -> {
                executor.dispatch(RoutineTaskDetailStoreFactory.Result.CheckListPage(-1))
                // The photo branches do not dispatch TaskElements themselves; they remove a second
                // element and leave the route update to changePhotoRout.
                val route = routineTaskInteractor.deleteLastRoute(taskElementRout)
                executor.changePhotoRout(RoutineTaskElement.PHOTO_BEFORE, route, state)
            }

            RoutineTaskElement.PHOTO_AFTER -> {
                val route = routineTaskInteractor.deleteLastRoute(taskElementRout)
                executor.changePhotoRout(RoutineTaskElement.PHOTO_AFTER, route, state)
            }

            RoutineTaskElement.CHECKLIST -> {
                executor.dispatch(RoutineTaskDetailStoreFactory.Result.TaskElements(taskElementRout))
                state().checklistPage?.let {

                    executor.dispatch(RoutineTaskDetailStoreFactory.Result.Loading(true))

                    // Step back to the previous checklist page, staying at the first one
                    val newNodeId = if (it <= 0L) it else it - 1

                    executor.dispatch(RoutineTaskDetailStoreFactory.Result.CheckListPage(newNodeId))

                    // Worked cases: page 3 becomes 2 and page 2 is fetched; page 0 stays 0 and is
                    // fetched; page -1 stays -1, so only the Loading flags are dispatched.
                    if (newNodeId >= 0) {
                        val routineTaskId = factory.routineTaskDetailArguments.routineTaskDomain.id
                        val checklistEntity = routineTaskInteractor.getCheckList(routineTaskId, newNodeId)
                        executor.dispatch(RoutineTaskDetailStoreFactory.Result.CheckListEntity(checklistEntity))
                    }
                    executor.dispatch(RoutineTaskDetailStoreFactory.Result.Loading(false))
                }
            }

            else -> {
                executor.dispatch(RoutineTaskDetailStoreFactory.Result.TaskElements(taskElementRout))
            }
        }
    }
}
