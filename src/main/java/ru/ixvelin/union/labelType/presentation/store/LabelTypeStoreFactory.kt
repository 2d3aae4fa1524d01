/*
 * Builds the label type list store on MVIKotlin. The executor extends the shared search page
 * executor and turns intents into search, paging and navigation. Its results pass through the
 * reducer into State. The bootstrapper sends a single Unit action, which this executor does not
 * override.
 */
package ru.ixvelin.union.labelType.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator.Companion.PAGE_SIZE
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.labelType.domain.dependencies.LabelTypeRepository
import ru.ixvelin.union.labelType.domain.entity.LabelTypeDomain
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore.Intent
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore.Label
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore.State
import ru.ixvelin.union.search.presentation.store.SearchPageExecutor
import ru.ixvelin.union.search.presentation.store.SearchPageResult

class LabelTypeStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val labelTypeRepository: LabelTypeRepository,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * Delegates every Store member to the store made by the factory. The result is typed as
     * LabelTypeStore and adds no behavior of its own.
     */
    fun create(): LabelTypeStore =
        object : LabelTypeStore, Store<Intent, State, Label> by storeFactory.create(
            name = "LabelTypeStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * Passed as a function reference, so the store factory creates the executor when it needs one.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, SearchPageResult<LabelTypeDomain>, Label> = LabelTypeExecutor()

    /**
     * An inner class, so that load can reach the repository. It hands the immediate UI dispatcher
     * and the error interactor to the base class.
     */
    private inner class LabelTypeExecutor :
        SearchPageExecutor<Intent, State, Label, LabelTypeDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // The base executor publishes this label when going back.
        override val goBackLabel = Label.GoBack

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Passes the current search flag to the base goBack, so going back can depend on
                // whether search is open.
                Intent.OnBackClicked -> goBack(getState().isShowSearch)
                is Intent.OnItemClicked -> publish(Label.ShowDetail(intent.id))
                // The next three intents go to the base executor's search and paging steps. Only
                // load below supplies the data.
                Intent.OnSearchClicked -> showSearch()
                is Intent.OnSearchTextChanged -> search(intent.searchText, getState)
                Intent.OnLoadNext -> loadNext(getState)
            }
        }

        // Each page uses the state's current search text as the query, with the offset chosen by
        // the base executor and the shared PAGE_SIZE as the limit.
        override suspend fun load(state: State, offset: Long): List<LabelTypeDomain> =
            labelTypeRepository.getLabelTypes(textQuery = state.searchText, offset = offset, limit = PAGE_SIZE)

        // The base executor builds error labels through this method.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    /**
     * Stateless, so a single object serves every store.
     */
    private object ReducerImpl : Reducer<State, SearchPageResult<LabelTypeDomain>> {
        /**
         * Each result replaces exactly one field. Items replaces the whole list rather than adding
         * to it. Params leaves the state as it is.
         */
        override fun State.reduce(result: SearchPageResult<LabelTypeDomain>): State =
            when (result) {
                is SearchPageResult.Loading -> copy(isLoading = result.isLoading)
                is SearchPageResult.Items -> copy(labelTypes = result.items)
                is SearchPageResult.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is SearchPageResult.SearchText -> copy(searchText = result.searchText)
                is SearchPageResult.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is SearchPageResult.Params -> this
            }
    }
}
