/*
 * Loads the task's images with a loading flag around the request, in this order: Loading(true),
 * fetch, Images, Loading(false).
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStoreFactory.Result

internal suspend fun RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor.listenImages(
    routineTaskDetailStoreFactory: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
    routineTaskDetailFactory: RoutineTaskDetailStoreFactory,
    getState: () -> RoutineTaskDetailStore.State
) {
    routineTaskDetailStoreFactory.dispatch(
        Result.Loading(true)
    )
    // Images are looked up by the task id from the screen arguments and the last entry of
    // taskElementRouts, which is null when the list is empty.
    val images =
        routineTaskDetailFactory.routineTaskInteractor.getImages(
            routineTaskDetailFactory.routineTaskDetailArguments.routineTaskDomain.id,
            getState().taskElementRouts.lastOrNull()
        )
    routineTaskDetailStoreFactory.dispatch(
        Result.Images(images)
    )
    routineTaskDetailStoreFactory.dispatch(
        Result.Loading(false)
    )
}
