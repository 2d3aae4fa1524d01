/*
 * Koin module for the routine tasks screen. The view model wraps a RoutineTasksStore built by
 * RoutineTasksStoreFactory. That store gets the interactor, the interactor gets the repository,
 * and the repository gets the online mode check, the sync API and the image repository. Every
 * binding apart from the view model is a factory, so each resolution builds a new chain.
 */
package ru.ixvelin.union.routineTasks

import com.example.union_sync_api.data.RoutineTaskSyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.image.domain.dependencies.ImageRepository
import ru.ixvelin.union.routineTasks.data.RoutineTasksRepository
import ru.ixvelin.union.routineTasks.domain.RoutineTasksInteractor
import ru.ixvelin.union.routineTasks.presentation.RoutineTasksStore
import ru.ixvelin.union.routineTasks.presentation.RoutineTasksStoreFactory

object RoutineTasksModule {

    /**
     * The view model is registered only under this qualifier, so it must be resolved with it.
     */
    val ROUTINE_TASK_VIEW_MODEL_QUALIFIER = named("ROUTINE_TASK_VIEW_MODEL")

    val module = module {
        viewModel(ROUTINE_TASK_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<RoutineTasksStore>())
        }

        // create() runs here, so the binding returns a built store rather than the factory.
        factory<RoutineTasksStore> {
            RoutineTasksStoreFactory(
                defaultStoreFactory(),
                get<CoreDispatchers>(),
                get<ErrorInteractor>(),
                get<RoutineTasksInteractor>()
            ).create()
        }

        factory<RoutineTasksRepository> {
            RoutineTasksRepository(
                get<IsOnlineModeUseCase>(),
                get<RoutineTaskSyncApi>(),
                get<ImageRepository>()
            )
        }

        factory<RoutineTasksInteractor> {
            RoutineTasksInteractor(get<RoutineTasksRepository>())
        }
    }
}
