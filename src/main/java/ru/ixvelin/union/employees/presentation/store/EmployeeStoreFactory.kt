/*
 * Builds the employee list store on MVIKotlin around the shared SearchPageExecutor. The executor
 * hands back, search, paging and filter intents to base-class actions and turns the others into
 * labels. It also supplies load, which asks the repository for one page using the current state's
 * search text and params. Results arrive as SearchPageResult values, and the reducer writes each
 * one into its own State field.
 */
package ru.ixvelin.union.employees.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator.Companion.PAGE_SIZE
import ru.ixvelin.union.employees.domain.dependencies.EmployeeRepository
import ru.ixvelin.union.employees.domain.entity.EmployeeDomain
import ru.ixvelin.union.employees.presentation.store.EmployeeStore.Intent
import ru.ixvelin.union.employees.presentation.store.EmployeeStore.Label
import ru.ixvelin.union.employees.presentation.store.EmployeeStore.State
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.search.presentation.store.SearchPageExecutor
import ru.ixvelin.union.search.presentation.store.SearchPageResult

class EmployeeStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val employeeRepository: EmployeeRepository,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * Every Store call is delegated to the created store. SimpleBootstrapper(Unit) sends a single
     * action at start.
     */
    fun create(): EmployeeStore =
        object : EmployeeStore, Store<Intent, State, Label> by storeFactory.create(
            name = "EmployeeStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * Gives a new executor for each store; it is inner so it can reach the repository and
     * dispatchers.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, SearchPageResult<EmployeeDomain>, Label> = EmployeeExecutor()

    private inner class EmployeeExecutor :
        SearchPageExecutor<Intent, State, Label, EmployeeDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // Tells the base class which label to publish when back leaves the screen.
        override val goBackLabel = Label.GoBack

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back passes whether search is shown, and the base class decides what to do from
                // it.
                Intent.OnBackClicked -> goBack(getState().isShowSearch)
                is Intent.OnEmployeeClicked -> publish(Label.ShowDetail(intent.employeeId))
                Intent.OnSearchClicked -> showSearch()
                is Intent.OnSearchTextChanged -> search(intent.searchText, getState)
                Intent.OnLoadNext -> loadNext(getState)
                // The filter opens with the params currently in state.
                Intent.OnFilterClicked -> publish(Label.ShowFilter(getState().params))
                is Intent.OnFilterResult -> filter(intent.params, getState)
            }
        }

        // offset comes from the base class, and each page asks for PAGE_SIZE items. searchText
        // defaults to "", so the repository gets an empty query, not null, until the user types.
        override suspend fun load(state: State, offset: Long): List<EmployeeDomain> =
            employeeRepository.getEmployees(textQuery = state.searchText, params = state.params, offset = offset, limit = PAGE_SIZE)

        // Used by the base class for errors, which are published as Label.Error.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    /**
     * Each result replaces a single field. Items replaces the whole employee list rather than
     * appending to it, so paging depends on the executor sending the full list each time.
     */
    private object ReducerImpl : Reducer<State, SearchPageResult<EmployeeDomain>> {
        override fun State.reduce(result: SearchPageResult<EmployeeDomain>): State =
            when (result) {
                is SearchPageResult.Loading -> copy(isLoading = result.isLoading)
                is SearchPageResult.Items -> copy(employees = result.items)
                is SearchPageResult.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is SearchPageResult.SearchText -> copy(searchText = result.searchText)
                is SearchPageResult.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is SearchPageResult.Params -> copy(params = result.params)
            }
    }
}
