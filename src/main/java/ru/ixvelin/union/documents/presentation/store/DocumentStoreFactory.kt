/*
 * Builds the MVIKotlin store behind the document list. DocumentExecutor turns each intent into
 * Result values, navigation and error labels, and page loads, and ReducerImpl folds each Result
 * into a single State field. At start, the bootstrapper sends one Unit action, and that action
 * loads the first page. Every page load goes through getDocuments, which cancels the previous
 * listing job. A load from offset 0 replaces the list, a later offset appends to it, and
 * withUniqueDateHeaders then removes repeated date headers. The DocumentArguments given to the
 * factory set the initial type, and they supply the confirmation flag and status id to every load
 * and filter.
 */
package ru.ixvelin.union.documents.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import ru.ixvelin.union.documents.domain.DocumentInteractor
import ru.ixvelin.union.documents.domain.DocumentManager
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.manual.ParamDomain

class DocumentStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    internal val documentInteractor: DocumentInteractor,
    private val documentManager: DocumentManager,
    private val errorInteractor: ErrorInteractor,
    internal val arguments: DocumentArguments
) {

    /**
     * The initial state takes its type from the arguments, and SimpleBootstrapper(Unit) sends
     * executeAction its single start action.
     */
    fun create(): DocumentStore =
        object : DocumentStore, Store<DocumentStore.Intent, DocumentStore.State, DocumentStore.Label> by storeFactory.create(
            name = "DocumentStore",
            initialState = DocumentStore.State(type = arguments.type),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = CreateExecutorReference(this),
            reducer = ReducerImpl
        ) {}

    /**
     * Each call returns a new DocumentExecutor, so every executor starts with no listening job.
     */
    internal fun createExecutor(): Executor<DocumentStore.Intent, Unit, DocumentStore.State, Result, DocumentStore.Label> =
        DocumentExecutor()

    /**
     * Runs its work on coreDispatchers.uiImmediate, which it passes to BaseExecutor.
     */
    inner class DocumentExecutor :
        BaseExecutor<DocumentStore.Intent, Unit, DocumentStore.State, Result, DocumentStore.Label>(coreDispatchers.uiImmediate) {

        // The listing of the current page; a new search, filter or refresh replaces it.
        private var listenJob: Job? = null

        // The start action always loads the first page from offset 0.
        override suspend fun executeAction(action: Unit, getState: () -> DocumentStore.State) {
            getDocuments(getState, offset = 0)
        }

        override suspend fun executeIntent(intent: DocumentStore.Intent, getState: () -> DocumentStore.State) {
            when (intent) {
                DocumentStore.Intent.OnArrowBackClicked -> onBackClicked(getState)
                // This only toggles whether search is visible; the list is not loaded again until
                // the text changes or search closes.
                DocumentStore.Intent.OnSearchClicked -> dispatch(Result.IsShowSearch(!getState().isShowSearch))
                // The filter screen opens with the state's params, or with the interactor's
                // filters for the type when no params are set yet.
                DocumentStore.Intent.OnFilterClicked -> publish(
                    DocumentStore.Label.ShowFilter(
                        FilterArguments(
                            argument = getState().params.ifEmpty { documentInteractor.getFilters(getState().type) },
                            from = CatalogType.Documents(getState().type),
                            needConfirmation = arguments.needConfirmation,
                            documentStatusId = arguments.documentStatusId
                        )
                    )
                )
                is DocumentStore.Intent.OnDocumentClicked -> openDocument(intent.item.document)
                // The manager makes a new document for the current type, and it opens like a
                // clicked one; a failure goes to catchException.
                DocumentStore.Intent.OnDocumentCreateClicked -> catchException {
                    openDocument(documentManager.createDocumentDomain(getState().type))
                }
                is DocumentStore.Intent.OnDateArrowClicked -> dispatch(
                    Result.RotatedDates(
                        getState().rotatedDates.let { if (intent.value in it) it - intent.value else it + intent.value }
                    )
                )
                is DocumentStore.Intent.OnSearchTextChanged -> {
                    dispatch(Result.SearchText(intent.value))
                    getDocuments(getState, offset = 0)
                }
                // The guards stop a second load while one runs and stop loading after the last
                // page.
                DocumentStore.Intent.OnLoadNext -> if (!getState().isListEndReached && !getState().isListLoading) {
                    // Only document rows count toward the offset, so with 3 date headers and 20
                    // documents in state the next page starts at 20.
                    getDocuments(getState, offset = getState().documents.count { it is DocumentView.DocumentItemView }.toLong())
                }
                DocumentStore.Intent.OnRefresh -> getDocuments(getState, offset = 0)
                is DocumentStore.Intent.OnFilterResult -> {
                    // New filter params replace the old ones in state before the reload, so the
                    // reload reads them from getState().
                    dispatch(Result.Params(intent.params))
                    getDocuments(getState, offset = 0)
                }
                // The saved document takes its row at once; the page is listed again, with a new one too.
                is DocumentStore.Intent.UpdateDocumentInList -> {
                    dispatch(Result.Documents(documentInteractor.updateDocumentInList(intent.document, getState().documents)))
                    getDocuments(getState, offset = 0)
                }
            }
        }

        // Transit documents open their own screen, and every other type opens the create and edit
        // screen.
        private fun openDocument(document: ru.ixvelin.union.documents.domain.entity.DocumentDomain) {
            publish(
                if (document.documentType == DocumentTypeDomain.TRANSIT) DocumentStore.Label.ShowTransit(document)
                else DocumentStore.Label.ShowDocumentCreate(document)
            )
        }

        // An open search closes first, and the list returns to all documents.
        private suspend fun onBackClicked(getState: () -> DocumentStore.State) {
            if (getState().isShowSearch) {
                dispatch(Result.IsShowSearch(false))
                dispatch(Result.SearchText(""))
                // The reload runs after the empty search text is dispatched, so it lists all
                // documents again.
                getDocuments(getState, offset = 0)
            } else {
                publish(DocumentStore.Label.GoBack)
            }
        }

        /**
         * Lists a page from the offset with the search text and type current at call time; a page from
         * 0 replaces the list, a later one is added below it. Documents that wait for confirmation are
         * filtered by the interactor's filters instead of the state's params.
         */
        private suspend fun getDocuments(getState: () -> DocumentStore.State, offset: Long) = coroutineScope {
            // Cancelling the previous listing stops a slower, older request from writing its page
            // over a newer one.
            listenJob?.cancel()
            listenJob = launch {
                // The earlier rows are taken when the job starts: offset 10 keeps the first ten
                // rows and adds the new page below them, while offset 0 starts from an empty list.
                val previous = if (offset == 0L) emptyList() else getState().documents
                dispatch(Result.IsListLoading(true))
                documentInteractor.getDocuments(
                    searchText = getState().searchText,
                    params = if (arguments.needConfirmation == true) {
                        documentInteractor.getFilters(getState().type)
                    } else {
                        getState().params
                    },
                    type = getState().type,
                    offset = offset,
                    limit = PAGE_SIZE,
                    needConfirmation = arguments.needConfirmation,
                    documentStatusId = arguments.documentStatusId,
                )
                    .catch { handleError(it) }
                    .collect { page ->
                        dispatch(Result.Documents(withUniqueDateHeaders(previous + page)))
                        // The end is reached when a page holds fewer document rows than PAGE_SIZE;
                        // 7 rows ends the list, while exactly 10 leaves room for one more load.
                        dispatch(Result.IsListEndReached(page.count { it is DocumentView.DocumentItemView } < PAGE_SIZE))
                        dispatch(Result.IsListLoading(false))
                    }
            }
        }

        // Clearing the loading flag on error lets OnLoadNext try again, and the error text is
        // published as a label.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.IsListLoading(false))
            publish(DocumentStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Each Result sets exactly one State field in ReducerImpl.
     */
    sealed class Result {
        data class Documents(val documents: List<DocumentView>) : Result()
        data class IsListLoading(val isLoading: Boolean) : Result()
        data class IsListEndReached(val isEndReached: Boolean) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class Params(val params: List<ParamDomain>) : Result()
        data class RotatedDates(val rotatedDates: List<String>) : Result()
    }

    /**
     * Each Result copies the state with one changed field and leaves every other field as it was.
     */
    private object ReducerImpl : Reducer<DocumentStore.State, Result> {
        override fun DocumentStore.State.reduce(result: Result): DocumentStore.State =
            when (result) {
                is Result.Documents -> copy(documents = result.documents)
                is Result.IsListLoading -> copy(isListLoading = result.isLoading)
                is Result.IsListEndReached -> copy(isListEndReached = result.isEndReached)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.Params -> copy(params = result.params)
                is Result.RotatedDates -> copy(rotatedDates = result.rotatedDates)
            }
    }

    private companion object {
        /**
         * Serves both as the request limit and as the threshold for deciding the list has ended.
         */
        const val PAGE_SIZE = 10L
    }
}


// Keeps only the first date header for each date; all other views are kept as is.
private fun withUniqueDateHeaders(
    documentViews: List<DocumentView>
): List<DocumentView> {
    // add returns false for a date already seen, so a page that starts with the same date as the
    // previous page's last group loses its repeated header.
    val seenDates = LinkedHashSet<Any?>()
    val result = ArrayList<DocumentView>(documentViews.size)

    // Order is kept, and only DocumentDateView entries can be dropped.
    documentViews.forEach { view ->
        val shouldAdd = when (view) {
            is DocumentView.DocumentDateView -> seenDates.add(view.date)
            else -> true
        }

        if (shouldAdd) {
            result.add(view)
        }
    }

    return result
}
