/*
 * Declares the contract of an MVIKotlin store for a quick-task list screen: the user events it
 * accepts, the navigation and error labels it emits, and the state the view renders. State keeps
 * the applied filters and sort beside draft copies, which default to the applied values. It also
 * holds per-section filter option pages with their loading and end-reached flags. The derived
 * totalCount chooses between per-status counts and the page total, depending on whether a search
 * or non-status filter is active.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskArguments
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskFilterValue
import ru.ixvelin.union.quickTasks.domain.QuickTaskFilters
import ru.ixvelin.union.quickTasks.domain.QuickTaskSort
import ru.ixvelin.union.quickTasks.domain.QuickTaskSortDirection
import ru.ixvelin.union.quickTasks.domain.QuickTaskSorting
import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView
import ru.ixvelin.union.quickTasks.presentation.view.QuickTasksFragmentDirections

/**
 * The view sends Intent values, renders State and reacts to Label values through this single store
 * type.
 */
interface QuickTasksStore :
    Store<QuickTasksStore.Intent, QuickTasksStore.State, QuickTasksStore.Label> {

    sealed class Intent {
        data object OnBackClicked : Intent()
        data object OnRefresh : Intent()
        data object OnLoadNext : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        data object OnSearchClicked : Intent()
        data object OnFilterClicked : Intent()
        data object OnFiltersApplied : Intent()
        data object OnFilterDismissed : Intent()
        data object OnFiltersReset : Intent()
        /**
         * Filter intents carry their section, so one handler can serve every
         * QuickTaskFilterSection.
         */
        data class OnFilterSectionClicked(val section: QuickTaskFilterSection) : Intent()
        data class OnFilterOptionClicked(
            val section: QuickTaskFilterSection,
            val id: String,
        ) : Intent()
        data class OnFilterOptionsLoadNext(val section: QuickTaskFilterSection) : Intent()
        data class OnTaskClicked(val id: String) : Intent()
        data object OnCreateTaskClicked : Intent()
        data class OnDateArrowClicked(val date: String) : Intent()
        data object OnSortClicked : Intent()
        data object OnSortApplied : Intent()
        data object OnSortDismissed : Intent()
        data class OnSortOptionClicked(val sort: QuickTaskSort) : Intent()
    }

    sealed class Label {
        /**
         * Leaving the screen is expressed as a forward navigation to the documents menu, not as a
         * back-stack pop.
         */
        data object GoBack : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = QuickTasksFragmentDirections.toDocumentsMenu()
        }
        data class Error(override val message: String) : Label(),
            DefaultNavigationErrorLabel
        data object ShowCreateTask : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = QuickTasksFragmentDirections.toQuickTaskCreate(null)
        }
        /**
         * The task is private and reaches the detail screen only wrapped in QuickTaskArguments
         * inside the directions.
         */
        data class QuickTaskDetail(private val task: QuickTaskDomain) : Label(),
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = QuickTasksFragmentDirections.toQuickTaskDetail(QuickTaskArguments(task))
        }
    }

    /**
     * Defaults are evaluated in order, so draftFilters and draftSort start equal to whatever
     * filters and appliedSort the State is built with.
     */
    data class State(
        val isLoading: Boolean = false,
        val quickTasks: List<QuickTaskView> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
        val allQuickTasks: List<QuickTaskView> = emptyList(),
        val pageTotalCount: Long = 0L,
        val countByStatus: Map<String, Long>? = null, // Количество задач по статусам
        val filters: QuickTaskFilters = QuickTaskFilters(), // Активные фильтры
        val draftFilters: QuickTaskFilters = filters, // Черновые фильтры
        val isFilterMenuOpen: Boolean = false,
        val expandedFilterSection: QuickTaskFilterSection? = null,// Развёрнутый раздел фильтра
        val rotatedDates: List<String> = emptyList(),
        val isSortMenuOpen: Boolean = false,
        val appliedSort: QuickTaskSorting = QuickTaskSorting(
            sort = QuickTaskSort.CREATION_DATE,
            direction = QuickTaskSortDirection.DESCENDING,
        ),
        val draftSort: QuickTaskSorting = appliedSort,
        val filterOptions: Map<QuickTaskFilterSection, List<QuickTaskFilterValue>> = emptyMap(),
        val loadingFilterSections: Set<QuickTaskFilterSection> = emptySet(),
        val endReachedFilterSections: Set<QuickTaskFilterSection> = setOf(
            QuickTaskFilterSection.PRIORITY,
            QuickTaskFilterSection.STATUS,
        ),
    ) {
        // Суммы по статусам используются только без поиска и без фильтров, кроме статусов
        val totalCount: Long
            get() {
                // Without per-status counts the page total is the only figure available.
                val counts = countByStatus ?: return pageTotalCount
                val hasSearch = searchText.isNotBlank()
                // True when activeCount is larger than the number of selected status ids, i.e.
                // something besides statuses is counted as active.
                val hasExtraFilters = filters.activeCount > filters.statusIds.size
                // Example: counts {a=3, b=5}, blank search, no selected statuses gives 8;
                // selecting only a gives 3; a selected status missing from the map adds 0.
                if (!hasSearch && !hasExtraFilters) {
                    return when {
                        filters.statusIds.isEmpty() -> counts.values.sum()
                        else -> filters.statusIds.sumOf { counts[it] ?: 0L }
                    }
                }
                // Any search text or extra filter makes the status sums inapplicable, so the page
                // total is used.
                return pageTotalCount
            }
    }
}
