/*
 * Koin wiring for the routine task detail screen. The qualified ViewModel receives the fragment
 * args and forwards them to resolve a store, and the store definition below builds it from graph
 * dependencies. Because all definitions are factories or ViewModels, each resolution creates fresh
 * instances.
 */
package ru.ixvelin.union.routineTaskDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskInteractor
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailFragmentArgs
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStore
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStoreFactory

object RoutineTaskDetailModule {

    /**
     * Retrieval sites must pass this same qualifier, or Koin will not match this ViewModel
     * definition.
     */
    val ROUTINE_TASK_DETAIL_VIEW_MODEL_QUALIFIER = named("ROUTINE_TASK_DETAIL_VIEW_MODEL")

    val module: Module = module {
        viewModel(
            qualifier = ROUTINE_TASK_DETAIL_VIEW_MODEL_QUALIFIER,
        ) { (args: RoutineTaskDetailFragmentArgs) ->
            BaseViewModel(get<RoutineTaskDetailStore>() { parametersOf(args) })
        }
        factory {
            RoutineTaskInteractor(
                routineTasksRepository = get(),
                authMainInteractor = get(),
                isOnlineModeUseCase = get()
            )
        }
        // Only routineTaskDetailArguments is read from the args. Every other dependency comes from
        // the graph, and a new store factory is made on each resolution.
        factory { (args: RoutineTaskDetailFragmentArgs) ->
            RoutineTaskDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                routineTaskDetailArguments = args.routineTaskDetailArguments,
                coreDispatchers = get(),
                errorInteractor = get(),
                routineTaskInteractor = get(),
                unionPermissionsInteractor = get(),
                readerManager = get(),
                moduleSettingsInteractor = get(),
                bluetoothManager = get(),
                imageInteractor = get(),
                intentHandler = get(),
                nfcReaderInteractor = get(),
            ).create()
        }
    }

}
