/*
 * Builds the nomenclature group list store on MVIKotlin from the initial State, a Unit
 * bootstrapper that fires once at start, NomenclatureGroupExecutor and ReducerImpl. The executor
 * routes intents to the search, paging and navigation helpers of SearchPageExecutor and supplies
 * load() for each page. The SearchPageResult messages it dispatches become State changes in
 * ReducerImpl, and each store gets its own executor via createExecutor.
 */
package ru.ixvelin.union.nomenclatureGroup.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator.Companion.PAGE_SIZE
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.nomenclatureGroup.domain.dependencies.NomenclatureGroupRepository
import ru.ixvelin.union.nomenclatureGroup.domain.entity.NomenclatureGroupDomain
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStore.Intent
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStore.Label
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStore.State
import ru.ixvelin.union.search.presentation.store.SearchPageExecutor
import ru.ixvelin.union.search.presentation.store.SearchPageResult

class NomenclatureGroupStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val nomenclatureGroupRepository: NomenclatureGroupRepository,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object delegates all Store members to the created store and only adds the
     * NomenclatureGroupStore type for injection.
     */
    fun create(): NomenclatureGroupStore =
        object : NomenclatureGroupStore, Store<Intent, State, Label> by storeFactory.create(
            name = "NomenclatureGroupStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * This is passed as executorFactory, so the store calls it to obtain its executor.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, SearchPageResult<NomenclatureGroupDomain>, Label> = NomenclatureGroupExecutor()

    /**
     * Being inner lets the executor reach the factory's repository, dispatchers and error
     * interactor.
     */
    private inner class NomenclatureGroupExecutor :
        SearchPageExecutor<Intent, State, Label, NomenclatureGroupDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // This is the label the base executor is given for leaving the screen.
        override val goBackLabel = Label.GoBack

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // isShowSearch at the moment of the click is passed to goBack, so the base
                // executor knows whether search is open.
                Intent.OnBackClicked -> goBack(getState().isShowSearch)
                is Intent.OnItemClicked -> publish(Label.ShowDetail(intent.id))
                Intent.OnSearchClicked -> showSearch()
                is Intent.OnSearchTextChanged -> search(intent.searchText, getState)
                // getState is passed on instead of a snapshot, so paging reads the state that is
                // current when it runs.
                Intent.OnLoadNext -> loadNext(getState)
            }
        }

        // Each page is built from the current searchText, with PAGE_SIZE as the limit, while the
        // base executor supplies the offset. For example, searchText "steel" calls
        // getNomenclatureGroups("steel", offset, PAGE_SIZE).
        override suspend fun load(state: State, offset: Long): List<NomenclatureGroupDomain> =
            nomenclatureGroupRepository.getNomenclatureGroups(textQuery = state.searchText, offset = offset, limit = PAGE_SIZE)

        // Maps the base executor's error messages to the store's Label.Error.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    /**
     * Copies one field per result, and Items replaces the whole list. Params returns the state
     * unchanged because State has no params. There is no else branch, so any new SearchPageResult
     * subtype must be added here.
     */
    private object ReducerImpl : Reducer<State, SearchPageResult<NomenclatureGroupDomain>> {
        override fun State.reduce(result: SearchPageResult<NomenclatureGroupDomain>): State =
            when (result) {
                is SearchPageResult.Loading -> copy(isLoading = result.isLoading)
                is SearchPageResult.Items -> copy(nomenclatureGroups = result.items)
                is SearchPageResult.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is SearchPageResult.SearchText -> copy(searchText = result.searchText)
                is SearchPageResult.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is SearchPageResult.Params -> this
            }
    }
}
