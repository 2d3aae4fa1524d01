/*
 * Defines the search store's contract: intents report text edits or hiding of the search, state
 * holds the current text (empty at first), and one label carries search text outward.
 */
package ru.ixvelin.union.search.presentation.store

import com.arkivanov.mvikotlin.core.store.Store

interface SearchStore : Store<SearchStore.Intent, SearchStore.State, SearchStore.Label> {

    sealed class Intent {
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchHided : Intent()
    }

    sealed class Label {
        data class SendSearchText(val searchText: String) : Label()
    }

    data class State(
        val searchText: String = ""
    )
}
