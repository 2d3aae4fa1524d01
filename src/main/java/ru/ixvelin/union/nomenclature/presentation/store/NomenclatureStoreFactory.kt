package ru.ixvelin.union.nomenclature.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nomenclature.domain.dependencies.NomenclatureRepository
import ru.ixvelin.union.nomenclature.domain.entity.NomenclatureDomain
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore.Intent
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore.Label
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore.State

class NomenclatureStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val nomenclatureRepository: NomenclatureRepository,
    private val errorInteractor: ErrorInteractor
) {

    fun create(): NomenclatureStore =
        object : NomenclatureStore, Store<Intent, State, Label> by storeFactory.create(
            name = "NomenclatureStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = NomenclatureExecutor()

    private inner class NomenclatureExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        private val paginator = Paginator<NomenclatureDomain>(
            onSuccess = { dispatch(Result.Items(it)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> onBackClicked(getState().isShowSearch)
                is Intent.OnItemClicked -> publish(Label.ShowDetail(intent.id))
                Intent.OnSearchClicked -> dispatch(Result.IsShowSearch(true))
                is Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText, getState().params)
                Intent.OnLoadNext -> paginator.onLoadNext { offset -> load(getState().searchText, getState().params, offset) }
                is Intent.OnFilterResult -> {
                    dispatch(Result.Params(intent.params))
                    onSearchTextChanged(getState().searchText, intent.params)
                }
            }
        }

        private suspend fun onSearchTextChanged(searchText: String, params: List<ParamDomain>) {
            dispatch(Result.SearchText(searchText))
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Items(emptyList()))
            paginator.onLoadNext { offset -> load(searchText, params, offset) }
        }

        private suspend fun load(searchText: String, params: List<ParamDomain>, offset: Long): kotlin.Result<List<NomenclatureDomain>> =
            runCatching { nomenclatureRepository.getNomenclatures(textQuery = searchText, params = params, offset = offset, limit = 10L) }

        private fun onBackClicked(isShowSearch: Boolean) {
            if (isShowSearch) dispatch(Result.IsShowSearch(false)) else publish(Label.GoBack)
        }

        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Items(val items: List<NomenclatureDomain>) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
        data class Params(val params: List<ParamDomain>) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Items -> copy(nomenclatures = result.items)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is Result.Params -> copy(params = result.params)
            }
    }
}
