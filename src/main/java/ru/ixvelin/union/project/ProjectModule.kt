/*
 * Koin wiring for the project feature, chained repository to interactor to store to view model.
 * Each binding is a factory, so every lookup builds a fresh chain with a new store. The view model
 * is found only through its named qualifier.
 */
package ru.ixvelin.union.project

import com.example.union_sync_api.data.ProjectsSyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory

import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.project.data.ProjectRepositoryImpl
import ru.ixvelin.union.project.domain.ProjectInteractor
import ru.ixvelin.union.project.domain.dependencies.ProjectRepository
import ru.ixvelin.union.project.presentation.store.ProjectStore
import ru.ixvelin.union.project.presentation.store.ProjectStoreFactory

object ProjectModule {
    /**
     * The view model is registered under the general BaseViewModel type, so this name is the only
     * way to select the project one.
     */
    val PROJECT_VIEW_MODEL_QUALIFIER = named("PROJECT_VIEW_MODEL")

    val module = module {
        factory(PROJECT_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(
                get<ProjectStore>()
            )
        }

        factory {
            ProjectStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get<CoreDispatchers>(),
                projectInteractor = get<ProjectInteractor>(),
                errorInteractor = get<ErrorInteractor>()
            ).create()
        }

        factory {
            ProjectInteractor(
                repository = get<ProjectRepository>(),
                coreDispatchers = get<CoreDispatchers>()
            )
        }

        // Bound to the ProjectRepository interface so the interactor's lookup finds this
        // implementation. Arguments are positional and must follow the constructor's order.
        factory<ProjectRepository> {
            ProjectRepositoryImpl(
                get<CoreDispatchers>(),
                get<ProjectsSyncApi>(),
                get<IsOnlineModeUseCase>(),
            )
        }
    }
}
