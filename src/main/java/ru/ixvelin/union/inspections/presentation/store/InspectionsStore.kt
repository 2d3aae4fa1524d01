/*
 * Defines the contract for the store behind the inspections list screen. The UI sends Intents, the
 * store holds a State, and it emits Labels for one-off navigation. State keeps the loaded
 * inspections, per-status counts and paging flags. It also keeps sorting and filters in two
 * copies: applied values and draft values edited in the open menus.
 */
package ru.ixvelin.union.inspections.presentation.store

import androidx.navigation.NavDirections

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel

import ru.ixvelin.union.inspections.domain.InspectionDomain
import ru.ixvelin.union.inspections.domain.InspectionFilters
import ru.ixvelin.union.inspections.domain.InspectionSortField
import ru.ixvelin.union.inspections.domain.InspectionSorting
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsArguments
import ru.ixvelin.union.inspections.presentation.view.InspectionsFragmentDirections

interface InspectionsStore : Store<InspectionsStore.Intent, InspectionsStore.State, InspectionsStore.Label> {

    /**
     * Kotlin evaluates default arguments in order, so draftSorting and draftFilters can default to
     * the applied values declared above them. A State built without explicit drafts therefore
     * starts with drafts equal to the applied settings.
     */
    data class State(
        val inspections: List<InspectionDomain> = emptyList(),
        val countByStatus: Map<String, Long> = emptyMap(),
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        val appliedSorting: InspectionSorting = InspectionSorting(),
        val draftSorting: InspectionSorting = appliedSorting,
        val isSortMenuOpen: Boolean = false,
        val filters: InspectionFilters = InspectionFilters(),
        val draftFilters: InspectionFilters = filters,
        val isFilterMenuOpen: Boolean = false,
        val isFilterSectionExpanded: Boolean = true
    ) {
        // With no status filter every status counts; otherwise only the selected ones
        val totalCount: Long
            get() = if (filters.statusIds.isEmpty()) {
                // For example, counts {A=2, B=3} give 5.
                countByStatus.values.sum()
            } else {
                // With statusIds [A, C] and counts {A=2, B=3}, the sum is 2 + 0 = 2, because a
                // status missing from the map adds 0.
                filters.statusIds.sumOf { countByStatus[it] ?: 0L }
            }

        /**
         * Filters only the already loaded page of items, comparing status.name with statusIds. The
         * names must use the same strings as the keys in countByStatus for the list and the counts
         * to agree.
         */
        val visibleInspections: List<InspectionDomain>
            get() = inspections.filter { inspection ->
                filters.statusIds.isEmpty() || inspection.status.name in filters.statusIds
            }
    }

    sealed class Intent {
        data object OnBackClicked : Intent()

        data object OnCreateClicked : Intent()

        data object OnRefresh : Intent()

        data object OnLoadNext : Intent()

        data class OnInspectionClicked(val id: String) : Intent()

        data object OnFilterClicked : Intent()

        data object OnFilterSectionClicked : Intent()

        data object OnFilterDismissed : Intent()

        data object OnFiltersApplied : Intent()

        data object OnFiltersReset : Intent()

        data class OnFilterStatusClicked(val statusId: String) : Intent()

        data object OnSortClicked : Intent()

        data object OnSortDismissed : Intent()

        data object OnSortApplied : Intent()

        data class OnSortDirectionClicked(val field: InspectionSortField) : Intent()
    }

    /**
     * Each label also implements a shared navigation label interface, so generic navigation
     * handling can consume it.
     */
    sealed class Label {
        data object GoBack : Label(), GoBackNavigationLabel

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        data class ShowDetails(private val id: String?) : Label(), ForwardNavigationLabel {
            /**
             * Built again on every access from the id, which may be null.
             */
            override val directions: NavDirections
                get() = InspectionsFragmentDirections.toInspectionDetails(
                    InspectionDetailsArguments(id = id)
                )
        }
    }
}
