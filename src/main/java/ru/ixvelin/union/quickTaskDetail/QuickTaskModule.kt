/*
 * Declares the Koin module for the quick task detail screen, where a qualified view model wraps a
 * store, and the store, interactor and repository under it come from the same graph. The fragment
 * arguments passed when the view model is requested go into the store definition through
 * parametersOf, so that request must supply a QuickTaskDetailFragmentArgs. The repository,
 * interactor and store are factories, so each resolution builds a new instance.
 */
package ru.ixvelin.union.quickTaskDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ixvelin.union.quickTaskDetail.data.QuickTaskDetailRepositoryImpl
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskDetailInteractor
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskDetailRepository
import ru.ixvelin.union.quickTaskDetail.presentation.store.QuickTaskDetailStore
import ru.ixvelin.union.quickTaskDetail.presentation.store.QuickTaskDetailStoreFactory
import ru.ixvelin.union.quickTaskDetail.presentation.view.QuickTaskDetailFragmentArgs

object QuickTaskModule {

    /**
     * The view model must be requested with this same qualifier, because an unqualified lookup
     * will not match the definition below.
     */
    val QUICK_TASK_VIEW_MODEL_QUALIFIER = named("QUICK_TASK_VIEW_MODEL")

    val module = module(createdAtStart = false) {
        // The first injection parameter is destructured as the fragment arguments and passed
        // unchanged to the store definition through parametersOf.
        viewModel(QUICK_TASK_VIEW_MODEL_QUALIFIER) { (args: QuickTaskDetailFragmentArgs) ->
            BaseViewModel(
                store = get<QuickTaskDetailStore> { parametersOf(args) }
            )
        }

        // Bound under the QuickTaskDetailRepository interface type, so anything resolving that
        // type gets this implementation.
        factory<QuickTaskDetailRepository> {
            QuickTaskDetailRepositoryImpl(
                isOnlineModeUseCase = get(),
                quickTasksSyncApi = get(),
                accountingObjectCardSettingsRepository = get(),
            )
        }

        factory<QuickTaskDetailInteractor> {
            QuickTaskDetailInteractor(
                coreDispatchers = get(),
                accountingObjectRepository = get(),
                quickTaskDetailRepository = get(),
                authMainInteractor = get(),
                imageInteractor = get()
            )
        }

        // Only quickTaskArguments is read from the args, and create() runs here, so each
        // resolution returns a built store rather than the factory object.
        factory<QuickTaskDetailStore> { (args: QuickTaskDetailFragmentArgs) ->
            QuickTaskDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                quickTaskArguments = args.quickTaskArguments,
                quickTaskDetailInteractor = get(),
                moduleSettingsInteractor = get(),
                bluetoothManager = get(),
                readerManager = get(),
                documentCreateInteractor = get(),
                scannerManager = get(),
                routineTasksInteractor = get(),
                imageInteractor = get(),
            ).create()
        }
    }
}
