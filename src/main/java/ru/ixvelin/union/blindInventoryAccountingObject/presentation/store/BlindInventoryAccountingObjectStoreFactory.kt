package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.example.union_sync_api.entity.BlindInventoryRulesSettingsEntity
import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain
import ru.ixvelin.union.blindInventoryAccountingObject.domain.BlindInventoryAccountingObjectInteractor
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inventory.domain.InventoryInteractor
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAccountingObjectInteractor
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.rfid.RfidHandleManager

class BlindInventoryAccountingObjectStoreFactory(
    private val storeFactory: StoreFactory,

    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val rfidHandleManager: RfidHandleManager,
    private val readerManager: ReaderManager,
    private val bluetoothManager: BluetoothDevicesManager,

    private val blindInventoryAccountingObjectInteractor: BlindInventoryAccountingObjectInteractor,
    private val blindInventoryDomain: BlindInventoryDomain,
    private val inventoryAccountingObjectInteractor: InventoryAccountingObjectInteractor,
    private val scannerManager: ScannerManager,
    private val inventoryInteractor: InventoryInteractor
) {

    /**
     * SimpleBootstrapper(Unit) sends one action at start, which runs executeAction once per store.
     */
    fun create(): BlindInventoryAccountingObjectStore = object :
        BlindInventoryAccountingObjectStore,
        Store<BlindInventoryAccountingObjectStore.Intent, BlindInventoryAccountingObjectStore.State, BlindInventoryAccountingObjectStore.Label> by storeFactory.create(
            name = "BlindInventoryAccountingObjectStore",
            initialState = BlindInventoryAccountingObjectStore.State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl,
        ) {}

    /**
     * A new executor is built for every store, so paging state is never shared between stores.
     */
    private fun createExecutor(): Executor<BlindInventoryAccountingObjectStore.Intent, Unit, BlindInventoryAccountingObjectStore.State, Result, BlindInventoryAccountingObjectStore.Label> =
        InventoryCreateExecutor()

    private inner class InventoryCreateExecutor :
        BaseExecutor<BlindInventoryAccountingObjectStore.Intent, Unit, BlindInventoryAccountingObjectStore.State, Result, BlindInventoryAccountingObjectStore.Label>(
            coreDispatchers.uiImmediate
        ) {

        // Paging callbacks: load a page, report errors through handleError, mirror the loading
        // flag, and mark the end of the list. The end flag is only ever set to true here.
        private val paginator = Paginator<AccountingObjectDomain>(
            { offset -> loadRecords(offset) },
            { throwable -> handleError(throwable) },
            { isLoading: Boolean -> dispatch(Result.Loading(isLoading)) },
            { dispatch(Result.IsListEndReached(true)) }
        )

        override suspend fun executeAction(
            action: Unit,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            // Document goes into state first, so later reads of getState().document find it. Until
            // then, checkPlannedStartEndDate and saveInventory fall back to the constructor's
            // blindInventoryDomain.
            dispatch(Result.Document(blindInventoryDomain))
            dispatch(
                Result.RulesSettings(
                    blindInventoryAccountingObjectInteractor.getRulesSettings(blindInventoryDomain.id)
                )
            )
            // A failed unknown-objects load is not reported. The list keeps its previous value,
            // and the counter and first page still load.
            getUnknownObjects().onSuccess { dispatch(Result.UnknownObjects(it)) }
            updateInventoryCounter(blindInventoryDomain.id)
            // The first page is requested last, after the counter, so the list loads behind the
            // header data.
            paginator.onLoadNext { dispatch(Result.AccountingObjects(it)) }
        }

        override suspend fun executeIntent(
            intent: BlindInventoryAccountingObjectStore.Intent,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) {
            when (intent) {
                is BlindInventoryAccountingObjectStore.Intent.OnAddNewConfirm -> {
                    // Every editing intent is gated by checkPlannedStartEndDate and is silently
                    // dropped when it returns false. Back, dismiss, paging, error, tab and
                    // manual-reason intents skip the check.
                    if (checkPlannedStartEndDate(getState)) addNewRecord(intent.result, getState)
                }

                BlindInventoryAccountingObjectStore.Intent.OnBackClicked -> {
                    publish(BlindInventoryAccountingObjectStore.Label.GoBack)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnDeleteItemConfirm -> {
                    if (checkPlannedStartEndDate(getState)) deleteRecord(intent.accountingObjectDomain?.inventoryRecordId ?: "", getState)
                }

                BlindInventoryAccountingObjectStore.Intent.OnDismissDialog -> dispatch(
                    Result.DialogType(
                        AlertType.NONE
                    )
                )

                is BlindInventoryAccountingObjectStore.Intent.OnFoundConfirm -> {
                    if (checkPlannedStartEndDate(getState)) addNewRecord(intent.result, getState)
                }

                BlindInventoryAccountingObjectStore.Intent.OnLoadNext -> {
                    paginator.onLoadNext { dispatch(Result.AccountingObjects(it)) }
                }

                BlindInventoryAccountingObjectStore.Intent.OnOpenBarcodeCamera -> {
                    if (checkPlannedStartEndDate(getState)) publish(BlindInventoryAccountingObjectStore.Label.ShowBarcodeScannerCamera)
                }

                BlindInventoryAccountingObjectStore.Intent.OnReadingModeClicked -> {
                    if (checkPlannedStartEndDate(getState)) publish(BlindInventoryAccountingObjectStore.Label.ShowReadingMode)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnStatusClick -> {
                    if (checkPlannedStartEndDate(getState)) {
                        // The dialog type and the selected record are set together, so the delete
                        // confirmation can hand the record back in OnDeleteItemConfirm.
                        dispatch(Result.DialogType(AlertType.DELETE))
                        dispatch(Result.SelectedRecord(intent.accountingObjectDomain))
                    }
                }
                is BlindInventoryAccountingObjectStore.Intent.HandlingRfids -> {
                    if (checkPlannedStartEndDate(getState)) handleRfids(intent.rfids, getState)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnBondedDevicesChanged -> {
                    if (checkPlannedStartEndDate(getState)) boundedDevices(intent.bondedDevices)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnErrorHandled -> {
                    handleError(intent.throwable)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnManualInput -> {
                    if (checkPlannedStartEndDate(getState)) handleManualInput(intent.readingModeResult, getState)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnNewBarcodeHandled -> {
                    // Barcodes from the scanner are marked as not manual, unlike those arriving
                    // through OnManualInput.
                    if (checkPlannedStartEndDate(getState)) handleBarcode(intent.barcode, false, getState)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnReadingModeTabChanged -> {
                    if (checkPlannedStartEndDate(getState)) dispatch(Result.ReadingMode(intent.readingModeTab))
                }

                BlindInventoryAccountingObjectStore.Intent.OnShowPermissionDialog -> {
                    if (checkPlannedStartEndDate(getState)) dispatch(Result.DialogType(AlertType.PERMISSIONS))
                }

                is BlindInventoryAccountingObjectStore.Intent.ShowError -> {
                    publish(BlindInventoryAccountingObjectStore.Label.Error(intent.message))
                }
                BlindInventoryAccountingObjectStore.Intent.HandleNewRfids -> {
                    if (checkPlannedStartEndDate(getState)) handleNewRfids(getState)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnAddUnknownObject -> {
                    if (checkPlannedStartEndDate(getState)) addUnknownObject(intent.identifierValue, intent.commentValue, getState)
                }
                is BlindInventoryAccountingObjectStore.Intent.OnTabClicked -> dispatch(Result.TabPage(intent.page))
                is BlindInventoryAccountingObjectStore.Intent.OnManualInputReasonChange ->
                    changeManualInputReason(getState, intent.ao)
                is BlindInventoryAccountingObjectStore.Intent.OnClickUnknownObject -> {
                    if (checkPlannedStartEndDate(getState)) editUnknownObject(intent.unknownObject)
                }
                is BlindInventoryAccountingObjectStore.Intent.OnSaveUnknownObject -> {
                    if (checkPlannedStartEndDate(getState)) saveUnknownObject(intent.unknownObject, getState)
                }
                is BlindInventoryAccountingObjectStore.Intent.OnDeleteUnknownObject -> {
                    if (checkPlannedStartEndDate(getState)) deleteUnknownObject(intent.unknownObject, getState)
                }
            }
        }

        private suspend fun editUnknownObject(unknownObject: BlindInventoryUnknownRecordEntity) = catchException {
            publish(BlindInventoryAccountingObjectStore.Label.EditUnknownObject(unknownObject))
        }
        private suspend fun deleteUnknownObject(
            unknownObject: BlindInventoryUnknownRecordEntity,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            blindInventoryAccountingObjectInteractor.deleteUnknownObject(unknownObject)
            // The entry is removed locally by equality, with no reload. An object not found in the
            // list leaves it unchanged.
            dispatch(Result.UnknownObjects(getState().unknownObjects - unknownObject))
        }
        private suspend fun saveUnknownObject(
            unknownObject: BlindInventoryUnknownRecordEntity,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            blindInventoryAccountingObjectInteractor.updateUnknownObject(unknownObject)
            // After an update the whole list is reloaded rather than patched. If that reload
            // fails, the old entry stays on screen.
            getUnknownObjects().onSuccess { dispatch(Result.UnknownObjects(it)) }
        }

        private suspend fun changeManualInputReason(
            getState: () -> BlindInventoryAccountingObjectStore.State,
            accountingObjectDomain: AccountingObjectDomain
        ) = catchException {
            blindInventoryAccountingObjectInteractor.updateRecord(accountingObjectDomain)
            dispatch(
                Result.AccountingObjects(
                    getState().accountingObjects.map {
                        // Only the entry with a matching inventoryRecordId is replaced, and the
                        // rest keep their positions. No date check and no counter refresh happen
                        // on this path.
                        if (it.inventoryRecordId == accountingObjectDomain.inventoryRecordId) accountingObjectDomain else it
                    }
                )
            )
        }

        // Runs on the IO dispatcher and tells whether the document may be edited now
        private suspend fun checkPlannedStartEndDate(getState: () -> BlindInventoryAccountingObjectStore.State): Boolean =
            withContext(Dispatchers.IO) {
                blindInventoryAccountingObjectInteractor.checkPlannedStartEndDate(
                    getState().document ?: blindInventoryDomain
                )
            }

        // Returns a Result instead of throwing, so each caller decides whether a failure is shown.
        private suspend fun getUnknownObjects() = runCatching { blindInventoryAccountingObjectInteractor.getUnknownObjects(blindInventoryDomain.id) }

        private suspend fun addUnknownObject(
            identifierValue: String,
            commentValue: String,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            blindInventoryAccountingObjectInteractor.addUnknownObject(
                blindInventoryDomain.id,
                identifierValue,
                commentValue
            )
            // The list is reloaded after adding, so the new entry appears with whatever the
            // interactor stored for it.
            getUnknownObjects().onSuccess { dispatch(Result.UnknownObjects(it)) }
        }

        internal suspend fun handleRfids(
            rfids: List<String>,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            val handledRfids = getState().rfids
            // Only ids not already in state are appended, after the existing ones in their
            // original order. Duplicates inside one incoming batch are not collapsed: state [A, B]
            // plus incoming [B, C, C] gives [A, B, C, C].
            dispatch(Result.HandleRfids(handledRfids + rfids.filterNot { it in handledRfids }))
        }

        private suspend fun addNewRecord(
            result: AccountingObjectDomain,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            blindInventoryAccountingObjectInteractor.addRecord(blindInventoryDomain.id, result)
            // The new record is prepended, so the shown list stays newest first without reloading
            // a page. The counter and the saved document are refreshed only after addRecord
            // returns.
            dispatch(Result.AccountingObjects(listOf(result) + getState().accountingObjects))
            updateInventoryCounter(blindInventoryDomain.id)
            saveInventory(getState)
        }

        private suspend fun handleManualInput(
            readingModeResult: ReadingModeResult,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            // Only SN mode uses the serial-number lookup. Every other read mode is treated as a
            // barcode.
            if (readingModeResult.readingMode == ReadMode.SN) {
                handleSN(readingModeResult.scanData, true, getState)
            } else {
                handleBarcode(readingModeResult.scanData, true, getState)
            }
        }

        internal suspend fun handleSN(
            sn: String,
            isManualInput: Boolean,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            // The lookup receives the records already in state, so the returned dialog depends on
            // what has been loaded so far.
            val dialog = inventoryAccountingObjectInteractor.getAccountingObjectBySN(
                sn,
                getState().accountingObjects,
                isManualInput
            )
            dispatch(Result.DialogForBarcode(dialog))
        }

        internal suspend fun handleBarcode(
            barcode: String,
            isManualInput: Boolean,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            val dialog = inventoryAccountingObjectInteractor.getAccountingObjectByBarcode(
                barcode,
                getState().accountingObjects,
                isManualInput
            )
            dispatch(Result.DialogForBarcode(dialog))
        }

        internal suspend fun updateInventoryCounter(id: String) =
            catchException {
                dispatch(Result.CountOfAccountingObjects(blindInventoryAccountingObjectInteractor.getCounter(id)))
            }

        private suspend fun deleteRecord(
            id: String,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            blindInventoryAccountingObjectInteractor.deleteRecord(id)
            // The record is removed from the local list by inventoryRecordId instead of reloading.
            // The dialog closes only when deleteRecord returns, so a failed delete leaves it open.
            dispatch(Result.AccountingObjects(getState().accountingObjects.filter { it.inventoryRecordId != id }))
            dispatch(Result.DialogType(AlertType.NONE))
            updateInventoryCounter(blindInventoryDomain.id)
        }

        internal suspend fun saveInventory(getState: () -> BlindInventoryAccountingObjectStore.State) = catchException {
            // The document in state is saved if present; otherwise the constructor's document is
            // saved.
            blindInventoryAccountingObjectInteractor.saveInventory(getState().document ?: blindInventoryDomain)
        }

        private suspend fun handleNewRfids(getState: () -> BlindInventoryAccountingObjectStore.State) = catchException {
            val rfids = getState().rfids
            // Nothing is sent when the buffer is empty. The buffer is cleared and the counter
            // refreshed only after addRecordsByRfids returns, so a throw there leaves the rfids in
            // state for the next attempt.
            if (rfids.isNotEmpty()) {
                blindInventoryAccountingObjectInteractor.addRecordsByRfids(blindInventoryDomain.id, rfids)
                dispatch(Result.HandleRfids(emptyList()))
                updateInventoryCounter(blindInventoryDomain.id)
            }
        }

        private suspend fun boundedDevices(devices: List<BluetoothDeviceDomain>) = catchException {
            // An empty bonded list starts the Bluetooth checks. A non-empty one is forwarded to
            // the reader manager unchanged.
            if (devices.isEmpty()) {
                checkBluetoothReader()
            } else {
                readerManager.onBondedDevicesChanged(devices)
            }
        }

        // Failures are wrapped in a Result for the Paginator, which routes them to handleError.
        private suspend fun loadRecords(offset: Long?) = runCatching {
            // The page size is fixed at 10. The offset is used as the Paginator passes it.
            val limit = 10L
            blindInventoryAccountingObjectInteractor.getAll(offset, limit, blindInventoryDomain.id)
        }

        // Every error reaches the screen as a text label. State is not changed here.
        override fun handleError(throwable: Throwable) {
            publish(
                BlindInventoryAccountingObjectStore.Label.Error(
                    errorInteractor.getTextMessage(
                        throwable
                    )
                )
            )
        }

        // The checks run in order and stop at the first failure, so at most one message is
        // published. Bonded devices are refreshed only when Bluetooth is on and no permission is
        // missing.
        internal suspend fun checkBluetoothReader() {
            if (!bluetoothManager.isBluetoothEnabled) {
                publish(
                    BlindInventoryAccountingObjectStore.Label.ShowMessage(
                        errorInteractor.getMessageByResId(
                            R.string.bluetooth_is_not_enabled
                        )
                    )
                )
            } else if (bluetoothManager.listOfNotGrantedPermissions.isNotEmpty()) {
                publish(
                    BlindInventoryAccountingObjectStore.Label.ShowMessage(
                        errorInteractor.getMessageByResId(
                            R.string.bluetooth_permissions_not_granted
                        )
                    )
                )
            } else {
                bluetoothManager.updateBondedDevices()
            }
        }
    }

    /**
     * Each Result replaces exactly one field of State, and nothing else is derived here.
     */
    private object ReducerImpl :
        Reducer<BlindInventoryAccountingObjectStore.State, Result> {
        override fun BlindInventoryAccountingObjectStore.State.reduce(
            result: Result,
        ): BlindInventoryAccountingObjectStore.State = when (result) {
            is Result.AccountingObjects -> copy(accountingObjects = result.accountingObjects)
            is Result.IsListEndReached -> copy(isEndReached = result.isEndReached)
            is Result.Loading -> copy(isLoading = result.isLoading)
            is Result.ReadingMode -> copy(mode = result.mode)
            is Result.DialogType -> copy(alertDialog = result.alertDialog)
            is Result.CountOfAccountingObjects -> copy(counter = result.counter)
            is Result.SelectedRecord -> copy(record = result.record)
            is Result.DialogForBarcode -> copy(dialog = result.dialog)
            is Result.HandleRfids -> copy(rfids = result.rfids)
            is Result.IsShowInventoryDialog -> copy(
                isShowInventoryDialog = result.isShow
            )
            is Result.UnknownObjects -> copy(
                unknownObjects = result.unknownObjects
            )
            is Result.TabPage -> copy(page = result.page)
            is Result.RulesSettings -> copy(settings = result.settings)
            is Result.Document -> copy(document = result.document)
        }
    }

    /**
     * Results stay inside this factory. Only the executor produces them, and only the reducer
     * reads them.
     */
    private sealed class Result {
        internal class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) :
            Result()

        internal class IsListEndReached(val isEndReached: Boolean) : Result()
        internal class Loading(val isLoading: Boolean) : Result()
        internal class ReadingMode(val mode: ReadMode) : Result()
        internal class SelectedRecord(val record: AccountingObjectDomain) : Result()
        internal class DialogType(val alertDialog: AlertType) : Result()
        internal class CountOfAccountingObjects(val counter: InventoryObjectCounter) : Result()
        internal class DialogForBarcode(val dialog: InventoryAOByBarcodeDialog) : Result()
        internal class HandleRfids(val rfids: List<String>) : Result()
        internal class IsShowInventoryDialog(val isShow: Boolean) : Result()
        internal class UnknownObjects(val unknownObjects: List<BlindInventoryUnknownRecordEntity>) : Result()
        internal class TabPage(val page: Int) : Result()
        internal class RulesSettings(val settings: BlindInventoryRulesSettingsEntity) : Result()
        internal class Document(val document: BlindInventoryDomain) : Result()
    }
}
