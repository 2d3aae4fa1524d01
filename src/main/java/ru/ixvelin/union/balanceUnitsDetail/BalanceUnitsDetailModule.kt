/*
 * Wires the balance unit detail screen into Koin: a named view model wraps a store, the store is
 * built by BalanceUnitsDetailStoreFactory from navigation args plus container dependencies, and
 * the repository and interactor are supplied to whatever asks for them. The fragment args travel
 * from the view model parameters through parametersOf into the store binding, which forwards only
 * balanceUnitsDetailArguments.
 */
package ru.ixvelin.union.balanceUnitsDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.balanceUnitsDetail.data.BalanceUnitsDetailRepositoryImpl
import ru.ixvelin.union.balanceUnitsDetail.domain.BalanceUnitsDetailInteractor
import ru.ixvelin.union.balanceUnitsDetail.domain.dependencies.BalanceUnitsDetailRepository
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailStore
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailStoreFactory
import ru.ixvelin.union.balanceUnitsDetail.presentation.view.BalanceUnitsDetailComposeFragmentArgs

object BalanceUnitsDetailModule {
    /**
     * The view model is registered only under this qualifier, so a lookup must pass the same
     * qualifier to reach this definition.
     */
    val BALANCE_UNITS_DETAIL_VIEW_MODEL_QUALIFIER =
        named("BALANCE_UNITS_DETAIL_VIEW_MODEL")

    val module = module {

        viewModel(BALANCE_UNITS_DETAIL_VIEW_MODEL_QUALIFIER) { (args: BalanceUnitsDetailComposeFragmentArgs) ->
            BaseViewModel(get<BalanceUnitsDetailStore> { parametersOf(args) })
        }

        factory<BalanceUnitsDetailRepository> {
            BalanceUnitsDetailRepositoryImpl(
                get(),
                get(),
                get()
            )
        }

        factory {
            BalanceUnitsDetailInteractor(
                get(),
                get()
            )
        }

        // Needs the fragment args passed in as a parameter, as the view model binding above does
        // with parametersOf.
        factory<BalanceUnitsDetailStore> { (args: BalanceUnitsDetailComposeFragmentArgs) ->
            BalanceUnitsDetailStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                args.balanceUnitsDetailArguments,
                get()
            ).create()
        }
    }
}
