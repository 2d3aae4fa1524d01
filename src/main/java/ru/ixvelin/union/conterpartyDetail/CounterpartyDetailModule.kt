/*
 * Wires the counterparty detail screen in Koin. The view model takes the fragment's navigation
 * args and hands them as a parameter to the store definition. That definition unwraps them into
 * CounterpartyDetailArguments for the store factory. Repository and store are factory definitions,
 * so each view model gets its own new store.
 */
package ru.ixvelin.union.conterpartyDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.conterpartyDetail.data.CounterpartyDetailRepositoryImpl
import ru.ixvelin.union.conterpartyDetail.domain.dependencies.CounterpartyDetailRepository
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStoreFactory
import ru.ixvelin.union.conterpartyDetail.presentation.view.CounterpartyDetailComposeFragmentArgs

object CounterpartyDetailModule {

    /**
     * The view model must be requested with this same qualifier.
     */
    val COUNTERPARTY_DETAIL_VIEW_MODEL_QUALIFIER = named("COUNTERPARTY_DETAIL_VIEW_MODEL")

    val module = module {
        viewModel(COUNTERPARTY_DETAIL_VIEW_MODEL_QUALIFIER) { (args: CounterpartyDetailComposeFragmentArgs) ->
            BaseViewModel(get<CounterpartyDetailStore> { parametersOf(args) })
        }

        factory<CounterpartyDetailRepository> {
            CounterpartyDetailRepositoryImpl(syncApi = get(), isOnlineModeUseCase = get())
        }

        // Expects the args as its first parameter, as the view model definition above supplies
        // them through parametersOf.
        factory<CounterpartyDetailStore> { (args: CounterpartyDetailComposeFragmentArgs) ->
            CounterpartyDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                counterpartyDetailRepository = get(),
                arguments = args.counterpartyDetailComposeFragmentArgs,
                errorInteractor = get()
            ).create()
        }
    }
}
