/*
 * Wires the label type detail screen into Koin. The view model takes the fragment's navigation
 * args as a parameter and hands them to the store binding. That binding builds the store from the
 * detail arguments inside those args. The repository reads one label type by id through the sync
 * API.
 */
package ru.ixvelin.union.labelTypeDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.labelTypeDetail.data.LabelTypeDetailRepositoryImpl
import ru.ixvelin.union.labelTypeDetail.domain.dependencies.LabelTypeDetailRepository
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStoreFactory
import ru.ixvelin.union.labelTypeDetail.presentation.view.LabelTypeDetailComposeFragmentArgs

object LabelTypeDetailModule {

    val LABELTYPEDETAIL_VIEW_MODEL_QUALIFIER = named("LABELTYPEDETAIL_VIEW_MODEL")

    val module = module {
        // The args must be supplied as a parameter whenever this view model is requested.
        // Destructuring takes the first parameter as the args.
        viewModel(LABELTYPEDETAIL_VIEW_MODEL_QUALIFIER) { (args: LabelTypeDetailComposeFragmentArgs) ->
            BaseViewModel(get<LabelTypeDetailStore> { parametersOf(args) })
        }

        factory<LabelTypeDetailRepository> {
            LabelTypeDetailRepositoryImpl(labelTypeSyncApi = get(), isOnlineModeUseCase = get())
        }

        // Each request builds a new store for the given args. Its id decides which label type the
        // store loads.
        factory<LabelTypeDetailStore> { (args: LabelTypeDetailComposeFragmentArgs) ->
            LabelTypeDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                labelTypeDetailRepository = get(),
                arguments = args.labelTypeDetailArguments,
                errorInteractor = get()
            ).create()
        }
    }
}
