/*
 * Builds the equipment-type list store on top of the shared SearchPageExecutor. The executor maps
 * each intent to one of that base class's back, search or paging helpers. It also supplies load,
 * which fetches a page for the current search text, and the labels for back and errors. Results
 * come back as SearchPageResult values, and the reducer copies each one into a single State field.
 */
package ru.ixvelin.union.equipmentTypes.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator.Companion.PAGE_SIZE
import ru.ixvelin.union.equipmentTypes.domain.dependencies.EquipmentTypesRepository
import ru.ixvelin.union.equipmentTypes.domain.entity.EquipmentTypesDomain
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStore.Intent
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStore.Label
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStore.State
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.search.presentation.store.SearchPageExecutor
import ru.ixvelin.union.search.presentation.store.SearchPageResult

class EquipmentTypeStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val equipmentTypesRepository: EquipmentTypesRepository,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The object delegates all Store members to the MVIKotlin store, so it satisfies
     * EquipmentTypeStore with no extra code.
     */
    fun create(): EquipmentTypeStore =
        object : EquipmentTypeStore, Store<Intent, State, Label> by storeFactory.create(
            name = "EquipmentTypeStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, SearchPageResult<EquipmentTypesDomain>, Label> = EquipmentTypeExecutor()

    private inner class EquipmentTypeExecutor :
        SearchPageExecutor<Intent, State, Label, EquipmentTypesDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // Given to the base executor as the label to use for going back.
        override val goBackLabel = Label.GoBack

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // goBack gets the search-open flag read from the state at the moment of the click.
                Intent.OnBackClicked -> goBack(getState().isShowSearch)
                is Intent.OnItemClicked -> publish(Label.ShowDetail(intent.id))
                Intent.OnSearchClicked -> showSearch()
                is Intent.OnSearchTextChanged -> search(intent.searchText, getState)
                Intent.OnLoadNext -> loadNext(getState)
            }
        }

        // The query is the state's current search text, and the limit is always PAGE_SIZE.
        override suspend fun load(state: State, offset: Long): List<EquipmentTypesDomain> =
            equipmentTypesRepository.getEquipmentTypes(textQuery = state.searchText, offset = offset, limit = PAGE_SIZE)

        override fun errorLabel(message: String) = Label.Error(message)
    }

    private object ReducerImpl : Reducer<State, SearchPageResult<EquipmentTypesDomain>> {
        /**
         * Items replaces the list outright, since nothing is appended here. This screen has no
         * filter params, so a Params result returns the state unchanged and exists only to keep
         * the when exhaustive.
         */
        override fun State.reduce(result: SearchPageResult<EquipmentTypesDomain>): State =
            when (result) {
                is SearchPageResult.Loading -> copy(isLoading = result.isLoading)
                is SearchPageResult.Items -> copy(types = result.items)
                is SearchPageResult.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is SearchPageResult.SearchText -> copy(searchText = result.searchText)
                is SearchPageResult.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is SearchPageResult.Params -> this
            }
    }
}
