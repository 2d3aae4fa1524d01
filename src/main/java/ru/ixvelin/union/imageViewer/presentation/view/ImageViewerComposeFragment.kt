/*
 * Shows the photo viewer. The qualifier passed to the base fragment names the view model
 * registered in ImageViewerModule. Each rendered state becomes an ImageViewerScreen whose
 * callbacks send the matching intents back to the store.
 */
package ru.ixvelin.union.imageViewer.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.imageViewer.ImageViewerModule
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStore

class ImageViewerComposeFragment :
    BaseComposeFragment<ImageViewerStore.Intent, ImageViewerStore.State, ImageViewerStore.Label>(
        ImageViewerModule.IMAGE_VIEWER_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Navigation arguments of type ImageViewerComposeFragmentArgs, the type ImageViewerModule
     * expects as its view model parameter.
     */
    override val navArgs: ImageViewerComposeFragmentArgs by navArgs()

    override fun renderState(state: ImageViewerStore.State, composeView: ComposeView, appInsets: AppInsets) {
        // Each state replaces the compose content with a screen built from that state.
        composeView.setContent {
            ImageViewerScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(ImageViewerStore.Intent.OnBackClicked) },
                onMainClickListener = { accept(ImageViewerStore.Intent.OnMainClicked) },
                onDeleteClickListener = { accept(ImageViewerStore.Intent.OnDeleteClicked) },
                onAddPhotoClickListener = { accept(ImageViewerStore.Intent.OnAddPhotoClicked) },
                onImageSwipe = { accept(ImageViewerStore.Intent.OnImageSwipe(it)) }
            )
        }
    }
}
