/*
 * Builds the MVIKotlin store for a screen that offers actions on one accounting object or one
 * reserve, and that drives writing an RFID tag onto that item. On start, the bootstrapper sends
 * one Unit action. That action checks the Bluetooth reader when module settings enable it, then
 * reapplies the current RFID power. After that, view intents go to the executor. The executor
 * calls the reader, scanner and interactors, dispatches Results that the reducer copies into
 * State, and publishes Labels for messages and navigation. A tag write takes three steps: choosing
 * WRITE_RFID opens the WRITE_EPC dialog, pressing the trigger while that dialog is open starts the
 * write, and a handled scan payload marks the item and leaves the screen.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.domain.ReadingModeInteractor
import ru.ixvelin.union.reserveDetail.domain.ReserveDetailInteractor
import ru.ixvelin.union.writeTagJobDetailChoose.domain.WriteTagJobDetailChooseActionType
import ru.ixvelin.union.writeTagJobDetailChoose.domain.WriteTagJobDetailChooseInteractor
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore.Intent
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore.Label
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore.State
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore.WriteTagJobDetailChooseResult

/**
 * Holds every dependency the store needs. The arguments are only read, both by the initial state
 * and by every handler, so each store from create() works on the same accounting object or
 * reserve.
 */
class WriteTagJobDetailChooseStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val writeTagJobDetailChooseArguments: WriteTagJobDetailChooseArguments,
    private val writeTagJobDetailChooseInteractor: WriteTagJobDetailChooseInteractor,
    private val readingModeInteractor: ReadingModeInteractor,
    private val accountingObjectDetailInteractor: AccountingObjectDetailInteractor,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val readerManager: ReaderManager,
    private val scannerManager: ScannerManager,
    private val bluetoothManager: BluetoothDevicesManager,
    private val reserveDetailInteractor: ReserveDetailInteractor
) {

    /**
     * getActions receives true only when an accounting object was passed, so the offered actions
     * depend on that argument. SimpleBootstrapper(Unit) makes MVIKotlin send a single Unit action
     * at startup, which reaches executeAction. The anonymous object delegates every Store member
     * to the created store and adds only the WriteTagJobDetailChooseStore type.
     */
    fun create(): WriteTagJobDetailChooseStore =
        object : WriteTagJobDetailChooseStore,
            Store<WriteTagJobDetailChooseStore.Intent, WriteTagJobDetailChooseStore.State, WriteTagJobDetailChooseStore.Label> by storeFactory.create(
                name = this@WriteTagJobDetailChooseStoreFactory::class.simpleName,
                initialState = WriteTagJobDetailChooseStore.State(
                    types = writeTagJobDetailChooseInteractor.getActions(writeTagJobDetailChooseArguments.accountingObject != null),
                    accountingObject = writeTagJobDetailChooseArguments.accountingObject,
                    reservesDomain = writeTagJobDetailChooseArguments.reservesDomain
                ),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl
            ) {}

    /*
    * Executor
    * */

    private sealed interface Result {
        /**
         * Chooses which dialog is shown; AlertType.NONE closes it.
         */
        class DialogType(val type: AlertType) : Result
        /**
         * Text of the last write error; an empty string clears it.
         */
        class RfidError(val message: String) : Result
        /**
         * True while a tag write is under way; the reducer copies it into isWriteEpcInProgress.
         */
        class WriteEpcProgress(val value: Boolean) : Result
    }

    /**
     * Built with coreDispatchers.uiImmediate, so the reader and scanner calls that need it switch
     * to an IO dispatcher themselves.
     */
    private inner class ExecutorImpl :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        /**
         * Runs once, from the bootstrapper. The Bluetooth check runs only when the module setting
         * enables it. The power step always runs afterwards: it sends back the value already in
         * readerManager.rfidPower, converted to Int.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            if (moduleSettingsInteractor.getBluetoothDeviceEnabled()) {
                checkBluetoothReader()
            }
            withContext(Dispatchers.IO) {
                readerManager.changeRfidPower(readerManager.rfidPower.value.toInt())
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnDialogDismiss -> handleDialogDismiss()
                is Intent.OnActionClicked -> handleActionClicked(intent.type)
                is Intent.OnBondedDevicesChanged -> {
                    // Only the first bonded device is named in the message.
                    val combinedDevices = intent.bondedDevices
                    // With an empty list the user sees the no-devices text. Otherwise the connect
                    // text is followed by the first name and "..."; for example, a device named R1
                    // gives that text plus "R1...".
                    if (combinedDevices.isEmpty()) {
                        publish(
                            Label.ShowMessage(
                                errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices)
                            )
                        )
                    } else {
                        publish(
                            Label.ShowMessage(
                                errorInteractor.getMessageByResId(R.string.try_to_connect_to)
                                        + combinedDevices.first().name.plus("...")
                            )
                        )
                    }
                }
                is Intent.OnScanHandled -> handleScanResult(intent.payload)
                is Intent.OnTriggerPressed -> handleTriggerPressed(getState())
                is Intent.OnTriggerReleased -> handleTriggerReleased(getState())
                is Intent.OnWriteEpcError -> handleWriteEpcError(intent.message)
                // Opens the permissions dialog and leaves the other state fields untouched.
                Intent.OnShowPermissionDialog -> dispatch(Result.DialogType(AlertType.PERMISSIONS))
            }
        }

        /**
         * Turns a thrown error into an Error label with text from errorInteractor, so the view
         * shows it and State is left unchanged.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        /**
         * Clears the error text, then closes the dialog; the reducer applies these as two separate
         * state changes.
         */
        private fun handleDialogDismiss() {
            dispatch(Result.RfidError(""))
            dispatch(Result.DialogType(AlertType.NONE))
        }

        /**
         * A write starts only when the reader is in RFID mode and the WRITE_EPC dialog is open;
         * otherwise the trigger is ignored and the progress flag stays as it was.
         */
        private suspend fun handleTriggerPressed(state: State) {
            if (readerManager.readMode.value != ReadMode.RFID) return
            if (state.dialogType != AlertType.WRITE_EPC) return
            dispatch(Result.WriteEpcProgress(true))
            // A null rfidValue is written as an empty string. When both an object and a reserve
            // were passed, two writes run in turn: the object's value first, then the reserve's.
            writeTagJobDetailChooseArguments.accountingObject?.let { item ->
                scannerManager.writeEpcTag(item.rfidValue.orEmpty())
            }
            if (writeTagJobDetailChooseArguments.reservesDomain != null) {
                onMarkingReserveClicked() // запись на выбранное
            }
        }

        /**
         * Stops inventory for the current read mode on the IO dispatcher. Only after that call
         * returns is the progress flag cleared.
         */
        private suspend fun handleTriggerReleased(state: State) {
            withContext(coreDispatchers.io) {
                scannerManager.stopInventory(readerManager.readMode.value, true)
            }
            dispatch(Result.WriteEpcProgress(false))
        }

        /**
         * The payload is taken as the value now on the tag. The dialog and error are cleared
         * before any marking or navigation.
         */
        private suspend fun handleScanResult(payload: String) {
            handleDialogDismiss()
            // With an accounting object present, it is marked with the payload, then a result for
            // that object is published.
            writeTagJobDetailChooseArguments.accountingObject?.let { item ->
                accountingObjectDetailInteractor.updateAccountingObjectMarked(item.id, payload)
                publish(
                    Label.GoBackWithToastResult(
                        WriteTagJobDetailChooseResult(
                            type = WriteTagJobDetailChooseActionType.WRITE_RFID,
                            accountingObjectDomain = item,
                            reserve = null
                        )
                    )
                )
            }
            // When an accounting object and a reserve were both passed, a second
            // GoBackWithToastResult follows for the reserve.
            val reserve = writeTagJobDetailChooseArguments.reservesDomain
            // Without a reserve, only the progress flag is cleared here.
            if (reserve == null) {
                dispatch(Result.WriteEpcProgress(false))
                return
            }
            // The reserve's numerator is moved before the result label goes out.
            reserveDetailInteractor.moveNumerator(reserve)
            publish(
                Label.GoBackWithToastResult(
                    WriteTagJobDetailChooseResult(
                        type = WriteTagJobDetailChooseActionType.WRITE_RFID,
                        accountingObjectDomain = null,
                        reserve = reserve
                    )
                )
            )
            dispatch(Result.WriteEpcProgress(false))
        }

        /**
         * Progress is cleared first so that the dialog stops showing a running write.
         */
        private fun handleWriteEpcError(message: String) {
            dispatch(Result.WriteEpcProgress(false))
            // A blank message adds nothing. Otherwise it goes on a new line after the resource
            // text; for example, "timeout" gives the error text, a line break, then timeout.
            val innerMessage = if (message.isNotBlank()) "\n$message" else ""
            dispatch(
                Result.RfidError(
                    errorInteractor.getMessageByResId(R.string.accounting_object_detail_write_epc_error) + innerMessage
                )
            )
        }

        private fun handleWriteEpc() {
            // RFID mode is set here so that the read-mode check in handleTriggerPressed passes
            // once the trigger is pressed.
            readingModeInteractor.changeScanMode(ReadMode.RFID)
            dispatch(Result.DialogType(AlertType.WRITE_EPC))
            publish(Label.SetupScan(true))
        }

        /**
         * WRITE_RFID opens the write dialog. Every other branch needs its matching argument and
         * publishes nothing when that argument is null. Each of them publishes the detail or
         * comment label before GoBack, and the result carries the clicked action type.
         */
        private fun handleActionClicked(type: WriteTagJobDetailChooseActionType) {
            when (type) {
                WriteTagJobDetailChooseActionType.WRITE_RFID -> handleWriteEpc()

                WriteTagJobDetailChooseActionType.OPEN_AO_CARD -> {
                    writeTagJobDetailChooseArguments.accountingObject?.let { accountingObject ->
                        publish(Label.ShowAccountingObjectDetail(accountingObject))
                        publish(
                            Label.GoBack(
                                WriteTagJobDetailChooseResult(
                                    type = type,
                                    accountingObjectDomain = accountingObject,
                                    reserve = null
                                )
                            )
                        )
                    }
                }

                // A null comment is passed on as an empty string.
                WriteTagJobDetailChooseActionType.CHANGE_COMMENT_TO_AO -> {
                    writeTagJobDetailChooseArguments.accountingObject?.let { accountingObject ->
                        publish(
                            Label.ChangeComment(
                                id = accountingObject.id,
                                comment = accountingObject.comment.orEmpty(),
                                type = CommentType.ACCOUNTING_OBJECT
                            )
                        )
                        publish(
                            Label.GoBack(
                                WriteTagJobDetailChooseResult(
                                    type = type,
                                    accountingObjectDomain = accountingObject,
                                    reserve = null
                                )
                            )
                        )
                    }
                }

                // Uses only the reserve, so the result has no accounting object.
                WriteTagJobDetailChooseActionType.OPEN_RESERVE_CARD -> {
                    writeTagJobDetailChooseArguments.reservesDomain?.let { reserve ->
                        publish(
                            Label.ShowReserveDetail(reserve)
                        )
                        publish(
                            Label.GoBack(
                                WriteTagJobDetailChooseResult(
                                    type = type,
                                    accountingObjectDomain = null,
                                    reserve = reserve
                                )
                            )
                        )
                    }
                }
            }
        }

        /**
         * Checks run in order and stop at the first failure, each with its own message. The bonded
         * device list is refreshed only when Bluetooth is on and all permissions are granted.
         */
        private suspend fun checkBluetoothReader() {
            // Проверяем включен ли bluetooth
            if (!bluetoothManager.isBluetoothEnabled) {
                publish(
                    Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.bluetooth_is_not_enabled)
                    )
                )
                return
            }
            // Проверяем выданы ли разрешения
            if (bluetoothManager.getListOfNotGrantedPermissions().isNotEmpty()) {
                publish(
                    Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.bluetooth_permissions_not_granted)
                    )
                )
                return
            }
            bluetoothManager.updateBondedDevices()
        }

        /**
         * Writes the RFID value that the reserve interactor gives for the passed reserve. Nothing
         * is written when there is no reserve.
         */
        private suspend fun onMarkingReserveClicked() { // запись на выбранное
            writeTagJobDetailChooseArguments.reservesDomain?.let { reserve ->
                scannerManager.writeEpcTag(reserveDetailInteractor.getReserveRfid(reserve))
            }
        }

    }

    /*
    * Reducer
    * */

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * Each Result replaces exactly one State field through copy; all other fields keep their
         * values.
         */
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.DialogType -> copy(dialogType = result.type)
                is Result.RfidError -> copy(rfidError = result.message)
                is Result.WriteEpcProgress -> copy(isWriteEpcInProgress = result.value)
            }
    }
}
