/*
 * Wires the counterparty list in Koin. The view model wraps a store that the factory builds from
 * the repository, dispatchers and error interactor. The repository reads the sync API together
 * with the online-mode use case.
 */
package ru.ixvelin.union.counterparties

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStoreFactory
import ru.ixvelin.union.counterparties.data.CounterpartyRepositoryImpl
import ru.ixvelin.union.counterparties.domain.dependencies.CounterpartyRepository

object CounterpartyModule {

    val COUNTERPARTY_VIEW_MODEL_QUALIFIER = named("COUNTERPARTY_VIEW_MODEL")

    val module = module {
        // Takes no parameters, unlike the detail screen, because the list needs no navigation
        // arguments.
        viewModel(COUNTERPARTY_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<CounterpartyStore>())
        }

        factory<CounterpartyRepository> {
            CounterpartyRepositoryImpl(
                coreDispatchers = get(),
                counterpartySyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        // This is a factory, so each view model request builds a new store with empty state.
        factory<CounterpartyStore> {
            CounterpartyStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                counterpartyRepository = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
