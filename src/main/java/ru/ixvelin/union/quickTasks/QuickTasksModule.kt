/*
 * Registers the quick-tasks dependencies with Koin: one shared local task store, plus a
 * repository, interactor, store and qualified view model that are rebuilt on every injection. Each
 * factory pulls its collaborators from the container with get(), so resolving the view model
 * resolves a store, which resolves the interactor, which resolves the repository.
 */
package ru.ixvelin.union.quickTasks

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.quickTasks.data.QuickTaskLocalDataSource
import ru.ixvelin.union.quickTasks.data.QuickTasksRepositoryImpl
import ru.ixvelin.union.quickTasks.domain.QuickTaskInteractor
import ru.ixvelin.union.quickTasks.domain.QuickTasksRepository
import ru.ixvelin.union.quickTasks.presentation.store.QuickTasksStore
import ru.ixvelin.union.quickTasks.presentation.store.QuickTasksStoreFactory

object QuickTasksModule {

    val QUICK_STACKS_VIEW_MODEL_QUALIFIER = named("QUICK_STACKS_VIEW_MODEL")

    val module = module {
        // single keeps one QuickTaskLocalDataSource for the whole container, so tasks added to it
        // stay visible to every repository instance the factory below creates.
        single {
            QuickTaskLocalDataSource()
        }

        factory(QUICK_STACKS_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<QuickTasksStore>())
        }

        factory<QuickTasksRepository> {
            QuickTasksRepositoryImpl(
                isOnlineModeUseCase = get(),
                coreDispatchers = get(),
                quickTasksSyncApi = get(),
                accountingObjectCardSettingsRepository = get(),
                localDataSource = get(),
                enumsSyncApi = get(),
                quickTasksControllerApi = get(),
            )
        }
        factory {
            QuickTaskInteractor(
                quickTasksRepository = get(),
                coreDispatchers = get(),
                employeeRepository = get(),
                accountingObjectInteractor = get(),
            )
        }
        // create() runs on every resolution, so each view model built above gets its own new
        // store.
        factory {
            QuickTasksStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                quickTaskInteractor = get(),
            ).create()
        }
    }

}
