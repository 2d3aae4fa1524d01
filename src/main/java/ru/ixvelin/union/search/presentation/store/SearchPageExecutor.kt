/*
 * Sends every change to what the list shows through reload. search and filter first dispatch the
 * new text or params, then reset the paginator, clear the end flag and the items, and request page
 * one. The paginator owns the offset and reports items, loading and list end through dispatches.
 * An error dispatches Loading(false) and publishes the subclass's error label.
 */
package ru.ixvelin.union.search.presentation.store

import com.pritatro.core.base.BaseExecutor
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.ParamDomain
import kotlin.coroutines.CoroutineContext

/**
 * The executor that the reference-book list stores share: a list that the search text (and, where a
 * store has them, the filter params) chooses, loaded page by page.
 */
abstract class SearchPageExecutor<Intent : Any, State : Any, Label : Any, T>(
    context: CoroutineContext,
    private val errorInteractor: ErrorInteractor
) : BaseExecutor<Intent, Unit, State, SearchPageResult<T>, Label>(context) {

    /**
     * The paginator's callbacks are its only link to the store. A null error is ignored.
     */
    private val paginator = Paginator<T>(
        onSuccess = { dispatch(SearchPageResult.Items(it)) },
        onError = { it?.let(::handleError) },
        onLoadUpdate = { dispatch(SearchPageResult.Loading(it)) },
        onEndReached = { dispatch(SearchPageResult.IsListEndReached(true)) }
    )

    /** The page at [offset] of the list that [state] chooses. */
    protected abstract suspend fun load(state: State, offset: Long): List<T>

    protected abstract fun errorLabel(message: String): Label

    protected abstract val goBackLabel: Label

    protected fun showSearch() = dispatch(SearchPageResult.IsShowSearch(true))

    /**
     * getState is called when the load runs, so the page sees every earlier dispatch. runCatching
     * hands a failure to the paginator instead of letting it escape.
     */
    protected suspend fun loadNext(getState: () -> State) =
        paginator.onLoadNext { offset -> runCatching { load(getState(), offset) } }

    protected suspend fun search(searchText: String, getState: () -> State) {
        // Dispatched before reload, so load already reads the new text.
        dispatch(SearchPageResult.SearchText(searchText))
        reload(getState)
    }

    protected suspend fun filter(params: List<ParamDomain>, getState: () -> State) {
        dispatch(SearchPageResult.Params(params))
        reload(getState)
    }

    private suspend fun reload(getState: () -> State) {
        paginator.reset()
        // Clearing the end flag lets paging resume after a list that had ended. Clearing the items
        // keeps the old results from staying on screen while page one loads.
        dispatch(SearchPageResult.IsListEndReached(false))
        dispatch(SearchPageResult.Items(emptyList()))
        loadNext(getState)
    }

    protected fun goBack(isShowSearch: Boolean) {
        // With search open, back only hides it. Otherwise the subclass's back label is published.
        if (isShowSearch) dispatch(SearchPageResult.IsShowSearch(false)) else publish(goBackLabel)
    }

    override fun handleError(throwable: Throwable) {
        dispatch(SearchPageResult.Loading(false))
        publish(errorLabel(errorInteractor.getTextMessage(throwable)))
    }
}

sealed class SearchPageResult<out T> {
    data class Loading(val isLoading: Boolean) : SearchPageResult<Nothing>()
    data class Items<T>(val items: List<T>) : SearchPageResult<T>()
    data class IsShowSearch(val isShowSearch: Boolean) : SearchPageResult<Nothing>()
    data class SearchText(val searchText: String) : SearchPageResult<Nothing>()
    data class IsListEndReached(val isListEndReached: Boolean) : SearchPageResult<Nothing>()
    data class Params(val params: List<ParamDomain>) : SearchPageResult<Nothing>()
}
