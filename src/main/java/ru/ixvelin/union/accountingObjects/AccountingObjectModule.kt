/*
 * A Koin module for the accounting-objects list. The qualified view-model definition wraps a store
 * that AccountingObjectStoreFactory builds from the fragment arguments passed in as parameters.
 * The store's interactor, in turn, gets the repository defined here. Every definition is a
 * factory, so each lookup builds a fresh instance.
 */
package ru.ixvelin.union.accountingObjects

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.accountingObjects.data.AccountingObjectRepositoryImpl
import ru.ixvelin.union.accountingObjects.domain.AccountingObjectInteractor
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStoreFactory
import ru.ixvelin.union.accountingObjects.presentation.view.AccountingObjectComposeFragmentArgs

object AccountingObjectModule {

    val ACCOUNTING_OBJECT_VIEW_MODEL_QUALIFIER = named("ACCOUNTING_OBJECT_VIEW_MODEL_QUALIFIER")

    val module = module {
        // The nullable fragment args are forwarded through parametersOf, so the store definition
        // below receives the same value.
        factory(ACCOUNTING_OBJECT_VIEW_MODEL_QUALIFIER) { (args: AccountingObjectComposeFragmentArgs?) ->
            BaseViewModel(get<AccountingObjectStore> { parametersOf(args) })
        }

        // When args is null, the store gets null accountingObjectArguments. create() builds the
        // store immediately on each lookup.
        factory<AccountingObjectStore> { (args: AccountingObjectComposeFragmentArgs?) ->
            AccountingObjectStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                interactor = get(),
                filterRepository = get(),
                errorInteractor = get(),
                context = androidContext(),
                accountingObjectArguments = args?.accountingObjectArguments
            ).create()
        }

        // The repository comes from this module, while the location repository must be defined in
        // another loaded module.
        factory { AccountingObjectInteractor(accountingObjectRepository = get(), locationRepository = get()) }

        factory<AccountingObjectRepository> {
            AccountingObjectRepositoryImpl(
                syncApi = get(),
                isOnlineModeUseCase = get(),
                accountingObjectCardSettingsRepository = get()
            )
        }
    }
}
