/*
 * Moves the routine task to its next checklist page. It shows loading, ends the current checklist
 * entity if there is one, and fetches the next page by task id. If no page comes back, it routes
 * to the PHOTO_AFTER step. Otherwise it starts the checklist, stores the started entity and the
 * page number, and appends CHECKLIST to the element routes. Loading is cleared on both paths.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement

internal suspend fun changeCheckListBody(
    executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
    factory: RoutineTaskDetailStoreFactory,
    state: () -> RoutineTaskDetailStore.State
) {
    executor.dispatch(
        RoutineTaskDetailStoreFactory.Result.Loading(
            true
        )
    )
    if (state().checklistEntity != null) {
        state().checklistEntity?.let { entity ->
            factory.routineTaskInteractor.endChecklist(entity)
        }
    }
    // Page 2 gives 3, while a null page stays null and is passed on as is.
    val nextPage = (state().checklistPage)?.let { it + 1 }
    val entity = factory.routineTaskInteractor.getCheckList(
        factory.routineTaskDetailArguments.routineTaskDomain.id,
        nextPage
    )
    // Loading is cleared before returning, so this path leaves no spinner behind.
    if (entity == null) {
        executor.nextRoute(RoutineTaskElement.PHOTO_AFTER, state)
        executor.dispatch(
            RoutineTaskDetailStoreFactory.Result.Loading(
                false
            )
        )
        return
    }
    executor.changeChecklistStatus(entity.status, state)
    val startedEntity = factory.routineTaskInteractor.startChecklist(entity)
    executor.dispatch(
        RoutineTaskDetailStoreFactory.Result.CheckListEntity(
            startedEntity
        )
    )
    executor.dispatch(
        RoutineTaskDetailStoreFactory.Result.CheckListPage(
            nextPage
        )
    )
    executor.dispatch(
        RoutineTaskDetailStoreFactory.Result.TaskElements(
            state().taskElementRouts + RoutineTaskElement.CHECKLIST
        )
    )
    executor.changeChecklistStatus(entity.status, state)
    executor.dispatch(
        RoutineTaskDetailStoreFactory.Result.Loading(
            false
        )
    )
}
