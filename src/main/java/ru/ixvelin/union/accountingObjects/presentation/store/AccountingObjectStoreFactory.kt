/*
 * Builds an MVIKotlin store for a paged, searchable and filterable list of accounting objects,
 * which can also be used to pick objects for a document. Each intent goes to the inner executor.
 * The executor publishes labels for navigation and messages, and it dispatches Results that
 * ReducerImpl folds into State. Pages are loaded through a Paginator whose callbacks dispatch the
 * items, the loading flag, the end of the list and any errors. A search, a filter change, a
 * refresh and the bootstrap action all reset that paginator and clear the list before asking for
 * the first page again.
 */
package ru.ixvelin.union.accountingObjects.presentation.store

import android.content.Context
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.AccountingObjectInteractor
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.Intent
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.Label
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.State
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.filter.domain.dependencies.FilterRepository
import ru.ixvelin.union.manual.ParamDomain

/**
 * Builds the store for the accounting object list. The executor is an inner class so it can reach
 * the interactor and the context used for strings.
 */
internal class AccountingObjectStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val interactor: AccountingObjectInteractor,
    private val filterRepository: FilterRepository,
    private val errorInteractor: ErrorInteractor,
    private val context: Context,
    private val accountingObjectArguments: AccountingObjectArguments?
) {

    /**
     * The initial state comes from the arguments. With null arguments the params are empty and
     * both flags are false. With isSelectable false and isDismantle true, isFromDocuments becomes
     * true.
     */
    fun create(): AccountingObjectStore = object : AccountingObjectStore,
        Store<Intent, State, Label> by storeFactory.create(
            name = STORE_NAME,
            initialState = State(
                params = accountingObjectArguments?.params.orEmpty(),
                isFromDocuments = accountingObjectArguments?.run { isSelectable || isDismantle } == true,
                isSelectingSingleObject = accountingObjectArguments?.single == true
            ),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    /**
     * Passed as a function reference, so the store factory calls it and gets a fresh executor,
     * which brings its own paginator.
     */
    fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = AccountingObjectExecutor()

    /**
     * Runs on the immediate UI dispatcher. The paginator is held per executor instance, so its
     * paging position is not shared between stores.
     */
    inner class AccountingObjectExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        // The error callback skips null throwables. Only a non-null one reaches handleError.
        private val paginator = Paginator<AccountingObjectDomain>(
            onSuccess = { items -> dispatch(Result.AccountingObjects(items)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        // The interactor call is wrapped in runCatching, so a failure comes back to the paginator
        // as a failed kotlin.Result instead of being thrown. The paginator's index is passed as
        // the offset, and the total count reported along the way is dispatched into state.
        suspend fun getAccountingObjects(
            params: List<ParamDomain>,
            searchText: String,
            index: Long
        ): kotlin.Result<List<AccountingObjectDomain>> = runCatching {
            interactor.getAccountingObjects(
                params = params,
                searchText = searchText,
                offset = index,
                pageSize = Paginator.PAGE_SIZE
            ) { dispatch(Result.TotalCount(it)) }
        }

        // SimpleBootstrapper(Unit) sends exactly one Unit action, so the first page loads at start
        // with the initial search text.
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            onSearchTextChanged(getState().searchText, getState)
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack())
                // When the user has not chosen any params yet, the filter screen is seeded with
                // the repository's filters.
                Intent.OnFilterClicked -> publish(Label.ShowFilter(getState().params.ifEmpty { filterRepository.getFilters() }))
                is Intent.OnFilterResult -> {
                    // Params must be dispatched before the reload, because the loader reads params
                    // from getState() when it runs.
                    dispatch(Result.Params(intent.params))
                    onSearchTextChanged(getState().searchText, getState)
                }
                is Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText, getState)
                Intent.OnRefresh -> onSearchTextChanged(getState().searchText, getState)
                // Search text and params are read from state when the page is requested, so the
                // next page matches the current search.
                Intent.OnLoadNext -> paginator.onLoadNext { index ->
                    getAccountingObjects(getState().params, getState().searchText, index)
                }
                is Intent.OnItemClicked -> onItemClick(intent.accountingObject, getState)
                Intent.OnInfoClicked -> dispatch(Result.InfoDialogVisible(true))
                Intent.DismissDialog -> dispatch(Result.InfoDialogVisible(false))
                is Intent.OnSearchEpcTagClicked -> publish(Label.ShowSearchEpcTag(intent.epc))
                // Returns every object gathered by multi-select so far, in the order it was
                // picked.
                Intent.OnAddAccountingObjectsClickListener ->
                    publish(Label.GoBack(AccountingObjectsResult(getState().selectedAccountingObjects)))
                is Intent.OnAccountingObjectDetailResultHandled -> dispatch(
                    Result.AccountingObjects(getState().accountingObjects.map {
                        // Only the entry with the matching id is swapped for the returned object;
                        // all other entries and their positions stay as they were.
                        if (it.id == intent.accountingObject.id) intent.accountingObject else it
                    })
                )
            }
        }

        /**
         * The search text is dispatched first, and the list starts again from its first page.
         */
        private suspend fun onSearchTextChanged(searchText: String, getState: () -> State) {
            dispatch(Result.SearchText(searchText))
            // The paginator is reset and the end flag cleared before the list is emptied and
            // loading starts again from the first page.
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.AccountingObjects(emptyList()))
            // The search text comes from the argument, not from state, while params are still read
            // from state at load time.
            paginator.onLoadNext { index -> getAccountingObjects(getState().params, searchText, index) }
        }

        /**
         * Written-off objects are refused only when picked for a document. A single pick goes back
         * at once; several picks are gathered until the add button. Otherwise every item opens its
         * detail.
         */
        private fun onItemClick(item: AccountingObjectDomain, getState: () -> State) {
            // Branch order decides the outcome. For example, with single true and isFromDocuments
            // false, the item goes straight back unchecked. With isFromDocuments true, single
            // false and an item that is not written off, the item is toggled in the selection.
            when {
                getState().isFromDocuments && item.isWrittenOff() ->
                    publish(Label.ShowMessage(context.getString(R.string.restrict_use_written_off_ao)))
                getState().isSelectingSingleObject -> publish(Label.GoBack(AccountingObjectsResult(listOf(item))))
                !getState().isFromDocuments -> publish(Label.ShowDetail(item))
                item.isWrittenOff() -> publish(Label.ShowMessage(context.getString(R.string.restrict_use_written_off_ao)))
                else -> dispatch(Result.Selected(item))
            }
        }

        // Clears the loading flag so the list does not stay stuck in a loading state, then
        // publishes the error text produced by errorInteractor.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    sealed class Result {
        data class AccountingObjects(val items: List<AccountingObjectDomain>) : Result()
        data class Loading(val isLoading: Boolean) : Result()
        data class TotalCount(val totalCount: Long) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class Params(val params: List<ParamDomain>) : Result()
        data class InfoDialogVisible(val isVisible: Boolean) : Result()
        data class Selected(val accountingObject: AccountingObjectDomain) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * TotalCount writes the same value into both totalCount and positionsCount. For Selected
         * with a selection of [A, B]: clicking B filters it down to [A], and because the size
         * changed the result stays [A]. Clicking C leaves [A, B] unchanged in size, so C is
         * appended, giving [A, B, C].
         */
        override fun State.reduce(result: Result): State = when (result) {
            is Result.AccountingObjects -> copy(accountingObjects = result.items)
            is Result.Loading -> copy(isLoading = result.isLoading)
            is Result.TotalCount -> copy(totalCount = result.totalCount, positionsCount = result.totalCount)
            is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            is Result.SearchText -> copy(searchText = result.searchText)
            is Result.Params -> copy(params = result.params)
            is Result.InfoDialogVisible -> copy(isInfoDialogVisible = result.isVisible)
            // A second click on a chosen object takes it out again.
            is Result.Selected -> copy(
                selectedAccountingObjects = selectedAccountingObjects.filterNot { it.id == result.accountingObject.id }
                    .let { if (it.size == selectedAccountingObjects.size) it + result.accountingObject else it }
            )
        }
    }

    companion object {
        /**
         * Passed to storeFactory.create as the store's name.
         */
        private const val STORE_NAME = "AccountingObjectStore"
    }
}
