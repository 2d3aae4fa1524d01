/*
 * Builds the MVIKotlin store behind the transit document screen. A one-time startup action and
 * each user intent go to TransitExecutor, which calls the transit, document-creation, permission
 * and settings interactors and turns their answers into Result values. ReducerImpl copies each
 * Result into the matching State field. Startup loads online mode, reading mode, permissions and
 * the stored transit with its objects and params, then keeps collecting incoming intents for NFC
 * tags. Confirm actions read State.confirmDialogType, so an intent must set the dialog type before
 * OnConfirmActionClick arrives.
 */
package ru.ixvelin.union.transit.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import reader.SoundManager
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.data.mapper.getParamsByTransit
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.intentHandler.IntentHandler
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.nfcReader.domain.NfcReaderInteractor
import ru.ixvelin.union.nfcReader.presentation.store.NfcReaderResult
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.rfid.RfidHandleManager
import ru.ixvelin.union.selectParams.domain.SelectParamsInteractor
import ru.ixvelin.union.syncSettings.data.toTransitSystemSettingsSyncEntity
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository
import ru.ixvelin.union.transit.domain.TransitInteractor
import ru.ixvelin.union.transit.domain.TransitTypeDomain
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

/**
 * Holds every dependency the executor needs; TransitExecutor is an inner class, so it reads these
 * properties directly instead of receiving them one by one.
 */
internal class TransitStoreFactory(
    internal val storeFactory: StoreFactory,
    internal val coreDispatchers: CoreDispatchers,
    internal val transitInteractor: TransitInteractor,
    internal val transitArguments: TransitArguments,
    internal val errorInteractor: ErrorInteractor,
    internal val documentCreateInteractor: DocumentCreateInteractor,
    internal val selectParamsInteractor: SelectParamsInteractor,
    internal val unionPermissionsInteractor: UnionPermissionsInteractor,
    internal val rfidHandleManager: RfidHandleManager,
    internal val readerManager: ReaderManager,
    internal val moduleSettingsInteractor: ModuleSettingsInteractor,
    internal val soundManager: SoundManager,
    internal val systemSettingsRepository: SystemSettingsRepository,
    internal val intentHandler: IntentHandler,
    internal val nfcReaderInteractor: NfcReaderInteractor,
    internal val scannerManager: ScannerManager,
) {

    /**
     * Returns a fresh executor on each call, so no executor state is shared between store
     * instances.
     */
    internal fun createExecutor(): Executor<TransitStore.Intent, Unit, TransitStore.State, Result, TransitStore.Label> =
        TransitExecutor()

    /**
     * The initial state takes the transit, its accounting objects and its params straight from the
     * navigation arguments, so the screen has data before loading ends. SimpleBootstrapper(Unit)
     * sends one Unit action, which starts executeAction in the executor.
     */
    fun create(): TransitStore =
        object : TransitStore, Store<TransitStore.Intent, TransitStore.State, TransitStore.Label> by storeFactory.create(
            name = "TransitStore",
            initialState = TransitStore.State(
                transit = transitArguments.transit,
                accountingObjects = transitArguments.transit.accountingObjects,
                params = transitArguments.transit.params
            ),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = TransitStoreFactoryCreateExecutorReference(this),
            reducer = ReducerImpl
        ) {}

    /**
     * Each subclass carries one value, and ReducerImpl writes it into exactly one State field;
     * adding a subclass needs a matching branch there, or the exhaustive when will not compile.
     */
    sealed class Result {

        class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) : Result()

        class Params(val params: List<ParamDomain>) : Result()

        class IsDocumentChangeEnabled(val isDocumentChangeEnabled: Boolean) : Result()

        /**
         * Page index of the screen's tab pager, stored as State.selectedPage.
         */
        class SelectPage(val page: Int) : Result()

        class Transit(val transit: DocumentDomain) : Result()

        class CanUpdate(val canUpdate: Boolean) : Result()

        class CanCreate(val canCreate: Boolean) : Result()

        /**
         * Drives the confirm dialog; AlertType.NONE hides it, and handleOnConfirmActionClick
         * decides what to run from this value.
         */
        class ConfirmDialogType(val type: AlertType) : Result()

        class ReadingMode(val readingModeTab: ReadMode) : Result()

        class Loading(val isLoading: Boolean) : Result()

        /**
         * Tags already handled in this session, used by handleNewRfids so a tag read twice is
         * handled once.
         */
        class ExistingRfids(val rfids: List<String>) : Result()

        /**
         * Separate from ConfirmDialogType; it only shows or hides the permission dialog through
         * State.dialogType.
         */
        class PermissionDialog(val alertType: AlertType) : Result()

        class OnlineMode(val isOnlineMode: Boolean) : Result()

        class Destination(val isSelected: Boolean) : Result()
    }

    /**
     * Pure mapping with no side effects: every Result replaces one State field by copy, leaving
     * the rest unchanged.
     */
    private object ReducerImpl : Reducer<TransitStore.State, Result> {

        override fun TransitStore.State.reduce(result: Result): TransitStore.State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Transit -> copy(transit = result.transit)
                is Result.SelectPage -> copy(selectedPage = result.page)
                is Result.Params -> copy(params = result.params)
                is Result.AccountingObjects -> copy(accountingObjects = result.accountingObjects)
                is Result.ConfirmDialogType -> copy(confirmDialogType = result.type)
                is Result.CanUpdate -> copy(canUpdate = result.canUpdate)
                is Result.CanCreate -> copy(canCreate = result.canCreate)
                is Result.ReadingMode -> copy(readingModeTab = result.readingModeTab)
                is Result.ExistingRfids -> copy(existingRfids = result.rfids)
                is Result.IsDocumentChangeEnabled -> copy(isDocumentChangeEnabled = result.isDocumentChangeEnabled)
                is Result.PermissionDialog -> copy(dialogType = result.alertType)
                is Result.OnlineMode -> copy(isOnlineMode = result.isOnlineMode)
                is Result.Destination -> copy(isSelectedDestination = result.isSelected)
            }
    }

    /**
     * All work starts on the uiImmediate dispatcher; heavier setting reads are moved to the io
     * dispatcher explicitly in executeAction.
     */
    inner class TransitExecutor :
        BaseExecutor<TransitStore.Intent, Unit, TransitStore.State, Result, TransitStore.Label>(coreDispatchers.uiImmediate) {

        /**
         * Startup sequence, run once from the bootstrapper. Later steps read permission values
         * through getState() after dispatching them, so this order must be kept.
         */
        override suspend fun executeAction(
            action: Unit,
            getState: () -> TransitStore.State
        ) = catchException {
            // Online mode is read on the io dispatcher and later decides whether a saved document
            // stays editable.
            val isOnlineMode = withContext(coreDispatchers.io) {
                systemSettingsRepository.getOnlineMode()
            }
            dispatch(Result.OnlineMode(isOnlineMode))
            // The default reading mode picks which scanner tab the screen opens on.
            val readingMode = moduleSettingsInteractor.getDefaultReadingMode(true)
            dispatch(Result.ReadingMode(readingMode))
            // Runs the factory-level executeAction extension on the io dispatcher before any
            // permission or document loading starts.
            withContext(coreDispatchers.io) {
                this@TransitStoreFactory.executeAction()
            }
            // Loading stays true until params are ready, near the end of this method.
            dispatch(Result.Loading(true))
            val canUpdate = unionPermissionsInteractor.canUpdate(UnionPermission.TRANSIT)
            dispatch(Result.CanUpdate(canUpdate))
            val canCreate = unionPermissionsInteractor.canCreate(UnionPermission.TRANSIT)
            dispatch(Result.CanCreate(canCreate))
            val transit = transitArguments.transit
            // A stored copy is loaded only when the arguments say the document exists and it has
            // an id; otherwise localTransit is null and the screen treats it as a new document.
            val localTransit = if (transit.isDocumentExists) {
                transit.id?.let {
                    transitInteractor.getTransitById(it)
                }
            } else null
            // A new document is editable when the user may create; a stored one needs update
            // rights and a status other than COMPLETED. For example, canUpdate true with status
            // COMPLETED gives false.
            val isDocumentChangeEnabled = if (localTransit == null) {
                getState().canCreate
            } else getState().canUpdate && localTransit.documentStatus != DocumentStatus.COMPLETED
            dispatch(Result.IsDocumentChangeEnabled(isDocumentChangeEnabled))
            // The stored transit replaces the argument copy in state; a null transitDestination
            // counts as not selected.
            if (localTransit != null) {
                dispatch(Result.Transit(localTransit))
                val destination = localTransit.transitDestination == true
                dispatch(Result.Destination(destination))
            }
            // A new document starts with no accounting objects, replacing those taken from the
            // arguments in the initial state.
            val accountingObjects = localTransit?.accountingObjects.orEmpty()
            dispatch(Result.AccountingObjects(accountingObjects))
            // Stored params win; a new document gets its initial params from the transit system
            // settings, with a null settings value passed through as null.
            val params = localTransit?.params ?: run {
                selectParamsInteractor.getInitialDocumentParams(
                    getParamsByTransit(
                        transitSystemSettings = systemSettingsRepository.getTransitSystemSettings()?.toTransitSystemSettingsSyncEntity()
                    )
                )
            }
            dispatch(Result.Params(params))
            // For a new document the params are run once more through changeParams with the same
            // list as old and new, and the result replaces the value dispatched just above.
            if (localTransit == null) {
                documentCreateInteractor.changeParams(params, params, DocumentTypeDomain.TRANSIT).let {
                    dispatch(Result.Params(it))
                }
            }
            dispatch(Result.Loading(false))
            // Loading is done; from here the method suspends forever on the intent flow.
            // collectLatest cancels an unfinished NFC lookup when a newer intent arrives, and the
            // tag is checked against the objects and status current at that moment.
            intentHandler.intentFlow.collectLatest { intent ->
                val nfcData = nfcReaderInteractor.getNfcData(intent)
                handleNewNfc(
                    nfcData,
                    getState().accountingObjects,
                    getState().transit.documentStatus
                )
            }
            // Reached only if the intent flow completes.
            throw IllegalStateException("SharedFlow never completes, this call should never return.")
        }

        /**
         * Routes each screen intent. Most branches run inside catchException, so a thrown error
         * goes to the executor's error handling instead of ending the store.
         */
        override suspend fun executeIntent(
            intent: TransitStore.Intent,
            getState: () -> TransitStore.State
        ) = when (intent) {
            // GoBack carries the transit only when it exists as a document; for a new, unsaved
            // transit it carries null.
            TransitStore.Intent.OnBackClicked -> publish(TransitStore.Label.GoBack(getState().transit.takeIf { it.isDocumentExists }))
            is TransitStore.Intent.OnSelectPage -> catchException {
                dispatch(Result.SelectPage(intent.selectedPage))
            }
            is TransitStore.Intent.OnParamsChanged -> catchException {
                // State params and the intent's params go to the interactor with the document type.
                val params = documentCreateInteractor.changeParams(
                    oldParams = getState().params,
                    newParams = intent.params,
                    type = getState().transit.documentType
                )
                // The result replaces State.params in full; the interactor gets both lists, so it
                // can compare them.
                changeParams(params = params)
            }
            is TransitStore.Intent.OnParamCrossClicked -> catchException {
                // Clearing also depends on the transit's document type.
                val params = documentCreateInteractor.clearParam(
                    params = getState().params,
                    nodeItem = intent.param,
                    type = getState().transit.documentType
                )
                changeParams(
                    params = params
                )
            }
            TransitStore.Intent.OnSettingsClicked -> catchException {
                publish(TransitStore.Label.ShowReadingMode)
            }
            // Drop clears the objects and the handled RFID list together, so tags scanned before
            // the drop count as new on the next read. Without edit rights nothing changes.
            TransitStore.Intent.OnDropClicked -> catchException {
                if (canEditTransit(getState())) {
                    dispatch(Result.AccountingObjects(emptyList()))
                    dispatch(Result.ExistingRfids(emptyList()))
                }
            }
            // The SAVE dialog opens only when checkMandatoryFields did not already open the
            // mandatory-fields dialog.
            TransitStore.Intent.OnSaveClicked -> catchException {
                if (!checkMandatoryFields(getState)) {
                    dispatch(Result.ConfirmDialogType(AlertType.SAVE))
                }
            }
            is TransitStore.Intent.OnParamClicked -> catchException {
                // Param editing opens the param steps screen only when the transit may be edited;
                // otherwise the click is ignored.
                if (canEditTransit(getState())) {
                    showParams(getState().params, intent.param)
                }
            }
            is TransitStore.Intent.HandleNewBarcodes -> catchException {
                // This, and the other Action classes below, receives this executor and is invoked
                // at once.
                HandleNewBarcodesAction(this, intent, getState)()
            }
            is TransitStore.Intent.HandleNewRfids -> catchException {
                HandleNewRfidsAction(this, intent, getState)()
            }
            TransitStore.Intent.OnChooseAccountingObjectClicked -> catchException {
                ChooseAccountingObjectClickedAction(this, getState)()
            }
            is TransitStore.Intent.OnAccountingObjectsSelected -> catchException {
                // Each selected object is added in its own dispatch. getState() reads the list
                // updated by the previous step, so a selection of three objects grows the list
                // three times instead of keeping only the last one.
                intent.accountingObjectsDomain.forEach {
                    dispatch(
                        Result.AccountingObjects(
                            accountingObjects = documentCreateInteractor.addAccountingObject(
                                list = getState().accountingObjects,
                                item = it
                            )
                        )
                    )
                }
            }
            // This and the other dialog intents only set the dialog type; the action runs later in
            // handleOnConfirmActionClick when the user confirms.
            TransitStore.Intent.OnForExecutionClicked -> dispatch(Result.ConfirmDialogType(AlertType.FOR_EXECUTION))
            is TransitStore.Intent.OnDismissConfirmDialog -> dispatch(Result.ConfirmDialogType(AlertType.NONE))
            is TransitStore.Intent.OnConfirmActionClick -> catchException {
                ConfirmActionClickAction(this, getState)()
            }
            is TransitStore.Intent.OnNfcReaderClose -> catchException {
                NfcReaderCloseAction(this, intent)()
            }
            is TransitStore.Intent.OnReadingModeTabChanged -> dispatch(Result.ReadingMode(intent.readingModeTab))
            is TransitStore.Intent.OnManualInput -> catchException {
                ManualInputAction(this, intent, getState)()
            }
            is TransitStore.Intent.OnErrorHandled -> handleError(throwable = intent.throwable)
            is TransitStore.Intent.OnStatusClicked -> catchException {
                StatusClickedAction(this, getState, intent)()
            }
            // The permission dialog uses its own state field, so it can be shown without touching
            // a pending confirm dialog.
            TransitStore.Intent.OnShowPermissionDialog -> dispatch(Result.PermissionDialog(AlertType.PERMISSIONS))
            TransitStore.Intent.OnDismissed -> dispatch(Result.PermissionDialog(AlertType.NONE))
            TransitStore.Intent.OnOpenBarcodeScannerCamera -> publish(TransitStore.Label.ShowBarcodeScannerCamera)
            is TransitStore.Intent.OnDeleteAccountingObjectClickListener -> deleteAccountingObject(
                intent.accountingObjectId,
                getState.invoke().accountingObjects
            )
            // Undo, send and complete only open dialogs; ON_FORMATION, SEND_TRANSIT and CONDUCT
            // are then handled by handleOnConfirmActionClick.
            TransitStore.Intent.OnUndoClicked -> dispatch(Result.ConfirmDialogType(AlertType.ON_FORMATION))
            TransitStore.Intent.OnSendClicked -> dispatch(Result.ConfirmDialogType(AlertType.SEND_TRANSIT))
            TransitStore.Intent.OnCompleteClicked -> dispatch(Result.ConfirmDialogType(AlertType.CONDUCT))
            // Work and accept act at once, with no confirm dialog.
            TransitStore.Intent.OnWorkClicked -> catchException { changeStatusInProgress(getState) }
            TransitStore.Intent.OnAcceptClicked -> catchException { acceptTransit(getState) }
            TransitStore.Intent.OnDestinationClicked -> changeDestination(getState)
        }

        /**
         * Saves first, then accepts the transit once, provided at least one object is not
         * NOT_FOUND. The loop returns after the first such object; for example, statuses
         * [NOT_FOUND, FOUND] lead to one acceptDocument call with the whole list, then GoBack. If
         * every object is NOT_FOUND, only the save happens.
         */
        private suspend fun acceptTransit(getState: () -> TransitStore.State) {
            // A true result means the mandatory-fields dialog was just opened, so neither save nor
            // accept runs.
            if (checkMandatoryFields(getState)) return
            // Сохранение документа
            saveDocument(getState)
            // Read after saveDocument, so the list comes from state as it stands after the save.
            val accountingObjects = getState().accountingObjects
            if (accountingObjects.isEmpty()) return
            // Документ принимается, только если найден хотя бы один объект учёта
            accountingObjects.forEach { accountingObject ->
                if (accountingObject.inventoryStatus != InventoryAccountingObjectStatus.NOT_FOUND) {
                    dispatch(Result.Loading(true))
                    transitInteractor
                        .acceptDocument(
                            accountingObjects = getState().accountingObjects,
                            transit = getState().transit,
                            params = getState().params,
                            isSelectedDestination = getState().isSelectedDestination,
                        )
                    dispatch(Result.Loading(false))
                    publish(TransitStore.Label.GoBack(getState().transit))
                    return
                }
            }
        }

        private fun changeDestination(
            getState: () -> TransitStore.State,
        ) {
            // Flips the flag on each click; it is later passed to acceptDocument as
            // isSelectedDestination.
            dispatch(Result.Destination(!getState().isSelectedDestination))
        }

        /**
         * Returns true only when it has just opened the mandatory-fields dialog. Documents
         * IN_PROGRESS or FOR_EXECUTION are never checked. Example: status CREATED, a mandatory
         * param with an empty value and no dialog shown gives true; if MANDATORY_FIELDS is already
         * shown, the result is false.
         */
        fun checkMandatoryFields(getState: () -> TransitStore.State): Boolean {
            if (getState.invoke().transit.documentStatus != DocumentStatus.IN_PROGRESS
                && getState.invoke().transit.documentStatus != DocumentStatus.FOR_EXECUTION
            ) {
                if (getState.invoke().params.any { it.isMandatory && it.value.isEmpty() }
                    && getState.invoke().confirmDialogType != AlertType.MANDATORY_FIELDS
                ) {
                    dispatch(Result.ConfirmDialogType(AlertType.MANDATORY_FIELDS))
                    return true
                }
            }
            return false
        }

        /**
         * Removes one object by id. When the last object is removed, the params are cleared too,
         * so an emptied document keeps no leftover params.
         */
        private suspend fun deleteAccountingObject(
            accountingObjectId: String,
            accountingObjects: List<AccountingObjectDomain>
        ) = catchException {
            val listNew = documentCreateInteractor.removeAccountingObject(
                accountingObjects = accountingObjects,
                accountingObjectId = accountingObjectId
            )

            dispatch(Result.AccountingObjects(listNew))

            if (listNew.isEmpty()) dispatch(Result.Params(emptyList()))
        }

        /**
         * Возвращает флаг, доступно ли редактирование перемещения
         */
        fun canEditTransit(state: TransitStore.State): Boolean =
            (state.transit.isDocumentExists && state.canUpdate
                    || !state.transit.isDocumentExists && state.canCreate)
                    && state.transit.documentStatus != DocumentStatus.COMPLETED

        /**
         * Barcode, camera and serial-number tabs all go to handleNewBarcodes; input from any other
         * tab is ignored.
         */
        suspend fun onManualInput(
            readingModeResult: ReadingModeResult,
            getState: () -> TransitStore.State
        ) {
            when (readingModeResult.readingModeTab) {
                ReadMode.BARCODE,
                ReadMode.BARCODE_CAMERA -> {
                    // The serial-number flag later comes from State.readingModeTab, not from the
                    // tab in readingModeResult.
                    handleNewBarcodes(
                        barcode = readingModeResult.scanData,
                        state = getState().accountingObjects,
                        status = getState().transit.documentStatus,
                        readingModeTab = getState().readingModeTab
                    )
                }
                ReadMode.SN -> {
                    handleNewBarcodes(
                        barcode = readingModeResult.scanData,
                        state = getState().accountingObjects,
                        status = getState().transit.documentStatus,
                        readingModeTab = getState().readingModeTab
                    )
                }
                else -> Unit
            }
        }

        /**
         * On a successful read the transit with the read id is loaded and shown read-only. A null
         * id makes requireNotNull throw inside catchException, so state stays unchanged.
         */
        suspend fun onNfcReaderClose(nfcReaderResult: NfcReaderResult) {
            if (nfcReaderResult.isNfcReadingSuccess) {
                catchException {
                    val documentId = requireNotNull(nfcReaderResult.documentId)
                    val transit = transitInteractor.getTransitById(documentId)
                    dispatch(Result.IsDocumentChangeEnabled(false))
                    dispatch(Result.Transit(transit))
                }
            }
        }

        /**
         * Runs the action chosen by the pending dialog type. Every branch saves first, which also
         * resets the dialog to NONE. Any other type returns at once without touching loading.
         */
        suspend fun handleOnConfirmActionClick(getState: () -> TransitStore.State) {
            when (getState().confirmDialogType) {
                AlertType.SAVE -> {
                    dispatch(Result.Loading(true))
                    saveDocument(getState)
                }
                AlertType.FOR_EXECUTION -> {
                    dispatch(Result.Loading(true))
                    saveDocument(getState)
                    // The status change runs after the save, so it reads the status returned by
                    // that save.
                    catchException { changeStatusToForExecution(getState) }
                }

                AlertType.ON_FORMATION -> {
                    dispatch(Result.Loading(true))
                    saveDocument(getState)
                    catchException { changeStatusOnFormation(getState) }
                }

                // Send and complete share one path: save, then send the stored transit.
                AlertType.SEND_TRANSIT, AlertType.CONDUCT -> {
                    dispatch(Result.Loading(true))
                    saveDocument(getState)
                    sendTransit(getState())
                }
                else -> return
            }
            // Reached only by the listed dialog types, and it clears the loading flag that each of
            // them set.
            dispatch(Result.Loading(false))
        }

        /**
         * Without an id nothing is sent. After sending, the status is set to COMPLETED locally,
         * with no reload.
         */
        private suspend fun sendTransit(state: TransitStore.State) = catchException {
            transitInteractor.sendTransit(state.transit.id ?: return@catchException)

            val newStatus = DocumentStatus.COMPLETED
            dispatch(Result.Transit(state.transit.copy(documentStatus = newStatus)))

            // Since newStatus is COMPLETED, this gives false, so the sent document is shown
            // read-only.
            val isDocumentChangeEnabled =
                if (newStatus == DocumentStatus.IN_PROGRESS || newStatus == DocumentStatus.NEW || newStatus == DocumentStatus.COMPLETED) false else state.isOnlineMode

            dispatch(Result.IsDocumentChangeEnabled(isDocumentChangeEnabled))
        }

        /**
         * Empty scans are ignored. CREATED and ON_FORMATION documents get objects added by the
         * barcode, with the serial-number flag taken from readingModeTab; other statuses only look
         * the barcode up in the current list. Both results replace the whole list.
         */
        suspend fun handleNewBarcodes(
            barcode: String,
            state: List<AccountingObjectDomain>,
            status: DocumentStatus,
            readingModeTab: ReadMode,
        ) {
            if (barcode.isEmpty()) return
            dispatch(Result.Loading(true))
            val list = if (status == DocumentStatus.CREATED ||
                status == DocumentStatus.ON_FORMATION
            ) {
                transitInteractor.addAccountingObjectsByBarcode(
                    state,
                    barcode,
                    readingModeTab == ReadMode.SN
                )
            } else {
                transitInteractor.findAccountingObjectsByBarcode(state, barcode)
            }
            dispatch(Result.Loading(false))
            dispatch(Result.AccountingObjects(list))
        }

        /**
         * A batch of scanned RFID tags: new tags are recorded, then their accounting objects are
         * added or found.
         */
        suspend fun handleNewRfids(
            rfids: List<String>,
            accountingObjects: List<AccountingObjectDomain>,
            state: () -> TransitStore.State,
            existingRfids: List<String>,
            status: DocumentStatus,
        ) {
            // Unique new tags are computed against the existingRfids argument but appended to
            // existingRfids read from state. Sound and loading happen only when at least one new
            // tag remains.
            if (rfids.isEmpty()) return
            val uniqueRfidsWithoutExisting = rfidHandleManager.getUniqueRfidsByExist(
                handledRfids = rfids,
                existRfids = existingRfids
            )
            dispatch(
                Result.ExistingRfids(
                    state().existingRfids + uniqueRfidsWithoutExisting
                )
            )
            if (uniqueRfidsWithoutExisting.isEmpty()) return
            soundManager.playSound()
            dispatch(Result.Loading(true))
            // В созданный или заполняемый документ ТО добавляются, в остальных случаях только ищутся по меткам
            val loadedAccountingObjects =
                if (status == DocumentStatus.CREATED || status == DocumentStatus.ON_FORMATION) {
                    // Both calls receive the full rfids batch, not only the new tags found above.
                    transitInteractor.addAccountingObjectsByRfids(
                        accountingObjects = accountingObjects,
                        handledAccountingObjectRfids = rfids
                    )
                } else {
                    transitInteractor.findAccountingObjectsByRfids(
                        accountingObjects = accountingObjects,
                        handledAccountingObjectRfids = rfids,
                    )
                }
            dispatch(Result.Loading(false))
            dispatch(
                Result.AccountingObjects(loadedAccountingObjects)
            )
        }

        /**
         * Replaces the params with the given list as a whole; no merging.
         */
        fun changeParams(params: List<ParamDomain>) {
            dispatch(Result.Params(params))
        }

        /**
         * Resets the dialog to NONE before saving, so a failed save still closes it. Errors are
         * caught here, so callers go on to their next step even when the save fails.
         */
        suspend fun saveDocument(getState: () -> TransitStore.State) {
            dispatch(Result.ConfirmDialogType(AlertType.NONE))

            catchException {

                // A transit without an id is created, one with an id is updated, with the params and
                // objects as they stand.
                val transit = getState.invoke().transit
                // The interactor's returned document replaces the one in state, so a later status
                // check reads the saved status.
                val updatedDocument = if (transit.isDocumentExists) {
                    transitInteractor.updateTransit(transit, getState().params, getState().accountingObjects)
                } else {
                    transitInteractor.createTransit(transit, getState().params, getState().accountingObjects)
                }

                dispatch(Result.Transit(updatedDocument))

                val updatedStatus = updatedDocument.documentStatus
                // IN_PROGRESS and NEW lock editing; any other status allows it only in online
                // mode. For example, ON_FORMATION while offline gives false.
                val isDocumentChangeEnabled =
                    if (updatedStatus == DocumentStatus.IN_PROGRESS || updatedStatus == DocumentStatus.NEW) false else getState().isOnlineMode

                dispatch(Result.IsDocumentChangeEnabled(isDocumentChangeEnabled))
            }
        }

        /**
         * Moves a document from ON_FORMATION to FOR_EXECUTION; any other status or a missing id
         * leaves everything unchanged. Object records are marked found for the same id, and the
         * objects are dispatched before the new transit.
         */
        private suspend fun changeStatusToForExecution(getState: () -> TransitStore.State) {
            if (getState().transit.documentStatus != DocumentStatus.ON_FORMATION) return
            val id = getState().transit.id ?: return
            val transit = transitInteractor.changeStatusToForExecution(id)
            val accountingObject = transitInteractor.changeRecordsStatusIsFound(
                accountingObjects = getState().accountingObjects,
                transitId = id,
            )
            dispatch(Result.AccountingObjects(accountingObject))
            dispatch(Result.Transit(transit))
        }

        /**
         * Moves a document back to ON_FORMATION only when it is FOR_EXECUTION and of type
         * TRANSIT_SENDING.
         */
        private suspend fun changeStatusOnFormation(getState: () -> TransitStore.State) {
            if (getState().transit.documentStatus != DocumentStatus.FOR_EXECUTION
                || getState().transit.transitType != TransitTypeDomain.TRANSIT_SENDING
            ) return
            val id = getState().transit.id ?: return
            val transit = transitInteractor.changeStatusOnFormation(id)
            dispatch(Result.Transit(transit))
        }

        fun showParams(
            params: List<ParamDomain>,
            param: ParamDomain
        ) {
            // The label carries the clicked param and the full list.
            publish(TransitStore.Label.ShowParamSteps(param, params))
        }

        /**
         * Opens object selection with no filter params, passing the ids already in the document so
         * the list can show them as selected.
         */
        fun onChooseAOClicked(getState: () -> TransitStore.State) {
            publish(
                TransitStore.Label.ShowAccountingObjects(
                    params = emptyList(),
                    selectedAccountingObjectIds = documentCreateInteractor.getAccountingObjectIds(getState().accountingObjects)
                )
            )
        }

        suspend fun onStatusClicked(
            getState: () -> TransitStore.State,
            accountingObject: AccountingObjectDomain
        ) {
            // The interactor returns the whole updated list, which replaces the one in state.
            val updatedAccountingObjects = transitInteractor.changeAccountingObjectStatus(
                accountingObjects = getState.invoke().accountingObjects,
                accountingObject = accountingObject
            )

            dispatch(Result.AccountingObjects(updatedAccountingObjects))
        }

        /**
         * Turns any caught error into an Error label with a readable text from errorInteractor.
         */
        override fun handleError(throwable: Throwable) {
            publish(TransitStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        /**
         * Looks up accounting objects by an NFC tag within the visible list.
         */
        suspend fun handleNewNfc(
            nfc: String,
            accountingObjects: List<AccountingObjectDomain>,
            documentStatus: DocumentStatus
        ) {
            // Loading is set and cleared even when the status skips the lookup.
            if (nfc.isEmpty()) return
            dispatch(Result.Loading(true))
            // Поиск ТО по метке выполняется только для созданного или заполняемого документа
            if (documentStatus == DocumentStatus.CREATED || documentStatus == DocumentStatus.ON_FORMATION) {
                val loadedAccountingObjects = transitInteractor.findAccountingObjectsByNfc(
                    nfc = nfc,
                    accountingObjects = accountingObjects
                )
                dispatch(
                    Result.AccountingObjects(loadedAccountingObjects)
                )
            }
            dispatch(Result.Loading(false))
        }

        /**
         * Without an id nothing happens; otherwise the transit returned by the interactor replaces
         * the one in state.
         */
        private suspend fun changeStatusInProgress(getState: () -> TransitStore.State) {
            val id = getState().transit.id ?: return
            val transit = transitInteractor.changeStatusInProgress(id)
            dispatch(Result.Transit(transit))
        }
    }

    companion object {
        private const val READER_POWER_FACTOR = 10
    }
}
