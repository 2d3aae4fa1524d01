/*
 * Search events: an initial emit and a query change, empty by default.
 */
package ru.ixvelin.union.search.domain

sealed class SearchEvent {
    object FirstEmit : SearchEvent()
    data class OnSearchChanged(val value: String = "") : SearchEvent()
}
