/*
 * Fetches a temporary file URI from the image interactor and publishes it in a label asking for
 * the completion camera.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

class CompletionCameraOpener(
    private val executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
    private val factory: QuickTaskDetailStoreFactory
) {
    suspend fun open() {
        val uri = factory.imageInteractor.getTmpFileUri()
        executor.publish(QuickTaskDetailStore.Label.OpenCompletionCamera(uri))
    }
}
