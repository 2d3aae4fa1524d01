/*
 * Registers the image viewer's view model with Koin under a qualifier, building a fresh store for
 * it from the fragment's navigation arguments.
 */
package ru.ixvelin.union.imageViewer

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStoreFactory
import ru.ixvelin.union.imageViewer.presentation.view.ImageViewerComposeFragmentArgs

object ImageViewerModule {

    val IMAGE_VIEWER_VIEW_MODEL_QUALIFIER = named("IMAGE_VIEWER_VIEW_MODEL")

    val module = module {
        // The view model expects ImageViewerComposeFragmentArgs as its first parameter; the
        // imageViewerArguments it holds seed the store's state.
        viewModel(IMAGE_VIEWER_VIEW_MODEL_QUALIFIER) { (args: ImageViewerComposeFragmentArgs) ->
            BaseViewModel(
                ImageViewerStoreFactory(
                    storeFactory = defaultStoreFactory(),
                    coreDispatchers = get(),
                    interactor = get(),
                    errorInteractor = get(),
                    arguments = args.imageViewerArguments
                ).create()
            )
        }
    }
}
