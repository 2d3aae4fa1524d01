/*
 * Builds the reserve card's store. Its executor loads the reserve once, follows the reader's mode
 * for the rest of the store's life, and drives the EPC write flow between the trigger and the
 * reader. A written tag or a write error comes back as its own intent. Only the reducer changes
 * state, from five kinds of result.
 */
package ru.ixvelin.union.reserveDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.readingMode.domain.ReadingModeInteractor
import ru.ixvelin.union.reserveDetail.domain.ReserveDetailInteractor
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore.Intent
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore.Label
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore.State
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/**
 * The reserve card: its lines and info, the label type list, and marking: with the write dialog
 * open, the trigger writes the reserve's EPC on a tag, and the written label moves the numerator on.
 */
class ReserveDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val arguments: ReserveDetailArguments,
    private val reserveDetailInteractor: ReserveDetailInteractor,
    private val errorInteractor: ErrorInteractor,
    private val readingModeInteractor: ReadingModeInteractor,
    private val readerManager: ReaderManager,
    private val scannerManager: ScannerManager
) {

    /**
     * The initial state takes its mode from the reader, so the first state already matches it
     * before the bootstrap runs.
     */
    fun create(): ReserveDetailStore =
        object : ReserveDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ReserveDetailStore",
            initialState = State(readingMode = readerManager.readMode.value),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::ExecutorImpl,
            reducer = ReducerImpl
        ) {}

    private sealed interface Result {
        class Reserve(val reserve: ReservesDomain, val canUpdate: Boolean) : Result
        class Loading(val isLoading: Boolean) : Result
        class ReadingMode(val readMode: ReadMode) : Result
        class DialogType(val type: AlertType) : Result
        class RfidError(val message: String) : Result
    }

    private inner class ExecutorImpl : BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            dispatch(Result.Loading(true))
            catchException {
                dispatch(
                    Result.Reserve(
                        reserveDetailInteractor.getReserveDetail(arguments.id),
                        reserveDetailInteractor.canUpdateReserve()
                    )
                )
            }
            // This sits after the catchException block, so the loading flag is cleared once the
            // load has finished, whether or not a reserve was dispatched. The collect that follows
            // does not return while the store lives, so any step placed after it would never run.
            dispatch(Result.Loading(false))
            // The reading mode follows the reader for as long as the card lives.
            readerManager.readMode.collect { dispatch(Result.ReadingMode(it)) }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack)
                Intent.OnReadingModeClicked -> publish(Label.ShowReadingMode)
                Intent.OnLabelTypeEditClicked -> publish(Label.ShowLabelType)
                Intent.OnReserveInfoClicked -> dispatch(Result.DialogType(AlertType.SHOW_INFO))
                Intent.OnShowPermissionDialog -> dispatch(Result.DialogType(AlertType.PERMISSIONS))
                Intent.OnDismissed -> dismissDialog()
                Intent.OnMarkingClicked -> {
                    // The mode is switched to RFID before the dialog opens because the trigger
                    // writes only in that mode.
                    readingModeInteractor.changeScanMode(ReadMode.RFID)
                    dispatch(Result.DialogType(AlertType.WRITE_EPC))
                }
                Intent.OnTriggerPressed -> {
                    val reserve = getState().reserve
                    // There are three guards: a loaded reserve, the write dialog open, and the
                    // reader's live mode being RFID. The mode is read from the reader, not from
                    // state.readingMode.
                    if (reserve != null && getState().dialogType == AlertType.WRITE_EPC && readerManager.readMode.value == ReadMode.RFID) {
                        catchException { scannerManager.writeEpcTag(reserveDetailInteractor.getReserveRfid(reserve)) }
                    }
                }
                // Stops the inventory in whatever mode the reader is in when the trigger is let
                // go, whether or not a dialog is open.
                Intent.OnTriggerReleased -> scannerManager.stopInventory(readerManager.readMode.value, true)
                is Intent.OnWriteEpcHandled -> getState().reserve?.let { reserve ->
                    dismissDialog()
                    catchException {
                        // The numerator moves only when the EPC came from it, meaning the reserve
                        // had no RFID of its own, matching getReserveRfid. The reserve in state is
                        // not reloaded after a write, so each further successful write for it
                        // moves the numerator again.
                        if (reserve.rfid.isNullOrEmpty()) reserveDetailInteractor.moveNumerator(reserve)
                        publish(Label.ShowMessage(errorInteractor.getMessageByResId(R.string.accounting_object_detail_write_epc_success)))
                    }
                }
                is Intent.OnWriteEpcError -> dispatch(
                    Result.RfidError(
                        errorInteractor.getMessageByResId(R.string.accounting_object_detail_write_epc_error) +
                            intent.message.takeIf { it.isNotBlank() }?.let { "\n$it" }.orEmpty()
                    )
                )
                is Intent.OnErrorHandled -> handleError(intent.throwable)
                is Intent.OnBondedDevicesChanged -> intent.bondedDevices.firstOrNull()?.let {
                    // Only the first paired device is named, and an empty list shows nothing.
                    publish(Label.ShowMessage(errorInteractor.getMessageByResId(R.string.try_to_connect_to) + it.name + "..."))
                }
            }
        }

        /**
         * Clears the error before closing, so the next write dialog opens without the previous
         * failure text. A write error by itself sets that text and leaves the dialog open. For
         * example, the message "timeout" appears on a new line after the base text, and a blank
         * message adds nothing.
         */
        private fun dismissDialog() {
            dispatch(Result.RfidError(""))
            dispatch(Result.DialogType(AlertType.NONE))
        }

        /**
         * OnErrorHandled routes errors from the view here, so they are shown like the store's own
         * failures.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * The reducer only copies values. showButtons is recomputed only with a new reserve: a
         * null barcode with an empty RFID gives false, and either one being non-empty gives true.
         */
        override fun State.reduce(msg: Result): State = when (msg) {
            is Result.Reserve -> copy(
                reserve = msg.reserve,
                canUpdate = msg.canUpdate,
                showButtons = !msg.reserve.barcode.isNullOrEmpty() || !msg.reserve.rfid.isNullOrEmpty()
            )
            is Result.Loading -> copy(isLoading = msg.isLoading)
            is Result.ReadingMode -> copy(readingMode = msg.readMode)
            is Result.DialogType -> copy(dialogType = msg.type)
            is Result.RfidError -> copy(rfidError = msg.message)
        }
    }
}
