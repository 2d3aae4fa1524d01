/*
 * Registers with Koin the comment sheet's view model, store factory and interactor. The view model
 * is created with the sheet's Bundle as a parameter. It reads the CommentArguments stored under
 * "comment args" and passes them on as the store's parameter, so each view model gets a newly
 * built store for those arguments.
 */
package ru.ixvelin.union.comment

import android.os.Bundle
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.comment.domain.CommentInteractor
import ru.ixvelin.union.comment.presentation.store.CommentArguments
import ru.ixvelin.union.comment.presentation.store.CommentStore
import ru.ixvelin.union.comment.presentation.store.CommentStoreFactory

object CommentModule {

    val COMMENT_VIEW_MODEL_QUALIFIER = named("COMMENT_VIEW_MODEL")

    val module = module {
        // The opener puts the arguments under "comment args" in the sheet's Bundle.
        viewModel(COMMENT_VIEW_MODEL_QUALIFIER) { (bundle: Bundle) ->
            @Suppress("DEPRECATION")
            BaseViewModel(get<CommentStore> { parametersOf(bundle.getParcelable<CommentArguments>("comment args")) })
        }

        // The interactor holds no state, so a new one is built on each request.
        factory { CommentInteractor() }

        factory { (arguments: CommentArguments) ->
            CommentStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                arguments = arguments
            ).create()
        }
    }
}
