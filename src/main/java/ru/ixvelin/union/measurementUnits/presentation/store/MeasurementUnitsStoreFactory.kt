/*
 * Builds an MVIKotlin store for a searchable, paged list of measurement units. Intents go to the
 * executor, which either dispatches private Result values that the reducer copies into State, or
 * publishes Labels for opening details, going back and showing errors. One Paginator instance
 * holds the paging position across intents. A search text change stores the text, resets the
 * paginator, clears the list and loads again with the new text.
 */
package ru.ixvelin.union.measurementUnits.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.measurementUnits.domain.MeasurementUnitsInteractor
import ru.ixvelin.union.measurementUnits.domain.entity.MeasurementUnitsDomain
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStore.Intent
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStore.Label
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStore.State

class MeasurementUnitsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val measurementUnitsInteractor: MeasurementUnitsInteractor,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object gets all Store behaviour by delegating to the store built by
     * storeFactory, so it only adds the MeasurementUnitsStore type. ::createExecutor is passed as
     * a factory, so the executor is built by the store itself.
     */
    fun create(): MeasurementUnitsStore =
        object : MeasurementUnitsStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "MeasurementUnitsStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        MeasurementUnitsExecutor()

    /**
     * Inner class so it can reach the factory's dispatchers and interactors; its work runs on the
     * uiImmediate context.
     */
    private inner class MeasurementUnitsExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(
            context = coreDispatchers.uiImmediate
        ) {

        // Paginator callbacks map its output to Results: loaded items, errors (a null error is
        // ignored), the loading flag, and the end of the list.
        private val paginator = Paginator(
            { measurements: List<MeasurementUnitsDomain> ->
                dispatch(Result.Measurements(measurements))
            },
            { error: Throwable? ->
                error?.let(::handleError)
            },
            { isLoading: Boolean ->
                dispatch(Result.Loading(isLoading))
            },
            {
                // Once set, the end flag stays true until reset() dispatches false.
                dispatch(Result.IsListEndReached(true))
            }
        )

        override suspend fun executeIntent(intent: Intent, getState: () -> State) =
            when (intent) {
                is Intent.OnItemClicked -> {
                    onItemClicked(intent.id)
                }
                Intent.OnBackClicked -> {
                    // Back first closes an open search; only when search is hidden does the screen
                    // publish GoBack.
                    onBackClicked(getState().isShowSearch)
                }
                is Intent.OnSearchTextChanged -> {
                    onSearchTextChanged(intent.searchText)
                }
                is Intent.OnLoadNext -> {
                    paginator.onLoadNext {
                        // Reads searchText from the current state so the next page uses the same
                        // filter as the pages already loaded.
                        getMeasurements(getState().searchText, it)
                    }
                }
                Intent.OnSearchClicked -> {
                    onSearchClicked(isShowSearch = true)
                }
            }

        private fun onSearchClicked(isShowSearch: Boolean) {
            dispatch(Result.IsShowSearch(isShowSearch))
        }

        private fun onItemClicked(id: String) {
            publish(Label.ShowDetail(id))
        }

        private suspend fun onSearchTextChanged(searchText: String) {
            // Order matters: the text is stored, then the paginator and list are cleared, so pages
            // from the previous query are not kept alongside the new results.
            dispatch(Result.SearchText(searchText))
            reset()
            paginator.onLoadNext {
                // The new text is passed directly instead of being read back from state.
                getMeasurements(searchText, it)
            }
        }

        // Loads one page of 10 units starting at the given offset
        private suspend fun getMeasurements(
            searchText: String = "",
            offset: Long = 0
        ) = runCatching {
            // runCatching turns a failing call into a failed Result value instead of letting the
            // exception escape.
            measurementUnitsInteractor.getMeasurementUnits(searchText, offset, Paginator.PAGE_SIZE)
        }

        // Puts both the paginator and the visible state back to an empty list that has not reached
        // its end.
        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Measurements(emptyList()))
        }

        private fun onBackClicked(isShowSearch: Boolean) {
            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
            } else {
                publish(Label.GoBack)
            }
        }

        override fun handleError(throwable: Throwable) {
            // Loading is turned off here as well, so a failure does not leave the progress
            // indicator on; the measurements already in state are kept.
            dispatch(Result.Loading(false))
            publish(
                Label.Error(
                    errorInteractor.getTextMessage(throwable)
                )
            )
        }
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * Each Result replaces exactly one State field through copy, and all other fields keep
         * their values.
         */
        override fun State.reduce(result: Result) =
            when (result) {
                is Result.Loading -> {
                    copy(isLoading = result.isLoading)
                }
                is Result.Measurements -> {
                    copy(measurements = result.measurements)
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
     * Results stay private to this factory; only the executor creates them and only ReducerImpl
     * reads them.
     */
    private sealed class Result {

        data class Loading(
            val isLoading: Boolean
        ) : Result()

        data class Measurements(
            val measurements: List<MeasurementUnitsDomain>
        ) : Result()

        data class IsShowSearch(
            val isShowSearch: Boolean
        ) : Result()

        data class SearchText(
            val searchText: String
        ) : Result()

        data class IsListEndReached(
            val isListEndReached: Boolean
        ) : Result()
    }
}
