/*
 * Builds an MVIKotlin store for a paged quick-task list with search, sorting, filters and
 * per-status counts. The executor turns intents into private `Result` messages, and `ReducerImpl`
 * folds them into `QuickTasksStore.State`. Each list reset creates a new `Paginator` tagged with a
 * version number. Every paginator callback and every page request checks that tag, so results from
 * a replaced list are dropped. Status counts use their own counter the same way. Loaded tasks are
 * also sorted on the client, which lets a new sort reorder the current list before the refetch
 * arrives.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import com.pritatro.utils.resolveItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.toList
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.quickTasks.domain.QuickTaskFilterValue
import ru.ixvelin.union.quickTasks.domain.QuickTaskFilters
import ru.ixvelin.union.quickTasks.domain.QuickTaskInteractor
import ru.ixvelin.union.quickTasks.domain.QuickTaskSort
import ru.ixvelin.union.quickTasks.domain.QuickTaskSortDirection
import ru.ixvelin.union.quickTasks.domain.QuickTaskSorting
import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView
import ru.ixvelin.union.manual.ManualType

/**
 * Holds the dependencies for the store; each `create()` call builds a fresh store with its own
 * executor and therefore its own version counters and paginator.
 */
class QuickTasksStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val quickTaskInteractor: QuickTaskInteractor,
) {
    /**
     * `SimpleBootstrapper(Unit)` dispatches one `Unit` action at startup, and `executeAction`
     * turns it into a status-count load only; the first list page is requested only through an
     * `OnLoadNext` intent.
     */
    fun create(): QuickTasksStore =
        object : QuickTasksStore,
            Store<QuickTasksStore.Intent, QuickTasksStore.State, QuickTasksStore.Label> by storeFactory.create(
                name = "QuickTasksStore",
                initialState = QuickTasksStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl,
            ) {}

    /**
     * Passed as a function reference so the store factory gets a new executor instance per store.
     */
    private fun createExecutor(): Executor<QuickTasksStore.Intent, Unit, QuickTasksStore.State, Result, QuickTasksStore.Label> =
        QuickTasksExecutor()

    /**
     * Runs on `coreDispatchers.uiImmediate`; the two counters and the `paginator` field are shared
     * mutable state touched by every intent handler, so they rely on this single dispatcher.
     */
    private inner class QuickTasksExecutor :
        BaseExecutor<QuickTasksStore.Intent, Unit, QuickTasksStore.State, Result, QuickTasksStore.Label>(
            coreDispatchers.uiImmediate,
        ) {
        // Bumped only by `reset()`; a paginator or page request whose captured version differs
        // from this value is stale and its output is ignored.
        private var paginationVersion = 0
        // Bumped at the start of each `loadStatusCounts` call, so only the most recently started
        // request may dispatch counts or report an error.
        private var statusCountsVersion = 0

        // Replaced wholesale by `reset()` rather than cleared, so any load still running on the
        // old instance reports into callbacks that no longer match `paginationVersion`.
        private var paginator: Paginator<QuickTaskView> =
            createPaginator(paginationVersion)

        // Each callback closes over `version` and acts only while it equals `paginationVersion`.
        // `onError` also skips null errors. A page counts as the end when it holds fewer than
        // `QUICK_TASKS_PAGE_SIZE` items: 20 items means more may follow, 7 items means the end is
        // reached.
        private fun createPaginator(version: Int): Paginator<QuickTaskView> =
            Paginator(
                onSuccess = { quickTasks ->
                    if (version == paginationVersion) {
                        dispatch(Result.QuickTasks(quickTasks))
                    }
                },
                onError = { error ->
                    if (version == paginationVersion && error != null) {
                        handleError(error)
                    }
                },
                onLoadUpdate = { isLoading ->
                    if (version == paginationVersion) {
                        dispatch(Result.Loading(isLoading))
                    }
                },
                onEndReached = {
                    if (version == paginationVersion) {
                        dispatch(Result.IsListEndReached(true))
                    }
                },
                limit = QUICK_TASKS_PAGE_SIZE,
                isEndReached = { it.size < QUICK_TASKS_PAGE_SIZE },
            )

        // Handles the single bootstrap action; nothing in the action payload is used.
        override suspend fun executeAction(
            action: Unit,
            getState: () -> QuickTasksStore.State,
        ) {
            loadStatusCounts()
        }

        // Handlers read `getState()` at dispatch time. Several branches read it more than once,
        // and any earlier `dispatch` in the same branch is already visible to the later reads.
        override suspend fun executeIntent(
            intent: QuickTasksStore.Intent,
            getState: () -> QuickTasksStore.State,
        ) {
            when (intent) {
                is QuickTasksStore.Intent.OnTaskClicked -> openQuickTask(intent.id)
                QuickTasksStore.Intent.OnBackClicked -> onBackClicked(getState())
                is QuickTasksStore.Intent.OnDateArrowClicked -> newRotateDate(getState().rotatedDates, intent.date)
                is QuickTasksStore.Intent.OnSearchClicked -> onSearchClicked(isShowSearch = true)
                is QuickTasksStore.Intent.OnSearchTextChanged ->
                    onSearchTextChanged(
                        intent.searchText,
                        getState().appliedSort,
                        getState().filters,
                    )
                // Seeds the sort menu's draft with the currently applied sort.
                QuickTasksStore.Intent.OnSortClicked -> dispatch(Result.SortMenuOpened(getState().appliedSort))
                QuickTasksStore.Intent.OnSortDismissed -> dispatch(Result.SortMenuDismissed)
                // Commits the draft sort chosen in the menu, together with the current search text
                // and applied filters.
                QuickTasksStore.Intent.OnSortApplied ->
                    applySort(getState().draftSort, getState().searchText, getState().filters)
                is QuickTasksStore.Intent.OnSortOptionClicked -> changeDraftSort(intent.sort, getState().draftSort)
                is QuickTasksStore.Intent.OnLoadNext ->
                    paginator.onLoadNext { offset ->
                        getQuickTasks(
                            searchText = getState().searchText,
                            offset = offset,
                            sort = getState().appliedSort,
                            filters = getState().filters,
                        )
                    }
                // Opening the filter menu copies the applied filters into the draft.
                QuickTasksStore.Intent.OnFilterClicked -> dispatch(Result.FilterMenuOpened(getState().filters))
                QuickTasksStore.Intent.OnFilterDismissed -> dispatch(Result.FilterMenuDismissed)
                is QuickTasksStore.Intent.OnFilterSectionClicked -> toggleFilterSection(intent.section, getState())
                is QuickTasksStore.Intent.OnFilterOptionClicked ->
                    dispatch(Result.DraftFilters(getState().draftFilters.toggle(intent.section, intent.id)))
                is QuickTasksStore.Intent.OnFilterOptionsLoadNext -> loadFilterOptions(intent.section, getState())
                // Resets the draft to default `QuickTaskFilters()`; applied filters and the list
                // stay unchanged until the user applies.
                QuickTasksStore.Intent.OnFiltersReset -> dispatch(Result.DraftFilters(QuickTaskFilters()))
                // Applies the current draft filters, keeping the current search text and applied
                // sort.
                QuickTasksStore.Intent.OnFiltersApplied ->
                    applyFilters(getState().draftFilters, getState().searchText, getState().appliedSort)
                QuickTasksStore.Intent.OnCreateTaskClicked -> publish(QuickTasksStore.Label.ShowCreateTask)
                // `reset()` empties the list, clears the end flag and retires the old paginator.
                // Only status counts are refetched here; the next page arrives when the view sends
                // `OnLoadNext` to the new paginator.
                QuickTasksStore.Intent.OnRefresh ->
                    coroutineScope {
                        reset()
                        loadStatusCounts()
                    }
            }
        }

        private suspend fun loadStatusCounts() {
            // Pre-increment gives this call a unique version before suspending, so a later call
            // makes this one stale.
            val version = ++statusCountsVersion
            try {
                val counts = quickTaskInteractor.getQuickTaskStatusCounts()
                // Results of an outdated request are dropped
                if (version == statusCountsVersion) {
                    dispatch(Result.StatusCounts(counts))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (version == statusCountsVersion) {
                    handleError(e)
                }
            }
        }

        // Errors never change state; they become a one-shot `Error` label carrying the text
        // produced by `errorInteractor`.
        override fun handleError(throwable: Throwable) {
            publish(QuickTasksStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        private fun onSearchClicked(isShowSearch: Boolean) {
            dispatch(Result.IsShowSearch(isShowSearch))
        }

        // Stores the new text, resets paging, then starts the first page with the sort and filters
        // captured by the caller before the reset.
        private suspend fun onSearchTextChanged(
            searchText: String,
            sort: QuickTaskSorting,
            filters: QuickTaskFilters,
        ) {
            dispatch(Result.SearchText(searchText))
            reset()
            // The loader ignores the offset the paginator supplies and always asks for offset 0,
            // since this is the first page of a new paginator.
            paginator.onLoadNext {
                getQuickTasks(
                    searchText = searchText,
                    offset = 0,
                    sort = sort,
                    filters = filters,
                )
            }
        }

        // Wraps the whole flow collection in `runCatching` for the paginator. `version` defaults
        // to `paginationVersion` as of when the paginator invokes the loader. If a reset happens
        // while the request is in flight, every emission maps to an empty flow, `toList()` yields
        // an empty list, and no total or loading update is dispatched. For a current request, each
        // emission dispatches its total and clears loading, and all emitted items are concatenated
        // into one list.
        private suspend fun getQuickTasks(
            searchText: String = "",
            offset: Long = 0,
            sort: QuickTaskSorting,
            filters: QuickTaskFilters,
            version: Int = paginationVersion,
        ): kotlin.Result<List<QuickTaskView>> = runCatching {
            quickTaskInteractor
                .getQuickTasks(searchText, offset, QUICK_TASKS_PAGE_SIZE, sort, filters)
                .flatMapConcat { quickTasks ->
                    if (version == paginationVersion) {
                        dispatch(Result.PageTotalCount(quickTasks.total))
                        dispatch(Result.Loading(false))
                        quickTasks.items.asFlow()
                    } else {
                        emptyFlow()
                    }
                }.toList()
        }

        private suspend fun toggleFilterSection(
            section: QuickTaskFilterSection,
            state: QuickTasksStore.State,
        ) {
            // Clicking the expanded section collapses it to null; clicking any other section
            // expands that one. For example, with AUTHOR expanded, AUTHOR gives null and STATUS
            // gives STATUS.
            val isOpening = section != state.expandedFilterSection
            dispatch(Result.ExpandedFilterSection(if (isOpening) section else null))
            // Uses the pre-dispatch `state` snapshot, and fetches only when opening a section that
            // has no cached options yet.
            if (isOpening && state.filterOptions[section].isNullOrEmpty()) {
                loadFilterOptions(section, state)
            }
        }

        // Loads the next page of options for one section. The offset is the number of options
        // already cached, so 40 cached options means offset 40. AUTHOR and EXECUTOR both query
        // employees but are cached under separate keys. PRIORITY and STATUS return empty lists,
        // which are immediately marked as end reached because 0 is less than 20.
        private suspend fun loadFilterOptions(
            section: QuickTaskFilterSection,
            state: QuickTasksStore.State,
        ) {
            // Skips a section that is already loading or fully loaded, according to the passed
            // snapshot.
            if (section in state.loadingFilterSections || section in state.endReachedFilterSections) return
            val offset = state.filterOptions[section].orEmpty().size.toLong()
            dispatch(Result.FilterOptionsLoading(section, true))
            runCatching {
                when (section) {
                    QuickTaskFilterSection.AUTHOR,
                    QuickTaskFilterSection.EXECUTOR,
                    -> quickTaskInteractor.getEmployees(offset = offset, limit = FILTER_OPTIONS_PAGE_SIZE)
                    QuickTaskFilterSection.ACCOUNTING_OBJECT ->
                        quickTaskInteractor.getAccountingObjects(offset = offset, limit = FILTER_OPTIONS_PAGE_SIZE)
                    QuickTaskFilterSection.MALFUNCTION_SEVERITY ->
                        quickTaskInteractor.getMalfunctionSeverities(offset = offset, limit = FILTER_OPTIONS_PAGE_SIZE)
                    QuickTaskFilterSection.PRIORITY -> emptyList()
                    QuickTaskFilterSection.STATUS -> emptyList<QuickTaskFilterValue>()
                }
            }.onSuccess { options ->
                dispatch(Result.FilterOptions(section, options, options.size < FILTER_OPTIONS_PAGE_SIZE))
            }.onFailure(::handleError)
            // Runs after both success and failure, so the loading flag never stays set after a
            // completed request.
            dispatch(Result.FilterOptionsLoading(section, false))
        }

        // The reducer first re-sorts the loaded items and closes the menu. `reset()` then clears
        // the list, and page 0 is refetched with the new sort.
        private suspend fun applySort(
            sort: QuickTaskSorting,
            searchText: String,
            filters: QuickTaskFilters,
        ) {
            dispatch(Result.SortApplied(sort))
            reset()
            paginator.onLoadNext {
                getQuickTasks(
                    searchText = searchText,
                    offset = 0,
                    sort = sort,
                    filters = filters,
                )
            }
        }

        // Commits the filters and closes the menu, then clears the list and refetches from offset
        // 0 with the new filters.
        private suspend fun applyFilters(
            filters: QuickTaskFilters,
            searchText: String,
            sort: QuickTaskSorting,
        ) {
            dispatch(Result.FiltersApplied(filters))
            reset()
            paginator.onLoadNext {
                getQuickTasks(
                    searchText = searchText,
                    offset = 0,
                    sort = sort,
                    filters = filters,
                )
            }
        }

        // Picking the sort already in the draft flips its direction via `toggled()`; picking a
        // different sort always starts ascending. For example, draft CREATION_DATE ascending plus
        // a click on AUTHOR gives AUTHOR ascending.
        private fun changeDraftSort(
            sort: QuickTaskSort,
            currentSorting: QuickTaskSorting,
        ) {
            val direction =
                if (currentSorting.sort == sort) {
                    currentSorting.direction.toggled()
                } else {
                    QuickTaskSortDirection.ASCENDING
                }
            dispatch(Result.DraftSort(QuickTaskSorting(sort, direction)))
        }

        // Back closes the filter menu first, then hides search, and only then publishes `GoBack`;
        // the sort menu state is not consulted.
        private fun onBackClicked(state: QuickTasksStore.State) {
            if (state.isFilterMenuOpen) {
                dispatch(Result.FilterMenuDismissed)
            } else if (state.isShowSearch) {
                dispatch(Result.IsShowSearch(false))
            } else {
                publish(QuickTasksStore.Label.GoBack)
            }
        }

        // The new paginator's bumped version makes the old paginator's callbacks and any in-flight
        // `getQuickTasks` inert, then the list, end flag and total are cleared.
        private fun reset() {
            paginator = createPaginator(++paginationVersion)
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.QuickTasks(emptyList()))
            dispatch(Result.PageTotalCount(0))
        }

        // `toMutableList()` hands `resolveItem` a new list, so the list held in the current state
        // is not mutated in place.
        private fun newRotateDate(
            rotatedDates: List<String>,
            newDate: String,
        ) {
            dispatch(Result.RotatedDate(rotatedDates.toMutableList().resolveItem(newDate)))
        }

        // A null detail from the interactor is ignored; a label is published only for a non-null
        // result.
        private suspend fun openQuickTask(id: String) {
            quickTaskInteractor.getQuickTaskDetail(id)?.let {
                publish(QuickTasksStore.Label.QuickTaskDetail(it))
            }
        }
    }

    /**
     * Private messages from executor to reducer; each one maps to exactly one branch of
     * `ReducerImpl`.
     */
    private sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()

        data class QuickTasks(val quickTasks: List<QuickTaskView>) : Result()

        data class PageTotalCount(val total: Long) : Result()

        /**
         * Per-status counts keyed by string; null is stored as is in `countByStatus`.
         */
        data class StatusCounts(val counts: Map<String, Long>?) : Result()

        data class IsShowSearch(val isShowSearch: Boolean) : Result()

        data class SearchText(val searchText: String) : Result()

        data class IsListEndReached(val isListEndReached: Boolean) : Result()

        data class SortMenuOpened(val appliedSort: QuickTaskSorting) : Result()

        data object SortMenuDismissed : Result()

        data class DraftSort(val sort: QuickTaskSorting) : Result()

        data class SortApplied(val sort: QuickTaskSorting) : Result()

        data class FilterMenuOpened(val appliedFilters: QuickTaskFilters) : Result()

        data object FilterMenuDismissed : Result()

        data class FiltersApplied(val filters: QuickTaskFilters) : Result()

        data class DraftFilters(val filters: QuickTaskFilters) : Result()

        data class ExpandedFilterSection(val section: QuickTaskFilterSection?) : Result()

        data class FilterOptions(
            val section: QuickTaskFilterSection,
            val options: List<QuickTaskFilterValue>,
            val isEndReached: Boolean,
        ) : Result()

        data class FilterOptionsLoading(
            val section: QuickTaskFilterSection,
            val isLoading: Boolean,
        ) : Result()

        data class RotatedDate(val rotatedDates: List<String>) : Result()
    }

    /**
     * Pure state transitions. The sort and filter menus are mutually exclusive: opening either one
     * closes the other.
     */
    private object ReducerImpl : Reducer<QuickTasksStore.State, Result> {
        /**
         * `QuickTasks` keeps the raw list in `allQuickTasks` and a copy sorted by `appliedSort` in
         * `quickTasks`, so `SortApplied` can reorder without a refetch. `FilterOptions` appends a
         * page to the cached options and keeps the first entry per id, so cached [a, b] plus page
         * [b, c] gives [a, b, c].
         */
        override fun QuickTasksStore.State.reduce(result: Result): QuickTasksStore.State =
            when (result) {
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.PageTotalCount -> copy(pageTotalCount = result.total)
                is Result.StatusCounts -> copy(countByStatus = result.counts)
                is Result.QuickTasks ->
                    copy(
                        quickTasks = result.quickTasks.sortedBy(appliedSort),
                        allQuickTasks = result.quickTasks,
                    )
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.SortMenuOpened ->
                    copy(
                        isFilterMenuOpen = false,
                        isSortMenuOpen = true,
                        draftSort = result.appliedSort,
                    )
                is Result.DraftSort -> copy(draftSort = result.sort)
                is Result.SortApplied ->
                    copy(
                        isSortMenuOpen = false,
                        appliedSort = result.sort,
                        draftSort = result.sort,
                        quickTasks = allQuickTasks.sortedBy(result.sort),
                    )
                // Dismissing discards the draft by resetting it to the applied sort.
                Result.SortMenuDismissed ->
                    copy(
                        isSortMenuOpen = false,
                        draftSort = appliedSort,
                    )
                is Result.FilterMenuOpened ->
                    copy(
                        isFilterMenuOpen = true,
                        isSortMenuOpen = false,
                        draftFilters = result.appliedFilters,
                    )
                // Dismissing discards draft filter changes by restoring the applied filters.
                Result.FilterMenuDismissed ->
                    copy(
                        isFilterMenuOpen = false,
                        draftFilters = filters,
                    )
                is Result.DraftFilters -> copy(draftFilters = result.filters)
                is Result.FiltersApplied ->
                    copy(
                        filters = result.filters,
                        draftFilters = result.filters,
                        isFilterMenuOpen = false,
                    )
                is Result.ExpandedFilterSection -> copy(expandedFilterSection = result.section)
                is Result.FilterOptions ->
                    copy(
                        filterOptions = filterOptions + (result.section to (filterOptions[result.section].orEmpty() + result.options).distinctBy { it.id }),
                        endReachedFilterSections = if (result.isEndReached) endReachedFilterSections + result.section else endReachedFilterSections - result.section,
                    )
                is Result.FilterOptionsLoading ->
                    copy(
                        loadingFilterSections = if (result.isLoading) loadingFilterSections + result.section else loadingFilterSections - result.section,
                    )
                is Result.RotatedDate -> copy(rotatedDates = result.rotatedDates)
            }
    }
}

/**
 * Symmetric toggle: {a, b} with b gives {a}; {a, b} with c gives {a, b, c}.
 */
private fun <T> Set<T>.toggle(item: T): Set<T> = if (item in this) this - item else this + item

/**
 * Toggles one id within the id set that matches the section, leaving the other sections unchanged.
 */
private fun QuickTaskFilters.toggle(section: QuickTaskFilterSection, id: String): QuickTaskFilters = when (section) {
    QuickTaskFilterSection.AUTHOR -> copy(authorIds = authorIds.toggle(id))
    QuickTaskFilterSection.EXECUTOR -> copy(executorIds = executorIds.toggle(id))
    QuickTaskFilterSection.ACCOUNTING_OBJECT -> copy(accountingObjectIds = accountingObjectIds.toggle(id))
    QuickTaskFilterSection.MALFUNCTION_SEVERITY -> copy(malfunctionSeverityIds = malfunctionSeverityIds.toggle(id))
    QuickTaskFilterSection.PRIORITY -> copy(priorityIds = priorityIds.toggle(id))
    QuickTaskFilterSection.STATUS -> copy(statusIds = statusIds.toggle(id))
}

/**
 * Keeps only `QuickTaskItemView` entries, so other view types are dropped from the sorted list.
 * Every key falls back to comparing by `id`. MALFUNCTION_SEVERITY passes `emptyValuesLast =
 * false`, which puts blank values first; the other text keys put them last.
 */
private fun List<QuickTaskView>.sortedBy(
    sorting: QuickTaskSorting,
): List<QuickTaskView> = filterIsInstance<QuickTaskView.QuickTaskItemView>().let { items ->
    when (sorting.sort) {
        QuickTaskSort.CREATION_DATE ->
            items.sortedByDate(sorting.direction, QuickTaskView.QuickTaskItemView::date, QuickTaskView.QuickTaskItemView::id)
        QuickTaskSort.AUTHOR ->
            items.sortedByText(QuickTaskView.QuickTaskItemView::id, direction = sorting.direction) { it.params.firstOrNull { param -> param.type == ManualType.AUTHOR }?.value }
        QuickTaskSort.MALFUNCTION_SEVERITY ->
            items.sortedByText(QuickTaskView.QuickTaskItemView::id, false, sorting.direction, QuickTaskView.QuickTaskItemView::malfunctionSeverity)
        QuickTaskSort.PRIORITY ->
            items.sortedByText(QuickTaskView.QuickTaskItemView::id, direction = sorting.direction, textSelector = QuickTaskView.QuickTaskItemView::priorityId)
        QuickTaskSort.EXECUTOR ->
            items.sortedByText(QuickTaskView.QuickTaskItemView::id, direction = sorting.direction, textSelector = QuickTaskView.QuickTaskItemView::executorName)
    }
}

/**
 * Compares in three stages: blank versus non-blank, then case-insensitive text in `direction`,
 * then `selector` ascending regardless of direction. Ascending with blanks last turns ["b", null,
 * "A"] into ["A", "b", null]; descending gives ["b", "A", null].
 */
private inline fun <T> List<T>.sortedByText(
    crossinline selector: (T) -> String = { _ -> "" },
    emptyValuesLast: Boolean = true,
    direction: QuickTaskSortDirection,
    crossinline textSelector: (T) -> String?,
): List<T> {
    val orderComparator = when (direction) {
        QuickTaskSortDirection.ASCENDING -> String.CASE_INSENSITIVE_ORDER
        QuickTaskSortDirection.DESCENDING -> String.CASE_INSENSITIVE_ORDER.reversed()
    }
    // `compareValues` orders false before true. With `emptyValuesLast` the key is "is blank", so
    // non-blank entries come first; otherwise the key is "is not blank", so blank entries come
    // first. `direction` never reverses this stage.
    val emptinessComparator = Comparator<T> { first, second ->
        compareValues(
            if (emptyValuesLast) textSelector(first).isNullOrBlank() else !textSelector(first).isNullOrBlank(),
            if (emptyValuesLast) textSelector(second).isNullOrBlank() else !textSelector(second).isNullOrBlank(),
        )
    }
    // Blank and null texts reach `orderComparator` as empty strings, but only when both sides have
    // the same emptiness.
    val textComparator = Comparator<T> { first, second ->
        val emptyComparison = emptinessComparator.compare(first, second)
        if (emptyComparison != 0) emptyComparison
        else orderComparator.compare(textSelector(first).orEmpty(), textSelector(second).orEmpty())
    }
    // The final `selector` tie-break makes the order deterministic when texts compare equal
    // ignoring case.
    return sortedWith(Comparator { first, second ->
        val textComparison = textComparator.compare(first, second)
        if (textComparison != 0) textComparison else compareValues(selector(first), selector(second))
    })
}

/**
 * Orders by the `Long` date in `direction`, and breaks ties by id ascending in both directions.
 */
private inline fun <T> List<T>.sortedByDate(
    direction: QuickTaskSortDirection,
    crossinline selector: (T) -> Long,
    crossinline idSelector: (T) -> String
): List<T> = when (direction) {
    QuickTaskSortDirection.ASCENDING ->
        sortedWith(compareBy<T> { selector(it) }.thenBy { idSelector(it) })
    QuickTaskSortDirection.DESCENDING ->
        sortedWith(compareByDescending<T> { selector(it) }.thenBy { idSelector(it) })
}

/**
 * Option page size; a page shorter than this marks the filter section as fully loaded.
 */
private const val FILTER_OPTIONS_PAGE_SIZE = 20L

/**
 * Used as the paginator limit, as the request size, and in the end-of-list test, so these three
 * stay in step.
 */
private const val QUICK_TASKS_PAGE_SIZE = 20L
