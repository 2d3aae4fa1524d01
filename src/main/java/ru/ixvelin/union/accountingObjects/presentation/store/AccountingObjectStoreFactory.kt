package ru.ixvelin.union.accountingObjects.presentation.store

import android.content.Context
import kotlinx.coroutines.launch
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.Intent
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.Label
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.State
import ru.ixvelin.union.manual.ParamDomain

/**
 * Builds the store for the accounting object list. The executor is an inner class so it can reach
 * the interactor and the context used for toasts and strings.
 */
internal class AccountingObjectStoreFactory(
    private val storeFactory: StoreFactory,
    private val interactor: AccountingObjectInteractor,
    private val context: Context
) {
    private val accountingObjectArguments: AccountingObjectArguments? = null

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): AccountingObjectStore = object : AccountingObjectStore,
        Store<Intent, State, Label> by storeFactory.create(
            name = STORE_NAME,
            initialState = accountingObjectArguments?.let { State(params = it.documentParams) } ?: State(),
            executorFactory = { AccountingObjectExecutor() },
            bootstrapper = SimpleBootstrapper(Action.SimpleInit),
            reducer = ReducerImpl
        ) {}

    private inner class AccountingObjectExecutor :
        CoroutineExecutor<Intent, Action, State, Message, Label>() {

        private suspend fun getAccountingObjects(
            params: List<ParamDomain>,
            searchText: String,
            index: Long
        ): Result<List<AccountingObjectDomain>> =
            interactor.getAccountingObjects(
                searchParams = params,
                searchText = searchText,
                page_index = index
            )

        override suspend fun executeAction(action: Action, getState: () -> State) {
            super.executeAction(action, getState)
            when (action) {
                is Action.SimpleInit, is Action.ScreenReentry -> {
                    safePaginatorCall {
                        // Filters are taken once, when the paginator is initialised
                        val filters = getState().params
                        // Pages opened by an intent read params and search text from state at call
                        // time, while the action's first page uses the filters captured above and
                        // only re-reads the search text.
                        paginator.init(
                            openIntentFirstPage = { index ->
                                val params = getState().params
                                val searchText = getState().searchText
                                getAccountingObjects(params, searchText, index)
                            },
                            nextIntentPage = { index ->
                                val params = getState().params
                                val searchText = getState().searchText
                                getAccountingObjects(params, searchText, index)
                            },
                            openActionFirstPage = { index ->
                                val searchText = getState().searchText
                                getAccountingObjects(filters, searchText, index)
                            },
                            pageBuilder = { startLoad, page, _, pageLoadedData ->
                                Paged.build(
                                    PagedImpl(page, pageLoadedData.issoExceptionType),
                                    startLoad,
                                    pageLoadedData.pageCount
                                )
                            }
                        )
                    }
                }
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.Clear -> onSearchTextChanged(String.empty(), getState)
                is Intent.RetryPaginationLoad -> safePaginatorCall {
                    paginator.retry(
                        open = { index ->
                            val params = getState().params
                            val searchText = getState().searchText
                            getAccountingObjects(params, searchText, index)
                        },
                        next = { index ->
                            val params = getState().params
                            val searchText = getState().searchText
                            getAccountingObjects(params, searchText, index)
                        }
                    )
                }
                is Intent.Search -> onSearchTextChanged(intent.searchText, getState)
                is Intent.PaginationLoad -> safePaginatorCall {
                    paginator.loadMore()
                }
                is Intent.OnItemSelect -> {
                    // The action is built now but run inside scope.launch, so executeIntent
                    // returns without waiting. The loading flag is raised before the launch and
                    // cleared only after the action finishes.
                    val doAction: suspend () -> Unit = onItemClick(intent.accountingObject, getState)
                    dispatch(Message.IsLoadingChanged(isLoading = true))
                    scope.launch {
                        doAction.invoke()
                        dispatch(Message.IsLoadingChanged(isLoading = false))
                    }
                }
            }
        }

        /**
         * Only NoSuchElementException from the paginator is turned into an error toast. Any other
         * exception still propagates to the caller.
         */
        private fun safePaginatorCall(block: () -> Unit) {
            try {
                block()
            } catch (e: NoSuchElementException) {
                ISSOToast.show(
                    context = context,
                    message = context.getString(R.string.paginator_most_recent_value_type_null),
                    type = ISSOToastType.e
                )
            }
        }

        /**
         * The search text is dispatched first so that the getState() reads below see the new text
         * rather than the previous one.
         */
        suspend fun onSearchTextChanged(searchText: String, getState: () -> State) {
            dispatch(Message.SearchTextChanged(searchText))
            dispatch(Message.PaginatorIsLoadingChanged(isLoading = true))

            dispatch(Message.StubIsLoadingChanged(isLoading = true))
            // When isByParam is false the request carries no search params, only the text. The
            // page index comes from the current pageCount in state.
            val result = if (!getState().isByParam)
                interactor.getAccountingObjects(
                    searchText = getState().searchText,
                    page_index = (getState().pageCount).toLong()
                ) else
                interactor.getAccountingObjects(
                    searchParams = getState().params,
                    searchText = getState().searchText,
                    page_index = (getState().pageCount).toLong()
                )
            // Both loading flags are cleared before the result is handled, so they reset on
            // success and on failure alike.
            dispatch(
                Message.PaginatorIsLoadingChanged(isLoading = false)
            )
            dispatch(
                Message.StubIsLoadingChanged(isLoading = false)
            )
            result.onSuccess { itemsData ->
                dispatch(
                    Message.ReceiveItems(
                        items = itemsData,
                    )
                )
                dispatch(
                    Message.Loaded(
                        isLoaded = true,
                        isByParam = getState().isByParam
                    )
                )
                // An empty page marks pagination as exhausted, so further loads stop at the first
                // empty response.
                dispatch(
                    Message.PaginationIsExhaustedChanged(
                        isExhausted = itemsData.isEmpty()
                    )
                )
            }.onFailure {
                ISSOToast.show(
                    context = context,
                    message = context.getString(R.string.paginator_most_recent_value_type_null),
                    type = ISSOToastType.e
                )
            }
        }

        fun addAccountingObjectToSelected(
            getState: () -> State,
            items: AccountingObjectDomain
        ) {
            dispatch(Message.OnChipItemClicked(items))
            // searchItems is read after the OnChipItemClicked dispatch, so the published list
            // already includes the reducer's update for this item.
            publish(AccountingObjectStore.Label.ReceiveAccountingObjectForDocument(getState().searchItems))
        }

        /**
         * Written-off objects are refused only when opened from a document. Otherwise every item
         * opens its detail.
         */
        private fun onItemClick(
            item: AccountingObjectDomain,
            getState: () -> State
        ): suspend () -> Unit = {
            if (accountingObjectArguments?.isFromDocument == true) {
                if (item.isWrittenOff) publish(
                    AccountingObjectStore.Label.ShowMessage(
                        context.getString(R.string.restrict_use_written_off_ao)
                    )
                ) else addAccountingObjectToSelected(getState, item)
            } else {
                publish(
                    AccountingObjectStore.Label.ShowDetail(item)
                )
            }
        }
    }

    sealed class Action {
        data object ScreenReentry : Action()
        data object SimpleInit : Action()
    }
}
