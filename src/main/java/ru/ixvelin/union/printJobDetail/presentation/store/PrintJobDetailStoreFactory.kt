/*
 * Builds the MVIKotlin store for a print job detail screen, which loads one job by the argument's
 * id, pages through its records and prints it. On start the executor fetches the detail, resets
 * paging and loads the first page. OnLoadNext appends later pages, and OnPrintClicked prints the
 * job and publishes a toast. The executor dispatches Result messages that ReducerImpl folds into
 * State, and sends navigation, toast and error labels. The paging offset lives only in the
 * executor, while the accumulated records live in State.
 */
package ru.ixvelin.union.printJobDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.first
import ru.ixvelin.union.R
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.printJobDetail.domain.PrintJobDetailInteractor
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailRecordDomain
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailStore.Intent
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailStore.Label
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailStore.State

class PrintJobDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val printJobDetailInteractor: PrintJobDetailInteractor,
    private val printJobDetailArgument: PrintJobDetailArgument,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * SimpleBootstrapper(Unit) triggers executeAction once when the store starts, so the detail
     * loads without any intent.
     */
    fun create(): PrintJobDetailStore =
        object : PrintJobDetailStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "PrintJobDetailStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::PrintJobDetailExecutor,
                reducer = ReducerImpl
            ) {}

    /**
     * Each Result changes exactly one part of State, except PrintJobDetail, which sets two fields.
     */
    private sealed interface Result {
        class Loading(val isLoading: Boolean) : Result
        class PrintJobDetail(val detail: PrintJobDetailDomain) : Result
        class Records(val records: List<PrintJobDetailRecordDomain>) : Result
        class IsListEndReached(val isListEndReached: Boolean) : Result
        class Printing(val isPrinting: Boolean) : Result
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(
            msg: Result
        ): State = when (msg) {
            is Result.Loading -> copy(isLoading = msg.isLoading)
            is Result.PrintJobDetail -> copy(
                printJobDetail = msg.detail,
                printTemplateSettings = msg.detail.printTemplateSettings
            )

            is Result.Records -> copy(records = msg.records)
            is Result.IsListEndReached -> copy(isListEndReached = msg.isListEndReached)
            is Result.Printing -> copy(isPrinting = msg.isPrinting)
        }
    }

    private inner class PrintJobDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        /**
         * This is the start index of the next page to request. It grows by PAGE_SIZE after every
         * fetch, including an empty one, so after three loads it is 30.
         */
        private var offset = 0L

        override suspend fun executeAction(
            action: Unit,
            getState: () -> State
        ) {
            catchException {
                dispatch(Result.Loading(isLoading = true))

                val printJobDetail = printJobDetailInteractor.getPrintJobDetail(
                    printJobDetailArgument.id
                )

                dispatch(Result.PrintJobDetail(printJobDetail))

                // The reset runs first so that the first page is requested at offset 0 into an
                // empty list.
                resetRecords()
                loadRecords(
                    detail = printJobDetail,
                    currentRecords = emptyList()
                )
            }
        }

        override suspend fun executeIntent(
            intent: Intent,
            getState: () -> State
        ) {
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack)
                // The state is read once here and passed as a snapshot, so the handler works on
                // the values from this moment.
                Intent.OnLoadNext -> handleLoadNext(getState())
                Intent.OnPrintClicked -> handlePrintClicked(getState())
            }
        }

        private suspend fun handleLoadNext(state: State) {
            // This guard keeps page requests from overlapping and stops paging after an empty page
            // has marked the end.
            if (state.isLoading || state.isListEndReached) return

            // If the detail never loaded, printJobDetail is null and the request does nothing.
            state.printJobDetail?.let { detail ->
                catchException {
                    loadRecords(detail, state.records)
                }
            }
        }

        private suspend fun handlePrintClicked(state: State) {
            if (state.isPrinting) return

            catchException {
                dispatch(Result.Printing(isPrinting = true))

                val detail = state.printJobDetail
                // When no detail is loaded, require throws with the localized message before
                // printPrintJob is called.
                require(detail != null) {
                    errorInteractor.getMessageByResId(R.string.print_job_detail_not_loaded_error)
                }

                // The interactor's result becomes the number shown in the toast, for example
                // "<success text>: 5".
                val printedCount =
                    printJobDetailInteractor.printPrintJob(detail).toString()
                val successMessage = buildString {
                    append(errorInteractor.getMessageByResId(R.string.print_job_print_success))
                    append(": ")
                    append(printedCount)
                }

                publish(
                    Label.ShowToast(
                        successMessage,
                        R.color.green,
                    )
                )
                // Only the success path clears the flag here. handleError also clears it for
                // failures that reach it.
                dispatch(Result.Printing(isPrinting = false))
            }
        }

        // Loads the next page and appends it to the given records
        suspend fun loadRecords(
            detail: PrintJobDetailDomain,
            currentRecords: List<PrintJobDetailRecordDomain>
        ) {
            dispatch(Result.Loading(isLoading = true))

            // Only the first emission of the records flow is used for this page.
            val pageRecords = printJobDetailInteractor.getPrintJobRecords(
                detail.id,
                detail.printObjectType,
                offset,
                PAGE_SIZE,
            ).first()

            // The offset advances before the page is checked, so an empty page still moves it
            // forward.
            offset += PAGE_SIZE

            // An empty page marks the end of the list and leaves the records in State unchanged.
            if (pageRecords.isEmpty()) {
                dispatch(Result.IsListEndReached(isListEndReached = true))
            } else {
                dispatch(Result.IsListEndReached(isListEndReached = false))
                // Appending keeps earlier pages, so 10 current records plus a page of 10 gives 20.
                val updatedRecords = currentRecords + pageRecords
                dispatch(Result.Records(updatedRecords))
            }

            dispatch(Result.Loading(isLoading = false))
        }

        fun resetRecords() {
            offset = 0L
            dispatch(Result.IsListEndReached(isListEndReached = false))
            dispatch(Result.Records(emptyList()))
        }

        /**
         * Both flags are cleared so that a failed load or print leaves no spinner stuck, and the
         * error text is published as a label.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(isLoading = false))
            dispatch(Result.Printing(isPrinting = false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private companion object {
        /**
         * This value is both the page limit and the offset step, so pages never overlap.
         */
        private const val PAGE_SIZE = 10L
    }
}
