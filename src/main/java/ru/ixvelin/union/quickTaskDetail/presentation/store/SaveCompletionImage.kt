/*
 * Stores an image picked by content URI through imageInteractor, then appends its absolute path to
 * both the completion and the pending completion photo lists. distinct keeps a repeat pick from
 * being listed twice. When no imageFile comes back, nothing is dispatched. Example: completion
 * [a], pending [] and saved file a give [a] and [a].
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

internal suspend fun saveCompletionImage(
    factory: QuickTaskDetailStoreFactory,
    intent: QuickTaskDetailStore.Intent.OnCompletionImageSelected,
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
    state: () -> QuickTaskDetailStore.State,
) {
    val imageDomain = factory.imageInteractor.saveImageFromContentUri(intent.uri)
    val file = imageDomain.imageFile ?: return
    executor.dispatch(
        QuickTaskDetailStoreFactory.Result.CompletionPhotos(
            state().completionPhotoPaths.plus(file.absolutePath).distinct(),
        ),
    )
    executor.dispatch(
        QuickTaskDetailStoreFactory.Result.PendingCompletionPhotos(
            state().pendingCompletionPhotoPaths.plus(file.absolutePath).distinct(),
        ),
    )
}
