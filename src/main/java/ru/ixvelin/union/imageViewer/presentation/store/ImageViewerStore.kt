/*
 * Defines the photo viewer store's contract: the gallery state with the current page and the
 * intents from the viewer's buttons and swipes. Its labels leave the screen, show an error, or
 * return to the previous screen with a result.
 */
package ru.ixvelin.union.imageViewer.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.image.domain.ImageDomain

interface ImageViewerStore : Store<ImageViewerStore.Intent, ImageViewerStore.State, ImageViewerStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
        object OnMainClicked : Intent()
        object OnDeleteClicked : Intent()
        object OnAddPhotoClicked : Intent()
        /**
         * Carries the page the pager settled on; it only moves State.page.
         */
        data class OnImageSwipe(val page: Int) : Intent()
    }

    data class State(
        val images: List<ImageDomain>,
        val page: Int,
        val accountingObjectId: String,
        val isLoading: Boolean = false
    )

    sealed class Label {
        object GoBack : Label(), GoBackNavigationLabel
        /** Back to the card, which then asks where the new photo comes from. */
        data class AddPhoto(override val result: ImageViewerArguments) : Label(), GoBackNavigationLabel {
            /**
             * Code and label constants that identify this result to the screen it goes back to.
             */
            override val resultCode get() = RESULT_CODE
            override val resultLabel get() = RESULT_LABEL
        }
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }

    companion object {
        const val RESULT_CODE = "image viewer result code"
        const val RESULT_LABEL = "image viewer result label"
    }
}
