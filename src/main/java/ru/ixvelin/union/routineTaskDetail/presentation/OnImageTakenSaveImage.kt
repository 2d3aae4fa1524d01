/*
 * Copies a captured photo from its content URI and stores it for the task, tied to the most recent
 * route element.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.net.Uri

internal suspend fun onImageTakenSaveImage(
    success: Boolean,
    imageUri: Uri?,
    factory: RoutineTaskDetailStoreFactory,
    state: () -> RoutineTaskDetailStore.State
) {
    if (!success || imageUri == null)
        return
    val image =
        factory.imageInteractor.saveImageFromContentUri(imageUri)
    factory.routineTaskInteractor.saveImage(
        state().taskElementRouts.lastOrNull(),
        factory.routineTaskDetailArguments.routineTaskDomain,
        image
    )
}
