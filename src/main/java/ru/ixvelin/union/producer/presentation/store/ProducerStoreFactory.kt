/*
 * Builds the store for the searchable, paged producer list. The shared SearchPageExecutor does the
 * work behind goBack, showSearch, search and loadNext. This file supplies the back label, the page
 * loader and the error label. Every SearchPageResult the executor dispatches is reduced into a
 * single field of State.
 */
package ru.ixvelin.union.producer.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator.Companion.PAGE_SIZE
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.producer.domain.ProducerInteractor
import ru.ixvelin.union.producer.domain.entity.ProducerDomain
import ru.ixvelin.union.producer.presentation.store.ProducerStore.Intent
import ru.ixvelin.union.producer.presentation.store.ProducerStore.Label
import ru.ixvelin.union.producer.presentation.store.ProducerStore.State
import ru.ixvelin.union.search.presentation.store.SearchPageExecutor
import ru.ixvelin.union.search.presentation.store.SearchPageResult

class ProducerStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val producerInteractor: ProducerInteractor,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object delegates every Store member to the created store.
     * SimpleBootstrapper(Unit) sends one Unit action at start.
     */
    fun create(): ProducerStore =
        object : ProducerStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ProducerStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, SearchPageResult<ProducerDomain>, Label> = ProducerExecutor()

    /**
     * Declared inner so the page loader can reach producerInteractor.
     */
    private inner class ProducerExecutor :
        SearchPageExecutor<Intent, State, Label, ProducerDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // The GoBack label handed to the shared executor.
        override val goBackLabel = Label.GoBack

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // The isShowSearch flag is read at the moment of the click and passed in, so the
                // back handling can depend on whether search is open.
                Intent.OnBackClicked -> goBack(getState().isShowSearch)
                is Intent.OnProducerClicked -> publish(Label.ShowDetail(intent.id))
                Intent.OnSearchClicked -> showSearch()
                is Intent.OnSearchTextChanged -> search(intent.searchText, getState)
                Intent.OnLoadNext -> loadNext(getState)
            }
        }

        // Loads one page: the current searchText is the query, the offset comes from the shared
        // executor, and the limit is always Paginator's PAGE_SIZE.
        override suspend fun load(state: State, offset: Long): List<ProducerDomain> =
            producerInteractor.getProducers(searchQuery = state.searchText, offset = offset, limit = PAGE_SIZE)

        // Wraps a message in this store's Error label for the shared executor.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    private object ReducerImpl : Reducer<State, SearchPageResult<ProducerDomain>> {
        /**
         * Items replaces the whole list rather than appending to it, so each Items result must
         * already contain every page to show. Params leaves the state unchanged.
         */
        override fun State.reduce(result: SearchPageResult<ProducerDomain>): State =
            when (result) {
                is SearchPageResult.Loading -> copy(isLoading = result.isLoading)
                is SearchPageResult.Items -> copy(producers = result.items)
                is SearchPageResult.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is SearchPageResult.SearchText -> copy(searchText = result.searchText)
                is SearchPageResult.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is SearchPageResult.Params -> this
            }
    }
}
