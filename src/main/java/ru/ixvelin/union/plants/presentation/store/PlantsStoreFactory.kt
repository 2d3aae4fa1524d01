/*
 * Builds the MVIKotlin store for the plants list screen. Intents go to an executor, which turns
 * them into Result messages and one-off labels, and a reducer folds each Result into State.
 * Loading pages is handed to a Paginator, whose callbacks dispatch the items, the loading flag and
 * the end-of-list flag, and send errors to an error label. A change in search text stores the new
 * text, clears the list and paginator, then asks for the next page with that text.
 */
package ru.ixvelin.union.plants.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.plants.domain.PlantsInteractor
import ru.ixvelin.union.plants.domain.entity.PlantsDomain
import ru.ixvelin.union.plants.presentation.store.PlantsStore.Intent
import ru.ixvelin.union.plants.presentation.store.PlantsStore.Label
import ru.ixvelin.union.plants.presentation.store.PlantsStore.State

class PlantsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val plantsInteractor: PlantsInteractor,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The returned object passes every Store member on to the store built by storeFactory,
     * starting from a default State().
     */
    fun create(): PlantsStore =
        object : PlantsStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "PlantsStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        PlantsExecutor()

    private inner class PlantsExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        // The callbacks are given in this order: data, error, loading and end reached. A null
        // throwable is ignored, so only a real error reaches handleError.
        private val paginator = Paginator<PlantsDomain>(
            { data -> dispatch(Result.Plants(data)) },
            { throwable -> throwable?.let(::handleError) },
            { isLoading -> dispatch(Result.Loading(isLoading)) },
            { dispatch(Result.IsListEndReached(true)) }
        )

        override suspend fun executeIntent(
            intent: Intent,
            getState: () -> State
        ) = when (intent) {
            is Intent.OnSearchClicked -> {
                dispatch(Result.IsShowSearch(true))
            }
            Intent.OnBackClicked -> {
                // The flag is read at the moment of the intent, so one back press closes the
                // search bar and a second one leaves the screen.
                onBackClicked(getState().isShowSearch)
            }
            is Intent.OnSearchTextChanged -> {
                onSearchTextChanged(intent.searchText)
            }
            is Intent.OnItemClicked -> {
                publish(Label.ShowDetail(intent.id))
            }
            is Intent.OnLoadNext -> {
                // The search text is read again from State for each page, so later pages use
                // whatever text the last SearchText result stored.
                paginator.onLoadNext { page -> getPlants(getState().searchText, page) }
            }
        }

        private suspend fun onSearchTextChanged(searchText: String) {
            dispatch(Result.SearchText(searchText))
            // The reset must come before loading, so that pages and the end flag from the old
            // query don't carry over into the new results.
            reset()
            paginator.onLoadNext { page -> getPlants(searchText, page) }
        }

        // Exceptions from the interactor come back as a failed Result instead of being thrown. The
        // offset comes from the paginator, and the page size is always Paginator.PAGE_SIZE.
        private suspend fun getPlants(
            searchText: String? = null,
            offset: Long = 0L
        ): kotlin.Result<List<PlantsDomain>> = runCatching {
            plantsInteractor.getPlants(searchText, offset, Paginator.PAGE_SIZE)
        }

        private fun onBackClicked(isShowSearch: Boolean) {
            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
            } else {
                publish(Label.GoBack)
            }
        }

        override fun handleError(throwable: Throwable) {
            // Loading is turned off first, so the progress indicator doesn't stay on after a
            // failure.
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Plants(emptyList()))
        }
    }

    private object ReducerImpl : Reducer<State, Result> {

        /**
         * Each Result replaces exactly one field. Plants replaces the whole list, so the list the
         * paginator passes becomes the shown list.
         */
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Plants -> {
                    copy(
                        plants = result.plants
                    )
                }

                is Result.IsShowSearch ->
                    copy(isShowSearch = result.isShowSearch)

                is Result.SearchText ->
                    copy(searchText = result.searchText)

                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            }
    }

    /**
     * Results are only used inside the store, going from the executor to the reducer. The UI sees
     * them only through the State they produce.
     */
    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()

        data class Plants(val plants: List<PlantsDomain>) : Result()

        data class IsShowSearch(val isShowSearch: Boolean) : Result()

        data class SearchText(val searchText: String) : Result()

        data class IsListEndReached(val isListEndReached: Boolean) : Result()
    }
}
