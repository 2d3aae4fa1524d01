/*
 * Builds the MVIKotlin store for an inventory screen that counts nomenclature records and unknown
 * objects from barcode, serial number and RFID reads. When the store starts, the bootstrapper's
 * single action loads rules, permissions, reader settings and records, then checks the planned
 * start and end dates. After that, nearly every intent repeats the date check and hands the work
 * to a private helper. Helpers call the interactors, send changes to the reducer as Result values
 * through dispatch, and raise navigation, dialogs and messages as labels. ReducerImpl copies each
 * Result into one State field, and helpers read it back through getState, so later steps see what
 * earlier dispatches wrote.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.comment.domain.CommentInteractor
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventory.domain.InventoryInteractor
import ru.ixvelin.union.inventory.presentation.store.InventoryArguments
import ru.ixvelin.union.inventory.presentation.store.InventoryOpenSource
import ru.ixvelin.union.inventoryChoose.domain.InventoryChooseActionType
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseResult
import ru.ixvelin.union.inventoryCreate.domain.InventoryDynamicSaveManager
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureInteractor
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.inventoryNomenclature.domain.NomenclatureByBarcodeDialog
import ru.ixvelin.union.inventoryNomenclature.domain.toDomain
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore.Intent
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore.State
import ru.ixvelin.union.location.data.mapper.toLocationDomain
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.rfid.RfidHandleManager
import ru.ixvelin.union.selectCount.presentation.store.SelectCountResult
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor
import ru.ixvelin.union.utils.getDateFromMillis
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toLocationSyncEntity
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

/**
 * Holds every dependency the inner executor uses; inventoryArguments supplies the initial
 * document, the open source used for navigation and the planned dates read by every date check.
 */
class InventoryNomenclatureStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val inventoryArguments: InventoryArguments,
    private val errorInteractor: ErrorInteractor,
    private val unionPermissionsInteractor: UnionPermissionsInteractor,
    private val inventoryDynamicSaveManager: InventoryDynamicSaveManager,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val commentInteractor: CommentInteractor,
    private val readerManager: ReaderManager,
    private val bluetoothManager: BluetoothDevicesManager,
    private val inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
    private val scannerManager: ScannerManager,
    private val inventoryInteractor: InventoryInteractor,
    private val rfidHandleManager: RfidHandleManager,
    ) {

    /**
     * Each call wraps a new store from storeFactory in an anonymous InventoryNomenclatureStore
     * that forwards all Store members to it by delegation.
     */
    fun create(): InventoryNomenclatureStore {
        // SimpleBootstrapper(Unit) hands the executor one Unit action when the store starts, and
        // that action runs executeAction once; the initial State is built from the document in
        // inventoryArguments.
        return object :
            InventoryNomenclatureStore,
            Store<InventoryNomenclatureStore.Intent, State, InventoryNomenclatureStore.Label> by storeFactory.create(
                name = "InventoryCreateStore",
                initialState = State(inventoryArguments.inventoryDomain),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl,
            ) {}
    }

    /**
     * Passed to the store factory by reference as executorFactory, so the store gets its executor
     * by calling this function rather than sharing a held instance.
     */
    private fun createExecutor(): Executor<InventoryNomenclatureStore.Intent, Unit, State, Result, InventoryNomenclatureStore.Label> {
        return InventoryNomenclatureExecutor()
    }

    /**
     * An inner class so it can reach the factory's interactors and arguments. Its coroutines run
     * on coreDispatchers.uiImmediate; reader power is set on coreDispatchers.io and date checks
     * run on Dispatchers.IO through withContext.
     */
    private inner class InventoryNomenclatureExecutor :
        BaseExecutor<InventoryNomenclatureStore.Intent, Unit, State, Result, InventoryNomenclatureStore.Label>(
            context = coreDispatchers.uiImmediate
        ) {

        /**
         * Loading is set to true before two separately wrapped blocks, so a failure while loading
         * settings does not stop the records from loading. The date checks come last because they
         * read inventoryRulesSettings, which the first block dispatches; if no rules were loaded,
         * the interactor receives null forbid flags.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            dispatch(Result.Loading(true))
            catchException {
                executeActionLoadingBlock(
                    inventoryArguments = inventoryArguments,
                    inventoryInteractor = inventoryInteractor,
                    unionPermissionsInteractor = unionPermissionsInteractor,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor,
                )
            }

            catchException { executeActionBlock(getState) }

            dispatch(Result.Loading(false))

            // The start date is checked first and the end date only when the start date passes, so
            // at most one of the two error messages is raised. Passing both opens the SHOW_INFO
            // dialog.
            if (inventoryInteractor.checkStartPlannedDate(
                    plannedStartDate = inventoryArguments.inventoryDomain.plannedStartDate,
                    forbidStartInventoryBeforePlannedStartDate = getState().inventoryRulesSettings?.forbidStartInventoryBeforePlannedStartDate,
                )
            ) {
                if (inventoryInteractor.checkEndPlannedDate(
                        plannedEndDate = inventoryArguments.inventoryDomain.plannedEndDate,
                        forbidWorkWithInventoryAfterPlannedEndDate = getState().inventoryRulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate,
                    )
                ) {
                    dispatch(Result.DialogType(AlertType.SHOW_INFO))
                } else {
                    // The Throwable only carries a user-facing message built from the planned end
                    // date as formatted by getDateFromMillis; handleError turns it into an Error
                    // label.
                    handleError(Throwable("После ${inventoryArguments.inventoryDomain.plannedEndDate.getDateFromMillis()} работа с описью запрещена"))
                }
            } else {
                // The same kind of message, built from the planned start date, is raised when the
                // start-date check fails.
                handleError(Throwable("Работа с описью запрещена до ${inventoryArguments.inventoryDomain.plannedStartDate.getDateFromMillis()}"))
            }
        }

        /**
         * Routes every intent. Almost every branch first awaits checkPlannedStartEndDate and does
         * nothing when it returns false. OnBackClicked, OnErrorHandled, OnExitConfirmed,
         * OnDismissed and OnTabClick skip that check, so closing dialogs, switching tabs and
         * leaving the screen keep working outside the allowed dates.
         */
        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // The drop and save buttons only open their confirmation dialogs. The work itself
                // runs on OnDropConfirmed and OnSaveConfirmed, which check the dates again.
                Intent.OnDropClicked -> {
                    if (checkPlannedStartEndDate(getState)) {
                        dispatch(Result.DialogType(AlertType.DROP))
                    }
                }

                Intent.OnDropConfirmed -> {
                    if (checkPlannedStartEndDate(getState)) {
                        drop(getState)
                    }
                }

                Intent.OnReadingClicked -> {
                    if (checkPlannedStartEndDate(getState)) {
                        publish(InventoryNomenclatureStore.Label.ShowReadingMode)
                    }
                }

                Intent.OnSaveClicked -> {
                    if (checkPlannedStartEndDate(getState)) {
                        dispatch(Result.DialogType(AlertType.SAVE))
                    }
                }

                is Intent.OnNewBarcodeHandled -> {
                    // Scanned codes need both the date window and edit rights, meaning canUpdate
                    // and a document that is not COMPLETED.
                    if (checkPlannedStartEndDate(getState)) {
                        if (canEditInventory(getState())) {
                            val barcode = intent.barcode
                            // The current reading tab decides how the same string is read: as a
                            // barcode for BARCODE and BARCODE_CAMERA, and as a serial number for
                            // SN. Any other tab ignores it.
                            if (getState().readingModeTab == ReadMode.BARCODE || getState().readingModeTab == ReadMode.BARCODE_CAMERA) {
                                handleNewBarcode(barcode, getState)
                            }
                            if (getState().readingModeTab == ReadMode.SN) {
                                handleNewSN(barcode, getState)
                            }
                        }
                    }
                }

                is Intent.OnNewRfidHandled -> {
                    // This branch does not call canEditInventory; handleNewRfids applies its own
                    // isChangeStatusPermission check before records change.
                    if (checkPlannedStartEndDate(getState)) {
                        handleNewRfids(intent.handledRfids, getState)
                    }
                }

                Intent.OnCompleteClicked -> {
                    if (checkPlannedStartEndDate(getState)) {
                        dispatch(Result.DialogType(AlertType.COMPLETE))
                    }
                }

                is Intent.OnSaveConfirmed -> {
                    if (checkPlannedStartEndDate(getState)) {
                        // The dialog is closed first. saveInventory then shows LOADING while
                        // saving and closes it again. The save uses the document held in state.
                        dispatch(Result.DialogType(AlertType.NONE))
                        saveInventory(getState().inventoryDocument, getState)
                    }
                }

                // The dialog type is read here, when the intent arrives, and passed in as a
                // snapshot.
                Intent.OnBackClicked -> onBackClicked(getState().dialogType, getState = getState)
                is Intent.OnReadingModeTabChanged -> {
                    if (checkPlannedStartEndDate(getState)) {
                        // Only the state changes here; the new tab decides how the next scanned or
                        // typed code is routed.
                        dispatch(Result.ReadingMode(intent.readingModeTab))
                    }
                }

                is Intent.OnManualInput -> {
                    if (checkPlannedStartEndDate(getState)) {
                        onManualInput(intent.readingModeResult, getState)
                    }
                }

                is Intent.OnInventoryChooseResultHandled -> {
                    if (checkPlannedStartEndDate(getState)) {
                        onInventoryChooseResultHandled(intent.result, getState)
                    }
                }

                is Intent.OnCommentResultHandled -> {
                    if (checkPlannedStartEndDate(getState)) {
                        onCommentResultHandled(intent.result, getState)
                    }
                }

                is Intent.OnErrorHandled -> handleError(intent.throwable)
                is Intent.OnExitConfirmed -> publishBack()
                is Intent.OnInventoryNomenclatureClicked -> {
                    if (checkPlannedStartEndDate(getState)) {
                        publish(
                            InventoryNomenclatureStore.Label.ShowInventoryChoose(
                                nomenclatureDomain = intent.inventoryNomenclature.toDomain()
                            )
                        )
                    }
                }

                is Intent.OnInventoryNomenclatureCountChanged -> {
                    if (checkPlannedStartEndDate(getState)) {
                        // Count changes also need isChangeStatusPermission; without it the new
                        // count is dropped.
                        if (getState().isChangeStatusPermission) {
                            onInventoryNomenclatureCountChanged(intent.result, getState)
                        }
                    }
                }

                is Intent.OnBondedDevicesChanged -> {
                    if (checkPlannedStartEndDate(getState)) {
                        val devices = intent.bondedDevices
                        // An empty list gets the no-devices message. Otherwise only the first
                        // device, devices[0], is named: for devices named A and B the message is
                        // the connect-to text followed by "A...".
                        if (devices.isEmpty()) {
                            publish(
                                InventoryNomenclatureStore.Label.ShowMessage(
                                    errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices)
                                )
                            )
                        } else {
                            publish(
                                InventoryNomenclatureStore.Label.ShowMessage(
                                    errorInteractor.getMessageByResId(R.string.try_to_connect_to) + devices[0].name + "..."
                                )
                            )
                        }
                    }
                }

                Intent.OnShowPermissionDialog -> {
                    if (checkPlannedStartEndDate(getState)) {
                        // The permission dialog and the regular dialogs share the single
                        // dialogType field, so opening this one replaces any dialog on screen, and
                        // OnDismissed sets it back to NONE.
                        dispatch(Result.PermissionDialog(AlertType.PERMISSIONS))
                    }
                }

                Intent.OnDismissed -> dispatch(Result.PermissionDialog(AlertType.NONE))

                Intent.OnOpenBarcodeScannerCamera -> {
                    if (checkPlannedStartEndDate(getState)) {
                        publish(InventoryNomenclatureStore.Label.ShowBarcodeScannerCamera)
                    }
                }

                is Intent.ShowError -> {
                    if (checkPlannedStartEndDate(getState)) {
                        onShowToast(intent.message)
                    }
                }

                is Intent.IsSelectedClicked -> {
                    if (checkPlannedStartEndDate(getState)) {
                        selectConsignment(intent.view, getState)
                    }
                }

                is Intent.ConfirmNomenclatureByBarcodeDialog -> {
                    if (checkPlannedStartEndDate(getState)) {
                        confirmNomenclatureByBarcode(intent.result, getState)
                    }
                }

                is Intent.OnConsignmentClick -> {
                    if (checkPlannedStartEndDate(getState)) {
                        changeConsignmentIndex(intent.view, getState)
                    }
                }

                is Intent.OnLocationClick -> {
                    if (checkPlannedStartEndDate(getState)) {
                        showParams(intent.unknownObject, getState)
                    }
                }

                is Intent.OnAddUnknownObject -> {
                    if (checkPlannedStartEndDate(getState)) {
                        addUnknownObject(intent.unknownObject, getState)
                    }
                }

                is Intent.OnTabClick -> {
                    // Tab switching skips the date check; Result.Tab only sets selectedPage.
                    dispatch(Result.Tab(intent.tab))
                }

                is Intent.OnLocationChanged -> {
                    if (checkPlannedStartEndDate(getState)) {
                        changeLocationParams(intent.params, getState)
                    }
                }

                is Intent.OnClickUnknownObject -> {
                    if (checkPlannedStartEndDate(getState)) {
                        editUnknownObjectDialog(intent.unknownObject)
                    }
                }

                is Intent.OnSaveUnknownObject -> {
                    if (checkPlannedStartEndDate(getState)) {
                        changeUnknownObject(intent.unknownObject, getState)
                    }
                }

                is Intent.OnDeleteUnknownObject -> {
                    if (checkPlannedStartEndDate(getState)) {
                        deleteUnknownObject(intent.unknownObject, getState)
                    }
                }

                is Intent.ConfirmUnknownNomenclatureByBarcodeDialog -> {
                    if (checkPlannedStartEndDate(getState)) {
                        changeUnknownNomenclatureByBarcode(intent.result, getState)
                    }
                }

                Intent.AddNomenclatureClicked -> {
                    if (checkPlannedStartEndDate(getState)) {
                        dispatch(Result.DialogType(AlertType.UNKNOWN_NOMENCLATURE))
                    }
                }

                is Intent.OnSearchTextChanged -> {
                    if (checkPlannedStartEndDate(getState)) {
                        // Each change to the text stores it and reloads the record list through
                        // the interactor.
                        searchComponent(intent.searchText, getState)
                    }
                }

                Intent.OnSearchClicked -> {
                    if (checkPlannedStartEndDate(getState)) {
                        // While the search is shown, the next back press only closes it (see
                        // onBackClicked).
                        dispatch(Result.ShowSearch(true))
                    }
                }
            }
        }

        /**
         * Passes the fresh reads together with existRfidList, the tags stored by earlier
         * successful RFID handling, to rfidHandleManager and returns its list.
         */
        private suspend fun changeExistRfids(
            rfids: List<String>,
            getState: () -> State
        ): List<String> {
            return rfidHandleManager.getUniqueRfidsByExist(rfids, getState().existRfidList)
        }

        private suspend fun searchComponent(
            searchText: String,
            getState: () -> State
        ) {
            // Most helpers follow this pattern: a thin wrapper runs its Block counterpart inside
            // BaseExecutor's catchException, and the Block holds the logic.
            catchException {
                searchComponentBlock(
                    searchText = searchText,
                    getState = getState,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor
                )
            }
        }

        /**
         * Closes the dialog, stores the tapped view's position in uiNomenclatureRecords, then
         * selects that view.
         */
        private suspend fun changeConsignmentIndex(
            view: InventoryNomenclatureView,
            getState: () -> State
        ) {
            dispatch(Result.DialogType(AlertType.NONE))
            // indexOf compares by equality and returns -1 when the view is not in the list; that
            // -1 is stored as the selected index.
            val index = getState().uiNomenclatureRecords.indexOf(view)
            dispatch(Result.IndexOfSelectedConsignment(index))
            selectConsignment(view, getState)
        }

        private suspend fun changeUnknownNomenclatureByBarcode(
            result: NomenclatureByBarcodeDialog,
            getState: () -> State
        ) {
            catchException {
                changeUnknownNomenclatureByBarcodeBlock(
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor,
                    getState = getState,
                    result = result
                )
            }
        }

        /**
         * Reloads the list for the current searchText. searchComponentBlock calls it after the
         * text is stored, so the query sees the new text.
         */
        suspend fun listenNomenclatureRecords(getState: () -> State) {
            catchException {
                listenNomenclatureRecordsBlock(
                    getState = getState,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor
                )
            }
        }

        private suspend fun editUnknownObjectDialog(unknownObject: InventoryUnknownNomenclatureRecordEntity) {
            catchException {
                editUnknownObjectDialogBlock(
                    unknownObject = unknownObject,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor
                )
            }
        }

        private suspend fun changeUnknownObject(
            unknownObject: InventoryUnknownNomenclatureRecordEntity,
            getState: () -> State
        ) {
            catchException {
                changeUnknownObjectBlock(
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor,
                    unknownObject = unknownObject,
                    getState = getState
                )
            }
        }

        private suspend fun deleteUnknownObject(
            unknownObject: InventoryUnknownNomenclatureRecordEntity,
            getState: () -> State
        ) {
            catchException {
                deleteUnknownObjectBlock(
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor,
                    unknownObject = unknownObject,
                    getState = getState
                )
            }
        }

        // Planned start/end date check, run on the IO dispatcher
        private suspend fun checkPlannedStartEndDate(getState: () -> State): Boolean {
            // Awaited by almost every intent before any work. The result is computed again on each
            // call from inventoryArguments and the rules in state; it is never cached.
            return withContext(Dispatchers.IO) {
                checkPlannedStartEndDateBlock(
                    getState = getState,
                    inventoryInteractor = inventoryInteractor
                )
            }
        }

        private suspend fun changeLocationParams(params: List<ParamDomain>, getState: () -> State) {
            catchException {
                changeLocationParamsBlock(
                    getState = getState,
                    params = params,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor,
                )
            }
        }

        /**
         * Prepares the location picker for an unknown object. The object is stored in the current
         * barcode dialog payload so changeLocationParamsBlock can update it later, and its
         * locations become the picker's starting filter.
         */
        private fun showParams(
            unknownObject: InventoryUnknownNomenclatureRecordEntity,
            getState: () -> State
        ) {
            val unknownLocations = unknownObject.locations
            // A null location list gives no filter, and the label below then receives an empty
            // LocationParamDomain.
            val locations = if (unknownLocations != null) {
                LocationParamDomain(
                    locations = unknownLocations.map { it.toLocationDomain() },
                )
            } else {
                null
            }
            // ?.copy leaves a null payload null. When no dialog payload exists the object is not
            // stored, and a later location change finds nothing to update.
            dispatch(
                Result.NomenclatureByBarcodeResult(
                    getState().nomenclatureByBarcodeDialog?.copy(
                        unknownObject = unknownObject
                    )
                )
            )
            publish(
                InventoryNomenclatureStore.Label.ShowParamSteps(
                    currentFilter = locations ?: LocationParamDomain()
                )
            )
        }

        /**
         * kotlin.Result is written out because this file's private Result class hides the name.
         * Null limit and offset are passed to the interactor. Any Throwable becomes a failure
         * instead of propagating, so executeActionBlock reports it and still finishes.
         */
        private suspend fun getUnknownRecords(inventoryId: String): kotlin.Result<List<InventoryUnknownNomenclatureRecordEntity>> {
            return try {
                kotlin.Result.success(
                    inventoryNomenclatureInteractor.getUnknownRecords(
                        inventoryId = inventoryId,
                        limit = null,
                        offset = null
                    )
                )
            } catch (t: Throwable) {
                kotlin.Result.failure(t)
            }
        }

        private suspend fun addUnknownObject(
            unknownObject: InventoryUnknownNomenclatureRecordEntity,
            getState: () -> State
        ) {
            catchException {
                addUnknownObjectBlock(
                    unknownObject = unknownObject,
                    getState = getState,
                    inventoryArguments = inventoryArguments,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor
                )
            }
        }

        private suspend fun selectConsignment(
            view: InventoryNomenclatureView,
            getState: () -> State
        ) {
            catchException {
                selectConsignmentBlock(
                    view = view,
                    getState = getState,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor
                )
            }
        }

        /**
         * Applies the user's answer from a barcode dialog to the records. It then runs the same
         * tail as the other count changes: merge the send-to-server map, switch to page 0,
         * recount, and try a dynamic save.
         */
        suspend fun confirmNomenclatureByBarcode(
            result: NomenclatureByBarcodeDialog,
            getState: () -> State
        ) {
            dispatch(Result.DialogType(AlertType.NONE))
            val nomenclatureList =
                inventoryNomenclatureInteractor.changeNomenclatureByBarcode(
                    result = result,
                    nomenclatures = getState().uiNomenclatureRecords,
                    isChangeStatusPermission = getState().isChangeStatusPermission,
                )
            dispatch(Result.UINomenclatureRecords(nomenclatureList))

            // mergeRecordsMaps receives the map already in state first and the freshly built map
            // second, the same order every caller in this executor uses.
            inventoryNomenclatureInteractor.getSendToServerRecordMap(
                records = nomenclatureList
            ).also { sendToServerMap ->
                val combinedMap =
                    inventoryNomenclatureInteractor.mergeRecordsMaps(getState().sendToServerRecordMap, sendToServerMap)
                dispatch(Result.SendToServerRecordMap(combinedMap))
            }
            dispatch(Result.Tab(0))

            updateInventoryCounter(getState)
            tryDynamicSendInventorySave(getState)
        }

        /**
         * Called after each change to records or unknown objects. Whether anything is written
         * depends on isDynamicSaveInventory, which the Block checks.
         */
        suspend fun tryDynamicSendInventorySave(getState: () -> State) {
            catchException {
                tryDynamicSendInventorySaveBlock(
                    getState = getState,
                    inventoryDynamicSaveManager = inventoryDynamicSaveManager,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor
                )
            }
        }

        private suspend fun onShowToast(message: String) {
            catchException {
                onShowToastBlock(
                    message = message,
                    errorInteractor = errorInteractor
                )
            }
        }

        /**
         * Reached only with isChangeStatusPermission, which executeIntent checks. result.id picks
         * the record and result.count is its new count.
         */
        suspend fun onInventoryNomenclatureCountChanged(
            result: SelectCountResult,
            getState: () -> State
        ) {
            val id = result.id
            val count = result.count

            // The interactor returns a new list that replaces uiNomenclatureRecords, and a
            // send-to-server map is built from that list and merged with the one in state.
            inventoryNomenclatureInteractor.changeInventoryNomenclatureCount(
                id = id,
                count = count,
                inventoryNomenclatures = getState().uiNomenclatureRecords,
            ).also { records ->
                dispatch(Result.UINomenclatureRecords(records))

                inventoryNomenclatureInteractor.getSendToServerRecordMap(
                    records = records
                ).also { sendToServerMap ->
                    val combinedMap = inventoryNomenclatureInteractor.mergeRecordsMaps(
                        getState().sendToServerRecordMap,
                        sendToServerMap
                    )
                    dispatch(Result.SendToServerRecordMap(combinedMap))
                }
            }

            updateInventoryCounter(getState)
            tryDynamicSendInventorySave(getState)
        }

        /**
         * Returns at once for any comment type other than NOMENCLATURE_RECORD.
         */
        suspend fun onCommentResultHandled(
            result: CommentResult,
            getState: () -> State
        ) {
            if (result.type != CommentType.NOMENCLATURE_RECORD) return

            // A comment only changes the visible records and the counters are not rebuilt, but a
            // dynamic save still runs.
            commentInteractor.changeInventoryNomenclatureComment(
                id = result.entityId,
                comment = result.comment,
                uiNomenclatureRecords = getState().uiNomenclatureRecords
            ).also { records ->
                dispatch(Result.UINomenclatureRecords(records))
            }

            tryDynamicSendInventorySave(getState)
        }

        /**
         * Acts on the action chosen for a record. Each branch needs a non-null
         * inventoryNomenclatureDomain, and any other combination of type and domain publishes
         * nothing.
         */
        private fun onInventoryChooseResultHandled(
            result: InventoryChooseResult,
            getState: () -> State
        ) {
            val inventoryNomenclatureDomain = result.inventoryNomenclatureDomain
            if (result.type == InventoryChooseActionType.OPEN_CARD && inventoryNomenclatureDomain != null) {
                val nomenclatureId = inventoryNomenclatureDomain.nomenclatureId
                publish(InventoryNomenclatureStore.Label.ShowNomenclatureDetail(nomenclatureId))
            } else {
                if (result.type == InventoryChooseActionType.ADD_COMMENT_INVENTORY && inventoryNomenclatureDomain != null) {
                    publish(
                        InventoryNomenclatureStore.Label.ShowComment(
                            id = inventoryNomenclatureDomain.id,
                            comment = inventoryNomenclatureDomain.comment.orEmpty(),
                            type = CommentType.NOMENCLATURE_RECORD
                        )
                    )
                } else {
                    if (result.type == InventoryChooseActionType.CHANGE_COUNT && inventoryNomenclatureDomain != null) {
                        // A record without an actual count opens the count picker at one:
                        // actualCount null gives BigDecimal.ONE, while an actual count of 5 stays
                        // 5.
                        publish(
                            InventoryNomenclatureStore.Label.ShowSelectCount(
                                id = inventoryNomenclatureDomain.id,
                                count = inventoryNomenclatureDomain.actualCount ?: BigDecimal.ONE
                            )
                        )
                    }
                }
            }
        }

        /**
         * Both conditions must hold. For example, canUpdate true on a COMPLETED inventory still
         * returns false and blocks scanned input.
         */
        private fun canEditInventory(state: State): Boolean {
            return state.canUpdate && state.inventoryDocument.inventoryStatus != InventoryStatus.COMPLETED
        }

        /**
         * Back is handled in order of priority. An open search is closed and nothing else happens.
         * During a LOADING dialog back is ignored. Otherwise the screen is left at once, unless
         * the interactor reports records or unknown objects still to send, in which case the EXIT
         * dialog asks first.
         */
        private suspend fun onBackClicked(
            dialogType: AlertType,
            getState: () -> State
        ) {
            if (getState().isShowSearch) {
                dispatch(Result.ShowSearch(false))
                return
            }

            // saveInventory sets LOADING, so back does nothing until the save ends and the dialog
            // is reset.
            if (dialogType == AlertType.LOADING) return

            val isSendToServer = inventoryNomenclatureInteractor.isSendToServer(
                records = getState().uiNomenclatureRecords,
                unknownRecords = getState().unknownRecords.toMutableList()
            )
            if (isSendToServer) {
                dispatch(Result.DialogType(AlertType.EXIT))
            } else {
                publishBack()
            }
        }

        /**
         * The destination depends on where the screen was opened from: INVENTORY_CREATE leads to
         * the inventories list, and INVENTORIES or PUSH_NOTIFICATIONS go back. OnExitConfirmed
         * also comes here.
         */
        private fun publishBack() {
            when (inventoryArguments.openSource) {
                InventoryOpenSource.INVENTORY_CREATE -> {
                    publish(InventoryNomenclatureStore.Label.ShowInventories)
                }

                InventoryOpenSource.INVENTORIES,
                InventoryOpenSource.PUSH_NOTIFICATIONS,
                    -> {
                    publish(InventoryNomenclatureStore.Label.GoBack)
                }
            }
        }

        /**
         * Manually entered codes follow the same paths as scanned ones. The route is chosen by the
         * tab carried in the result, not the tab in state.
         */
        private suspend fun onManualInput(
            readingModeResult: ReadingModeResult,
            getState: () -> State
        ) {
            catchException {
                onManualInputBlock(
                    readingModeResult = readingModeResult,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor,
                    getState = getState
                )
            }
        }

        /**
         * Steps: filter out tags already recorded, require a selected record, require change
         * permission, then apply the new tags to the selected records. With nothing selected, the
         * group dialog opens and page 0 is shown.
         */
        suspend fun handleNewRfids(
            handledRfids: List<String>,
            getState: () -> State
        ) {
            // Filtering happens before the selection check, but existRfidList only grows after a
            // successful apply, so reads ignored for lack of a selection are not stored.
            val newRfids = changeExistRfids(handledRfids, getState)

            val indexList =
                inventoryNomenclatureInteractor.getSelectedNomenclaturesIndexList(
                    views = getState().uiNomenclatureRecords
                )

            if (indexList.isEmpty()) {
                dispatch(Result.DialogType(AlertType.INVENTORY_NOMENCLATURE_GROUP))
                dispatch(Result.Tab(0))
                return
            }

            // Without change permission the method stops here, leaving records and existRfidList
            // unchanged.
            if (!getState().isChangeStatusPermission) return

            // The interactor receives the selected indexes, the current records and only the
            // filtered tags; its result carries both the updated list and the tags it handled.
            inventoryNomenclatureInteractor.handleNewRfids(
                indexList = indexList,
                nomenclatures = getState().uiNomenclatureRecords,
                rfids = newRfids
            ).also { result ->
                val currentList = getState().existRfidList
                val newRfidList = result.handleRfidList
                // Newly handled tags go before the stored ones: stored ["T1"] and handled ["T2",
                // "T3"] give ["T2", "T3", "T1"]. The + concatenation does not remove duplicates.
                val combinedList = newRfidList + currentList

                dispatch(Result.ExistRfids(combinedList))

                dispatch(Result.UINomenclatureRecords(result.itemList))

                inventoryNomenclatureInteractor.getSendToServerRecordMap(
                    records = result.itemList
                ).also { sendToServerMap ->
                    val mergedMap = inventoryNomenclatureInteractor.mergeRecordsMaps(
                        getState().sendToServerRecordMap,
                        sendToServerMap
                    )

                    dispatch(Result.SendToServerRecordMap(mergedMap))
                }

                dispatch(Result.Tab(0))
                updateInventoryCounter(getState)
                tryDynamicSendInventorySave(getState)
            }
        }

        /**
         * Both steps always run, but the location lookup acts only with no selection and the
         * nomenclature handling only with a selection. For a given list, at most one of them goes
         * past its selection check.
         */
        private suspend fun handleNewBarcode(
            barcode: String,
            getState: () -> State
        ) {
            getConsignmentsByLocationBarcode(barcode, getState)
            catchException {
                handleNewBarcodeBlock(
                    getState = getState,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor,
                    barcode = barcode,
                )
            }
        }

        private suspend fun getConsignmentsByLocationBarcode(
            barcode: String,
            getState: () -> State
        ) {
            catchException {
                getConsignmentsByLocationBarcodeBlock(
                    barcode = barcode,
                    inventoryNomenclatureInteractor = inventoryNomenclatureInteractor,
                    getState = getState
                )
            }
        }

        /**
         * Copies the interactor's dialog answer into state. For the five listed types, both the
         * type and the payload are stored, type first. Any other type, such as NONE, leaves the
         * current dialog and payload unchanged.
         */
        private fun showBarcodeDialog(nomenclatureByBarcodeResult: NomenclatureByBarcodeDialog) {
            when (nomenclatureByBarcodeResult.dialogType) {
                AlertType.INVENTORY_NOMENCLATURE_BARCODE -> {
                    dispatch(Result.DialogType(AlertType.INVENTORY_NOMENCLATURE_BARCODE))
                    dispatch(Result.NomenclatureByBarcodeResult(nomenclatureByBarcodeResult))
                }

                AlertType.INVENTORY_NOMENCLATURE_IN_DOCUMENT -> {
                    dispatch(Result.DialogType(AlertType.INVENTORY_NOMENCLATURE_IN_DOCUMENT))
                    dispatch(Result.NomenclatureByBarcodeResult(nomenclatureByBarcodeResult))
                }

                AlertType.INVENTORY_NOMENCLATURE_ALSO -> {
                    dispatch(Result.DialogType(AlertType.INVENTORY_NOMENCLATURE_ALSO))
                    dispatch(Result.NomenclatureByBarcodeResult(nomenclatureByBarcodeResult))
                }

                AlertType.UNKNOWN_OBJECT -> {
                    dispatch(Result.DialogType(AlertType.UNKNOWN_OBJECT))
                    dispatch(Result.NomenclatureByBarcodeResult(nomenclatureByBarcodeResult))
                }

                AlertType.INVENTORY_UNKNOWN_OBJECT_BARCODE -> {
                    dispatch(Result.DialogType(AlertType.INVENTORY_UNKNOWN_OBJECT_BARCODE))
                    dispatch(Result.NomenclatureByBarcodeResult(nomenclatureByBarcodeResult))
                }

                else -> {}
            }
        }

        /**
         * Serial numbers follow the RFID order of checks but without filtering. With no selection
         * the group dialog opens and the page stays as it is. Without change permission nothing
         * happens. Otherwise the serial is applied to the selected records and the common tail
         * runs.
         */
        private suspend fun handleNewSN(
            sn: String,
            getState: () -> State
        ) {
            val indexList =
                inventoryNomenclatureInteractor.getSelectedNomenclaturesIndexList(
                    views = getState().uiNomenclatureRecords
                )

            if (indexList.isEmpty()) {
                dispatch(Result.DialogType(AlertType.INVENTORY_NOMENCLATURE_GROUP))
                return
            }

            if (!getState().isChangeStatusPermission) return

            inventoryNomenclatureInteractor.handleNewSN(
                indexList = indexList,
                nomenclatures = getState().uiNomenclatureRecords,
                sn = sn
            ).also { records ->
                dispatch(Result.UINomenclatureRecords(records))

                inventoryNomenclatureInteractor.getSendToServerRecordMap(
                    records = records
                ).also { sendToServerMap ->
                    val combinedMap = inventoryNomenclatureInteractor.mergeRecordsMaps(
                        getState().sendToServerRecordMap,
                        sendToServerMap
                    )
                    dispatch(Result.SendToServerRecordMap(combinedMap))
                }
            }

            dispatch(Result.Tab(0))
            updateInventoryCounter(getState)
            tryDynamicSendInventorySave(getState)
        }

        /**
         * Shows the LOADING dialog while saving, which also makes back presses do nothing. The
         * also block sets the dialog back to NONE once catchException returns.
         */
        suspend fun saveInventory(
            inventoryDocument: InventoryCreateDomain,
            getState: () -> State
        ) {
            dispatch(Result.DialogType(AlertType.LOADING))
            catchException {
                saveInventoryBlock(
                    getState = getState,
                    inventoryDocument = inventoryDocument,
                    inventoryInteractor = inventoryInteractor
                )
            }.also {
                dispatch(Result.DialogType(AlertType.NONE))
            }
        }

        /**
         * The Block closes the dialog, clears the selected records through the interactor and
         * empties the selection map.
         */
        private suspend fun drop(getState: () -> State) {
            catchException {
                dropBlock(
                    inventoryInteractor = inventoryInteractor,
                    getState = getState
                )
            }
        }

        /**
         * Only InventoryNomenclatureItem views are counted. Other views in the list, such as
         * ConsignmentView, are filtered out before the interactor builds the counter. Called after
         * the initial load, scans, count changes and barcode-dialog confirmations.
         */
        suspend fun updateInventoryCounter(getState: () -> State) {
            getState().uiNomenclatureRecords
                .filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>()
                .also { nomenclatureList ->
                    val inventoryObjectCounter = inventoryNomenclatureInteractor.getInventoryObjectCounter(
                        inventoryNomenclatures = nomenclatureList
                    )
                    dispatch(Result.CountOfReserves(inventoryObjectCounter))
                }
        }

        // Loads rules, reader settings and permissions, then sets the reader power on the IO dispatcher.
        private suspend fun executeActionLoadingBlock(
            inventoryArguments: InventoryArguments,
            inventoryInteractor: InventoryInteractor,
            unionPermissionsInteractor: UnionPermissionsInteractor,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
        ) {
            // Rules are dispatched only when the interactor returns some. A null leaves
            // inventoryRulesSettings as it was, and the date checks then receive null flags.
            inventoryInteractor.getInventoryRulesSettings()?.let { rulesSettings ->
                dispatch(Result.InventoryRulesSettings(rules = rulesSettings))
            }
            // The Bluetooth reader check runs only when the Bluetooth device is enabled in module
            // settings.
            if (moduleSettingsInteractor.getBluetoothDeviceEnabled()) {
                checkBluetoothReader()
            }
            dispatch(
                Result.ChangeStatusPermission(
                    permission = unionPermissionsInteractor
                        .canChangeInventoryRecordStatus(UnionPermission.INVENTORY)
                )
            )
            dispatch(Result.CanUpdate(canUpdate = unionPermissionsInteractor.canUpdate(UnionPermission.INVENTORY)))
            dispatch(Result.CanComplete(canComplete = unionPermissionsInteractor.canCompleteInventory(UnionPermission.INVENTORY)))
            // Reset rights are requested for UnionPermission.TSD, while the other three permission
            // checks use INVENTORY.
            dispatch(Result.CanReset(canReset = unionPermissionsInteractor.canResetInventory(UnionPermission.TSD)))
            // The default reading mode for inventory screens becomes the starting tab, which
            // decides how scans are routed.
            val readingMode = moduleSettingsInteractor.getDefaultReadingMode(isInventory = true)
            dispatch(Result.ReadingMode(readMode = readingMode))

            // Power is read from settings and applied to both reader managers on the io
            // dispatcher.
            withContext(coreDispatchers.io) {
                changeReaderPower()
            }
        }

        // Loads inventory settings, nomenclature records and unknown records for the current inventory.
        private suspend fun executeActionBlock(getState: () -> State) {
            // Both flags must be in state before any intent runs: dynamic save decides whether
            // edits are written at once, and the dialog flag decides which barcode path is used.
            dispatch(Result.IsDynamicSaveInventory(isDynamicSaveInventory = moduleSettingsInteractor.getDynamicSaveInventory()))
            dispatch(Result.IsShowInventoryDialog(isShow = moduleSettingsInteractor.getShowingInventoryDialog()))
            val inventoryId = inventoryArguments.inventoryDomain.id
            // The first load uses the id from inventoryArguments and no search text. The selection
            // and send-to-server maps come from state, so any entries already there are passed
            // into the records.
            val records = inventoryNomenclatureInteractor.getAll(
                inventoryId = inventoryId,
                selectedRecordsMap = getState().selectRecordsMap,
                sendToServerRecordMap = getState().sendToServerRecordMap
            )
            dispatch(Result.UINomenclatureRecords(records = records))
            // The counter is built right after the records are dispatched, because
            // updateInventoryCounter reads them through getState.
            updateInventoryCounter(getState)
            getUnknownRecords(inventoryArguments.inventoryDomain.id)
                .onSuccess {
                    dispatch(Result.UnknownRecords(unknownRecords = it))
                }
                .onFailure(::handleError)
        }

        /**
         * The same power value goes to readerManager and to scannerManager.
         */
        private suspend fun changeReaderPower() {
            val power = moduleSettingsInteractor.getReaderPower()
            readerManager.changeRfidPower(power)
            scannerManager.changeRfidPower(power)
        }

        private suspend fun searchComponentBlock(
            searchText: String,
            getState: () -> State,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
        ) {
            // The text is stored before the reload because listenNomenclatureRecordsBlock reads
            // searchText from state; in the other order the search would use the previous text.
            dispatch(Result.SearchText(searchText))
            listenNomenclatureRecords(getState)
        }

        // Reloads the records for the search text in state, keeping the selection and the unsent changes.
        private suspend fun listenNomenclatureRecordsBlock(
            getState: () -> State,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
        ) {
            // Uses the document id from state, whereas the startup load takes it from
            // inventoryArguments.
            val records = inventoryNomenclatureInteractor.getAll(
                searchText = getState().searchText,
                inventoryId = getState().inventoryDocument.id,
                selectedRecordsMap = getState().selectRecordsMap,
                sendToServerRecordMap = getState().sendToServerRecordMap
            )
            dispatch(Result.UINomenclatureRecords(records))
        }

        /**
         * Applies a counted quantity to an unknown object chosen in a barcode dialog. The dialog
         * is closed and page 1 shown before anything else, so a missing unknownObject still closes
         * the dialog and switches the page but changes no records. A missing fullCount counts as
         * zero.
         */
        private suspend fun changeUnknownNomenclatureByBarcodeBlock(
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
            getState: () -> State,
            result: NomenclatureByBarcodeDialog,
        ) {
            dispatch(Result.DialogType(AlertType.NONE))
            dispatch(Result.Tab(1))
            val unknownObjects = inventoryNomenclatureInteractor.handleUnknownNomenclatureCount(
                unknownRecords = getState().unknownRecords.toMutableList(),
                record = result.unknownObject ?: return,
                fullCount = result.fullCount ?: BigDecimal.ZERO
            )
            dispatch(Result.UnknownRecords(unknownObjects))
            tryDynamicSendInventorySave(getState)
        }

        /**
         * Opens the unknown-object dialog for an existing unknown record. The payload is stored
         * before the dialog type, so the object is already in state when dialogType changes.
         */
        private fun editUnknownObjectDialogBlock(
            unknownObject: InventoryUnknownNomenclatureRecordEntity,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
        ) {
            dispatch(
                Result.NomenclatureByBarcodeResult(
                    NomenclatureByBarcodeDialog(
                        message = R.string.object_unknown,
                        dialogType = AlertType.UNKNOWN_OBJECT,
                        unknownObject = unknownObject
                    )
                )
            )
            dispatch(Result.DialogType(AlertType.UNKNOWN_OBJECT))
        }

        /**
         * Closes the dialog, lets the interactor apply the edited object to a copy of
         * unknownRecords, stores the returned list and tries a dynamic save.
         */
        private suspend fun changeUnknownObjectBlock(
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
            unknownObject: InventoryUnknownNomenclatureRecordEntity,
            getState: () -> State,
        ) {
            dispatch(Result.DialogType(AlertType.NONE))
            val unknownObjects = inventoryNomenclatureInteractor.changeUnknownObject(
                unknownObject = unknownObject,
                unknownObjects = getState().unknownRecords.toMutableList()
            )
            dispatch(Result.UnknownRecords(unknownObjects))
            tryDynamicSendInventorySave(getState)
        }

        /**
         * Same order as the edit path, but the interactor removes the object from the copy.
         */
        private suspend fun deleteUnknownObjectBlock(
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
            unknownObject: InventoryUnknownNomenclatureRecordEntity,
            getState: () -> State,
        ) {
            dispatch(Result.DialogType(AlertType.NONE))
            val unknownRecords = inventoryNomenclatureInteractor.deleteUnknownObject(
                unknownObject,
                getState().unknownRecords.toMutableList()
            )
            dispatch(Result.UnknownRecords(unknownRecords))
            tryDynamicSendInventorySave(getState)
        }

        // True only when both the planned start and planned end date checks pass
        private fun checkPlannedStartEndDateBlock(
            getState: () -> State,
            inventoryInteractor: InventoryInteractor,
        ): Boolean {
            // A failed start check returns false without checking the end date. Both forbid flags
            // come from inventoryRulesSettings and are null until rules are loaded.
            if (!inventoryInteractor.checkStartPlannedDate(
                    plannedStartDate = inventoryArguments.inventoryDomain.plannedStartDate,
                    forbidStartInventoryBeforePlannedStartDate = getState().inventoryRulesSettings?.forbidStartInventoryBeforePlannedStartDate
                )
            ) {
                return false
            }
            return inventoryInteractor.checkEndPlannedDate(
                plannedEndDate = inventoryArguments.inventoryDomain.plannedEndDate,
                forbidWorkWithInventoryAfterPlannedEndDate = getState().inventoryRulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate
            )
        }

        /**
         * Applies the location picker's answer to the unknown object held in the dialog payload.
         * When the payload or its object is null, nothing happens.
         */
        private fun changeLocationParamsBlock(
            getState: () -> State,
            params: List<ParamDomain>,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
        ) {
            getState().nomenclatureByBarcodeDialog?.unknownObject?.let { unknownObject ->
                val locations = (params.lastOrNull() as LocationParamDomain).locations
                // The last param supplies the location list. It becomes the object's locations,
                // and locationId is the id of the last entry: locations [L1, L2] give L2's id, and
                // an empty list gives null.
                val updatedEntity = unknownObject.copy(
                    locations = locations.map { it.toLocationSyncEntity() },
                    locationId = locations.lastOrNull()?.id
                )
                // A new UNKNOWN_OBJECT payload replaces the old one, so only the message, the
                // dialog type and the updated object are carried forward.
                dispatch(
                    Result.NomenclatureByBarcodeResult(
                        NomenclatureByBarcodeDialog(
                            message = R.string.object_unknown,
                            dialogType = AlertType.UNKNOWN_OBJECT,
                            unknownObject = updatedEntity.copy()
                        )
                    )
                )
            }
        }

        /**
         * The interactor adds the object to a copy of the unknown records for the document in
         * state. Only after that returns are the dialog closed, the list stored and page 1 shown,
         * so a thrown error leaves the dialog open.
         */
        private suspend fun addUnknownObjectBlock(
            unknownObject: InventoryUnknownNomenclatureRecordEntity,
            getState: () -> State,
            inventoryArguments: InventoryArguments,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
        ) {
            val unknownObjects = inventoryNomenclatureInteractor.addUnknownRecords(
                inventoryId = getState().inventoryDocument.id,
                unknownObject = unknownObject,
                records = getState().unknownRecords.toMutableList()
            )
            dispatch(Result.DialogType(AlertType.NONE))
            dispatch(Result.UnknownRecords(unknownObjects))
            dispatch(Result.Tab(1))
            tryDynamicSendInventorySave(getState)
        }

        /**
         * Changes the selection. The consignment dialog list is emptied, the interactor marks the
         * tapped view within the current records, and selectRecordsMap is rebuilt from the updated
         * list; getAll receives that map on every reload, including searches.
         */
        private suspend fun selectConsignmentBlock(
            view: InventoryNomenclatureView,
            getState: () -> State,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
        ) {
            dispatch(Result.DialogType(AlertType.NONE))
            dispatch(Result.ConsignmentList(emptyList()))
            val updatedRecords = inventoryNomenclatureInteractor.getSelectedNomenclatures(getState().uiNomenclatureRecords, view)
            dispatch(Result.UINomenclatureRecords(updatedRecords))
            dispatch(Result.SelectRecordsMap(inventoryNomenclatureInteractor.getSelectRecordsMap(updatedRecords)))
        }

        /**
         * Saves the changed records and the unknown ones, only when dynamic save of the inventory is
         * on.
         */
        private suspend fun tryDynamicSendInventorySaveBlock(
            getState: () -> State,
            inventoryDynamicSaveManager: InventoryDynamicSaveManager,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
        ) {
            if (!getState().isDynamicSaveInventory) return
            // Loading is set to true before the save and false after it. handleError also
            // dispatches Loading(false). The save uses the document in state and the factory's
            // inventoryInteractor.
            dispatch(Result.Loading(true))
            saveInventoryBlock(getState, getState().inventoryDocument, inventoryInteractor)
            dispatch(Result.Loading(false))
        }

        /**
         * Publishes the message unchanged as an Error label, while handleError asks
         * errorInteractor for the text.
         */
        private fun onShowToastBlock(message: String, errorInteractor: ErrorInteractor) {
            publish(InventoryNomenclatureStore.Label.Error(message))
        }

        private suspend fun onManualInputBlock(
            readingModeResult: ReadingModeResult,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
            getState: () -> State,
        ) {
            // Each branch reads the state again when it runs, so a change of edit rights is respected.
            when (readingModeResult.readingModeTab) {
                ReadMode.BARCODE, ReadMode.BARCODE_CAMERA -> {
                    if (canEditInventory(getState())) handleNewBarcode(readingModeResult.scanData, getState)
                }
                ReadMode.SN -> {
                    if (canEditInventory(getState())) handleNewSN(readingModeResult.scanData, getState)
                }
                else -> {}
            }
        }

        /**
         * A scanned barcode counts the selected consignments' nomenclature with that barcode: at once,
         * or through the confirming dialog when the inventory dialog setting is on. With nothing
         * selected the barcode was a location's (see getConsignmentsByLocationBarcodeBlock).
         */
        private suspend fun handleNewBarcodeBlock(
            getState: () -> State,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
            barcode: String,
        ) {
            val indexList = inventoryNomenclatureInteractor.getSelectedNomenclaturesIndexList(views = getState().uiNomenclatureRecords)
            if (indexList.isEmpty()) return
            // With the inventory dialog setting on, the interactor builds the dialog answer from
            // the whole state and showBarcodeDialog stores it. No records are dispatched on this
            // path, and the change permission is passed on rather than checked here.
            if (getState().isShowInventoryDialog) {
                showBarcodeDialog(
                    inventoryNomenclatureInteractor.handleNewBarcodeForInventoryDialog(
                        indexList = indexList,
                        nomenclatures = getState().uiNomenclatureRecords,
                        barcode = barcode,
                        inventoryId = getState().inventoryDocument.id,
                        unknownObjects = getState().unknownRecords.toMutableList(),
                        selectedRecordsMap = getState().selectRecordsMap,
                        sendToServerRecordMap = getState().sendToServerRecordMap,
                        isChangeStatusPermission = getState().isChangeStatusPermission
                    )
                )
                return
            }
            // The direct path needs change permission. Then the common tail runs: records, merged
            // send-to-server map, page 0, counter and dynamic save.
            if (!getState().isChangeStatusPermission) return
            val records = inventoryNomenclatureInteractor.handleNewBarcode(indexList, getState().uiNomenclatureRecords, barcode)
            dispatch(Result.UINomenclatureRecords(records))
            val sendToServerMap = inventoryNomenclatureInteractor.getSendToServerRecordMap(records = records)
            dispatch(Result.SendToServerRecordMap(inventoryNomenclatureInteractor.mergeRecordsMaps(getState().sendToServerRecordMap, sendToServerMap)))
            dispatch(Result.Tab(0))
            updateInventoryCounter(getState)
            tryDynamicSendInventorySave(getState)
        }

        // Shows the consignment list for a location barcode, but only when no nomenclature is selected.
        private suspend fun getConsignmentsByLocationBarcodeBlock(
            barcode: String,
            inventoryNomenclatureInteractor: InventoryNomenclatureInteractor,
            getState: () -> State,
        ) {
            val selectedNomenclatures = inventoryNomenclatureInteractor.getSelectedNomenclaturesIndexList(getState().uiNomenclatureRecords)
            if (selectedNomenclatures.isNotEmpty()) return

            val consignmentsList = inventoryNomenclatureInteractor.getConsignmentsByLocationBarcode(
                barcode = barcode,
                listViews = getState().uiNomenclatureRecords
            )
            // A null or empty result opens the group dialog. Otherwise the consignment list dialog
            // opens with the list, each entry pairing an Int with a ConsignmentView.
            if (consignmentsList.isNullOrEmpty()) {
                dispatch(Result.DialogType(dialogType = AlertType.INVENTORY_NOMENCLATURE_GROUP))
            } else {
                dispatch(Result.DialogType(dialogType = AlertType.INVENTORY_CONSIGNMENT_LIST))
                dispatch(Result.ConsignmentList(list = consignmentsList))
            }
        }

        // Writes the changed records and the unknown ones (online to the server, offline to the database).
        private suspend fun saveInventoryBlock(
            getState: () -> State,
            inventoryDocument: InventoryCreateDomain,
            inventoryInteractor: InventoryInteractor,
        ) {
            // Changed records are written with an empty map as the last argument. A non-empty
            // result replaces the visible records and clears sendToServerRecordMap; an empty
            // result leaves the map with its entries.
            val updatedRecords = inventoryNomenclatureInteractor.updateRecords(
                inventoryDocument,
                getState().uiNomenclatureRecords,
                getState().selectRecordsMap,
                emptyMap()
            )
            if (updatedRecords.isNotEmpty()) {
                dispatch(Result.UINomenclatureRecords(updatedRecords))
                dispatch(Result.SendToServerRecordMap(emptyMap()))
            }
            // Unknown records are saved only when there are some, and the list in state is
            // replaced only when the save returns a non-empty list.
            if (getState().unknownRecords.isNotEmpty()) {
                val unknownListRecords = inventoryNomenclatureInteractor.saveUnknownRecords(getState().unknownRecords)
                if (unknownListRecords.isNotEmpty()) {
                    dispatch(Result.UnknownRecords(unknownListRecords))
                }
            }
        }

        private suspend fun dropBlock(
            inventoryInteractor: InventoryInteractor,
            getState: () -> State,
        ) {
            // The dialog is closed first; then the interactor's list replaces the records and the
            // selection map is emptied. Counters are not rebuilt here.
            dispatch(Result.DialogType(AlertType.NONE))
            val newUiNomenclatures = inventoryNomenclatureInteractor.dropSelectedNomenclatures(getState().uiNomenclatureRecords)
            dispatch(Result.UINomenclatureRecords(newUiNomenclatures))
            dispatch(Result.SelectRecordsMap(mapOf()))
        }

        /**
         * Each error that reaches this method sets the loading flag to false before the message is
         * published; errorInteractor turns the Throwable into the text of the Error label.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(InventoryNomenclatureStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        /**
         * Checks run in order: Bluetooth enabled, then permissions granted, then the bonded
         * devices are refreshed. Each failed step publishes its own message and stops.
         */
        suspend fun checkBluetoothReader() {
            if (!bluetoothManager.isBluetoothEnabled) {
                publish(
                    InventoryNomenclatureStore.Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.bluetooth_is_not_enabled)
                    )
                )
                return
            }

            val notGranted = bluetoothManager.getListOfNotGrantedPermissions()
            if (notGranted.isNotEmpty()) {
                publish(
                    InventoryNomenclatureStore.Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.bluetooth_permissions_not_granted)
                    )
                )
                return
            }
            bluetoothManager.updateBondedDevices()
        }
    }

    /**
     * Maps state only: each Result copies exactly one State field. DialogType and PermissionDialog
     * both write dialogType, so whichever is dispatched last wins.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State {
            return when (result) {
                is Result.Loading -> copy(
                    isLoading = result.isLoading
                )

                is Result.ChangeStatusPermission -> copy(
                    isChangeStatusPermission = result.permission
                )

                is Result.HideFoundedAccountingObjects -> copy(
                    isHideFoundAccountingObjects = result.hideFoundedAccountingObjects
                )

                is Result.Inventory -> copy(
                    inventoryDocument = result.inventory
                )

                is Result.ReadingMode -> copy(
                    readingModeTab = result.readMode
                )

                is Result.CanUpdate -> copy(
                    canUpdate = result.canUpdate
                )

                is Result.IsDynamicSaveInventory -> copy(
                    isDynamicSaveInventory = result.isDynamicSaveInventory
                )

                is Result.CountOfReserves -> copy(
                    reservesCounter = result.inventoryObjectCounter
                )

                is Result.DialogType -> copy(
                    dialogType = result.dialogType
                )

                is Result.CanComplete -> copy(
                    canComplete = result.canComplete
                )

                is Result.IsCompleteLoading -> copy(
                    isCompleteLoading = result.isLoading
                )

                is Result.PermissionDialog -> copy(
                    dialogType = result.alertType
                )

                is Result.FilterApplied -> copy(
                    isFilterApplied = result.isApplied
                )

                is Result.CanReset -> copy(
                    canReset = result.canReset
                )

                is Result.IndexOfSelectedConsignment -> copy(
                    indexOfSelectedConsignment = result.index
                )

                is Result.NomenclatureByBarcodeResult -> copy(
                    nomenclatureByBarcodeDialog = result.result
                )

                is Result.ConsignmentList -> copy(
                    consignmentDialogList = result.list
                )

                is Result.IsShowInventoryDialog -> copy(
                    isShowInventoryDialog = result.isShow
                )

                is Result.UnknownRecords -> copy(
                    unknownRecords = result.unknownRecords
                )

                is Result.Tab -> copy(
                    selectedPage = result.tab
                )

                is Result.InventoryRulesSettings -> copy(
                    inventoryRulesSettings = result.rules
                )

                is Result.ShowSearch -> copy(
                    isShowSearch = result.isShow
                )

                is Result.SearchText -> copy(
                    searchText = result.searchText
                )

                is Result.UINomenclatureRecords -> copy(
                    uiNomenclatureRecords = result.records
                )

                is Result.SendToServerRecordMap -> copy(
                    sendToServerRecordMap = result.map
                )

                is Result.ExistRfids -> copy(
                    existRfidList = result.rfids
                )

                is Result.SelectRecordsMap -> copy(
                    selectRecordsMap = result.selectMap
                )
            }
        }
    }

    /**
     * Private messages from the executor to the reducer; each carries a single value for a single
     * State field.
     */
    private sealed class Result {

        class ChangeStatusPermission(val permission: Boolean) : Result()
        class Loading(val isLoading: Boolean) : Result()
        class HideFoundedAccountingObjects(val hideFoundedAccountingObjects: Boolean) : Result()
        class Inventory(val inventory: InventoryCreateDomain) : Result()
        class ReadingMode(val readMode: ReadMode) : Result()
        class CanUpdate(val canUpdate: Boolean) : Result()
        class IsDynamicSaveInventory(val isDynamicSaveInventory: Boolean) : Result()
        class CountOfReserves(val inventoryObjectCounter: InventoryObjectCounter) : Result()
        class DialogType(val dialogType: AlertType) : Result()
        class CanComplete(val canComplete: Boolean) : Result()
        class IsCompleteLoading(val isLoading: Boolean) : Result()
        class PermissionDialog(val alertType: AlertType) : Result()
        class FilterApplied(val isApplied: Boolean) : Result()
        class CanReset(val canReset: Boolean) : Result()
        /**
         * May hold -1 when changeConsignmentIndex does not find the view in the list.
         */
        class IndexOfSelectedConsignment(val index: Int?) : Result()
        class NomenclatureByBarcodeResult(val result: NomenclatureByBarcodeDialog?) : Result()
        /**
         * Each pair holds an Int and a ConsignmentView, as returned by
         * getConsignmentsByLocationBarcode.
         */
        class ConsignmentList(val list: List<Pair<Int, InventoryNomenclatureView.ConsignmentView>>) :
            Result()

        class IsShowInventoryDialog(val isShow: Boolean) : Result()
        class UnknownRecords(val unknownRecords: List<InventoryUnknownNomenclatureRecordEntity>) :
            Result()

        class Tab(val tab: Int) : Result()
        class InventoryRulesSettings(val rules: InventoryRulesSettingsEntity) : Result()
        class ShowSearch(val isShow: Boolean) : Result()
        class SearchText(val searchText: String) : Result()
        class UINomenclatureRecords(val records: List<InventoryNomenclatureView>) : Result()
        /**
         * Keyed by String, the same shape as selectRecordsMap; the helpers replace it with the
         * result of mergeRecordsMaps, and a save with a non-empty result replaces it with an empty
         * map.
         */
        class SendToServerRecordMap(val map: Map<String, InventoryNomenclatureView>) : Result()
        class SelectRecordsMap(val selectMap: Map<String, InventoryNomenclatureView>) : Result()
        /**
         * The tags stored by handleNewRfids; newly handled tags are placed before the earlier
         * ones.
         */
        class ExistRfids(val rfids: List<String>) : Result()
    }

}
