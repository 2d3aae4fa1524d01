/*
 * Koin bindings for the EPC tag search screen. The qualified view-model factory resolves a
 * SearchEpcTagStore with the same fragment args, and the store factory builds it from injected
 * services plus those args' searchEpcTagArguments.
 */
package ru.ixvelin.union.searchEpcTag

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStoreFactory
import ru.ixvelin.union.searchEpcTag.presentation.view.SearchEpcTagComposeFragmentArgs

object SearchEpcTagModule {

    val SEARCH_EPC_TAG_VIEW_MODEL_QUALIFIER = named("SEARCH_EPC_TAG_VIEW_MODEL")

    val module = module {
        // Callers must supply the fragment args as a parameter. They are forwarded unchanged
        // through parametersOf, so the view model and its store see the same arguments.
        factory(
            qualifier = SEARCH_EPC_TAG_VIEW_MODEL_QUALIFIER
        ) { (args: SearchEpcTagComposeFragmentArgs) ->
            BaseViewModel(get<SearchEpcTagStore> { parametersOf(args) })
        }

        // Declared as a factory, so each resolution calls create() again and yields a new store.
        factory<SearchEpcTagStore> { (args: SearchEpcTagComposeFragmentArgs) ->
            SearchEpcTagStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                moduleSettingsInteractor = get(),
                readerManager = get(),
                scannerManager = get(),
                searchEpcTagArguments = args.searchEpcTagArguments,
            ).create()
        }
    }
}
