/*
 * Registers the quick mark feature in Koin: a view model that wraps the store, the interactor, and
 * the store itself. Resolving the view model under its qualifier builds a store. That store in
 * turn gets a new interactor built on the accounting object repository.
 */
package ru.ixvelin.union.quickMark

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.quickMark.domain.QuickMarkInteractor
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStoreFactory

object QuickMarkModule {
    /**
     * The view model below is registered under this name, so a lookup finds it only with this
     * qualifier.
     */
    val QUICK_MARK_VIEW_MODEL_QUALIFIER = named("QUICK_MARK_VIEW_MODEL")

    val module = module {
        viewModel(QUICK_MARK_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(
                store = get<QuickMarkStore>(),
            )
        }

        factory {
            QuickMarkInteractor(
                accountingObjectRepository = get<AccountingObjectRepository>()
            )
        }

        // Declared as a factory, so every get builds a new store through create().
        factory<QuickMarkStore> {
            QuickMarkStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                bluetoothManager = get(),
                moduleSettingsInteractor = get(),
                readerManager = get(),
                unionPermissionsInteractor = get(),
                quickMarkInteractor = get(),
                scannerManager = get(),
                accountingObjectDetailInteractor = get()
            ).create()
        }
    }
}
