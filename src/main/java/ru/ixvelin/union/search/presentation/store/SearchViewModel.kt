/*
 * Wraps a search store in BaseViewModel, passing the store, an optional Koin scope qualifier and
 * an optional state saver (both null by default) straight to the base class.
 */
package ru.ixvelin.union.search.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.state.StateSaver
import org.koin.core.qualifier.Qualifier

class SearchViewModel(
    private val store: Store<SearchStore.Intent, SearchStore.State, SearchStore.Label>,
    scopeQualifier: Qualifier? = null,
    private val stateSaver: StateSaver<SearchStore.State>? = null
) : BaseViewModel<SearchStore.Intent, SearchStore.State, SearchStore.Label>(
    store = store,
    scopeQualifier = scopeQualifier,
    stateSaver = stateSaver
)
