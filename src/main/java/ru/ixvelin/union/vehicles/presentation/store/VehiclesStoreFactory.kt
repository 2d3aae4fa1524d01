/*
 * Builds an MVIKotlin store for a paged, searchable vehicle list. Intents reach the executor,
 * which either publishes navigation or error labels or drives a Paginator. The Paginator's
 * callbacks dispatch Results, and the reducer copies each Result into State. The current search
 * text is kept in State and sent with each page request, so changing it clears the list and loads
 * again from the start.
 */
package ru.ixvelin.union.vehicles.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.vehicles.domain.VehiclesInteractor
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain

class VehiclesStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val vehiclesInteractor: VehiclesInteractor,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object delegates all Store behaviour to the store built by storeFactory. Its
     * bootstrapper sends a single Unit action.
     */
    fun create(): VehiclesStore =
        object : VehiclesStore, Store<VehiclesStore.Intent, VehiclesStore.State, VehiclesStore.Label> by storeFactory.create(
            name = "VehiclesStore",
            initialState = VehiclesStore.State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {
        }

    /**
     * Each call builds a fresh executor, so each executor owns its own Paginator and paging
     * position.
     */
    private fun createExecutor(): Executor<VehiclesStore.Intent, Unit, VehiclesStore.State, Result, VehiclesStore.Label> =
        VehiclesExecutor()

    private object ReducerImpl :
        Reducer<VehiclesStore.State, Result> {
        // Each Result replaces exactly one State field, and copy keeps all other fields unchanged.
        override fun VehiclesStore.State.reduce(result: Result): VehiclesStore.State =
            when (result) {
                is Result.Vehicles -> copy(
                    vehicles = result.vehicles
                )
                is Result.Loading -> copy(
                    isLoading = result.isLoading
                )
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            }
    }

    private sealed class Result {
        data class Vehicles(val vehicles: List<VehiclesDomain>) : Result()
        data class Loading(val isLoading: Boolean) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
    }

    private inner class VehiclesExecutor :
        BaseExecutor<VehiclesStore.Intent, Unit, VehiclesStore.State, Result, VehiclesStore.Label>(
            context = coreDispatchers.uiImmediate
        ) {

        /**
         * A null error is dropped without a label. onEndReached only ever sets the flag to true,
         * and only reset() clears it.
         */
        private val paginator = Paginator<VehiclesDomain>(
            onSuccess = { dispatch(Result.Vehicles(it)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        override suspend fun executeIntent(
            intent: VehiclesStore.Intent,
            getState: () -> VehiclesStore.State
        ) {
            when (intent) {
                is VehiclesStore.Intent.OnItemClicked -> publish(VehiclesStore.Label.ShowDetail(intent.id))
                is VehiclesStore.Intent.OnLoadNext -> paginator.onLoadNext { getVehicles(getState().searchText, it) }
                VehiclesStore.Intent.OnCreateVehicleClicked -> publish(VehiclesStore.Label.CreateVehicle)
                // Back first closes an open search bar, and only publishes GoBack when search is
                // already hidden.
                VehiclesStore.Intent.OnBackClicked -> onBackClicked(getState().isShowSearch)
                is VehiclesStore.Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText)
                is VehiclesStore.Intent.OnSearchClicked -> dispatch(Result.IsShowSearch(true))
            }
        }

        /**
         * The order matters. The text is stored first, then reset() empties the list and clears
         * the end flag so the next load starts from an empty list. The new text is passed directly
         * rather than read back from State.
         */
        private suspend fun onSearchTextChanged(searchText: String) {
            dispatch(Result.SearchText(searchText))
            reset()
            paginator.onLoadNext { getVehicles(searchText, it) }
        }

        private suspend fun getVehicles(
            searchText: String? = null,
            offset: Long = 0L
        ): kotlin.Result<List<VehiclesDomain>> {
            // Any exception from the interactor becomes a failed kotlin.Result instead of being
            // thrown to the caller. Each request asks for Paginator.PAGE_SIZE items.
            return runCatching {
                vehiclesInteractor.getVehicles(searchText, offset, Paginator.PAGE_SIZE)
            }
        }

        private fun onBackClicked(isShowSearch: Boolean) {
            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
            } else publish(VehiclesStore.Label.GoBack)
        }

        /**
         * The loading flag is cleared before the message label is published, so the UI is not left
         * showing a loading state.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(VehiclesStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        /**
         * This clears the Paginator's own state, resets the end-of-list flag to false and
         * dispatches an empty list.
         */
        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Vehicles(emptyList()))
        }
    }
}
