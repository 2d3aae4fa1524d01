package ru.ixvelin.union.transit.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.coroutineScope
import reader.ReadMode
import reader.ReaderManager
import reader.SoundManager
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.intentHandler.IntentHandler
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.nfcReader.domain.NfcReaderInteractor
import ru.ixvelin.union.nfcReader.presentation.store.NfcReaderResult
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.rfid.RfidHandleManager
import ru.ixvelin.union.selectParams.domain.SelectParamsInteractor
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository
import ru.ixvelin.union.transit.domain.TransitInteractor
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor

internal class TransitStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val transitInteractor: TransitInteractor,
    private val transitArguments: TransitArguments,
    private val errorInteractor: ErrorInteractor,
    private val documentCreateInteractor: DocumentCreateInteractor,
    private val selectParamsInteractor: SelectParamsInteractor,
    private val unionPermissionsInteractor: UnionPermissionsInteractor,
    private val rfidHandleManager: RfidHandleManager,
    private val readerManager: ReaderManager,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val soundManager: SoundManager,
    private val systemSettingsRepository: SystemSettingsRepository,
    private val intentHandler: IntentHandler,
    private val nfcReaderInteractor: NfcReaderInteractor,
    private val scannerManager: ScannerManager,
) {

    private fun createExecutor(): Executor<TransitStore.Intent, Unit, TransitStore.State, Result, TransitStore.Label> =
        TransitExecutor()

    fun create(): TransitStore =
        object : TransitStore, Store<TransitStore.Intent, TransitStore.State, TransitStore.Label> by storeFactory.create(
            name = "TransitStore",
            initialState = TransitStore.State(
                transit = transitArguments.transit,
                accountingObjects = transitArguments.transit.accountingObjects,
                params = transitArguments.transit.params
            ),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    sealed class Result {

        class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) : Result()

        class Params(val params: List<ParamDomain>) : Result()

        class IsDocumentChangeEnabled(val isDocumentChangeEnabled: Boolean) : Result()

        class SelectPage(val page: Int) : Result()

        class Transit(val transit: DocumentDomain) : Result()

        class CanUpdate(val canUpdate: Boolean) : Result()

        class CanCreate(val canCreate: Boolean) : Result()

        class ConfirmDialogType(val type: AlertType) : Result()

        class ReadingMode(val readingModeTab: ReadMode) : Result()

        class Loading(val isLoading: Boolean) : Result()

        class ExistingRfids(val rfids: List<String>) : Result()

        class PermissionDialog(val alertType: AlertType) : Result()

        class OnlineMode(val isOnlineMode: Boolean) : Result()

        class Destination(val isSelected: Boolean) : Result()
    }

    /**
     * Each result replaces exactly one field of the state.
     */
    private object ReducerImpl : Reducer<TransitStore.State, Result> {

        override fun TransitStore.State.reduce(result: Result): TransitStore.State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Transit -> copy(transit = result.transit)
                is Result.SelectPage -> copy(page = result.page)
                is Result.Params -> copy(params = result.params)
                is Result.AccountingObjects -> copy(accountingObjects = result.accountingObjects)
                is Result.ConfirmDialogType -> copy(confirmDialogType = result.type)
                is Result.CanUpdate -> copy(canUpdate = result.canUpdate)
                is Result.CanCreate -> copy(canCreate = result.canCreate)
                is Result.ReadingMode -> copy(readingModeTab = result.readingModeTab)
                is Result.ExistingRfids -> copy(rfids = result.rfids)
                is Result.IsDocumentChangeEnabled -> copy(isDocumentChangeEnabled = result.isDocumentChangeEnabled)
                is Result.PermissionDialog -> copy(alertType = result.alertType)
                is Result.OnlineMode -> copy(isOnlineMode = result.isOnlineMode)
                is Result.Destination -> copy(isSelected = result.isSelected)
            }
    }

    /**
     * This is an inner class so that it uses the factory's dependencies directly.
     */
    inner class TransitExecutor :
        BaseExecutor<TransitStore.Intent, Unit, TransitStore.State, Result, TransitStore.Label>(coreDispatchers.uiImmediate) {

        /**
         * Runs once at start: it stores the online flag, then derives the edit flag from the
         * initial status.
         */
        override suspend fun executeAction(
            action: Unit,
            getState: () -> TransitStore.State
        ) = catchException {
            val isOnlineMode = systemSettingsRepository.isOnlineMode()
            dispatch(Result.OnlineMode(isOnlineMode))

            val documentStatus = getState().transit.documentStatus
            val isActionFabVisible =
                documentStatus == DocumentStatus.IN_PROGRESS || documentStatus == DocumentStatus.NEW

            // Editing is switched off while the document is NEW or IN_PROGRESS and is otherwise
            // allowed only online. For example, a COMPLETED document offline gives false, and
            // online gives true.
            dispatch(Result.IsDocumentChangeEnabled(if (isActionFabVisible) false else isOnlineMode))
        }

        override suspend fun executeIntent(
            intent: TransitStore.Intent,
            getState: () -> TransitStore.State
        ) = when (intent) {
            TransitStore.Intent.OnBackClicked -> publish(TransitStore.Label.GoBack)
            is TransitStore.Intent.OnSelectPage -> catchException {
                dispatch(Result.SelectPage(intent.selectedPage))
            }
            is TransitStore.Intent.OnParamsChanged -> catchException {
                changeParams(
                    selectParamsInteractor.mergeParams(
                        existingParams = getState().params,
                        newParams = intent.params
                    )
                )
            }
            is TransitStore.Intent.OnParamCrossClicked -> catchException {
                changeParams(
                    selectParamsInteractor.clearParam(
                        list = getState().params,
                        param = intent.param
                    )
                )
            }
            TransitStore.Intent.OnSettingsClicked -> catchException {
                publish(TransitStore.Label.ShowReadingMode)
            }
            TransitStore.Intent.OnDropClicked -> catchException {
                // Clearing also forgets the stored RFID batch, so the same tags can be read in
                // again.
                if (canEditTransit(getState())) {
                    dispatch(Result.AccountingObjects(emptyList()))
                    dispatch(Result.ExistingRfids(emptyList()))
                }
            }
            TransitStore.Intent.OnSaveClicked -> catchException {
                // checkMandatoryFields returns true only when it has just raised the
                // mandatory-fields dialog, so in that case the save confirmation is held back. On
                // the next press the dialog type is already MANDATORY_FIELDS, the check returns
                // false, and the save dialog replaces it.
                if (!checkMandatoryFields(getState)) {
                    dispatch(Result.ConfirmDialogType(AlertType.SAVE))
                }
            }
            is TransitStore.Intent.OnParamClicked -> catchException {
                if (canEditTransit(getState())) {
                    showParams(getState().params, intent.param)
                }
            }
            is TransitStore.Intent.HandleNewBarcodes -> catchException {
                handleNewBarcodes(
                    barcode = intent.barcode,
                    accountingObjects = getState().accountingObjects,
                    documentStatus = getState().transit.documentStatus,
                    readingModeTab = getState().readingModeTab
                )
            }
            is TransitStore.Intent.HandleNewRfids -> catchException {
                handleNewRfids(
                    rfids = intent.rfids,
                    accountingObjects = getState().accountingObjects,
                    getState = getState,
                    existingRfids = getState().rfids,
                    documentStatus = getState().transit.documentStatus
                )
            }
            TransitStore.Intent.OnChooseAccountingObjectClicked -> catchException {
                onChooseAOClicked(getState)
            }
            is TransitStore.Intent.OnAccountingObjectsSelected -> catchException {
                val selectedAccountingObjects =
                    transitInteractor.getAccountingObjectsByIds(intent.accountingObjectIds)
                // Objects chosen in the picker are appended after the current list.
                dispatch(Result.AccountingObjects(getState().accountingObjects + selectedAccountingObjects))
            }
            // These actions only open a confirmation dialog; the work runs in
            // handleOnConfirmActionClick.
            TransitStore.Intent.OnForExecutionClicked -> dispatch(Result.ConfirmDialogType(AlertType.FOR_EXECUTION))
            is TransitStore.Intent.OnDismissConfirmDialog -> dispatch(Result.ConfirmDialogType(AlertType.NONE))
            is TransitStore.Intent.OnConfirmActionClick -> catchException {
                handleOnConfirmActionClick(getState)
            }
            is TransitStore.Intent.OnNfcReaderClose -> catchException {
                onNfcReaderClose(intent.nfcReaderResult)
            }
            is TransitStore.Intent.OnReadingModeTabChanged -> dispatch(Result.ReadingMode(intent.readingModeTab))
            is TransitStore.Intent.OnManualInput -> catchException {
                onManualInput(intent.readingModeResult, getState)
            }
            is TransitStore.Intent.OnErrorHandled -> handleError(throwable = intent.throwable)
            is TransitStore.Intent.OnStatusClicked -> catchException {
                onStatusClicked(getState, intent.accountingObject)
            }
            TransitStore.Intent.OnShowPermissionDialog -> dispatch(Result.PermissionDialog(AlertType.PERMISSIONS))
            TransitStore.Intent.OnDismissed -> dispatch(Result.PermissionDialog(AlertType.NONE))
            TransitStore.Intent.OnOpenBarcodeScannerCamera -> publish(TransitStore.Label.ShowBarcodeScannerCamera)
            is TransitStore.Intent.OnDeleteAccountingObjectClickListener -> deleteAccountingObject(
                intent.accountingObjectId,
                getState.invoke().accountingObjects
            )
            TransitStore.Intent.OnUndoClicked -> dispatch(Result.ConfirmDialogType(AlertType.ON_FORMATION))
            TransitStore.Intent.OnSendClicked -> dispatch(Result.ConfirmDialogType(AlertType.SEND_TRANSIT))
            TransitStore.Intent.OnCompleteClicked -> dispatch(Result.ConfirmDialogType(AlertType.CONDUCT))
            // Unlike the actions above, these run at once with no confirmation.
            TransitStore.Intent.OnWorkClicked -> changeStatusInProgress(getState)
            TransitStore.Intent.OnAcceptClicked -> acceptTransit(getState)
            TransitStore.Intent.OnDestinationClicked -> changeDestination(getState)
        }

        private suspend fun acceptTransit(getState: () -> TransitStore.State) = catchException {
            // Params are rebuilt from the transit's destination, departure place and times before
            // the status change is stored.
            val params = getState.invoke().transit.params.transform(
                destination = getState.invoke().transit.destination,
                departurePlace = getState.invoke().transit.departurePlace,
                departureTime = getState.invoke().transit.departureTime,
                arrivalTime = getState.invoke().transit.arrivalTime
            )

            // Accepting moves FOR_EXECUTION to IN_PROGRESS and CONFIRMED to COMPLETED. Any other
            // status throws IllegalStateException, which is left to catchException, and no update
            // is sent.
            val confirmedStatus = when (getState.invoke().transit.documentStatus) {
                DocumentStatus.FOR_EXECUTION -> DocumentStatus.IN_PROGRESS
                DocumentStatus.CONFIRMED -> DocumentStatus.COMPLETED
                else -> error("Unknown document status ${getState.invoke().transit.documentStatus}")
            }

            val transit = transitInteractor.update(
                document = getState.invoke().transit,
                accountingObjects = getState.invoke().accountingObjects,
                params = params,
                documentStatus = confirmedStatus
            )

            dispatch(Result.Transit(transit))

        }

        private suspend fun changeDestination(
            getState: () -> TransitStore.State
        ) = catchException {
            // Each press flips the current selection.
            dispatch(Result.Destination(!getState.invoke().isSelected))
        }

        fun checkMandatoryFields(getState: () -> TransitStore.State): Boolean {
            // The mandatory check is skipped for IN_PROGRESS and FOR_EXECUTION documents. It only
            // fires when some mandatory param has an empty value.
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

        private suspend fun deleteAccountingObject(
            accountingObjectId: String,
            accountingObjects: List<AccountingObjectDomain>
        ) = catchException {
            val listNew = documentCreateInteractor.removeAccountingObject(
                accountingObjects = accountingObjects,
                accountingObjectId = accountingObjectId
            )

            dispatch(Result.AccountingObjects(listNew))

            // Removing the last object also clears the params.
            if (listNew.isEmpty()) dispatch(Result.Params(emptyList()))
        }

        /**
         * Возвращает флаг, доступно ли редактирование перемещения
         */
        fun canEditTransit(state: TransitStore.State): Boolean =
            (state.transit.isDocumentExists && state.canUpdate
                    || !state.transit.isDocumentExists && state.canCreate)
                    && state.transit.documentStatus != DocumentStatus.COMPLETED

        suspend fun onManualInput(
            readingModeResult: ReadingModeResult,
            getState: () -> TransitStore.State
        ) {
            // Barcode, camera and serial-number input all go through the barcode path, and other
            // tabs are ignored. The tab check inside uses the state's tab, not the tab from the
            // result.
            when (readingModeResult.readingModeTab) {
                ReadMode.BARCODE,
                ReadMode.BARCODE_CAMERA -> {
                    handleNewBarcodes(
                        barcode = readingModeResult.scanData,
                        accountingObjects = getState().accountingObjects,
                        documentStatus = getState().transit.documentStatus,
                        readingModeTab = getState().readingModeTab
                    )
                }
                ReadMode.SN -> {
                    handleNewBarcodes(
                        barcode = readingModeResult.scanData,
                        accountingObjects = getState().accountingObjects,
                        documentStatus = getState().transit.documentStatus,
                        readingModeTab = getState().readingModeTab
                    )
                }
                else -> Unit
            }
        }

        suspend fun onNfcReaderClose(nfcReaderResult: NfcReaderResult) {
            // A failed NFC read is dropped without an error.
            if (nfcReaderResult.isNfcReadingSuccess) {
                catchException {
                    nfcReaderInteractor.emitNfc(nfcReaderResult.nfc)
                }
            }
        }

        /**
         * The dialog type must be read here, before saveDocument resets it to NONE. Each confirmed
         * action saves first, so the status change goes out for an already stored document. Any
         * other dialog type returns before loading is switched on or off.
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
                    changeStatusToForExecution(getState)
                }

                AlertType.ON_FORMATION -> {
                    dispatch(Result.Loading(true))
                    saveDocument(getState)
                    changeStatusOnFormation(getState)
                }

                AlertType.SEND_TRANSIT -> {
                    dispatch(Result.Loading(true))
                    saveDocument(getState)
                    // getState() is read after saveDocument, so sendTransit sees the transit
                    // returned by the save.
                    sendTransit(getState())
                }
                else -> return
            }
            // Loading is cleared after each handled confirmation. The steps above run inside their
            // own catchException blocks, so a failed step still reaches this line.
            dispatch(Result.Loading(false))
        }

        private suspend fun sendTransit(state: TransitStore.State) = catchException {
            transitInteractor.sendTransitDocuments(
                documentId = state.transit.id,
                documentNumber = state.transit.number,
                documentStatus = DocumentStatus.COMPLETED
            )

            val newStatus = DocumentStatus.COMPLETED

            val isDocumentChangeEnabled =
                if (newStatus == DocumentStatus.IN_PROGRESS || newStatus == DocumentStatus.NEW) false else state.isOnlineMode

            dispatch(Result.IsDocumentChangeEnabled(isDocumentChangeEnabled))
        }

        suspend fun handleNewBarcodes(
            barcode: String,
            accountingObjects: List<AccountingObjectDomain>,
            documentStatus: DocumentStatus?,
            readingModeTab: ReadMode,
        ) = coroutineScope {

            // Barcodes only change NEW or IN_PROGRESS documents.
            if (documentStatus != DocumentStatus.IN_PROGRESS && documentStatus != DocumentStatus.NEW) return@coroutineScope
            // When the reader is not OFF, its mode must equal the selected tab, otherwise the scan
            // is ignored.
            if (readerManager.getModeWork() != ReadMode.OFF && readingModeTab != readerManager.getModeWork()) return@coroutineScope

            // A barcode already on an object in the document only plays the duplicate sound.
            if (accountingObjects.map { it.barcodes }.flatten().contains(barcode)) {
                soundManager.playSound(SoundManager.BARCODE_ALREADY_SCANNED)
                return@coroutineScope
            }

            val ids = accountingObjects.map { it.id }

            val accountingObjectsUpdated = transitInteractor.updateAccountingObjectsByBarcode(
                accountingObjectIds = ids,
                barcode = barcode,
            )

            // An empty result means nothing matched. The list is left as it is and no sound plays.
            if (accountingObjectsUpdated.isNotEmpty()) {
                soundManager.playSound(SoundManager.BARCODE_SCANNED)
                dispatch(Result.AccountingObjects(accountingObjectsUpdated))
            }
        }

        suspend fun handleNewRfids(
            rfids: List<String>,
            accountingObjects: List<AccountingObjectDomain>,
            getState: () -> TransitStore.State,
            existingRfids: List<String>,
            documentStatus: DocumentStatus?,
        ) = coroutineScope {
            // A single empty tag anywhere in the batch drops the whole batch.
            if (rfids.contains("")) return@coroutineScope

            // Scans only change NEW or IN_PROGRESS documents. The reader must be OFF or set to
            // RFID.
            if (documentStatus != DocumentStatus.IN_PROGRESS && documentStatus != DocumentStatus.NEW) return@coroutineScope
            if (readerManager.getModeWork() != ReadMode.OFF && readerManager.getModeWork() != ReadMode.RFID) return@coroutineScope

            // New tags are the incoming ones minus those already on objects in the document and
            // those from the stored batch. For example, incoming [A, B, C] with A on an object and
            // B stored gives [C].
            val allAccountingObjectsInDocument =
                getState().accountingObjects.map { it.rfids }.flatten()
            val foundNewRfids =
                rfids.minus((allAccountingObjectsInDocument + existingRfids).toSet())

            if (foundNewRfids.isNotEmpty()) {

                // The sound plays as soon as unseen tags arrive, even when no accounting object
                // matches them.
                soundManager.playSound(SoundManager.RFID_SCANNED)

                val ids = accountingObjects.map { it.id }

                val accountingObjectIds = transitInteractor.updateAccountingObjectsByRfids(
                    accountingObjectIds = ids,
                    rfids = foundNewRfids,
                )

                if (accountingObjectIds.isNotEmpty()) {
                    dispatch(Result.AccountingObjects(accountingObjectIds))
                    // The stored list is replaced by this whole batch, not merged with earlier
                    // ones.
                    dispatch(Result.ExistingRfids(rfids = rfids.toList()))
                }
            }
        }

        fun changeParams(params: List<ParamDomain>) {
            dispatch(Result.Params(params))
        }

        suspend fun saveDocument(getState: () -> TransitStore.State) {
            // The confirm dialog is closed before saving, so it does not stay open when the update
            // fails.
            dispatch(Result.ConfirmDialogType(AlertType.NONE))

            catchException {

                // A param that is missing from the list is sent as an empty string.
                val destinations = getState().params.firstOrNull { it.destination }?.value ?: ""
                val departurePlace = getState().params.firstOrNull { it.departurePlace }?.value ?: ""
                val departureTime = getState().params.firstOrNull { it.departureTime }?.value ?: ""
                val arrivalTime = getState().params.firstOrNull { it.arrivalTime }?.value ?: ""

                val updatedDocument = transitInteractor.update(
                    document = getState.invoke().transit,
                    accountingObjects = getState.invoke().accountingObjects,
                    params = getState.invoke().transit.params,
                    destination = destinations,
                    departurePlace = departurePlace,
                    departureTime = departureTime,
                    arrivalTime = arrivalTime
                )

                dispatch(Result.Transit(updatedDocument))

                val updatedStatus = updatedDocument.documentStatus
                val isDocumentChangeEnabled =
                    if (updatedStatus == DocumentStatus.IN_PROGRESS || updatedStatus == DocumentStatus.NEW) false else getState().isOnlineMode

                dispatch(Result.IsDocumentChangeEnabled(isDocumentChangeEnabled))
            }
        }

        /**
         * Only the edit flag changes here; the transit in state keeps its earlier status.
         */
        private suspend fun changeStatusToForExecution(getState: () -> TransitStore.State) {
            dispatch(Result.ConfirmDialogType(AlertType.NONE))
            catchException {
                transitInteractor.sendTransitDocuments(
                    documentId = getState.invoke().transit.id,
                    documentNumber = getState.invoke().transit.number,
                    documentStatus = DocumentStatus.FOR_EXECUTION
                )

                dispatch(Result.IsDocumentChangeEnabled(true))
            }
        }

        private suspend fun changeStatusOnFormation(getState: () -> TransitStore.State) {
            dispatch(Result.ConfirmDialogType(AlertType.NONE))
            catchException {
                transitInteractor.sendTransitDocuments(
                    documentId = getState.invoke().transit.id,
                    documentNumber = getState.invoke().transit.number,
                    documentStatus = DocumentStatus.NEW
                )

                dispatch(Result.IsDocumentChangeEnabled(true))
            }
        }

        fun showParams(
            params: List<ParamDomain>,
            param: ParamDomain
        ) {
            publish(TransitStore.Label.ShowParamSteps(param, params))
        }

        fun onChooseAOClicked(getState: () -> TransitStore.State) {
            publish(
                TransitStore.Label.ShowAccountingObjects(
                    ids = emptyList(),
                    selectedIds = documentCreateInteractor.getAccountingObjectIds(getState().accountingObjects)
                )
            )
        }

        suspend fun onStatusClicked(
            getState: () -> TransitStore.State,
            accountingObject: AccountingObjectDomain
        ) {
            val updatedAccountingObjects = transitInteractor.changeAccountingObjectStatus(
                accountingObjects = getState.invoke().accountingObjects,
                accountingObject = accountingObject
            )

            dispatch(Result.AccountingObjects(updatedAccountingObjects))
        }

        override fun handleError(throwable: Throwable) {
            publish(TransitStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        suspend fun handleNewNfc(
            nfc: String,
            accountingObjects: List<AccountingObjectDomain>,
            documentStatus: DocumentStatus
        ) = coroutineScope {

            // NFC follows the same gate as RFID: the status must be NEW or IN_PROGRESS, and the
            // reader must be OFF or in NFC mode.
            if (documentStatus != DocumentStatus.IN_PROGRESS && documentStatus != DocumentStatus.NEW) return@coroutineScope
            if (readerManager.getModeWork() != ReadMode.OFF && readerManager.getModeWork() != ReadMode.NFC) return@coroutineScope

            val ids = accountingObjects.map { it.id }

            val accountingObjectsUpdated = transitInteractor.updateAccountingObjectsByNfc(
                accountingObjectIds = ids,
                nfc = nfc,
            )

            if (accountingObjectsUpdated.isNotEmpty()) {
                soundManager.playSound(SoundManager.NFC_SCANNED)
                dispatch(Result.AccountingObjects(accountingObjectsUpdated))
            }
        }

        private suspend fun changeStatusInProgress(getState: () -> TransitStore.State) = catchException {
            val params = getState.invoke().transit.params.transform(
                destination = getState.invoke().transit.destination,
                departurePlace = getState.invoke().transit.departurePlace,
                departureTime = getState.invoke().transit.departureTime,
                arrivalTime = getState.invoke().transit.arrivalTime
            )

            val transit = transitInteractor.update(
                document = getState.invoke().transit,
                accountingObjects = getState.invoke().accountingObjects,
                documentStatus = DocumentStatus.IN_PROGRESS,
                params = params
            )

            dispatch(Result.Transit(transit))
        }
    }

    companion object {
        private const val READER_POWER_FACTOR = 10
    }
}
