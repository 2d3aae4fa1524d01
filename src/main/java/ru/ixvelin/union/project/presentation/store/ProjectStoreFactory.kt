/*
 * Builds an MVIKotlin store for a searchable, paged list of projects. `create` delegates the
 * `Store` to `storeFactory.create`, which is given `ProjectExecutor` and the stateless
 * `ReducerImpl`. Intents reach the executor, which either hands paging to a `Paginator` or
 * dispatches `Result` values directly. `ReducerImpl` copies each `Result` into one `State` field.
 * One-off events (error text, opening a detail, leaving the screen) go out as Labels rather than
 * being kept in `State`.
 */
package ru.ixvelin.union.project.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.project.domain.ProjectInteractor
import ru.ixvelin.union.project.domain.entity.ProjectDomain
import ru.ixvelin.union.project.presentation.store.ProjectStore.Intent
import ru.ixvelin.union.project.presentation.store.ProjectStore.Label
import ru.ixvelin.union.project.presentation.store.ProjectStore.State

class ProjectStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val projectInteractor: ProjectInteractor,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * Each call builds a separate store; the anonymous object only adds the `ProjectStore` type on
     * top of the delegated `Store`.
     */
    fun create(): ProjectStore =
        object : ProjectStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ProjectStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = { createExecutor() },
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        ProjectExecutor()

    /**
     * Declared `inner` so it can use the factory's dispatchers and interactors; it runs on the
     * `uiImmediate` dispatcher.
     */
    inner class ProjectExecutor : BaseExecutor<Intent, Unit, State, Result, Label>(
        coreDispatchers.uiImmediate
    ) {

        // The paginator keeps the paging progress, and each of its callbacks becomes a `Result`,
        // so state changes only through the reducer. A null error passed to `onError` is ignored
        // rather than published.
        private val paginator = Paginator<ProjectDomain>(
            onSuccess = { projects: List<ProjectDomain> ->
                dispatch(Result.Projects(projects))
            },
            onError = { error: Throwable? ->
                error?.let(::handleError)
            },
            onLoadUpdate = { isLoading: Boolean ->
                dispatch(Result.Loading(isLoading))
            },
            onEndReached = {
                dispatch(Result.IsListEndReached(true))
            }
        )

        // For `OnLoadNext`, `searchText` is read from the current state each time a page is
        // requested, so later pages use the query already stored.
        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnLoadNext -> paginator.onLoadNext { offset ->
                    getProjects(getState().searchText, offset)
                }
                is Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText)
                is Intent.OnItemClicked -> onItemClicked(intent.id)
                is Intent.OnBackClicked -> onBackClicked(isShowSearch = getState().isShowSearch)
                is Intent.OnSearchClicked -> onSearchClicked(isShowSearch = true)
            }
        }

        // A failure becomes a message Label rather than state, so the message is emitted once and
        // not kept.
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        private fun onSearchClicked(isShowSearch: Boolean) {
            dispatch(Result.IsShowSearch(isShowSearch))
        }

        private fun onItemClicked(id: String) {
            publish(Label.ShowDetail(id = id))
        }

        // The new text is stored first, then paging and the list are cleared before the first page
        // of the new query is requested. The query is passed in directly instead of being read
        // back from state.
        private suspend fun onSearchTextChanged(searchText: String) {
            dispatch(Result.SearchText(searchText))
            reset()
            paginator.onLoadNext { offset ->
                getProjects(searchText, offset)
            }
        }

        // Loads one page of 10 projects starting at the given offset
        private suspend fun getProjects(
            searchText: String? = null,
            offset: Long = 0
        ): kotlin.Result<List<ProjectDomain>> =
            kotlin.runCatching {
                // `runCatching` turns any exception from the interactor into a failed
                // `kotlin.Result`, so the paginator gets the failure as a value rather than as a
                // throw.
                projectInteractor.getProject(searchText, offset, Paginator.PAGE_SIZE)
            }

        private fun onBackClicked(isShowSearch: Boolean) {
            // Back first closes an open search; for example, with `isShowSearch` true only
            // `IsShowSearch(false)` is dispatched and no Label is sent. `GoBack` is published only
            // when search is hidden.
            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
                return
            }
            publish(Label.GoBack)
        }

        // Resetting `isListEndReached` and emptying `projects` means the list from the old query
        // is not shown while the new one loads.
        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Projects(emptyList()))
        }
    }

    /**
     * The reducer holds no state of its own, and each `Result` replaces exactly one `State` field
     * through `copy`.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> {
                    copy(isLoading = result.isLoading)
                }
                is Result.Projects -> {
                    copy(projects = result.projects)
                }
                is Result.IsShowSearch -> {
                    copy(isShowSearch = result.isShowSearch)
                }
                is Result.SearchText -> {
                    copy(searchText = result.searchText)
                }
                is Result.IsListEndReached -> {
                    copy(isListEndReached = result.isListEndReached)
                }
            }
    }

    /**
     * Messages from the executor to the reducer; each subclass matches one branch in
     * `ReducerImpl`.
     */
    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Projects(val projects: List<ProjectDomain>) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
    }
}
