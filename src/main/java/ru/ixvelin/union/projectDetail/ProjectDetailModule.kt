/*
 * Wires the project detail screen into Koin: a repository over the sync API, an interactor on top
 * of it, a store built by ProjectDetailStoreFactory, and a BaseViewModel wrapping that store.
 * Every definition is a factory, so each lookup creates a fresh instance. Fragment arguments enter
 * through the view model lookup and are passed on to the store lookup.
 */
package ru.ixvelin.union.projectDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.projectDetail.data.ProjectDetailRepositoryImpl
import ru.ixvelin.union.projectDetail.domain.ProjectDetailInteractor
import ru.ixvelin.union.projectDetail.domain.dependencies.ProjectDetailRepository
import ru.ixvelin.union.projectDetail.presentation.store.ProjectDetailStore
import ru.ixvelin.union.projectDetail.presentation.store.ProjectDetailStoreFactory
import ru.ixvelin.union.projectDetail.presentation.view.ProjectDetailComposeFragmentArgs

object ProjectDetailModule {
    /**
     * Callers must resolve the view model with this qualifier and pass the fragment args as a
     * parameter.
     */
    val PROJECTDETAIL_VIEW_MODEL_QUALIFIER = named("PROJECTDETAIL_VIEW_MODEL")

    val module = module {
        factory<ProjectDetailRepository> {
            ProjectDetailRepositoryImpl(
                coreDispatchers = get(),
                projectsSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }
        factory {
            ProjectDetailInteractor(
                repository = get(),
                coreDispatchers = get()
            )
        }

        // The store definition expects the args as a parameter, and only their
        // projectDetailArguments reach the store factory.
        factory<ProjectDetailStore> { (args: ProjectDetailComposeFragmentArgs) ->
            ProjectDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                projectDetailInteractor = get(),
                projectDetailArguments = args.projectDetailArguments,
                errorInteractor = get()
            ).create()
        }

        factory(PROJECTDETAIL_VIEW_MODEL_QUALIFIER) { (args: ProjectDetailComposeFragmentArgs) ->
            BaseViewModel(
                get<ProjectDetailStore> {
                    // Passes the args on so the store definition receives them.
                    parametersOf(args)
                }
            )
        }
    }
}
