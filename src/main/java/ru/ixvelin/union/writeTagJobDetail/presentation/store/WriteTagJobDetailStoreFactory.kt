/*
 * Builds the MVIKotlin store for one tag-writing job's detail screen. It loads the job document
 * and two paged lists, accounting objects and reserves, through WriteTagJobDetailInteractor.
 * Actions and intents go to WriteTagJobDetailExecutor, which calls the interactors and dispatches
 * Result values. ReducerImpl copies each Result into State, and one-off events such as navigation,
 * toasts and errors leave as Labels. Both paginators share the same loading and list-end flags in
 * State, and the bootstrapper's action runs the first load before any user intent.
 */
package ru.ixvelin.union.writeTagJobDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.comment.domain.CommentInteractor
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inventoryCreate.domain.InventoryPage
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobDomain
import ru.ixvelin.union.writeTagJobDetail.domain.WriteTagJobDetailInteractor

/**
 * writeTagJobDetailArgument supplies the job id and the accounting-object and remains counts used
 * to fill in the loaded document.
 */
class WriteTagJobDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    internal val writeTagJobDetailInteractor: WriteTagJobDetailInteractor,
    private val writeTagJobDetailArgument: WriteTagJobDetailArgument,
    private val errorInteractor: ErrorInteractor,
    private val commentInteractor: CommentInteractor,
    private val accountingObjectDetailInteractor: AccountingObjectDetailInteractor,
    internal val moduleSettingsInteractor: ModuleSettingsInteractor,
    internal val readerManager: ReaderManager
) {

    /**
     * The returned object delegates every Store call to the store built by storeFactory. The
     * SimpleBootstrapper sends LoadAccountingObjects once at start, which runs executeAction.
     */
    fun create(): WriteTagJobDetailStore =
        object : WriteTagJobDetailStore,
            Store<WriteTagJobDetailStore.Intent, WriteTagJobDetailStore.State, WriteTagJobDetailStore.Label> by storeFactory.create(
                name = "WriteTagJobDetailStore",
                initialState = WriteTagJobDetailStore.State(),
                bootstrapper = SimpleBootstrapper(WriteTagJobDetailStore.Action.LoadAccountingObjects),
                executorFactory = ::WriteTagJobDetailExecutor,
                reducer = ReducerImpl()
            ) {}

    /**
     * Each Result sets one State field in ReducerImpl, except AccountingObjects, which sets both
     * the list and markedCount.
     */
    sealed interface Result {
        class Loading(val value: Boolean) : Result
        class AccountingObjects(
            val accountingObjects: List<AccountingObjectDomain>,
            val markingCount: Int
        ) : Result
        class SearchText(val textQuery: String) : Result
        class IsSearchShown(val value: Boolean) : Result
        class IsListEndReached(val value: Boolean) : Result
        class ReadingModeTabChanged(val tab: ReadMode) : Result
        class UpdateAlertType(val alertType: AlertType) : Result
        class Document(val document: WriteTagJobDomain) : Result
        class Page(val page: InventoryPage) : Result
        class Reserves(val reserves: List<ReservesDomain>) : Result
    }

    /**
     * Runs on coreDispatchers.uiImmediate. State changes only through dispatch, and screen events
     * go out through publish.
     */
    internal inner class WriteTagJobDetailExecutor: BaseExecutor<WriteTagJobDetailStore.Intent, WriteTagJobDetailStore.Action, WriteTagJobDetailStore.State, Result, WriteTagJobDetailStore.Label>(coreDispatchers.uiImmediate) {

        /**
         * The callbacks are the page result, the error, the loading flag and the end-of-list
         * signal. The marking count is recounted from the marked flags of the whole list it is
         * given.
         */
        private val paginator = Paginator<AccountingObjectDomain>(
            { accountingObjects ->
                dispatch(Result.AccountingObjects(accountingObjects, writeTagJobDetailInteractor.getMarkingCount(accountingObjects)))
            },
            { it?.let(::handleError) },
            { dispatch(Result.Loading(it)) },
            { dispatch(Result.IsListEndReached(true)) }
        )

        /**
         * Mirrors paginator for the reserves list. Both paginators dispatch into the same
         * isLoading and isListEndReached fields, so the last one to report sets them.
         */
        private val remainsPaginator = Paginator<ReservesDomain>(
            { reserves -> dispatch(Result.Reserves(reserves)) },
            { it?.let(::handleError) },
            { dispatch(Result.Loading(it)) },
            { dispatch(Result.IsListEndReached(true)) }
        )

        /**
         * The action value is not inspected, so any action runs the full initial load. The steps
         * run in order: reading mode, then the document, then the first accounting-object page,
         * then the first reserves page.
         */
        override suspend fun executeAction(action: WriteTagJobDetailStore.Action, getState: () -> WriteTagJobDetailStore.State) {

            // The default reading mode is dispatched first, so the reading-mode tab is set before
            // any network-bound load starts.
            val readingMode = moduleSettingsInteractor.getDefaultReadingMode(true)
            dispatch(Result.ReadingModeTabChanged(readingMode))

            withContext(Dispatchers.IO) {
            }

            // The counts from the screen argument replace the counts in the fetched document. The
            // document later saved on completion carries these replaced values.
            val documentDomain = writeTagJobDetailInteractor.getDocumentById(writeTagJobDetailArgument.id)
            dispatch(
                Result.Document(
                    documentDomain.copy(
                        accountingObjectsCount = writeTagJobDetailArgument.accountingObjectsCount,
                        reservesCount = writeTagJobDetailArgument.remainsCount
                    )
                )
            )

            // Loads the first page with an empty query. A failed Result is passed to
            // handleError, so the error is shown to the user.
            getAccountingObjects().onSuccess { accountingObjects ->
                val markingCount = accountingObjects.count { it.marked }
                // Here markingCount is counted directly from the marked flags of this first page,
                // not through the interactor's getMarkingCount.
                dispatch(Result.AccountingObjects(accountingObjects, markingCount))
            }.onFailure(::handleError)

            // Reserves load only after the accounting objects call has returned, whether it
            // succeeded or failed.
            getReserves().onSuccess {
                dispatch(Result.Reserves(it))
            }.onFailure(::handleError)
        }

        /**
         * Each intent reads State through getState at the moment it is handled, so values such as
         * searchQuery and selectedPage are current.
         */
        override suspend fun executeIntent(intent: WriteTagJobDetailStore.Intent, getState: () -> WriteTagJobDetailStore.State) {
            when(intent) {
                is WriteTagJobDetailStore.Intent.OnBackClicked -> handleBackClicked(getState().isSearchVisible)
                is WriteTagJobDetailStore.Intent.OnSearchClicked -> handleSearchClicked()
                is WriteTagJobDetailStore.Intent.OnSearchTextChanged -> handleSearchQueryChanged(
                    intent.text,
                    getState().selectedPage
                )

                is WriteTagJobDetailStore.Intent.OnLoadNextAccountingObjects -> paginator.onLoadNext { offset ->
                    getAccountingObjects(getState().searchQuery, offset)
                }

                is WriteTagJobDetailStore.Intent.CompleteButtonClicked -> handleCompleteClicked()
                is WriteTagJobDetailStore.Intent.OnAccountingObjectClicked -> handleAccountingObjectClicked(
                    intent.accountingObject
                )

                is WriteTagJobDetailStore.Intent.OnReadingModeTabChanged -> handleReadingModeTabChanged(
                    intent.readingModeTab
                )
                is WriteTagJobDetailStore.Intent.OnCommentResultHandled -> handleAccountingObjectCommentUpdate(
                    intent.commentResult,
                    getState().accountingObjects
                )
                is WriteTagJobDetailStore.Intent.OnTagWriteSucceeded -> {
                    // The accounting-object list is reloaded only while its page is shown. A
                    // reserves-page write changes no list.
                    if (getState().selectedPage == InventoryPage.ACCOUNTING_OBJECT) {
                        // The reload uses the default empty query and no offset, so the list
                        // becomes the first page. A failed reload dispatches nothing and keeps the
                        // old list.
                        getAccountingObjects().onSuccess { accountingObjects ->
                            val markingCount =
                                writeTagJobDetailInteractor.getMarkingCount(accountingObjects)
                            dispatch(Result.AccountingObjects(accountingObjects, markingCount))
                        }
                    }

                    // The toast is published whether or not a reload happened or succeeded.
                    publish(
                        WriteTagJobDetailStore.Label.ShowToast(
                            message = intent.message,
                            backgroundColor = intent.backgroundColor
                        )
                    )
                }

                is WriteTagJobDetailStore.Intent.OnCompleteDialogDeclined -> handleSaveDialogDeclined()

                is WriteTagJobDetailStore.Intent.OnCompleteDialogAccepted -> handleSaveDialogAccepted(
                    getState()
                )

                is WriteTagJobDetailStore.Intent.OnReadingModeClicked -> handleReadingModeClicked(
                    getState().readingModeTab
                )

                is WriteTagJobDetailStore.Intent.OnTabClicked -> onPageChanged(intent.page)
                is WriteTagJobDetailStore.Intent.OnReservesClicked -> handleReservesClicked(intent.reserve)

                // The next reserves page is loaded with the current searchQuery, the same query
                // used for accounting objects.
                WriteTagJobDetailStore.Intent.OnLoadNextReserves -> remainsPaginator.onLoadNext { offset ->
                    getReserves(getState().searchQuery, offset)
                }
            }
        }

        private suspend fun onPageChanged(page: Int) = catchException {
            // The page index is mapped to an InventoryPage by enum ordinal, so index 0 selects the
            // first declared constant. The lookup runs inside BaseExecutor's catchException.
            dispatch(Result.Page(InventoryPage.values()[page]))
        }

        private fun handleReadingModeTabChanged(readingModeTab: ReadMode) {
            dispatch(Result.ReadingModeTabChanged(readingModeTab))
        }

        private fun handleReadingModeClicked(tab: ReadMode) = publish(WriteTagJobDetailStore.Label.ShowReadingMode(tab))

        /**
         * Clears the loading flag before publishing the message, so a failure during loading does
         * not leave the spinner on.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(WriteTagJobDetailStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        /**
         * The first back press only hides the search field, and the next one leaves the screen.
         * Hiding search keeps searchQuery unchanged.
         */
        private fun handleBackClicked(isSearchVisible: Boolean) {
            if (isSearchVisible) {
                dispatch(Result.IsSearchShown(false))
            } else {
                publish(WriteTagJobDetailStore.Label.GoBack())
            }
        }

        private fun handleSearchClicked() {
            dispatch(Result.IsSearchShown(true))
        }

        /**
         * The page is the selectedPage captured when the intent arrived, so only that tab's list
         * is reloaded.
         */
        private suspend fun handleSearchQueryChanged(query: String , page: InventoryPage) {
            dispatch(Result.SearchText(query))

            // reset clears both lists and both paginators. Searching "abc" on the reserves tab
            // leaves the accounting-object list empty until it is loaded again.
            reset()

            // The reload goes through the paginator's onLoadNext, which supplies the offset, so
            // paging continues from this query's first page.
            if (page == InventoryPage.ACCOUNTING_OBJECT) {
                paginator.onLoadNext { offset ->
                    getAccountingObjects(query, offset)
                }
            } else {
                remainsPaginator.onLoadNext { offset ->
                    getReserves(query, offset)
                }
            }
        }

        // Loads one page of 10 accounting objects of the job
        private suspend fun getAccountingObjects(searchQuery: String = "", offset: Long? = null): kotlin.Result<List<AccountingObjectDomain>> = try {
            // Any throwable from the interactor becomes a failed kotlin.Result. Each caller
            // decides whether to report it or drop it.
            kotlin.Result.success(
                writeTagJobDetailInteractor.getAccountingObjectsForWriteTagJob(
                    writeTagJobDetailArgument.id,
                    searchQuery,
                    offset,
                    Paginator.PAGE_SIZE
                )
            )
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }

        // Loads one page of 10 remains records of the job
        private suspend fun getReserves(searchQuery: String = "", offset: Long? = null): kotlin.Result<List<ReservesDomain>> = try {

            // Works like getAccountingObjects but calls getRemainsRecords, with the same job id
            // and page size.
            kotlin.Result.success(
                writeTagJobDetailInteractor.getRemainsRecords(
                    writeTagJobDetailArgument.id,
                    searchQuery,
                    offset,
                    Paginator.PAGE_SIZE
                )
            )

        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }

        /**
         * Setting AlertType.COMPLETE shows the confirmation. The save itself waits for
         * OnCompleteDialogAccepted.
         */
        private fun handleCompleteClicked() {
            dispatch(Result.UpdateAlertType(alertType = AlertType.COMPLETE))
        }

        /**
         * AlertType.NONE hides the dialog and saves nothing.
         */
        private fun handleSaveDialogDeclined() {
            dispatch(Result.UpdateAlertType(alertType = AlertType.NONE))
        }

        private suspend fun handleSaveDialogAccepted(state: WriteTagJobDetailStore.State) {
            dispatch(Result.Loading(true))
            // Saves the document held in State, including the counts replaced during the initial
            // load. Navigation back waits until this call returns.
            writeTagJobDetailInteractor.saveDocument(state.writeTagJobDomain)
            dispatch(Result.Loading(false))
            // alertType is not changed here, so the dialog state is left as it was when leaving.
            publish(WriteTagJobDetailStore.Label.GoBack())
        }

        private fun handleAccountingObjectClicked(accountingObjectDomain: AccountingObjectDomain) {
            publish(WriteTagJobDetailStore.Label.ShowWriteTagJobDetailChoose(accountingObject = accountingObjectDomain))
        }

        /**
         * The reserve may be null and is passed to the label as given.
         */
        private fun handleReservesClicked(reservesDomain: ReservesDomain?) {
            publish(WriteTagJobDetailStore.Label.ShowWriteTagJobDetailChoose(reservesDomain = reservesDomain))
        }

        private suspend fun handleAccountingObjectCommentUpdate(
            commentResult: CommentResult,
            accountingObjects: List<AccountingObjectDomain>
        ) {

            // Builds the updated list from the list currently in State, so only loaded items can
            // show the new comment.
            val updatedAccountingObjects = commentInteractor.changeAccountingObjectComment(
                entityId = commentResult.entityId,
                comment = commentResult.comment,
                accountingObjects = accountingObjects,
            )

            // Records the same comment through the accounting-object detail interactor as well.
            // Its return value is not used.
            accountingObjectDetailInteractor.changeAccountingObjectComment(
                entityId = commentResult.entityId,
                comment = commentResult.comment
            )

            // The marking count is recomputed from the updated list, so the reducer receives the
            // list and the count together.
            val markingCount = writeTagJobDetailInteractor.getMarkingCount(updatedAccountingObjects)
            dispatch(Result.AccountingObjects(updatedAccountingObjects, markingCount))
        }

        /**
         * The list-end flag is cleared so the paginators can request pages again after a new
         * query.
         */
        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.AccountingObjects(emptyList(), 0))

            // Reserves are cleared even when the search targets accounting objects, so both tabs
            // show the new query's results.
            remainsPaginator.reset()
            dispatch(Result.Reserves(emptyList()))
        }
    }

    /**
     * Each branch returns a copy of State that changes only the fields its Result carries. The
     * reducer does no loading or validation.
     */
    private inner class ReducerImpl : Reducer<WriteTagJobDetailStore.State, Result> {
        /**
         * The when covers every Result subtype, so adding a Result without a branch here fails to
         * compile.
         */
        override fun WriteTagJobDetailStore.State.reduce(result: Result)  = when(result) {
            is Result.Loading -> copy(isLoading = result.value)
            is Result.AccountingObjects -> copy(accountingObjects = result.accountingObjects, markedCount = result.markingCount)
            is Result.SearchText -> copy(searchQuery = result.textQuery)
            is Result.IsSearchShown -> copy(isSearchVisible = result.value)
            is Result.IsListEndReached -> copy(isListEndReached = result.value)
            is Result.ReadingModeTabChanged -> copy(readingModeTab = result.tab)
            is Result.UpdateAlertType -> copy(alertType = result.alertType)
            is Result.Document -> copy(writeTagJobDomain = result.document)
            is Result.Page -> copy(selectedPage = result.page)
            is Result.Reserves -> copy(reserves = result.reserves)
        }
    }
}
