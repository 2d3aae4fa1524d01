/*
 * Prepares a capture: obtains a temporary file URI, stores it in state for onImageTaken's
 * fallback, then publishes ShowAddImage with it.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

internal suspend fun onTakeFromCamera(
    factory: RoutineTaskDetailStoreFactory,
    executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor
) {
    val uri = factory.imageInteractor.getTmpFileUri()
    executor.dispatch(RoutineTaskDetailStoreFactory.Result.ImageUri(uri))
    executor.publish(
        RoutineTaskDetailStore.Label.ShowAddImage(uri)
    )

}
