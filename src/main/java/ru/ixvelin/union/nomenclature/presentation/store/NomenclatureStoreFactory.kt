/*
 * Builds the nomenclature list store on MVIKotlin from the initial State, a Unit bootstrapper, a
 * paging executor and a reducer. Intents go to NomenclatureExecutor, which routes them to search,
 * paging and navigation helpers inherited from SearchPageExecutor and supplies load() for each
 * page request. The SearchPageResult messages it dispatches are folded into State by ReducerImpl.
 * Each store gets its own executor from createExecutor.
 */
package ru.ixvelin.union.nomenclature.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator.Companion.PAGE_SIZE
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.nomenclature.domain.dependencies.NomenclatureRepository
import ru.ixvelin.union.nomenclature.domain.entity.NomenclatureDomain
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore.Intent
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore.Label
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore.State
import ru.ixvelin.union.search.presentation.store.SearchPageExecutor
import ru.ixvelin.union.search.presentation.store.SearchPageResult

class NomenclatureStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val nomenclatureRepository: NomenclatureRepository,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object delegates every Store member to the created store and only adds the
     * NomenclatureStore type, so callers can inject the narrower interface.
     * SimpleBootstrapper(Unit) dispatches a single Unit action when the store starts.
     */
    fun create(): NomenclatureStore =
        object : NomenclatureStore, Store<Intent, State, Label> by storeFactory.create(
            name = "NomenclatureStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * This is passed as executorFactory, so the store calls it whenever it needs its executor.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, SearchPageResult<NomenclatureDomain>, Label> = NomenclatureExecutor()

    /**
     * Being inner lets the executor reach nomenclatureRepository, coreDispatchers and
     * errorInteractor of the enclosing factory.
     */
    private inner class NomenclatureExecutor :
        SearchPageExecutor<Intent, State, Label, NomenclatureDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // This is the label the base executor is given for leaving the screen.
        override val goBackLabel = Label.GoBack

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // The current isShowSearch is handed to goBack, so the base executor knows whether
                // search is open when back is pressed.
                Intent.OnBackClicked -> goBack(getState().isShowSearch)
                is Intent.OnItemClicked -> publish(Label.ShowDetail(intent.id))
                Intent.OnSearchClicked -> showSearch()
                is Intent.OnSearchTextChanged -> search(intent.searchText, getState)
                // getState is passed on instead of a snapshot, so paging reads the state as it is
                // when it actually runs.
                Intent.OnLoadNext -> loadNext(getState)
                is Intent.OnFilterResult -> filter(intent.params, getState)
            }
        }

        // Each page is built from the current searchText and params, with PAGE_SIZE as the limit,
        // while the base executor chooses the offset. For example, searchText "bolt" plus a group
        // param g1 calls getNomenclatures("bolt", params, offset, PAGE_SIZE), and the repository
        // turns params into groupId "g1".
        override suspend fun load(state: State, offset: Long): List<NomenclatureDomain> =
            nomenclatureRepository.getNomenclatures(textQuery = state.searchText, params = state.params, offset = offset, limit = PAGE_SIZE)

        // Wraps the messages the base executor reports in the store's own error label.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    /**
     * Maps each SearchPageResult onto exactly one State field and keeps the rest. For example,
     * Loading(true) on a state with ten items sets isLoading and keeps all ten. Items replaces the
     * whole list instead of appending to it. There is no else branch, so any new SearchPageResult
     * subtype must be handled here.
     */
    private object ReducerImpl : Reducer<State, SearchPageResult<NomenclatureDomain>> {
        override fun State.reduce(result: SearchPageResult<NomenclatureDomain>): State =
            when (result) {
                is SearchPageResult.Loading -> copy(isLoading = result.isLoading)
                is SearchPageResult.Items -> copy(nomenclatures = result.items)
                is SearchPageResult.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is SearchPageResult.SearchText -> copy(searchText = result.searchText)
                is SearchPageResult.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is SearchPageResult.Params -> copy(params = result.params)
            }
    }
}
