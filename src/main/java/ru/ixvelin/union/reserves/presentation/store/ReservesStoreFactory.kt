package ru.ixvelin.union.reserves.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.reserves.domain.ReservesInteractor
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.reserves.presentation.store.ReservesStore.Intent
import ru.ixvelin.union.reserves.presentation.store.ReservesStore.Label
import ru.ixvelin.union.reserves.presentation.store.ReservesStore.State

/** The reserves list: pages of reserves by search text and the filter's structural unit, MOL and location. */
class ReservesStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val reservesInteractor: ReservesInteractor,
    private val errorInteractor: ErrorInteractor
) {

    fun create(): ReservesStore =
        object : ReservesStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ReservesStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::ReservesExecutor,
            reducer = ReducerImpl
        ) {}

    private inner class ReservesExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        private val paginator = Paginator<ReservesDomain>(
            onSuccess = { dispatch(Result.Items(it)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        override suspend fun executeAction(action: Unit, getState: () -> State) =
            onSearchTextChanged(getState().searchText, getState().params)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> if (getState().isShowSearch) dispatch(Result.IsShowSearch(false)) else publish(Label.GoBack)
                is Intent.OnReserveClicked -> publish(Label.ShowDetail(intent.reserveId))
                Intent.OnSearchClicked -> dispatch(Result.IsShowSearch(true))
                is Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText, getState().params)
                Intent.OnLoadNext -> paginator.onLoadNext { offset -> load(getState().searchText, getState().params, offset) }
                Intent.OnFilterClicked -> publish(Label.ShowFilter(getState().params.ifEmpty { filters() }))
                is Intent.OnFilterResult -> {
                    dispatch(Result.Params(intent.params))
                    onSearchTextChanged(getState().searchText, intent.params)
                }
            }
        }

        /** The filters that the reserves list applies, none chosen. */
        private fun filters(): List<ParamDomain> = listOf(
            StructuralParamDomain(type = ManualType.STRUCTURAL),
            ParamDomain(type = ManualType.MOL),
            LocationParamDomain()
        )

        private suspend fun onSearchTextChanged(searchText: String, params: List<ParamDomain>) {
            dispatch(Result.SearchText(searchText))
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Items(emptyList()))
            paginator.onLoadNext { offset -> load(searchText, params, offset) }
        }

        private suspend fun load(searchText: String, params: List<ParamDomain>, offset: Long): kotlin.Result<List<ReservesDomain>> =
            runCatching { reservesInteractor.getReserves(searchText, params, offset) }

        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Items(val items: List<ReservesDomain>) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
        data class Params(val params: List<ParamDomain>) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Items -> copy(reserves = result.items)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is Result.Params -> copy(params = result.params)
            }
    }
}
