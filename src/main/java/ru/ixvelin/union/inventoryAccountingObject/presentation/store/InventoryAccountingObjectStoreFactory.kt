/*
 * Runs the inventory accounting-object screen as an MVIKotlin store. UI intents go to
 * InventoryCreateExecutor, which calls interactors and managers, dispatches Result values that
 * ReducerImpl copies into State, and publishes Labels for navigation, dialogs and messages. A
 * SimpleBootstrapper sends one Unit action at start, and executeAction loads the screen.
 * allRecords is the source record list. Search, filter and hide-found settings derive
 * uiAccountingObjects from it through updateUiAccountingObjects, and the counters are computed
 * from that visible list. Nearly every intent first passes checkPlannedStartEndDate, so outside
 * the inventory's planned period those intents do nothing.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.resetSendServerStatus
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
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAccountingObjectInteractor
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.Intent
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.Label
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.State
import ru.ixvelin.union.inventoryChoose.domain.InventoryChooseActionType
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseResult
import ru.ixvelin.union.inventoryCreate.domain.InventoryDynamicSaveManager
import ru.ixvelin.union.inventoryCreate.domain.InventoryPage
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.filterByValueNotEmpty
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.domain.ReadingModeInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.rfid.RfidHandleManager
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor
import ru.ixvelin.union.utils.getDateFromMillis

/**
 * The dependencies are internal, so module code that is handed the factory can use them. That
 * includes ExecuteAction, DropAction, handleNewBarcode and the other functions called with
 * this@InventoryAccountingObjectStoreFactory.
 */
class InventoryAccountingObjectStoreFactory(
    internal val storeFactory: StoreFactory,
    internal val coreDispatchers: CoreDispatchers,
    internal val accountingObjectDetailInteractor: AccountingObjectDetailInteractor,
    internal val inventoryArguments: InventoryArguments,
    internal val errorInteractor: ErrorInteractor,
    internal val unionPermissionsInteractor: UnionPermissionsInteractor,
    internal val inventoryDynamicSaveManager: InventoryDynamicSaveManager,
    internal val moduleSettingsInteractor: ModuleSettingsInteractor,
    internal val commentInteractor: CommentInteractor,
    internal val readingModeInteractor: ReadingModeInteractor,
    internal val rfidHandleManager: RfidHandleManager,
    internal val bluetoothManager: BluetoothDevicesManager,
    internal val inventoryAccountingObjectInteractor: InventoryAccountingObjectInteractor,
    internal val readerManager: ReaderManager,
    internal val scannerManager: ScannerManager,
    internal val inventoryInteractor: InventoryInteractor
) {

    /**
     * The anonymous object gets all Store behaviour by delegation to storeFactory.create. The
     * initial State is built only from inventoryArguments.inventoryDomain, and every other field
     * keeps its State default until the startup action dispatches Results.
     * SimpleBootstrapper(Unit) makes executeAction run once when the store is initialised.
     */
    fun create(): InventoryAccountingObjectStore =
        object : InventoryAccountingObjectStore, Store<Intent, State, Label> by storeFactory.create(
            name = "InventoryCreateStore",
            initialState = InventoryAccountingObjectStore.State(inventoryArguments.inventoryDomain),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = { createExecutor() },
            reducer = ReducerImpl
        ) {}

    /**
     * executorFactory calls this each time the store needs an executor, so every store gets its
     * own InventoryCreateExecutor bound to this factory's dependencies.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        InventoryCreateExecutor()

    private object ReducerImpl : Reducer<State, Result> {
        // Each Result replaces exactly one State field and computes nothing. Because Result is
        // sealed and this when is used as an expression, a new Result subclass will not compile
        // until it has a branch here. DialogType and PermissionDialog both write dialogType, so
        // the permission dialog and every other alert share one slot, and the last dispatch wins.
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.AccountingObjects -> copy(allRecords = result.accountingObjects)
                is Result.CanComplete -> copy(canComplete = result.canComplete)
                is Result.CanUpdate -> copy(canUpdate = result.canUpdate)
                is Result.CanReset -> copy(canReset = result.canReset)
                is Result.HandleRfids -> copy(handleRfids = result.existingRfids)
                is Result.IsExistNonMarkingAccountingObjects -> copy(isExistNonMarkingAccountingObject = result.isExistNonMarkingAccountingObject)
                is Result.IsDynamicSaveInventory -> copy(isDynamicSaveInventory = result.isDynamicSaveInventory)
                is Result.AddNew -> copy(isAddNew = result.addNew)
                is Result.HideFoundedAccountingObjects -> copy(isHideFoundAccountingObjects = result.hideFoundedAccountingObjects)
                is Result.CountOfAccountingObjects -> copy(accountingObjectCounter = result.inventoryObjectCounter)
                is Result.CountOfReserves -> copy(reservesCounter = result.inventoryObjectCounter)
                is Result.Inventory -> copy(inventoryDocument = result.inventory)
                is Result.UiAccountingObjects -> copy(uiAccountingObjects = result.accountingObjects)
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.IsCompleteLoading -> copy(isCompleteLoading = result.isLoading)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.Page -> copy(selectedPage = result.inventoryPage)
                is Result.ReadingMode -> copy(readingModeTab = result.readMode)
                is Result.SearchAccountingObjects -> copy(searchAccountingObjects = result.searchAccountingObjects)
                is Result.DialogType -> copy(dialogType = result.dialogType)
                is Result.DialogRemovedItemId -> copy(dialogRemovedItemId = result.accountingObjectId)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.PermissionDialog -> copy(dialogType = result.alertType)
                is Result.ChangeStatusPermission -> copy(isChangeStatusPermission = result.permission)
                is Result.InventoryRulesSettings -> copy(inventoryRulesSettings = result.rules)
                is Result.Filter -> copy(filterList = result.filter)
                is Result.FilterApplied -> copy(isFilterApplied = result.isApplied)
                is Result.FilteredAO -> copy(filteredAO = result.filteredAO)
                is Result.InventoryByBarcodeDialog -> copy(inventoryByBarcodeDialog = result.result)
                is Result.IsShowInventoryDialog -> copy(isShowInventoryDialog = result.isShow)
                is Result.AccountingObjectByStatusChangeDialog -> copy(accountingObjectByStatusChangeDialog = result.ao)
            }
    }

    /**
     * Runs on coreDispatchers.uiImmediate. After each dispatch the reducer has already run, so the
     * next getState() sees the new field. Many methods rely on this, for example dispatching a
     * flag and then reading it back in updateUiAccountingObjects.
     */
    internal inner class InventoryCreateExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        /**
         * The two startup steps each get their own catchException block and receive the factory,
         * and the first also receives this executor. Loading(false) is dispatched only after both
         * blocks return, so the loading state set up before it stays visible through the whole
         * startup.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException { ExecuteAction(this@InventoryAccountingObjectStoreFactory, this).invoke() }
            catchException { executeActionBody(this@InventoryAccountingObjectStoreFactory, getState) }
            dispatch(Result.Loading(false))

            // The rules are read from state after the startup steps, so this check sees whatever
            // InventoryRulesSettings those steps dispatched. If no settings are stored, null flags
            // go to the interactor.
            if (!inventoryInteractor.checkStartPlannedDate(
                    inventoryArguments.inventoryDomain.plannedStartDate,
                    getState().inventoryRulesSettings?.forbidStartInventoryBeforePlannedStartDate
                )
            )
                // The failure is only reported through handleError as a Label.Error. Execution
                // continues, and the per-intent guard in executeIntent is what actually blocks
                // work outside the period.
                handleError(Throwable("Работа с описью запрещена до ${getDateFromMillis(inventoryArguments.inventoryDomain.plannedStartDate)}"))

            if (!inventoryInteractor.checkEndPlannedDate(
                    inventoryArguments.inventoryDomain.plannedEndDate,
                    getState().inventoryRulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate
                )
            )
                // Same as the start check but for the planned end date. Both checks can fail and
                // publish two separate errors.
                handleError(Throwable("После ${getDateFromMillis(inventoryArguments.inventoryDomain.plannedEndDate)} работа с описью запрещена"))

            // Subscribing to dynamic save depends only on the dynamic-save flag and
            // canEditInventory, not on the planned-date checks above. A completed inventory, or
            // one without canUpdate, never subscribes.
            if (getState().isDynamicSaveInventory && canEditInventory(getState()))
                inventoryDynamicSaveManager.subscribeInventorySave()
        }

        /**
         * Only OnErrorHandled, OnBackClicked, OnAlertDismissed, OnExitConfirmed and OnDismissed
         * skip the planned-date guard, so the user can still close dialogs and leave outside the
         * allowed period. When the guard fails, the intent is dropped with no message.
         */
        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnErrorHandled -> handleError(intent.throwable)

                is Intent.OnNewBarcodeHandled -> {
                    // This branch checks only the dates. Manual barcode entry through
                    // onManualInput also requires canEditInventory before reaching
                    // handleNewBarcode.
                    if (checkPlannedStartEndDate(getState))
                        handleNewBarcode(intent.barcode, getState = getState)
                }

                is Intent.OnSaveDismissed -> {
                    if (checkPlannedStartEndDate(getState))
                        dispatch(Result.DialogType(AlertType.NONE))
                }


                is Intent.OnSaveConfirmed -> {
                    // The SAVE dialog is closed first, and saveInventory then switches the dialog
                    // slot to LOADING at once. The document and records passed in are the state at
                    // confirmation time.
                    if (checkPlannedStartEndDate(getState)) {
                        dispatch(Result.DialogType(AlertType.NONE))
                        saveInventory(
                            inventoryDocument = getState().inventoryDocument,
                            accountingObjects = getState().allRecords,
                            getState = getState
                        )
                    }
                }

                is Intent.OnAccountingObjectClicked -> {
                    if (checkPlannedStartEndDate(getState))
                        // nomenclatureDomain is always null from this screen. Only the clicked
                        // record is passed to the choose dialog.
                        publish(
                            Label.ShowInventoryChoose(
                                accountingObject = intent.accountingObject,
                                nomenclatureDomain = null
                            )
                        )
                }

                is Intent.OnReadingModeTabChanged -> {
                    if (checkPlannedStartEndDate(getState))
                        dispatch(Result.ReadingMode(intent.readingModeTab))
                }

                is Intent.OnManualInput -> {
                    if (checkPlannedStartEndDate(getState))
                        onManualInput(intent.readingModeResult, getState)
                }

                is Intent.OnNewRfidHandled -> {
                    if (checkPlannedStartEndDate(getState))
                        handleNewRfids(getState)
                }

                is Intent.OnSearchClicked -> {
                    // Opening search runs a search with empty text over allRecords, filling
                    // searchAccountingObjects before the user types. The stored searchText is left
                    // as it was.
                    if (checkPlannedStartEndDate(getState)) {
                        dispatch(Result.IsShowSearch(true))
                        listenInventoryObjects(
                            searchText = "",
                            accountingObjects = getState().allRecords,
                            getState = getState
                        )
                    }
                }

                is Intent.OnSearchTextChanged -> {
                    // The text is stored before searching, and each change searches the full
                    // allRecords list rather than the current filtered list.
                    if (checkPlannedStartEndDate(getState)) {
                        dispatch(Result.SearchText(intent.searchText))
                        listenInventoryObjects(
                            searchText = intent.searchText,
                            accountingObjects = getState().allRecords,
                            getState = getState
                        )
                    }
                }


                is Intent.OnBackClicked -> onBackClicked(
                    isShowSearch = getState().isShowSearch,
                    dialogType = getState().dialogType,
                    getState = getState
                )

                is Intent.OnStatusClicked -> {
                    if (checkPlannedStartEndDate(getState))
                        onStatusClicked(getState, intent.accountingObject)
                }

                is Intent.OnAccountingObjectChanged -> {
                    if (checkPlannedStartEndDate(getState))
                        onAccountingObjectChanged(getState, intent.accountingObject)
                }

                is Intent.ManualStatusChange -> {
                    if (checkPlannedStartEndDate(getState))
                        manualStatusChange(intent.accountingObjectDomain, getState)
                }

                is Intent.OnAlertDismissed -> dispatch(Result.DialogType(AlertType.NONE))

                is Intent.OnExitConfirmed -> publishBack()

                // Confirming completion only closes the dialog here, with no other state change in
                // this branch.
                Intent.OnCompleteConfirmed -> {
                    if (checkPlannedStartEndDate(getState)) {
                        dispatch(Result.DialogType(AlertType.NONE))
                    }
                }

                Intent.OnCompleteDismissed -> {
                    if (checkPlannedStartEndDate(getState))
                        dispatch(Result.DialogType(AlertType.NONE))
                }

                Intent.OnDeleteConfirmClicked -> {
                    if (checkPlannedStartEndDate(getState))
                        onDeleteConfirmed(getState)
                }

                Intent.OnDeleteDismissClicked -> {
                    if (checkPlannedStartEndDate(getState))
                        dispatch(Result.DialogType(AlertType.NONE))
                }

                is Intent.OnInventoryChooseResultHandled -> {
                    if (checkPlannedStartEndDate(getState))
                        onInventoryChooseResultHandled(intent.result, getState)
                }

                is Intent.OnCommentResultHandled -> {
                    if (checkPlannedStartEndDate(getState))
                        onCommentResultHandled(intent.result, getState)
                }
                is Intent.OnBondedDevicesChanged -> {
                    if (checkPlannedStartEndDate(getState))
                        // The Bluetooth check is wrapped, so a failure inside bluetoothManager
                        // goes to catchException instead of escaping executeIntent.
                        catchException { checkBluetoothReader() }
                }

                // PermissionDialog shares the dialogType field with the other alerts, so opening
                // it replaces any alert currently shown.
                InventoryAccountingObjectStore.Intent.OnShowPermissionDialog -> {
                    if (checkPlannedStartEndDate(getState))
                        dispatch(Result.PermissionDialog(AlertType.PERMISSIONS))
                }

                // No date guard here, so the permission dialog can always be closed.
                InventoryAccountingObjectStore.Intent.OnDismissed -> {
                    dispatch(Result.PermissionDialog(AlertType.NONE))
                }

                InventoryAccountingObjectStore.Intent.OnOpenBarcodeScannerCamera -> {
                    if (checkPlannedStartEndDate(getState))
                        publish(Label.ShowBarcodeScannerCamera)
                }

                InventoryAccountingObjectStore.Intent.OnFilterClicked -> {
                    if (checkPlannedStartEndDate(getState))
                        publish(Label.ShowFilter(getState().filterList))
                }
                is InventoryAccountingObjectStore.Intent.OnFilterResult -> {
                    if (checkPlannedStartEndDate(getState)) {
                        // The filter counts as applied when filterByValueNotEmpty leaves at least
                        // one parameter. Both the flag and the full parameter list are stored
                        // before filteredAOlist runs, so they are already in state when it calls
                        // getState.
                        dispatch(Result.FilterApplied(intent.params.filterByValueNotEmpty().isNotEmpty()))
                        dispatch(Result.Filter(intent.params))
                        filteredAOlist(getState)
                    }
                }

                // The flag is toggled from its current value, and the visible list is rebuilt at
                // once so found records disappear or reappear.
                InventoryAccountingObjectStore.Intent.OnHideFoundAccountingObjectClicked -> {
                    if (checkPlannedStartEndDate(getState)) {
                        dispatch(
                            Result.HideFoundedAccountingObjects(
                                !getState().isHideFoundAccountingObjects
                            )
                        )
                        updateUiAccountingObjects(getState)
                    }
                }

                // This only asks for confirmation. The drop itself runs on OnDropConfirmed.
                InventoryAccountingObjectStore.Intent.OnDropClicked -> {
                    if (checkPlannedStartEndDate(getState))
                        dispatch(Result.DialogType(AlertType.DROP))
                }

                InventoryAccountingObjectStore.Intent.OnDropConfirmed -> {
                    if (checkPlannedStartEndDate(getState))
                        drop(getState)
                }

                // Toggles the add-new mode flag. Records are actually added through
                // Intent.OnAddNew.
                InventoryAccountingObjectStore.Intent.OnAddNewClicked -> {
                    if (checkPlannedStartEndDate(getState))
                        dispatch(Result.AddNew(!getState().isAddNew))
                }

                InventoryAccountingObjectStore.Intent.OnReadingClicked -> {
                    if (checkPlannedStartEndDate(getState))
                        publish(Label.ShowReadingMode)
                }

                // Like drop, saving takes two steps: this shows the SAVE dialog, and
                // OnSaveConfirmed does the work.
                InventoryAccountingObjectStore.Intent.OnSaveClicked -> {
                    if (checkPlannedStartEndDate(getState))
                        dispatch(Result.DialogType(AlertType.SAVE))
                }

                is InventoryAccountingObjectStore.Intent.ShowError -> {
                    if (checkPlannedStartEndDate(getState))
                        onShowToast(intent.message)
                }

                is InventoryAccountingObjectStore.Intent.HandlingRfids -> {
                    // Merges the reported RFIDs into handleRfids. No records are changed by this
                    // intent.
                    if (checkPlannedStartEndDate(getState))
                        changeHandlingRfids(intent.rfids, getState)
                }

                is InventoryAccountingObjectStore.Intent.OnAddNew -> {
                    if (checkPlannedStartEndDate(getState))
                        addNew(intent.result, getState)
                }

                is InventoryAccountingObjectStore.Intent.OnFoundConfirm -> {
                    if (checkPlannedStartEndDate(getState))
                        addFound(intent.result, getState)
                }
            }
        }

        // Work with the inventory is only allowed inside its planned period
        private suspend fun checkPlannedStartEndDate(getState: () -> State): Boolean {
            // Both checks run on Dispatchers.IO, and the call suspends until they finish. The
            // start check runs first, and when it fails the end check is skipped and false is
            // returned.
            return withContext(Dispatchers.IO) {
                val startDate = inventoryInteractor.checkStartPlannedDate(
                    inventoryArguments.inventoryDomain.plannedStartDate,
                    getState().inventoryRulesSettings?.forbidStartInventoryBeforePlannedStartDate
                )
                if (!startDate) {
                    return@withContext false
                }

                val endDate = inventoryInteractor.checkEndPlannedDate(
                    inventoryArguments.inventoryDomain.plannedEndDate,
                    getState().inventoryRulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate
                )
                if (!endDate) {
                    return@withContext false
                }

                return@withContext true
            }
        }

        /**
         * Confirms a found record through the same path as OnAccountingObjectChanged. The counter
         * is recomputed only after the list update, because it counts uiAccountingObjects. The
         * dynamic save goes last, so it sends the updated records.
         */
        private suspend fun addFound(result: AccountingObjectDomain, getState: () -> State) {
            catchException {
                dispatch(Result.DialogType(AlertType.NONE))
                onAccountingObjectChanged(getState, result)
                updateInventoryCounter(getState)
                tryDynamicSendInventorySave(getState)
            }
        }

        /**
         * The new record is put before all existing records. This concatenation does not look for
         * an entry with the same id. Counter and dynamic save follow in the same order as in
         * addFound.
         */
        private suspend fun addNew(result: AccountingObjectDomain, getState: () -> State) {
            catchException {
                dispatch(Result.DialogType(AlertType.NONE))
                changeAccountingObjects(listOf(result) + getState().allRecords, getState)
                updateInventoryCounter(getState)
                tryDynamicSendInventorySave(getState)
            }
        }

        /**
         * Whatever getUniqueRfidsByExist returns is placed in front of the existing handleRfids.
         * Existing entries are never removed here, so the list only grows until something else
         * replaces it.
         */
        private suspend fun changeHandlingRfids(rfids: List<String>, getState: () -> State) {
            val uniqueRfids = rfidHandleManager.getUniqueRfidsByExist(rfids, getState().handleRfids)
            dispatch(Result.HandleRfids(uniqueRfids + getState().handleRfids))
        }

        private suspend fun onShowToast(message: String) {
            catchException { publish(Label.ShowMessage(message)) }
        }

        /**
         * Delegates to filterAccountingObjects with the factory, which reads the filter settings
         * from state through getState.
         */
        private suspend fun filteredAOlist(getState: () -> State) {
            catchException {
                filterAccountingObjects(this@InventoryAccountingObjectStoreFactory, getState)
            }
        }

        /**
         * ACCOUNTING_OBJECT comments are written through the card interactor and return early, so
         * no record list change or dynamic save happens. ACCOUNTING_OBJECT_RECORD comments rebuild
         * allRecords from commentInteractor's result and then fall through to the dynamic save.
         * Any other comment type is ignored.
         */
        private suspend fun onCommentResultHandled(result: CommentResult, getState: () -> State) {
            when (result.type) {
                CommentType.ACCOUNTING_OBJECT -> {
                    accountingObjectDetailInteractor.changeAccountingObjectComment(
                        entityId = result.entityId,
                        comment = result.comment
                    )
                    return
                }

                CommentType.ACCOUNTING_OBJECT_RECORD -> {
                    val aoRecordResult = commentInteractor.changeAccountingObjectComment(
                        entityId = result.entityId,
                        comment = result.comment,
                        accountingObjects = getState().allRecords
                    )
                    changeAccountingObjects(aoRecordResult, getState)
                }

                else -> return
            }
            tryDynamicSendInventorySave(getState)
        }


        /**
         * Each action runs only when the result carries an accountingObject. With a null object,
         * or any type not listed, nothing happens. A null comment is shown as an empty string.
         */
        private suspend fun onInventoryChooseResultHandled(
            result: InventoryChooseResult,
            getState: () -> State
        ) {
            val accountingObjectDomain = result.accountingObject

            if (result.type == InventoryChooseActionType.OPEN_CARD && accountingObjectDomain != null)
                publish(Label.ShowAccountingObjectDetail(accountingObjectDomain))

            else if (result.type == InventoryChooseActionType.ADD_COMMENT_INVENTORY && accountingObjectDomain != null)
                publish(
                    Label.ShowComment(
                        id = accountingObjectDomain.id,
                        comment = accountingObjectDomain.comment ?: "",
                        type = CommentType.ACCOUNTING_OBJECT_RECORD
                    )
                )
            else if (result.type == InventoryChooseActionType.ADD_COMMENT_CARD && accountingObjectDomain != null) {
                // For a card comment, the record is loaded again through
                // accountingObjectDetailInteractor, so the dialog shows the card's stored comment
                // rather than the comment on the inventory record.
                val accountingObjectDetail =
                    accountingObjectDetailInteractor.getAccountingObject(id = accountingObjectDomain.id)
                publish(
                    Label.ShowComment(
                        id = accountingObjectDetail.id,
                        comment = accountingObjectDetail.comment ?: "",
                        type = CommentType.ACCOUNTING_OBJECT
                    )
                )
            } else if (result.type == InventoryChooseActionType.CHANGE_STATUS && accountingObjectDomain != null)
                onStatusClicked(
                    getState = getState,
                    accountingObject = accountingObjectDomain
                )
        }


        /**
         * The current reading mode tab is passed to changeScanMode before the record change is
         * applied. The interactor then builds the new allRecords from the current list, the
         * changed object and the change-status permission.
         */
        private suspend fun onAccountingObjectChanged(
            getState: () -> State,
            accountingObject: AccountingObjectDomain
        ) {
            readingModeInteractor.changeScanMode(getState().readingModeTab)

            val result = inventoryAccountingObjectInteractor.changeAccountingObject(
                accountingObjects = getState().allRecords,
                accountingObject = accountingObject,
                isChangeStatusPermission = getState().isChangeStatusPermission
            )
            changeAccountingObjects(result, getState)
        }

        /**
         * The record id comes from dialogRemovedItemId, which onStatusClicked set for a NEW
         * record. It is cleared to an empty string after removal so a later confirm does not reuse
         * it. The counter and dynamic save then follow as in addNew.
         */
        private suspend fun onDeleteConfirmed(getState: () -> State) {
            dispatch(Result.DialogType(AlertType.NONE))
            val result = inventoryAccountingObjectInteractor.removeAccountingObject(
                inventoryRecordId = getState().dialogRemovedItemId,
                accountingObjects = getState().allRecords
            )
            changeAccountingObjects(result, getState)
            dispatch(Result.DialogRemovedItemId(""))
            updateInventoryCounter(getState)
            tryDynamicSendInventorySave(getState)
        }

        /**
         * The change is applied to allRecords and then separately to the search and filter lists.
         * Those lists are independent copies, so this keeps the visible rows in step without
         * running the search or filter again.
         */
        private suspend fun manualStatusChange(
            accountingObject: AccountingObjectDomain,
            getState: () -> State
        ) {
            // The CHANGE_STATUS dialog is closed before the change is applied.
            dispatch(Result.DialogType(AlertType.NONE))

            val result =
                inventoryAccountingObjectInteractor.changeAccountingObject(
                    accountingObjects = getState().allRecords,
                    accountingObject = accountingObject,
                    isChangeStatusPermission = getState().isChangeStatusPermission
                )
            changeAccountingObjects(result, getState)

            // The search list is only patched while search is shown. Each branch rebuilds the UI
            // list, and when both search and filter are active, updateUiAccountingObjects shows
            // the search list.
            if (getState().isShowSearch) {
                val resultSearch = inventoryAccountingObjectInteractor.changeAccountingObject(
                    accountingObjects = getState().searchAccountingObjects,
                    accountingObject = accountingObject,
                    isChangeStatusPermission = getState().isChangeStatusPermission
                )
                dispatch(Result.SearchAccountingObjects(resultSearch))
                updateUiAccountingObjects(getState)
            }

            if (getState().isFilterApplied) {
                val resultFilter =
                    inventoryAccountingObjectInteractor.changeAccountingObject(
                        accountingObjects = getState().filteredAO,
                        accountingObject = accountingObject,
                        isChangeStatusPermission = getState().isChangeStatusPermission
                    )
                dispatch(Result.FilteredAO(resultFilter))
                updateUiAccountingObjects(getState)
            }
            // The counter is computed once at the end, from whatever uiAccountingObjects the
            // branches above produced.
            updateInventoryCounter(getState)
            tryDynamicSendInventorySave(getState)
        }

        /**
         * A record with status NEW leads to a delete confirmation, and any other status opens the
         * status-change dialog. requireNotNull throws IllegalArgumentException for a NEW record
         * without inventoryRecordId, and onStatusClicked does not catch it.
         */
        private suspend fun onStatusClicked(getState: () -> State, accountingObject: AccountingObjectDomain) {

            if (accountingObject.inventoryStatus != InventoryAccountingObjectStatus.NEW) {
                // Both Results are dispatched back to back, so the dialog type and its target
                // record are set before any other intent is handled.
                dispatch(Result.DialogType(AlertType.CHANGE_STATUS))
                dispatch(Result.AccountingObjectByStatusChangeDialog(accountingObject))
            } else {
                val inventoryRecordId = requireNotNull(accountingObject.inventoryRecordId)
                dispatch(Result.DialogRemovedItemId(inventoryRecordId))
                dispatch(Result.DialogType(AlertType.DELETE))
            }

        }


        /**
         * An inventory is editable only when canUpdate is set and its document status is not
         * COMPLETED.
         */
        private fun canEditInventory(state: State): Boolean {
            return state.canUpdate && state.inventoryDocument.inventoryStatus != InventoryStatus.COMPLETED
        }

        /**
         * Does nothing unless dynamic save is on. It sends a copy of the document carrying only
         * records with isSendToServer, then clears that flag on every record. Example: with 5
         * records of which 2 are flagged, 2 are sent and all 5 end up unflagged, so the next call
         * sends only records flagged after this one.
         */
        fun tryDynamicSendInventorySave(getState: () -> State) {
            if (getState().isDynamicSaveInventory) {
                val inventory = getState().inventoryDocument
                val recordsSend = getState().allRecords.filter { it.isSendToServer }.toList()

                inventoryDynamicSaveManager.sendInventoryDomain(
                    inventory.copy(recordsForDynamicSave = recordsSend)
                )

                dispatch(Result.AccountingObjects(getState().allRecords.map { it.resetSendServerStatus() }))
            }
        }

        /**
         * The order matters. An open search is closed first and nothing else happens. While
         * LOADING is shown, back is ignored. Otherwise, if isSendServerRecords reports records
         * waiting to be sent, the EXIT confirmation is shown instead of leaving.
         */
        private suspend fun onBackClicked(
            isShowSearch: Boolean,
            dialogType: AlertType,
            getState: () -> State
        ) {

            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
                dispatch(Result.SearchAccountingObjects(emptyList()))
                updateUiAccountingObjects(getState)
                return
            }
            if(dialogType == AlertType.LOADING)
                return

            val isSendServerRecords =
                inventoryAccountingObjectInteractor.isSendServerRecords(getState().allRecords)

            if (isSendServerRecords) dispatch(Result.DialogType(AlertType.EXIT))
            else publishBack()
        }

        /**
         * The exit target depends on where the screen was opened. From inventory creation it shows
         * the inventories list, and from the inventories list or a push notification it goes back.
         */
        private fun publishBack(){
            when (inventoryArguments.openSource) {
                InventoryOpenSource.INVENTORY_CREATE -> publish(Label.ShowInventories)
                InventoryOpenSource.INVENTORIES, InventoryOpenSource.PUSH_NOTIFICATIONS -> publish(
                    Label.GoBack
                )
            }
        }

        /**
         * Only barcode, camera barcode and serial number input are handled, and only when
         * canEditInventory is true. Any other ReadMode does nothing.
         */
        private suspend fun onManualInput(
            readingModeResult: ReadingModeResult,
            getState: () -> State
        ) {
            when (readingModeResult.readingModeTab) {
                ReadMode.BARCODE, ReadMode.BARCODE_CAMERA -> {
                    if (canEditInventory(getState()))
                        handleNewBarcode(
                            readingModeResult.scanData,
                            isManualInput = true,
                            getState = getState
                        )
                }

                ReadMode.SN -> {
                    if (canEditInventory(getState()))
                        handleSN(
                            sn = readingModeResult.scanData,
                            isManualInput = true,
                            getState = getState
                        )
                }

                else -> {}
            }
        }

        /**
         * The inner call passes getState first, so it resolves to the top-level
         * handleSnForExecutor with the factory and its flags.
         */
        private suspend fun handleSN(
            sn: String,
            isManualInput: Boolean = false,
            getState: () -> State
        ) {
            catchException {
                handleSnForExecutor(getState, this@InventoryAccountingObjectStoreFactory, sn, isManualInput)
            }
        }

        /**
         * The inner call takes two arguments, getState and the factory, so it resolves to the
         * top-level handleNewRfids and not to this single-parameter member. Giving the two the
         * same signature would make this method call itself.
         */
        private suspend fun handleNewRfids(getState: () -> State) {
            catchException {
                handleNewRfids(getState, this@InventoryAccountingObjectStoreFactory)
            }
        }

        /**
         * The inner call starts with getState, not a String, so it resolves to the top-level
         * handleNewBarcode instead of recursing into this member.
         */
        private suspend fun handleNewBarcode(
            barcode: String,
            isManualInput: Boolean = false,
            getState: () -> State
        ) {
            catchException {
                handleNewBarcode(getState, this@InventoryAccountingObjectStoreFactory, barcode, isManualInput)
            }
        }


        /**
         * Shows LOADING first, which also makes back presses do nothing until it closes. The send
         * flags are reset only after the save succeeds, so a failed save leaves the records marked
         * for sending; the dialog is closed either way, so LOADING never stays open.
         */
        private suspend fun saveInventory(
            inventoryDocument: InventoryCreateDomain,
            accountingObjects: List<AccountingObjectDomain>,
            getState: () -> InventoryAccountingObjectStore.State
        ) {
            dispatch(Result.DialogType(AlertType.LOADING))
            catchException {
                // The records saved and then reset are the snapshot passed in.
                // changeAccountingObjects replaces allRecords with that reset snapshot and also
                // rebuilds the visible list.
                inventoryAccountingObjectInteractor.updateRecords(inventoryDocument, accountingObjects)
                val resetAO = accountingObjects.map { it.resetSendServerStatus() }
                changeAccountingObjects(resetAO, getState)
            }
            dispatch(Result.DialogType(AlertType.NONE))
        }

        /**
         * DropAction receives this executor, the factory and getState. The dynamic save runs in
         * the same catchException block, so it is skipped if DropAction throws.
         */
        private suspend fun drop(getState: () -> State) {
            catchException {
                DropAction(this, this@InventoryAccountingObjectStoreFactory, getState).invoke()
                tryDynamicSendInventorySave(getState)
            }
        }

        /**
         * Loading is switched on and off only when it was not already on. A caller that already
         * shows loading, such as startup, keeps control of the flag. The counter is updated after
         * the search so it counts the new visible list.
         */
        suspend fun listenInventoryObjects(
            searchText: String,
            accountingObjects: List<AccountingObjectDomain>,
            getState: () -> State
        ) {
            val isLoading = getState().isLoading

            if (!isLoading) {
                dispatch(Result.Loading(true))
            }

            catchException {
                searchAccountingObjectsForExecutor(this@InventoryAccountingObjectStoreFactory, searchText, accountingObjects, getState)
            }
            updateInventoryCounter(getState)

            if (!isLoading) {
                dispatch(Result.Loading(false))
            }
        }

        /**
         * Counts uiAccountingObjects, the visible list after search, filter and hide-found. It has
         * to run after updateUiAccountingObjects to reflect the latest change.
         */
        suspend fun updateInventoryCounter(getState: () -> State) {
            val inventoryObjectCounter =
                inventoryAccountingObjectInteractor.getAccountingObjectCount(getState().uiAccountingObjects)
            dispatch(Result.CountOfAccountingObjects(inventoryObjectCounter))
        }

        /**
         * This is the common way to replace allRecords: store the new list, then rebuild
         * uiAccountingObjects from it in the same block.
         */
        internal suspend fun changeAccountingObjects(
            accountingObjects: List<AccountingObjectDomain>,
            getState: () -> State
        ) {
            catchException {
                dispatch(Result.AccountingObjects(accountingObjects))
                updateUiAccountingObjects(getState)
            }
        }

        /**
         * The source list is picked in a fixed priority: search results when search is shown,
         * otherwise filteredAO when a filter is applied, otherwise allRecords. For example, with
         * both search and filter active, the search list is shown and the filter is ignored for
         * display. Hide-found is applied on top by the interactor.
         */
        suspend fun updateUiAccountingObjects(getState: () -> State) {
            catchException {
                val state = getState()
                val accountingObjects = when {
                    state.isShowSearch -> state.searchAccountingObjects
                    state.isFilterApplied -> state.filteredAO
                    else -> state.allRecords
                }
                dispatch(
                    Result.UiAccountingObjects(
                        inventoryAccountingObjectInteractor.getUiAccountingObjects(
                            accountingObjects = accountingObjects,
                            isHideFoundAccountingObjects = state.isHideFoundAccountingObjects
                        )
                    )
                )
            }
        }


        /**
         * Errors become a Label.Error carrying the text errorInteractor derives from the
         * throwable. State is not changed.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        /**
         * Lets code that holds the executor, through the top-level dispatch extension, send
         * Results to this store's reducer.
         */
        internal fun dispatchResult(result: Result) = dispatch(result)

        /**
         * Counterpart of dispatchResult for Labels, used by the top-level publish extension.
         */
        internal fun publishLabel(label: Label) = publish(label)

        /**
         * Checks run in order: Bluetooth must be enabled, then all permissions granted. Only when
         * both pass is the bonded-device list refreshed. Each failure publishes its own message
         * and stops.
         */
        suspend fun checkBluetoothReader() {
            if (!bluetoothManager.isBluetoothEnabled)
                publish(Label.ShowMessage(errorInteractor.getMessageByResId(ru.ixvelin.union.R.string.bluetooth_is_not_enabled)))
            else if (bluetoothManager.getListOfNotGrantedPermissions().isNotEmpty())
                publish(Label.ShowMessage(errorInteractor.getMessageByResId(ru.ixvelin.union.R.string.bluetooth_permissions_not_granted)))
            else
                bluetoothManager.updateBondedDevices()
        }
    }

    /**
     * Each Result class maps to exactly one State field in ReducerImpl, except DialogType and
     * PermissionDialog, which both set dialogType.
     */
    internal sealed class Result {
        class AccountingObjectByStatusChangeDialog(val ao: AccountingObjectDomain?) : Result()
        class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) : Result()
        class AddNew(val addNew: Boolean) : Result()
        class CanComplete(val canComplete: Boolean) : Result()
        class CanReset(val canReset: Boolean) : Result()
        class CanUpdate(val canUpdate: Boolean) : Result()
        class ChangeStatusPermission(val permission: Boolean) : Result()
        class CountOfAccountingObjects(val inventoryObjectCounter: InventoryObjectCounter) : Result()
        class CountOfReserves(val inventoryObjectCounter: InventoryObjectCounter) : Result()
        /**
         * Holds the inventoryRecordId taken from the record in onStatusClicked. The empty string
         * is written after a delete completes.
         */
        class DialogRemovedItemId(val accountingObjectId: String) : Result()
        class DialogType(val dialogType: AlertType) : Result()
        class Filter(val filter: List<ParamDomain>) : Result()
        class FilterApplied(val isApplied: Boolean) : Result()
        class FilteredAO(val filteredAO: List<AccountingObjectDomain>) : Result()
        /**
         * Carries the complete new handleRfids list, not just the additions, because the reducer
         * replaces the field.
         */
        class HandleRfids(val existingRfids: List<String>) : Result()
        class HideFoundedAccountingObjects(val hideFoundedAccountingObjects: Boolean) : Result()
        class Inventory(val inventory: InventoryCreateDomain) : Result()
        class InventoryByBarcodeDialog(val result: InventoryAOByBarcodeDialog) : Result()
        class InventoryRulesSettings(val rules: InventoryRulesSettingsEntity) : Result()
        /**
         * Sets isCompleteLoading, which is separate from the general isLoading flag written by
         * Loading.
         */
        class IsCompleteLoading(val isLoading: Boolean) : Result()
        class IsDynamicSaveInventory(val isDynamicSaveInventory: Boolean) : Result()
        class IsExistNonMarkingAccountingObjects(val isExistNonMarkingAccountingObject: Boolean) : Result()
        class IsShowInventoryDialog(val isShow: Boolean) : Result()
        class IsShowSearch(val isShowSearch: Boolean) : Result()
        class Loading(val isLoading: Boolean) : Result()
        class Page(val inventoryPage: InventoryPage) : Result()
        class PermissionDialog(val alertType: AlertType) : Result()
        class ReadingMode(val readMode: ReadMode) : Result()
        class SearchAccountingObjects(val searchAccountingObjects: List<AccountingObjectDomain>) : Result()
        class SearchText(val searchText: String) : Result()
        class UiAccountingObjects(val accountingObjects: List<AccountingObjectDomain>) : Result()
    }
}

/**
 * Forwards to dispatchResult, so code given an InventoryCreateExecutor, such as the helpers called
 * with it, can write dispatch(result) as the executor does.
 */
internal fun InventoryAccountingObjectStoreFactory.InventoryCreateExecutor.dispatch(
    result: InventoryAccountingObjectStoreFactory.Result
) = dispatchResult(result)

/**
 * Forwards to publishLabel, letting the same external code publish Labels through the executor.
 */
internal fun InventoryAccountingObjectStoreFactory.InventoryCreateExecutor.publish(label: Label) =
    publishLabel(label)
