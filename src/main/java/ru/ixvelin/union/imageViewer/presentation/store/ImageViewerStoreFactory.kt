/*
 * Holds the gallery's page and photo list in a store. Its executor calls
 * AccountingObjectDetailInteractor to change the main photo or delete one, then mirrors the change
 * locally through Result.Images. Swipes only move the page. Adding a photo leaves the screen with
 * the current list rather than changing it here.
 */
package ru.ixvelin.union.imageViewer.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStore.Intent
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStore.Label
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStore.State

/** The full-screen photos of an accounting object: set the main one, delete one, add one. */
class ImageViewerStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val interactor: AccountingObjectDetailInteractor,
    private val errorInteractor: ErrorInteractor,
    private val arguments: ImageViewerArguments
) {

    /**
     * There is no bootstrapper, so nothing runs at start; a negative page from the arguments
     * starts at 0.
     */
    fun create(): ImageViewerStore =
        object : ImageViewerStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ImageViewerStore",
            initialState = State(arguments.images, arguments.page.coerceAtLeast(0), arguments.accountingObjectId),
            executorFactory = ::ExecutorImpl,
            reducer = ReducerImpl
        ) {}

    private inner class ExecutorImpl : BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            // Every branch works on this snapshot, taken before any suspending call.
            val state = getState()
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack)
                // The result carries the current list and page, so deletions made here reach the
                // previous screen.
                Intent.OnAddPhotoClicked -> publish(Label.AddPhoto(arguments.copy(images = state.images, page = state.page)))
                is Intent.OnImageSwipe -> dispatch(Result.Page(intent.page))
                Intent.OnMainClicked -> catchException {
                    val image = state.images[state.page]
                    interactor.updateIsMainImage(
                        imageId = image.imageId,
                        oldMainImageId = state.images.firstOrNull { it.isMainImage }?.imageId,
                        accountingObjectId = state.accountingObjectId
                    )
                    // Example: [a main, b] on page 1 becomes [a, b main]; the list changes only
                    // after the interactor call returns.
                    dispatch(Result.Images(state.images.map { it.copy(isMainImage = it.imageId == image.imageId) }, state.page))
                }
                Intent.OnDeleteClicked -> catchException {
                    val image = state.images[state.page]
                    interactor.deleteAccountingObjectImage(image.imageId, state.accountingObjectId)
                    // a deleted main photo leaves the first of the others as main
                    val images = (state.images - image).mapIndexed { i, it -> if (image.isMainImage) it.copy(isMainImage = i == 0) else it }
                    // Example: deleting main photo a from [a, b, c] leaves [b main, c] and saves b
                    // as main with no old id.
                    images.firstOrNull()?.takeIf { image.isMainImage }?.let { interactor.updateIsMainImage(it.imageId, null, state.accountingObjectId) }
                    // With no photos left the viewer closes. Otherwise the page is clamped, so
                    // deleting the last of three photos on page 2 moves to page 1.
                    if (images.isEmpty()) publish(Label.GoBack)
                    else dispatch(Result.Images(images, state.page.coerceAtMost(images.lastIndex)))
                }
            }
        }

        /**
         * Failures become an Error label with the errorInteractor text.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private sealed class Result {
        data class Page(val page: Int) : Result()
        data class Images(val images: List<ImageDomain>, val page: Int) : Result()
    }

    /**
     * Images sets the list and the page in one step.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State = when (result) {
            is Result.Page -> copy(page = result.page)
            is Result.Images -> copy(images = result.images, page = result.page)
        }
    }
}
