/*
 * Builds the counterparty list store on SearchPageExecutor, which runs the search, paging and back
 * handling. This factory supplies only how to load a page, which labels to publish and how results
 * change state. The bootstrap action starts the executor as soon as the store is created. Each
 * page request sends the current search text, the offset and PAGE_SIZE to the repository.
 */
package ru.ixvelin.union.counterparties.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator.Companion.PAGE_SIZE
import ru.ixvelin.union.counterparties.domain.dependencies.CounterpartyRepository
import ru.ixvelin.union.counterparties.domain.entity.CounterpartyDomain
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore.Intent
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore.Label
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore.State
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.search.presentation.store.SearchPageExecutor
import ru.ixvelin.union.search.presentation.store.SearchPageResult

class CounterpartyStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val counterpartyRepository: CounterpartyRepository,
    private val errorInteractor: ErrorInteractor
) {

    fun create(): CounterpartyStore =
        object : CounterpartyStore, Store<Intent, State, Label> by storeFactory.create(
            name = "CounterpartyStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, SearchPageResult<CounterpartyDomain>, Label> = CounterpartyExecutor()

    private inner class CounterpartyExecutor :
        SearchPageExecutor<Intent, State, Label, CounterpartyDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        override val goBackLabel = Label.GoBack

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // goBack receives whether search is open at the moment of the click.
                Intent.OnBackClicked -> goBack(getState().isShowSearch)
                is Intent.OnCounterpartyClicked -> publish(Label.ShowDetail(intent.id))
                Intent.OnSearchClicked -> showSearch()
                is Intent.OnSearchTextChanged -> search(intent.searchText, getState)
                // OnLoadNext passes getState itself, so the executor reads state when it needs it
                // rather than a snapshot taken at the intent.
                Intent.OnLoadNext -> loadNext(getState)
            }
        }

        // An empty search text is sent as "" rather than null. For example, with text "ab" and
        // offset 40 the repository is asked for "ab", 40 and PAGE_SIZE.
        override suspend fun load(state: State, offset: Long): List<CounterpartyDomain> =
            counterpartyRepository.getCounterparties(textQuery = state.searchText, offset = offset, limit = PAGE_SIZE)

        override fun errorLabel(message: String) = Label.Error(message)
    }

    /**
     * Items replaces the list outright, so the shown list is exactly the items of the last Items
     * result. Params has no field in this state and leaves it as is.
     */
    private object ReducerImpl : Reducer<State, SearchPageResult<CounterpartyDomain>> {
        override fun State.reduce(result: SearchPageResult<CounterpartyDomain>): State =
            when (result) {
                is SearchPageResult.Loading -> copy(isLoading = result.isLoading)
                is SearchPageResult.Items -> copy(counterparties = result.items)
                is SearchPageResult.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is SearchPageResult.SearchText -> copy(searchText = result.searchText)
                is SearchPageResult.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is SearchPageResult.Params -> this
            }
    }
}
