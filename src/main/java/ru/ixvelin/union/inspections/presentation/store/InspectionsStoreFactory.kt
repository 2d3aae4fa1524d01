/*
 * Builds the MVIKotlin store behind the inspections list screen: paged loading of inspections,
 * counts per status, and sort and filter menus that edit a draft copy before it is applied. The
 * bootstrapper's single Unit action and each refresh request the counts while the paged list is
 * reloaded. The executor turns intents and loader callbacks into Result messages, and only the
 * reducer turns those messages into State. Navigation and error text leave the store as labels.
 * Two version counters in the executor drop responses from a replaced paginator or from an older
 * count request.
 */
package ru.ixvelin.union.inspections.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inspections.domain.InspectionDomain
import ru.ixvelin.union.inspections.domain.InspectionFilters
import ru.ixvelin.union.inspections.domain.InspectionSortDirection
import ru.ixvelin.union.inspections.domain.InspectionSorting
import ru.ixvelin.union.inspections.domain.InspectionsInteractor

internal class InspectionsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val inspectionsInteractor: InspectionsInteractor
) {

    /**
     * The anonymous object delegates every Store member to the store built by storeFactory. The
     * InspectionsStore type is added so callers get the screen-specific interface.
     */
    fun create(): InspectionsStore =
        object : InspectionsStore,
            Store<InspectionsStore.Intent, InspectionsStore.State, InspectionsStore.Label> by storeFactory.create(
                name = "InspectionsStore",
                initialState = InspectionsStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    /**
     * Passed as a function reference, so the store factory builds the executor itself. Because
     * InspectionsExecutor is inner, it reads the interactors and dispatchers held by this factory.
     */
    private fun createExecutor():
            Executor<InspectionsStore.Intent, Unit, InspectionsStore.State, Result, InspectionsStore.Label> =
        InspectionsExecutor()

    /**
     * Messages that pass from the executor to ReducerImpl. Each one maps to exactly one copy of
     * State in the reducer.
     */
    private sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Inspections(val inspections: List<InspectionDomain>) : Result()
        data class StatusCounts(val counts: Map<String, Long>) : Result()
        // Set to false on each reload and to true when the paginator reports the last page.
        data class ListEndReached(val isReached: Boolean) : Result()
        data class SortMenuOpened(val sorting: InspectionSorting) : Result()
        data class DraftSorting(val sorting: InspectionSorting) : Result()
        data class SortApplied(val sorting: InspectionSorting) : Result()
        data object SortMenuDismissed : Result()
        data class FilterMenuOpened(val filters: InspectionFilters) : Result()
        data class FilterSectionExpanded(val expanded: Boolean) : Result()
        data class DraftFilters(val filters: InspectionFilters) : Result()
        data class FiltersApplied(val filters: InspectionFilters) : Result()
        data object FilterMenuDismissed : Result()
    }

    private inner class InspectionsExecutor : BaseExecutor<
        InspectionsStore.Intent,
        Unit,
        InspectionsStore.State,
        Result,
        InspectionsStore.Label>(coreDispatchers.uiImmediate) {

        /**
         * Increased by each reload. Every paginator captures the value that was current when it
         * was created.
         */
        private var paginationVersion: Int = 0
        private var paginator = createPaginator(paginationVersion)
        /**
         * Each count request takes the next number, and only the request holding the latest number
         * may update state or report errors.
         */
        private var statusCountsVersion = 0

        // Callbacks of a paginator replaced by a later reload are ignored.
        private fun createPaginator(version: Int): Paginator<InspectionDomain> =
            Paginator(
                onSuccess = {
                    if (version == paginationVersion) {
                        // Example: a reload raises paginationVersion from 0 to 1. A late page from
                        // the paginator created with 0 fails 0 == 1, so it no longer overwrites
                        // the new list.
                        dispatch(Result.Inspections(it))
                    }
                },
                onError = {
                    if (version == paginationVersion) {
                        // A null error produces no label.
                        it?.let(::handleError)
                    }
                },
                onLoadUpdate = {
                    if (version == paginationVersion) {
                        dispatch(Result.Loading(it))
                    }
                },
                onEndReached = {
                    if (version == paginationVersion) {
                        dispatch(Result.ListEndReached(true))
                    }
                },
                limit = PAGE_LIMIT,
                isEndReached = { page -> page.size < PAGE_LIMIT }
            )

        /**
         * SimpleBootstrapper(Unit) emits one action when the store starts, so the first load uses
         * the initial appliedSorting.
         */
        override suspend fun executeAction(action: Unit, getState: () -> InspectionsStore.State) {
            refresh(getState().appliedSorting)
        }

        override suspend fun executeIntent(
            intent: InspectionsStore.Intent,
            getState: () -> InspectionsStore.State
        ) {
            when (intent) {
                // Back closes the open menu first, with the filter menu checked before the sort
                // menu. The screen is left only when no menu is open.
                InspectionsStore.Intent.OnBackClicked -> {
                    if (getState().isFilterMenuOpen) {
                        dispatch(Result.FilterMenuDismissed)
                    } else if (getState().isSortMenuOpen) {
                        dispatch(Result.SortMenuDismissed)
                    } else {
                        publish(InspectionsStore.Label.GoBack)
                    }
                }
                // Later pages use the sorting that is already applied, not the draft in an open
                // menu.
                InspectionsStore.Intent.OnLoadNext -> loadNext(getState().appliedSorting)
                InspectionsStore.Intent.OnRefresh -> refresh(getState().appliedSorting)
                InspectionsStore.Intent.OnSortClicked ->
                    dispatch(Result.SortMenuOpened(getState().appliedSorting))
                is InspectionsStore.Intent.OnSortDirectionClicked -> {
                    val currentSorting = getState().draftSorting
                    // Example: the draft is (field A, ASCENDING). Clicking A gives (A,
                    // DESCENDING). Clicking a different field B gives (B, ASCENDING).
                    val newSorting = if (currentSorting.sortField == intent.field) {
                        currentSorting.toggled()
                    } else {
                        InspectionSorting(
                            sortField = intent.field,
                            direction = InspectionSortDirection.ASCENDING
                        )
                    }
                    dispatch(Result.DraftSorting(newSorting))
                }
                InspectionsStore.Intent.OnSortDismissed -> dispatch(Result.SortMenuDismissed)
                InspectionsStore.Intent.OnSortApplied -> {
                    // The draft is read before SortApplied is dispatched. The same value is then
                    // passed to reload, so the first page matches the new appliedSorting.
                    val appliedSorting = getState().draftSorting
                    dispatch(Result.SortApplied(appliedSorting))
                    reload(appliedSorting)
                }
                InspectionsStore.Intent.OnFilterClicked ->
                    dispatch(Result.FilterMenuOpened(getState().filters))
                // The section toggles from the current state value, so each click flips it.
                InspectionsStore.Intent.OnFilterSectionClicked ->
                    dispatch(Result.FilterSectionExpanded(!getState().isFilterSectionExpanded))
                is InspectionsStore.Intent.OnFilterStatusClicked ->
                    dispatch(Result.DraftFilters(getState().draftFilters.toggleStatus(intent.statusId)))
                // Only the draft is cleared. The applied filters stay in effect until
                // OnFiltersApplied copies the draft over them.
                InspectionsStore.Intent.OnFiltersReset ->
                    dispatch(Result.DraftFilters(InspectionFilters()))
                InspectionsStore.Intent.OnFilterDismissed ->
                    dispatch(Result.FilterMenuDismissed)
                // Applying filters updates state only. No reload is started here.
                InspectionsStore.Intent.OnFiltersApplied ->
                    dispatch(Result.FiltersApplied(getState().draftFilters))
                // A null id is sent for creation, while a clicked inspection sends its own id.
                InspectionsStore.Intent.OnCreateClicked ->
                    publish(InspectionsStore.Label.ShowDetails(id = null))
                is InspectionsStore.Intent.OnInspectionClicked ->
                    publish(InspectionsStore.Label.ShowDetails(intent.id))
            }
        }

        private suspend fun refresh(sorting: InspectionSorting) {
            // coroutineScope makes refresh return only after the count request and the first page
            // of the reload have both finished. If refresh is cancelled, both are cancelled with
            // it.
            coroutineScope {
                launch { loadStatusCounts() }
                reload(sorting)
            }
        }

        private suspend fun loadStatusCounts() {
            // The counter is raised before the suspending call, so a refresh that starts while
            // this request is pending makes this result stale.
            val version = statusCountsVersion + 1
            statusCountsVersion = version

            try {
                val counts = inspectionsInteractor.getInspectionStatusCounts()
                if (version == statusCountsVersion) {
                    dispatch(Result.StatusCounts(counts))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Example: request 1 is still pending when request 2 starts and sets the counter
                // to 2. When request 1 fails, 1 != 2, so no error label is shown.
                if (version == statusCountsVersion) {
                    handleError(e)
                }
            }
        }

        private suspend fun loadNext(sorting: InspectionSorting) {
            // The paginator supplies the offset. runCatching hands any failure to the paginator as
            // a failed Result, which then reaches onError.
            paginator.onLoadNext(
                getData = { offset ->
                    runCatching {
                        inspectionsInteractor.getInspections(
                            offset = offset,
                            limit = PAGE_LIMIT,
                            sorting = sorting
                        )
                    }
                }
            )
        }

        /**
         * The list is reset in this order: replace the paginator, clear the end flag, empty the
         * list, then request page one. The paginator is replaced first so that the old paginator's
         * callbacks are already stale when the list is cleared.
         */
        private suspend fun reload(sorting: InspectionSorting) {
            paginationVersion++
            paginator = createPaginator(paginationVersion)
            dispatch(Result.ListEndReached(false))
            dispatch(Result.Inspections(emptyList()))
            loadNext(sorting)
        }

        /**
         * Every error, from the paginator or from the count request, becomes a label with text
         * from errorInteractor. No state is changed.
         */
        override fun handleError(throwable: Throwable) {
            publish(InspectionsStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private object ReducerImpl : Reducer<InspectionsStore.State, Result> {
        /**
         * Opening either menu closes the other one. Applying a menu copies the value into both the
         * applied and draft fields.
         */
        override fun InspectionsStore.State.reduce(msg: Result): InspectionsStore.State =
            when (msg) {
                is Result.Loading -> copy(isLoading = msg.isLoading)
                is Result.Inspections -> copy(inspections = msg.inspections)
                is Result.StatusCounts -> copy(countByStatus = msg.counts)
                is Result.ListEndReached -> copy(isListEndReached = msg.isReached)
                is Result.SortMenuOpened -> copy(
                    draftSorting = msg.sorting,
                    isSortMenuOpen = true,
                    isFilterMenuOpen = false
                )
                is Result.DraftSorting -> copy(draftSorting = msg.sorting)
                is Result.SortApplied -> copy(
                    appliedSorting = msg.sorting,
                    draftSorting = msg.sorting,
                    isSortMenuOpen = false
                )
                // Dismissing the sort menu discards unapplied edits by resetting the draft to
                // appliedSorting.
                Result.SortMenuDismissed -> copy(
                    draftSorting = appliedSorting,
                    isSortMenuOpen = false
                )
                is Result.FilterMenuOpened -> copy(
                    draftFilters = msg.filters,
                    isFilterMenuOpen = true,
                    isSortMenuOpen = false
                )
                is Result.FilterSectionExpanded -> copy(isFilterSectionExpanded = msg.expanded)
                is Result.DraftFilters -> copy(draftFilters = msg.filters)
                is Result.FiltersApplied -> copy(
                    filters = msg.filters,
                    draftFilters = msg.filters,
                    isFilterMenuOpen = false
                )
                // Dismissing the filter menu likewise resets draftFilters to the applied filters.
                Result.FilterMenuDismissed -> copy(
                    draftFilters = filters,
                    isFilterMenuOpen = false
                )
            }
    }

    private companion object {
        /**
         * This value is both the page size requested and the end test. Example: a page of 20 items
         * is not the end, while a page of 7 is the end.
         */
        const val PAGE_LIMIT = 20L
    }
}

/**
 * Flips only the direction and keeps the sort field.
 */
private fun InspectionSorting.toggled(): InspectionSorting {
    return copy(
        direction = when (direction) {
            InspectionSortDirection.ASCENDING -> InspectionSortDirection.DESCENDING
            InspectionSortDirection.DESCENDING -> InspectionSortDirection.ASCENDING
        }
    )
}

/**
 * Removes statusId if it is present, otherwise adds it. Example: toggling "x" in {"x", "y"} gives
 * {"y"}, and toggling it again gives {"y", "x"}.
 */
private fun InspectionFilters.toggleStatus(statusId: String): InspectionFilters {
    return copy(
        statusIds = if (statusId in statusIds) {
            statusIds - statusId
        } else {
            statusIds + statusId
        }
    )
}

private const val INSPECTIONS_PAGE_SIZE = 20L
