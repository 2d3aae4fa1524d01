/*
 * Handles a finished camera capture: shows loading, saves the picture inside catchException, then
 * hides loading, closes any dialog and restarts image listening.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.net.Uri

import ru.ixvelin.union.alertType.AlertType

internal suspend fun onImageTaken(
    imageUri: Uri?,
    state: () -> RoutineTaskDetailStore.State,
    executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
    success: Boolean,
    factory: RoutineTaskDetailStoreFactory
) {
    // A null argument falls back to the URI that onTakeFromCamera stored in state.
    val uri = imageUri ?: state().imageUri
    executor.dispatch(RoutineTaskDetailStoreFactory.Result.Loading(true))
    executor.catchException {
        onImageTakenSaveImage(
            success,
            uri,
            factory,
            state
        )
    }
    executor.dispatch(RoutineTaskDetailStoreFactory.Result.Loading(false))
    executor.dispatch(RoutineTaskDetailStoreFactory.Result.DialogType(AlertType.NONE))
    executor.listenImages(state)
}
