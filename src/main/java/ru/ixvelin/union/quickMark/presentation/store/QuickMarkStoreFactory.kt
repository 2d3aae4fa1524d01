/*
 * Drives the quick-mark screen as an MVIKotlin store. A scanned barcode selects an accounting
 * object, and the user then writes an RFID EPC tag for it. At startup the executor sets whether
 * the dropdown menu is visible and, if Bluetooth is enabled in settings, checks the Bluetooth
 * reader. It then applies the configured write power, switches to barcode mode and records whether
 * the user may update accounting objects. Intents reach the executor, which calls the interactors
 * and the reader and scanner managers. It dispatches Result values, which ReducerImpl copies into
 * State, and publishes Labels for one-off UI events. The usual cycle is barcode, then selection,
 * RFID mode and the WRITE_EPC dialog, then tag write, marking, dialog dismissal and a return to
 * barcode mode.
 */
package ru.ixvelin.union.quickMark.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import reader.DeviceManufacturer
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.bluetoothDevice.domain.bondedDevicesMessage
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.quickMark.domain.QuickMarkInteractor
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore.Intent
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore.Label
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore.State
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

class QuickMarkStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val bluetoothManager: BluetoothDevicesManager,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val readerManager: ReaderManager,
    private val unionPermissionsInteractor: UnionPermissionsInteractor,
    private val quickMarkInteractor: QuickMarkInteractor,
    private val scannerManager: ScannerManager,
    private val accountingObjectDetailInteractor: AccountingObjectDetailInteractor
) {

    companion object {
        private const val READER_POWER_FACTOR = 10
    }

    /**
     * The returned object delegates every Store member to the store built by storeFactory.
     * SimpleBootstrapper(Unit) emits a single Unit action, so executeAction runs once when the
     * store starts.
     */
    fun create(): QuickMarkStore =
        object : QuickMarkStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "QuickMarkStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = QuickMarExecutor()

    /**
     * Declared inner so it can reach the factory's injected managers and interactors. Its base
     * class is given the uiImmediate dispatcher.
     */
    private inner class QuickMarExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            // The dropdown is shown only when the reader's manufacturer is ZEBRA, and this check
            // runs before any IO work.
            dispatch(Result.ShowDropdownMenu(readerManager.deviceManufacturer.value == DeviceManufacturer.ZEBRA))
            if (moduleSettingsInteractor.getBluetoothDeviceEnabled()) {
                checkBluetoothReader()
            }
            // Apply the configured write power to both reader and scanner, then start in barcode mode
            withContext(coreDispatchers.io) {
                val power = moduleSettingsInteractor.getReaderWritePower()
                readerManager.changeRfidPower(power)
                scannerManager.changeRfidPower(power)
                // This is called inside the IO context. It wraps its own call in catchException,
                // so a failure to switch modes is routed through the executor's error handling.
                changeScanMode(ReadMode.BARCODE)
            }
            // This is queried after the withContext block returns, so the permission result is
            // dispatched back on the executor's dispatcher.
            val canUpdate =
                unionPermissionsInteractor.canUpdate(UnionPermission.ACCOUNTING_OBJECT)
            dispatch(Result.CanUpdateAccountingObjects(canUpdate))
        }

        // The checks short-circuit in order. If Bluetooth is off, only that message is shown. If
        // it is on but some permissions are missing, only the permissions message is shown. Bonded
        // devices are refreshed only when both checks pass.
        private suspend fun checkBluetoothReader() {
            if (!bluetoothManager.isBluetoothEnabled) {
                publish(
                    Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.bluetooth_is_not_enabled)
                    )
                )
                return
            }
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

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {

            when (intent) {
                Intent.GoBack -> publish(QuickMarkStore.Label.GoBack)
                is Intent.OnBondedDevicesChanged ->
                    publish(Label.ShowMessage(errorInteractor.bondedDevicesMessage(intent.bondedDevices)))

                is Intent.OnErrorHandled -> handleError(intent.throwable)
                is Intent.OnNewBarcodeHandled -> handleBarcode(intent.barcode)
                is Intent.OnReadingModeTabChanged -> dispatch(Result.ReadingMode(intent.readingModeTab))
                Intent.OpenBarcodeCamera -> publish(Label.ShowBarcodeScannerCamera)
                Intent.ReadingModeClick -> publish(Label.ShowReadingMode)
                Intent.OnShowPermissionDialog -> dispatch(Result.AlertTypeDialog(AlertType.PERMISSIONS))
                Intent.OnDismissed -> dismissDialog()
                // The state snapshot taken here decides which object's value is written.
                Intent.WriteRfid -> writeRfid(getState())
                is Intent.OnWriteEpcHandled -> onWriteEpcHandled(
                    getState(),
                    intent.rfid
                )

                is Intent.OnWriteEpcError -> dispatch(
                    Result.RfidError(
                        errorInteractor.getMessageByResId(R.string.accounting_object_detail_write_epc_error) + intent.message
                    )
                )

                is Intent.OnShowProgressBar -> dispatch(Result.ShowProgress(intent.isShow))
                // Clearing the selection and going back to barcode mode prepares the screen for
                // the next scan.
                Intent.DeleteAccountingObject -> {
                    dispatch(Result.AccountingObjectSelect(null))
                    changeScanMode(ReadMode.BARCODE)
                }
            }
        }

        // Turns the throwable into display text and publishes it as an Error label. OnErrorHandled
        // intents are routed here.
        override fun handleError(throwable: Throwable) {
            publish(QuickMarkStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        // Clearing rfidError to an empty string and setting AlertType.NONE together close the
        // write dialog and remove any error text left in it.
        fun dismissDialog() {
            dispatch(Result.RfidError(""))
            dispatch(Result.AlertTypeDialog(AlertType.NONE))
        }

        // The state is the snapshot taken when the intent arrived. If no object is selected, the
        // marking and the reload are skipped, but the dialog is still dismissed and the success
        // message is still published.
        private suspend fun onWriteEpcHandled(state: State, rfid: String) {
            catchException {
                state.accountingObject?.let {
                    accountingObjectDetailInteractor.updateAccountingObjectMarked(
                        aoId = it.id,
                        rfidValue = rfid
                    )
                    // The object is fetched again by its barcode so that State holds the record
                    // after marking. If the lookup returns null, the earlier selection is kept.
                    val accountingObject =
                        quickMarkInteractor.getAOByBarcode(it.barcodeValue!!)
                    if (accountingObject != null) {
                        dispatch(Result.AccountingObjectSelect(accountingObject))
                    }
                }
                dismissDialog()
                publish(
                    Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.accounting_object_detail_write_epc_success)
                    )
                )
                changeScanMode(ReadMode.BARCODE)
            }
        }

        // Shared by bootstrap, barcode handling, successful writes and deletion. Each call is
        // wrapped in catchException.
        suspend fun changeScanMode(mode: ReadMode) {
            catchException {
                readerManager.changeScanMode(mode)
            }
        }

        // Does nothing when no object is selected. Otherwise the scanner is asked to write the
        // selected object's rfidValue, or an empty string if that value is null.
        private suspend fun writeRfid(state: State) {
            catchException {
                state.accountingObject?.let {
                    scannerManager.writeEpcTag(it.rfidValue ?: "")
                }
            }
        }

        // An unknown barcode leaves the state unchanged. For a match, the steps run in order:
        // select the object, switch the reader to RFID, then open the WRITE_EPC dialog. This way
        // the reader is already in RFID mode when the dialog appears.
        private suspend fun handleBarcode(barcode: String) {
            catchException {
                val accountingObject = quickMarkInteractor.getAOByBarcode(barcode)
                accountingObject ?: return@catchException

                dispatch(Result.AccountingObjectSelect(accountingObject))
                changeScanMode(ReadMode.RFID)
                dispatch(Result.AlertTypeDialog(AlertType.WRITE_EPC))
            }
        }
    }

    /**
     * Each Result replaces exactly one State field through copy, and all other fields stay
     * unchanged.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State {
            return when (result) {
                is Result.AccountingObjectSelect -> copy(accountingObject = result.accountingObjectDomain)
                is Result.ReadingMode -> copy(readingModeTab = result.readingMode)
                is Result.ShowDropdownMenu -> copy(showDropdownMenu = result.showDropdownMenu)
                is Result.CanUpdateAccountingObjects -> copy(canUpdateAccountingObjects = result.canUpdateAccountingObjects)
                is Result.AlertTypeDialog -> copy(dialogType = result.alertType)
                is Result.RfidError -> copy(rfidError = result.error)
                is Result.ShowProgress -> copy(showProgressBar = result.isShow)
            }
        }
    }

    /**
     * Private messages from the executor to the reducer. They never leave the store; the UI sees
     * only State and Labels.
     */
    private sealed class Result {
        class ReadingMode(val readingMode: ReadMode) : Result()

        class ShowDropdownMenu(val showDropdownMenu: Boolean) : Result()

        class CanUpdateAccountingObjects(val canUpdateAccountingObjects: Boolean) : Result()

        class AlertTypeDialog(val alertType: AlertType) : Result()

        /**
         * Nullable so that dispatching null clears the current selection, as
         * DeleteAccountingObject does.
         */
        class AccountingObjectSelect(val accountingObjectDomain: AccountingObjectDomain?) :
            Result()

        class RfidError(val error: String) : Result()

        class ShowProgress(val isShow: Boolean) : Result()
    }
}
