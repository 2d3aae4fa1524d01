/*
 * Builds the reserves list store on MVIKotlin. The bootstrapper's single Unit action runs the
 * first search with the empty initial text. Each intent is routed to one of the shared
 * SearchPageExecutor helpers. ReducerImpl folds every result the executor dispatches into State,
 * one field per result type. Pages come from ReservesInteractor, using the search text and params
 * held in the state when the load runs.
 */
package ru.ixvelin.union.reserves.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.reserves.domain.ReservesInteractor
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.reserves.presentation.store.ReservesStore.Intent
import ru.ixvelin.union.reserves.presentation.store.ReservesStore.Label
import ru.ixvelin.union.reserves.presentation.store.ReservesStore.State
import ru.ixvelin.union.search.presentation.store.SearchPageExecutor
import ru.ixvelin.union.search.presentation.store.SearchPageResult

/** The reserves list: pages of reserves by search text and the filter's structural unit, MOL and location. */
class ReservesStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val reservesInteractor: ReservesInteractor,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object delegates every Store member to the created store and only adds the
     * ReservesStore type.
     */
    fun create(): ReservesStore =
        object : ReservesStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ReservesStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::ReservesExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * Declared inner so it can reach the factory's interactor and dispatchers. Through
     * ::ReservesExecutor the store factory constructs its own executor for the store.
     */
    private inner class ReservesExecutor :
        SearchPageExecutor<Intent, State, Label, ReservesDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        override val goBackLabel = Label.GoBack

        /**
         * Runs once at startup. With the empty initial search text, this loads the first page of
         * all reserves.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) =
            search(getState().searchText, getState)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back closes an open search field first. It only publishes GoBack when search is
                // hidden.
                Intent.OnBackClicked -> goBack(getState().isShowSearch)
                is Intent.OnReserveClicked -> publish(Label.ShowDetail(intent.reserveId))
                Intent.OnSearchClicked -> showSearch()
                is Intent.OnSearchTextChanged -> search(intent.searchText, getState)
                Intent.OnLoadNext -> loadNext(getState)
                // Before any filter is chosen, the filter screen receives the three unselected
                // filters so it has fields to show. After that it receives the current selection.
                Intent.OnFilterClicked -> publish(Label.ShowFilter(getState().params.ifEmpty { filters() }))
                is Intent.OnFilterResult -> filter(intent.params, getState)
            }
        }

        /** The filters that the reserves list applies, none chosen. */
        private fun filters(): List<ParamDomain> = listOf(
            StructuralParamDomain(type = ManualType.STRUCTURAL),
            ParamDomain(type = ManualType.MOL),
            LocationParamDomain()
        )

        /**
         * The offset comes from the paginator and the page size is fixed by the interactor.
         */
        override suspend fun load(state: State, offset: Long): List<ReservesDomain> =
            reservesInteractor.getReserves(state.searchText, state.params, offset)

        override fun errorLabel(message: String) = Label.Error(message)
    }

    private object ReducerImpl : Reducer<State, SearchPageResult<ReservesDomain>> {
        /**
         * Items replaces the whole list rather than appending to it, so the screen shows exactly
         * the list the paginator hands over.
         */
        override fun State.reduce(result: SearchPageResult<ReservesDomain>): State =
            when (result) {
                is SearchPageResult.Loading -> copy(isLoading = result.isLoading)
                is SearchPageResult.Items -> copy(reserves = result.items)
                is SearchPageResult.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is SearchPageResult.SearchText -> copy(searchText = result.searchText)
                is SearchPageResult.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is SearchPageResult.Params -> copy(params = result.params)
            }
    }
}
