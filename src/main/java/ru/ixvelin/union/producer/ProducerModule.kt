/*
 * Koin wiring for the producer list. The view model is registered under a named qualifier and
 * wraps a ProducerStore. The store comes from ProducerStoreFactory, which needs the interactor,
 * which in turn needs the repository. Everything except the view model is a factory, so each
 * lookup creates a new instance.
 */
package ru.ixvelin.union.producer

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.producer.presentation.store.ProducerStore
import ru.ixvelin.union.producer.presentation.store.ProducerStoreFactory
import ru.ixvelin.union.producer.data.ProducerRepositoryImpl
import ru.ixvelin.union.producer.domain.ProducerInteractor
import ru.ixvelin.union.producer.domain.dependencies.ProducerRepository

object ProducerModule {

    /**
     * The name the view model is registered under. Anything that requests it must use this same
     * qualifier.
     */
    val PRODUCER_VIEW_MODEL_QUALIFIER = named("PRODUCER_VIEW_MODEL")

    val module = module {
        viewModel(PRODUCER_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<ProducerStore>())
        }

        factory<ProducerRepository> {
            // The repository gets the dispatchers, the sync API and the online mode use case from
            // the container.
            ProducerRepositoryImpl(
                coreDispatchers = get(),
                producerSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        factory {
            ProducerInteractor(
                repository = get(),
                coreDispatchers = get()
            )
        }

        // Each lookup builds a new factory and calls create at once, so the view model receives a
        // newly started store.
        factory<ProducerStore> {
            ProducerStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                producerInteractor = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
