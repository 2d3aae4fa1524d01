/*
 * Koin wiring for the malfunctions feature: a view model, looked up by a named qualifier, wraps a
 * malfunctions store, and that store is built from the interactor, which in turn gets the
 * repository. The repository, interactor and store are registered as factories, so each resolution
 * builds a new instance of that link in the chain.
 */
package ru.ixvelin.union.malfunctions

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.malfunctions.data.MalfunctionRepositoryImpl
import ru.ixvelin.union.malfunctions.domain.MalfunctionInteractor
import ru.ixvelin.union.malfunctions.domain.MalfunctionRepository
import ru.ixvelin.union.malfunctions.presentation.MalfunctionsStore
import ru.ixvelin.union.malfunctions.presentation.MalfunctionsStoreFactory

object MalfunctionsModule {

    /**
     * Consumers must resolve the view model with this same qualifier.
     */
    val MALFUNCTIONS_VIEW_MODEL_QUALIFIER = named("MALFUNCTIONS_VIEW_MODEL")

    val module: Module =
        module {

            // Each new view model gets a fresh store, since the store binding below is a factory.
            viewModel(MALFUNCTIONS_VIEW_MODEL_QUALIFIER) {
                BaseViewModel(get<MalfunctionsStore>())
            }

            factory<MalfunctionRepository> {
                MalfunctionRepositoryImpl(
                    coreDispatchers = get(),
                    isOnlineModeUseCase = get(),
                    syncApi = get()
                )
            }

            factory { MalfunctionInteractor(repository = get(), coreDispatchers = get(), authMainInteractor = get()) }

            // create() runs inside the factory, so the container hands out the built store rather
            // than the factory object.
            factory {
                MalfunctionsStoreFactory(
                    storeFactory = defaultStoreFactory(),
                    coreDispatchers = get(),
                    errorInteractor = get(),
                    interactor = get()
                ).create()
            }
        }
}
