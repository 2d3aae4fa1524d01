package ru.ixvelin.union.labelType.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.labelType.domain.dependencies.LabelTypeRepository
import ru.ixvelin.union.labelType.domain.entity.LabelTypeDomain
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore.Intent
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore.Label
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore.State

class LabelTypeStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val labelTypeRepository: LabelTypeRepository,
    private val errorInteractor: ErrorInteractor
) {

    fun create(): LabelTypeStore =
        object : LabelTypeStore, Store<Intent, State, Label> by storeFactory.create(
            name = "LabelTypeStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = LabelTypeExecutor()

    private inner class LabelTypeExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        private val paginator = Paginator<LabelTypeDomain>(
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
                is Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText)
                Intent.OnLoadNext -> paginator.onLoadNext { offset -> load(getState().searchText, offset) }
            }
        }

        private suspend fun onSearchTextChanged(searchText: String) {
            dispatch(Result.SearchText(searchText))
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Items(emptyList()))
            paginator.onLoadNext { offset -> load(searchText, offset) }
        }

        private suspend fun load(searchText: String, offset: Long): kotlin.Result<List<LabelTypeDomain>> =
            runCatching { labelTypeRepository.getLabelTypes(textQuery = searchText, offset = offset, limit = 10L) }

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
        data class Items(val items: List<LabelTypeDomain>) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Items -> copy(labelTypes = result.items)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            }
    }
}
