/*
 * Registers the Koin definitions for the balance units feature. The view model wraps a store, the
 * store is built over the interactor, and the interactor calls the repository. All four are
 * factories, so each resolution builds a fresh chain and no instance is shared between screens.
 */
package ru.ixvelin.union.balanceUnits

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.balanceUnits.data.BalanceUnitsRepositoryImpl
import ru.ixvelin.union.balanceUnits.domain.BalanceUnitsInteractor
import ru.ixvelin.union.balanceUnits.domain.dependencies.BalanceUnitsRepository
import ru.ixvelin.union.balanceUnits.presentation.store.BalanceUnitsStore
import ru.ixvelin.union.balanceUnits.presentation.store.BalanceUnitsStoreFactory

object BalanceUnitsModule {

    /**
     * BaseViewModel is registered under this name rather than by its type alone, so callers must
     * pass this qualifier to resolve it.
     */
    val BALANCE_UNITS_VIEW_MODEL_QUALIFIER: StringQualifier = named("BALANCE_UNITS_VIEW_MODEL")

    val module: Module = module {

        factory(BALANCE_UNITS_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(
                store = get<BalanceUnitsStore>()
            )
        }

        // Binding to the interface type is what lets the interactor's get() for its repository
        // resolve to this implementation.
        factory<BalanceUnitsRepository> {
            BalanceUnitsRepositoryImpl(
                coreDispatchers = get(),
                balanceUnitSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        factory<BalanceUnitsInteractor> {
            BalanceUnitsInteractor(
                repository = get(),
                coreDispatchers = get()
            )
        }

        // create() runs on every resolution, so each view model gets its own store.
        factory<BalanceUnitsStore> {
            BalanceUnitsStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                balanceUnitsInteractor = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
