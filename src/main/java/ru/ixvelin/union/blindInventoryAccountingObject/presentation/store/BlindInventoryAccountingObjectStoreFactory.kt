/*
 * Builds an MVIKotlin store for the screen of one blind inventory. Its executor loads the
 * document's records and unknown objects, reacts to barcode, serial-number, RFID and manual reads,
 * and keeps local edits stored through BlindInventoryAccountingObjectInteractor. At startup the
 * single bootstrap action sets reader power and fills state in a fixed order, with the rules
 * settings arriving before the planned-date checks that read them. Each intent becomes Result
 * values that ReducerImpl copies into State one field at a time, while navigation, messages and
 * errors leave as Labels. Most editing intents first pass checkPlannedStartEndDate and are
 * silently dropped when it fails, and most list changes end in saveInventory and a counter
 * refresh.
 */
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
import ru.ixvelin.union.accountingObjects.domain.entity.resetSendServerStatus
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.utils.getDateFromMillis
import com.example.union_sync_api.entity.resetSendServerStatus as resetUnknownSendServerStatus

/**
 * The inventory being worked on is fixed per factory as blindInventoryDomain, so every store this
 * factory creates reads and writes records of that one document through its id.
 */
class BlindInventoryAccountingObjectStoreFactory(
    private val storeFactory: StoreFactory,

    internal val coreDispatchers: CoreDispatchers,
    internal val errorInteractor: ErrorInteractor,
    internal val moduleSettingsInteractor: ModuleSettingsInteractor,
    internal val readerManager: ReaderManager,
    private val bluetoothManager: BluetoothDevicesManager,

    internal val blindInventoryAccountingObjectInteractor: BlindInventoryAccountingObjectInteractor,
    internal val blindInventoryDomain: BlindInventoryDomain,
    internal val scannerManager: ScannerManager,
    internal val inventoryInteractor: InventoryInteractor
) {

    /**
     * Forwards every Store member to the store built by storeFactory. SimpleBootstrapper(Unit)
     * sends one Unit action when the store starts, and that action runs executeAction. The
     * executor factory is a function reference, so each created store gets a fresh
     * InventoryCreateExecutor with its own paginator.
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
     * Returns a new executor instance on each call; the executor holds per-store state (the
     * paginator), so instances must not be shared between stores.
     */
    internal fun createExecutor(): Executor<BlindInventoryAccountingObjectStore.Intent, Unit, BlindInventoryAccountingObjectStore.State, Result, BlindInventoryAccountingObjectStore.Label> =
        InventoryCreateExecutor()

    /**
     * Inner class, so it reads the factory's interactors and blindInventoryDomain directly. It is
     * given coreDispatchers.uiImmediate through BaseExecutor, and it emits changes only via
     * dispatch (Result to reducer) and publish (Label to the view).
     */
    internal inner class InventoryCreateExecutor :
        BaseExecutor<BlindInventoryAccountingObjectStore.Intent, Unit, BlindInventoryAccountingObjectStore.State, Result, BlindInventoryAccountingObjectStore.Label>(
            coreDispatchers.uiImmediate
        ) {

        // Paginator callbacks feed state: each page's list becomes AccountingObjects, a non-null
        // throwable goes to handleError (a null one is ignored), loading flags become Loading, and
        // reaching the end sets IsListEndReached(true). Nothing here ever dispatches
        // IsListEndReached(false).
        private val paginator = Paginator<AccountingObjectDomain>(
            { list -> dispatch(Result.AccountingObjects(list)) },
            { throwable -> throwable?.let(::handleError) },
            { isLoading: Boolean -> dispatch(Result.Loading(isLoading)) },
            { dispatch(Result.IsListEndReached(true)) }
        )

        // Handles the one Unit action from the bootstrapper. The reader power from module settings
        // is applied to both the RFID reader and the scanner before any data is loaded, and if any
        // of these calls throws, executeActionBlock is not reached.
        override suspend fun executeAction(
            action: Unit,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            val value = moduleSettingsInteractor.getReaderPower()
            readerManager.changeRfidPower(value)
            scannerManager.changeRfidPower(value)
            executeActionBlock(getState)
        }

        // Startup sequence. The order matters: Document and RulesSettings are dispatched before
        // the final date checks, because those checks read rulesSettings from state. Loading is
        // raised before the counter, first page and unknown objects are fetched, and lowered after
        // them.
        private suspend fun executeActionBlock(getState: () -> BlindInventoryAccountingObjectStore.State) {
            dispatch(
                Result.Document(blindInventoryDomain),
            )

            // When getSettings returns null no RulesSettings result is sent, so rulesSettings
            // stays at its initial value and the date checks receive a null flag.
            blindInventoryAccountingObjectInteractor
                .getSettings()
                ?.also { dispatch(Result.RulesSettings(it)) }

            // Bluetooth state is checked only when the module settings enable a Bluetooth device;
            // otherwise no Bluetooth message is published.
            if (moduleSettingsInteractor.getBluetoothDeviceEnabled())
                checkBluetoothReader()

            val readingMode = moduleSettingsInteractor
                .getDefaultReadingMode(isInventory = true)

            dispatch(Result.ReadingMode(readingMode))

            // This flag decides later whether barcode and serial-number reads open a dialog
            // (handleBarcodeForDialog, handleSNForDialog) or add found objects straight into the
            // list.
            dispatch(Result.IsShowInventoryDialog(moduleSettingsInteractor.getShowingInventoryDialog()))

            dispatch(Result.Loading(true))

            // The counter is requested from stored records, independent of which page has been
            // loaded.
            updateInventoryCounter(blindInventoryDomain.id)

            // The first page goes through the paginator, so the next page follows it.
            paginator.loadPage { offset -> loadRecords(taskId = offset) }

            // A failure here only publishes an error; the accounting-object page already loaded
            // stays, and loading is still switched off below.
            getUnknownObjects()
                .onSuccess { dispatch(Result.UnknownObjects(it)) }
                .onFailure { handleError(it) }

            dispatch(Result.Loading(false))

            // The start and end checks are made separately so that each violated bound publishes
            // its own error message built from the planned date in millis. These errors do not
            // stop the screen; later edits are blocked by checkPlannedStartEndDate instead.
            if (!inventoryInteractor
                    .checkStartPlannedDate(
                        blindInventoryDomain.plannedInventoryStartDate,
                        getState().rulesSettings?.forbidStartInventoryBeforePlannedStartDate,
                    )
            )
                handleError(
                    Throwable(
                        "Работа с описью запрещена до " +
                                getDateFromMillis(blindInventoryDomain.plannedInventoryStartDate)
                    )
                )

            if (!inventoryInteractor
                    .checkEndPlannedDate(
                        blindInventoryDomain.plannedInventoryEndDate,
                        getState().rulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate,
                    )
            )
                handleError(
                    Throwable(
                        "После " + getDateFromMillis(blindInventoryDomain.plannedInventoryEndDate) +
                                " работа с описью запрещена"
                    )
                )
        }

        // Routes each intent. Intents that change data or start reading are wrapped in
        // checkPlannedStartEndDate and do nothing when it returns false. Back, dismiss, paging,
        // errors, tab switches and the manual-input reason change run without that check.
        override suspend fun executeIntent(
            intent: BlindInventoryAccountingObjectStore.Intent,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) {
            when (intent) {
                is BlindInventoryAccountingObjectStore.Intent.OnAddNewConfirm -> {
                    // OnAddNewConfirm and OnFoundConfirm both end in addNewRecord with the
                    // dialog's result, which may be null.
                    if (checkPlannedStartEndDate(getState)) addNewRecord(intent.result, getState)
                }

                BlindInventoryAccountingObjectStore.Intent.OnBackClicked -> {
                    publish(BlindInventoryAccountingObjectStore.Label.GoBack)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnDeleteItemConfirm -> {
                    // The record is identified by its inventoryRecordId, not by object identity; a
                    // null domain still calls deleteRecord.
                    if (checkPlannedStartEndDate(getState)) deleteRecord(intent.accountingObjectDomain?.inventoryRecordId ?: "", getState)
                }

                // Only closes the dialog; the barcode dialog holder and the selected record stay
                // in state.
                BlindInventoryAccountingObjectStore.Intent.OnDismissDialog -> dispatch(
                    Result.DialogType(
                        AlertType.NONE
                    )
                )

                is BlindInventoryAccountingObjectStore.Intent.OnFoundConfirm -> {
                    if (checkPlannedStartEndDate(getState)) addNewRecord(intent.result, getState)
                }

                // Uses the same loadRecords source as the first page, so the paginator supplies
                // the next offset.
                BlindInventoryAccountingObjectStore.Intent.OnLoadNext -> {
                    paginator.onLoadNext { offset -> loadRecords(taskId = offset) }
                }

                BlindInventoryAccountingObjectStore.Intent.OnOpenBarcodeCamera -> {
                    if (checkPlannedStartEndDate(getState)) publish(BlindInventoryAccountingObjectStore.Label.ShowBarcodeScannerCamera)
                }

                BlindInventoryAccountingObjectStore.Intent.OnReadingModeClicked -> {
                    if (checkPlannedStartEndDate(getState)) publish(BlindInventoryAccountingObjectStore.Label.ShowReadingMode)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnStatusClick -> {
                    // DialogType is set before SelectedRecord; both arrive in the same executor
                    // call, and the confirm intent that follows carries its own domain object.
                    if (checkPlannedStartEndDate(getState)) {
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
                    // Errors raised by the view pass through errorInteractor.getTextMessage, while
                    // ShowError below publishes its message unchanged.
                    handleError(intent.throwable)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnManualInput -> {
                    // The readingModeResult's tab decides which handler runs; see
                    // handleManualInput.
                    if (checkPlannedStartEndDate(getState)) handleManualInput(intent.readingModeResult, getState)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnNewBarcodeHandled -> {
                    if (checkPlannedStartEndDate(getState)) handleBarcode(intent.barcode, false, getState)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnReadingModeTabChanged -> {
                    // Only changes the selected tab in state; the readers themselves are not
                    // reconfigured here.
                    if (checkPlannedStartEndDate(getState)) dispatch(Result.ReadingMode(intent.readingModeTab))
                }

                BlindInventoryAccountingObjectStore.Intent.OnShowPermissionDialog -> {
                    if (checkPlannedStartEndDate(getState)) dispatch(Result.DialogType(AlertType.PERMISSIONS))
                }

                is BlindInventoryAccountingObjectStore.Intent.ShowError -> {
                    publish(BlindInventoryAccountingObjectStore.Label.Error(intent.message))
                }
                // Processes whatever RFID tags HandlingRfids has accumulated in state.
                BlindInventoryAccountingObjectStore.Intent.HandleNewRfids -> {
                    if (checkPlannedStartEndDate(getState)) handleNewRfids(getState)
                }

                is BlindInventoryAccountingObjectStore.Intent.OnAddUnknownObject -> {
                    // identifierValue and commentValue come from the intent, while scan date and
                    // manual flag come from the barcode dialog held in state.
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

        /**
         * Opens the unknown-object dialog for an entity.
         */
        private fun editUnknownObject(unknownEntity: BlindInventoryUnknownRecordEntity) {
            // The dialog holder carries the entity being edited, so a following
            // OnSaveUnknownObject or OnDeleteUnknownObject can refer to it.
            val holder = InventoryAOByBarcodeDialog(
                message = R.string.object_unknown,
                dialogType = AlertType.UNKNOWN_OBJECT,
                blindInventoryUnknownRecordEntity = unknownEntity
            )
            // The holder is dispatched before the type, so when dialogType switches to
            // UNKNOWN_OBJECT the state already has the matching holder.
            dispatch(Result.DialogForBarcode(holder = holder))
            dispatch(Result.DialogType(type = AlertType.UNKNOWN_OBJECT))
        }

        // Closes the dialog first, then lets the interactor derive the new list from the current
        // state list, and saves afterwards so the updated unknown objects are written.
        private suspend fun deleteUnknownObject(
            unknownEntity: BlindInventoryUnknownRecordEntity,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            dispatch(Result.DialogType(type = AlertType.NONE))
            val unknownObjects = blindInventoryAccountingObjectInteractor.deleteUnknownObject(
                unknownObjects = getState().unknownObjects,
                unknownObject = unknownEntity
            )
            dispatch(Result.UnknownObjects(unknownObjects))
            saveInventory(getState)
        }

        // Same flow as delete: dialog closed, interactor returns the edited list built from state,
        // result dispatched, then saveInventory stores the entries flagged for sending.
        private suspend fun saveUnknownObject(
            unknownObject: BlindInventoryUnknownRecordEntity,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            dispatch(Result.DialogType(AlertType.NONE))
            blindInventoryAccountingObjectInteractor.editUnknownObject(
                unknownObjects = getState().unknownObjects,
                unknownObject = unknownObject
            ).let { dispatch(Result.UnknownObjects(it)) }
            saveInventory(getState)
        }

        // Replaces the first list entry with the given object marked isSendToServer, then saves.
        // addNewRecord puts the newest record at index 0 and opens the manual-input reason dialog,
        // so this is the entry the reason belongs to.
        private suspend fun changeManualInputReason(
            getState: () -> BlindInventoryAccountingObjectStore.State,
            accountingObjectDomain: AccountingObjectDomain
        ) = catchException {
            dispatch(Result.DialogType(AlertType.NONE))
            dispatch(Result.AccountingObjects(
                buildList {
                    // The list is copied from state before the replacement, so the state list is
                    // not modified in place.
                    addAll(getState().accountingObjects)
                    set(0, accountingObjectDomain.copy(isSendToServer = true))
                }
            ))
            saveInventory(getState)
        }

        // Tells whether the document may be edited now
        private fun checkPlannedStartEndDate(getState: () -> BlindInventoryAccountingObjectStore.State): Boolean {
            // The start check is evaluated first and short-circuits; the end check runs only when
            // starting is allowed. Both use the rules flags from state, which are null until
            // RulesSettings has been dispatched.
            val checkStartPlannedDate = inventoryInteractor.checkStartPlannedDate(
                blindInventoryDomain.plannedInventoryStartDate,
                getState().rulesSettings?.forbidStartInventoryBeforePlannedStartDate
            )
            if (!checkStartPlannedDate) return false
            return inventoryInteractor.checkEndPlannedDate(
                blindInventoryDomain.plannedInventoryEndDate,
                getState().rulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate
            )
        }

        // Wraps the fetch in Result so startup can dispatch on success and publish an error on
        // failure without stopping the rest of the sequence.
        internal suspend fun getUnknownObjects() = runCatching { blindInventoryAccountingObjectInteractor.getUnknownObjects(blindInventoryDomain.id) }

        // Adds an unknown object using the scan date and manual flag of the barcode dialog in
        // state. If no dialog or no isManualInput is present, an IllegalArgumentException is
        // thrown inside catchException and nothing is added or saved.
        private suspend fun addUnknownObject(
            identifierValue: String,
            commentValue: String,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            dispatch(Result.DialogType(AlertType.NONE))
            blindInventoryAccountingObjectInteractor.addUnknownObject(
                identifierValue = identifierValue,
                commentValue = commentValue,
                blindInventoryId = blindInventoryDomain.id,
                scanDate = getState().inventoryByBarcodeDialog?.scanDate,
                manualInput = getState().inventoryByBarcodeDialog?.isManualInput
                    ?: throw IllegalArgumentException("isManualInput is null"),
                unknownObjects = getState().unknownObjects
            ).let { result ->
                dispatch(Result.UnknownObjects(result))
            }
            // Selects page 1 after adding an unknown object, whereas added accounting objects
            // select page 0.
            dispatch(Result.TabPage(1))
            saveInventory(getState)
        }

        // Only queues tags in state; lookup and list changes happen later in handleNewRfids.
        // Example: state rfids ["A","B"], incoming ["B","C","D"], a listed object with rfidValue
        // "D" gives ["A","B","C"]. Repeats inside one incoming batch are not removed by this
        // filter.
        internal suspend fun handleRfids(
            rfids: List<String>,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            val handledRfids = getState().rfids
            // Tags already on listed objects are dropped. Tags still waiting in state keep their place
            // before the new ones. The filter runs here, without suspending, so a HandleNewRfids sent
            // right after this batch finds it in state.
            val existRfids = getState().accountingObjects.mapNotNull { it.rfidValue }
            dispatch(Result.HandleRfids((handledRfids + rfids.filterNot { it in handledRfids }).filterNot { it in existRfids }))
        }

        // Closes the dialog, asks the interactor to turn the result into a record of this
        // inventory, and returns early when it yields null, leaving the list unchanged.
        private suspend fun addNewRecord(
            result: AccountingObjectDomain?,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            dispatch(Result.DialogType(AlertType.NONE))
            val domain = blindInventoryAccountingObjectInteractor.addNewRecord(
                result, blindInventoryDomain.id
            ) ?: return@catchException
            // A manually entered record opens the reason dialog, which ends in
            // changeManualInputReason replacing this record, which sits at index 0.
            if (domain.manualInput == true) {
                dispatch(Result.DialogType(AlertType.MANUAL_INPUT_REASON))
            }
            // The new record is placed before the existing ones, so the list shows newest first.
            dispatch(
                Result.AccountingObjects(
                    buildList {
                        add(domain)
                        addAll(getState().accountingObjects)
                    }
                )
            )
            dispatch(Result.TabPage(0))
            // The save reads the state after all the dispatches above; the counter counts the stored
            // records, so it is read after the save.
            saveInventory(getState)
            updateInventoryCounter(blindInventoryDomain.id)
        }

        // Manual input is routed by the tab it was entered on, with the manual flag set to true.
        // Barcode and camera-barcode input share handleBarcode; RFID input is queued like a scan;
        // any other mode is ignored.
        private suspend fun handleManualInput(
            dialogResult: ReadingModeResult,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            when (dialogResult.readingModeTab) {
                ReadMode.BARCODE -> handleBarcode(dialogResult.scanData, isManualInput = true, getState)
                ReadMode.RFID -> handleRfids(listOf(dialogResult.scanData), getState)
                ReadMode.BARCODE_CAMERA -> handleBarcode(dialogResult.scanData, isManualInput = true, getState)
                ReadMode.SN -> handleSN(dialogResult.scanData, isManualInput = true, getState)
                else -> Unit
            }
        }

        // Обработка считанного серийного номера: при открытом диалоге инвентаризации
        // показывается диалог, иначе найденный, но ещё не учтённый объект добавляется
        // в начало списка и инвентаризация сохраняется.
        internal suspend fun handleSN(
            sn: String,
            isManualInput: Boolean,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            // With the inventory dialog enabled, the interactor's dialog is always shown, whatever
            // its type.
            if (getState().isShowInventoryDialog) {
                val dialog: InventoryAOByBarcodeDialog = blindInventoryAccountingObjectInteractor.handleSNForDialog(
                    sn,
                    blindInventoryDomain.id,
                    isManualInput,
                )
                dispatch(Result.DialogForBarcode(dialog))
                dispatch(Result.DialogType(dialog.dialogType))
            } else {
                // Without the dialog, a null result means nothing to do; otherwise showOrAddFound
                // decides between showing and adding.
                val dialog: InventoryAOByBarcodeDialog = blindInventoryAccountingObjectInteractor.handleSN(
                    sn,
                    blindInventoryDomain.id,
                    isManualInput,
                ) ?: return@catchException
                showOrAddFound(dialog, getState)
            }
        }

        // Mirror of handleSN for barcodes: the isShowInventoryDialog flag picks
        // handleBarcodeForDialog, whose dialog is always shown, or handleBarcode, whose result may
        // be null and otherwise goes to showOrAddFound.
        internal suspend fun handleBarcode(
            barcode: String,
            isManualInput: Boolean,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            if (!getState().isShowInventoryDialog) {
                val dialog = blindInventoryAccountingObjectInteractor.handleBarcode(barcode, blindInventoryDomain.id, isManualInput)
                if (dialog != null) showOrAddFound(dialog, getState)
            } else {
                val dialog = blindInventoryAccountingObjectInteractor.handleBarcodeForDialog(barcode, blindInventoryDomain.id, isManualInput)
                dispatch(Result.DialogForBarcode(dialog))
                dispatch(Result.DialogType(dialog.dialogType))
            }
        }

        // A found object only opens a dialog; a newly found one goes first and the inventory is saved.
        private suspend fun showOrAddFound(
            dialog: InventoryAOByBarcodeDialog,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) {
            // Only two dialog types have an effect; every other type is ignored. This method has
            // no catchException of its own and runs inside the caller's.
            when (dialog.dialogType) {
                AlertType.INVENTORY_AO_FOUND -> {
                    dispatch(Result.DialogForBarcode(dialog))
                    dispatch(Result.DialogType(dialog.dialogType))
                }
                AlertType.INVENTORY_AO_NOT_FOUND -> {
                    // A missing accountingObjectDomain ends the call with nothing added, saved or
                    // counted.
                    val hostObject = dialog.accountingObjectDomain ?: return
                    dispatch(Result.AccountingObjects(listOf(hostObject) + getState().accountingObjects))
                    dispatch(Result.TabPage(0))
                    saveInventory(getState)
                    updateInventoryCounter(blindInventoryDomain.id)
                }
                else -> Unit
            }
        }

        // When getRecordFullCount fails, the state keeps its previous counter value.
        internal suspend fun updateInventoryCounter(id: String) =
            catchException {
                // The counter object comes from the interactor's count of stored records for the
                // given inventory id.
                dispatch(Result.CountOfAccountingObjects(objectCounter = blindInventoryAccountingObjectInteractor.getRecordFullCount(inventoryId = id)))
            }

        // Removes a record through the interactor, which receives the current list and returns the
        // new one. Unlike the other edits, no saveInventory call follows; only the counter is
        // refreshed.
        private suspend fun deleteRecord(
            id: String,
            getState: () -> BlindInventoryAccountingObjectStore.State,
        ) = catchException {
            dispatch(Result.DialogType(type = AlertType.NONE))
            val accountingObjects = blindInventoryAccountingObjectInteractor.deleteRecord(
                recordId = id,
                records = getState().accountingObjects
            )
            dispatch(Result.AccountingObjects(accountingObjects))
            updateInventoryCounter(blindInventoryDomain.id)
        }

        // Сохраняет объекты, отмеченные для отправки на сервер, и сбрасывает у них эту отметку.
        internal suspend fun saveInventory(getState: () -> BlindInventoryAccountingObjectStore.State) = catchException {
            // Each of the two lists is handled only when non-empty. Only entries with
            // isSendToServer are passed to the interactor, then the whole list is dispatched with
            // that flag reset. If save throws, the reset dispatch is skipped and the flags remain
            // for a later save.
            if (getState().accountingObjects.isNotEmpty()) {
                blindInventoryAccountingObjectInteractor.save(getState().accountingObjects.filter { it.isSendToServer })
                dispatch(Result.AccountingObjects(getState().accountingObjects.map { it.resetSendServerStatus() }))
            }
            // Unknown objects follow the same save-then-reset order with their own reset function;
            // this part is skipped too when saving the accounting objects throws.
            if (getState().unknownObjects.isNotEmpty()) {
                blindInventoryAccountingObjectInteractor.saveUnknownObjects(getState().unknownObjects.filter { it.isSendToServer })
                dispatch(Result.UnknownObjects(getState().unknownObjects.map { it.resetUnknownSendServerStatus() }))
            }
        }

        // Turns the queued tags into records. The interactor gets the queued tags, the inventory
        // id and the current list, and returns new models that are prepended. Save and counter
        // refresh run even when no tags were queued.
        private suspend fun handleNewRfids(getState: () -> BlindInventoryAccountingObjectStore.State) = catchException {
            if (getState().rfids.isNotEmpty()) {
                dispatch(Result.Loading(true))
                // The finally block clears the queue and the loading flag whether the interactor
                // succeeds or throws.
                try {
                    val models = blindInventoryAccountingObjectInteractor.handleNewRfids(
                        rfids = getState().rfids,
                        inventoryId = blindInventoryDomain.id,
                        allRecords = getState().accountingObjects
                    )
                    // An empty result leaves the list and the selected page unchanged.
                    if (models.isNotEmpty()) {
                        dispatch(Result.AccountingObjects(models + getState().accountingObjects))
                        dispatch(Result.TabPage(0))
                    }
                } finally {
                    // Pending tags are cleared so the batch is not handled twice; saving comes after,
                    // capturing the updated list, and the counter of stored records after it.
                    dispatch(Result.HandleRfids(listOf()))
                    dispatch(Result.Loading(false))
                }
            }
            saveInventory(getState)
            updateInventoryCounter(blindInventoryDomain.id)
        }

        // Reports the bonded-device list: an empty list publishes a no-devices message; otherwise
        // the message names only the first device, appended with an ellipsis.
        private suspend fun boundedDevices(devices: List<BluetoothDeviceDomain>) = catchException {
            if (devices.isEmpty()) {
                publish(
                    BlindInventoryAccountingObjectStore.Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices)))
            } else {
                publish(
                    BlindInventoryAccountingObjectStore.Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.try_to_connect_to) +
                                "${devices.first().name}..."))
            }
        }

        // Runs the paged query for this inventory and wraps any failure in Result for the
        // paginator. The parameter named taskId receives the offset.
        internal suspend fun loadRecords(taskId: Long?) = runCatching {
            // The page size is the paginator's. The offset is used as the Paginator passes it.
            blindInventoryAccountingObjectInteractor.getAll(taskId, Paginator.PAGE_SIZE, blindInventoryDomain.id)
        }

        // Every error routed here, from the paginator, startup and intents, leaves as a
        // Label.Error holding the text from errorInteractor.getTextMessage.
        override fun handleError(throwable: Throwable) {
            publish(
                BlindInventoryAccountingObjectStore.Label.Error(
                    errorInteractor.getTextMessage(
                        throwable
                    )
                )
            )
        }

        // Checks run in order, and the first failing one publishes its message and stops:
        // Bluetooth off, then missing permissions. Only when both pass are bonded devices
        // refreshed.
        internal suspend fun checkBluetoothReader() {
            if (!bluetoothManager.isBluetoothEnabled) {
                publish(
                    BlindInventoryAccountingObjectStore.Label.ShowMessage(
                        errorInteractor.getMessageByResId(
                            R.string.bluetooth_is_not_enabled
                        )
                    )
                )
            } else if (bluetoothManager.getListOfNotGrantedPermissions().isNotEmpty()) {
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
     * Pure mapping from each Result to a copy of State with exactly one field replaced; no Result
     * changes more than one field.
     */
    private object ReducerImpl :
        Reducer<BlindInventoryAccountingObjectStore.State, Result> {
        override fun BlindInventoryAccountingObjectStore.State.reduce(
            result: Result,
        ): BlindInventoryAccountingObjectStore.State = when (result) {
            is Result.AccountingObjects -> copy(accountingObjects = result.accountingObjects)
            is Result.IsListEndReached -> copy(isListEndReached = result.isEndReached)
            is Result.Loading -> copy(isLoading = result.isLoading)
            is Result.ReadingMode -> copy(readingModeTab = result.mode)
            is Result.DialogType -> copy(dialogType = result.type)
            is Result.CountOfAccountingObjects -> copy(inventoryObjectCounter = result.objectCounter)
            is Result.SelectedRecord -> copy(selectedAccountingObject = result.record)
            is Result.DialogForBarcode -> copy(inventoryByBarcodeDialog = result.holder)
            is Result.HandleRfids -> copy(rfids = result.rfids)
            is Result.IsShowInventoryDialog -> copy(
                isShowInventoryDialog = result.isShow
            )
            is Result.UnknownObjects -> copy(
                unknownObjects = result.unknownObjects
            )
            is Result.TabPage -> copy(selectedPage = result.page)
            is Result.RulesSettings -> copy(rulesSettings = result.settings)
            is Result.Document -> copy(inventoryDomain = result.document)
        }
    }

    /**
     * Internal state changes sent by the executor to ReducerImpl. Each subclass carries a single
     * value for the matching State field. They are plain classes, so two results with equal values
     * are not equal.
     */
    internal sealed class Result {
        internal class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) :
            Result()

        internal class IsListEndReached(val isEndReached: Boolean) : Result()
        internal class Loading(val isLoading: Boolean) : Result()
        internal class ReadingMode(val mode: ReadMode) : Result()
        internal class SelectedRecord(val record: AccountingObjectDomain) : Result()
        internal class DialogType(val type: AlertType) : Result()
        internal class CountOfAccountingObjects(val objectCounter: InventoryObjectCounter) : Result()
        internal class DialogForBarcode(val holder: InventoryAOByBarcodeDialog) : Result()
        /**
         * Holds the whole pending tag queue, not a delta; an empty list clears it.
         */
        internal class HandleRfids(val rfids: List<String>) : Result()
        internal class IsShowInventoryDialog(val isShow: Boolean) : Result()
        internal class UnknownObjects(val unknownObjects: List<BlindInventoryUnknownRecordEntity>) : Result()
        /**
         * Page index for the selected tab: the executor uses 0 after adding accounting objects and
         * 1 after adding unknown objects.
         */
        internal class TabPage(val page: Int) : Result()
        internal class RulesSettings(val settings: BlindInventoryRulesSettingsEntity) : Result()
        internal class Document(val document: BlindInventoryDomain) : Result()
    }
}
