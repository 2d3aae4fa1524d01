/*
 * Registers the search feature in a Koin module as factories, so every lookup builds fresh
 * objects: the view model from a store, and the store from the default store factory, the
 * dispatchers and a search manager.
 */
package ru.ixvelin.union.search

import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.search.domain.SearchManager
import ru.ixvelin.union.search.domain.TextFieldManager
import ru.ixvelin.union.search.presentation.store.SearchStore
import ru.ixvelin.union.search.presentation.store.SearchStoreFactory
import ru.ixvelin.union.search.presentation.store.SearchViewModel

object SearchModule {

    val SEARCH_VIEW_MODEL_QUALIFIER: StringQualifier = named("SEARCH_VIEW_MODEL")
    
    val module: Module = module {
        // Must be requested with this qualifier; each request also creates a new store.
        factory<SearchViewModel>(SEARCH_VIEW_MODEL_QUALIFIER) {
            SearchViewModel(
                get<SearchStore>()
            )
        }

        // create() runs on every resolution, so no store is shared.
        factory<SearchStore> {
            SearchStoreFactory(
                defaultStoreFactory(),
                get<CoreDispatchers>(),
                get<SearchManager>()
            ).create()
        }

        factory<SearchManager> {
            SearchManager(
                get<CoreDispatchers>()
            )
        }

        factory<TextFieldManager> {
            TextFieldManager()
        }
    }

}
