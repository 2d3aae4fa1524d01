/*
 * Fills the malfunction and completion photo lists. Before-images are gathered across every image
 * object id in state. If none are found, the quick task's own photo paths are used instead.
 * After-images are read for the current task id.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskImageType

class ImagesLoader(
    private val state: () -> QuickTaskDetailStore.State,
    private val executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
    private val factory: QuickTaskDetailStoreFactory
) {
    suspend fun load() {
        val imageIds = state().imageObjectIds()
        val malfunctionImages = imageIds
            .flatMap { id ->
                factory.quickTaskDetailInteractor.getImagePaths(
                    id,
                    QuickTaskImageType.BEFORE
                )
            }.ifEmpty { factory.quickTaskArguments.quickTask.photoPaths }
        executor.dispatch(QuickTaskDetailStoreFactory.Result.MalfunctionPhotos(malfunctionImages))

        // Prefers the task held in state and falls back to the screen argument when state has none
        // yet.
        val taskId = state().quickTask?.id ?: factory.quickTaskArguments.quickTask.id
        executor.dispatch(
            QuickTaskDetailStoreFactory.Result.CompletionPhotos(
                factory.quickTaskDetailInteractor.getImagePaths(taskId, QuickTaskImageType.AFTER)
            )
        )
    }
}
