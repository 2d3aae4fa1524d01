/*
 * Builds the MVIKotlin store behind the document card, plus the top-level helpers it uses. create
 * sets up the initial state from the arguments and wires in the executor and the reducer. The
 * bootstrapper's single action runs loadDocumentCreate, which reads the client, rights and
 * settings, refetches a saved document, and fills in mode, direction, params and objects. After
 * that, each intent goes through executeIntent. Its handlers change state only by dispatching a
 * Result, which ReducerImpl copies into one State field, and reach the screen by publishing
 * Labels. Confirmations take two steps: a handler sets confirmDialogType, and
 * handleOnConfirmActionClick later acts on the type that was set.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.documentCreate.domain.DocumentAccountingObjectManager
import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor
import ru.ixvelin.union.documentCreate.domain.DocumentMessage
import ru.ixvelin.union.documentCreate.domain.getAccountingObjectSearchParams
import ru.ixvelin.union.documentCreate.domain.handleNewAccountingObjectRfids
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Intent
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Label
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.State
import ru.ixvelin.union.documents.data.mapper.getParams
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.TimesParamDomain
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

/**
 * The document card's store: it loads the document and the user's rights, keeps its params and
 * objects as they are edited, saves it, and conducts it (after the employee's PIN where the
 * document hands objects to an employee).
 */
class DocumentCreateStoreFactory(
    private val storeFactory: StoreFactory,
    val coreDispatchers: CoreDispatchers,
    val documentCreateArguments: DocumentCreateArguments,
    val documentCreateInteractor: DocumentCreateInteractor,
    val documentAccountingObjectManager: DocumentAccountingObjectManager,
    val errorInteractor: ErrorInteractor,
    val systemSettingsRepository: SystemSettingsRepository,
    val moduleSettingsInteractor: ModuleSettingsInteractor,
    val unionPermissionsInteractor: UnionPermissionsInteractor,
    val readerManager: ReaderManager,
    val scannerManager: ScannerManager,
    private val bluetoothDevicesManager: BluetoothDevicesManager,
    private val employeeDetailInteractor: EmployeeDetailInteractor
) {

    /**
     * The initial state already holds the argument's document and objects, so the card can show
     * them before loading finishes. SimpleBootstrapper(Unit) sends one action at start, which
     * executeAction turns into the load.
     */
    fun create(): DocumentCreateStore =
        object : DocumentCreateStore, Store<Intent, State, Label> by storeFactory.create(
            name = "DocumentCreateStore",
            initialState = State(
                document = documentCreateArguments.document,
                accountingObjects = documentCreateArguments.document.accountingObjects
            ),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::DocumentCreateExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * An inner class, so its handlers reach the factory's interactors and managers directly. It
     * runs on the immediate UI dispatcher; only the reader power step in the load moves to the io
     * dispatcher.
     */
    inner class DocumentCreateExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(context = coreDispatchers.uiImmediate) {

        /**
         * Runs once, for the bootstrapper's single Unit action.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) =
            loadDocumentCreate(this@DocumentCreateStoreFactory, getState)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            val factory = this@DocumentCreateStoreFactory
            when (intent) {
                // Asks before leaving only while there are unsaved changes (isShowExitDialog) and
                // the document may still be edited. Otherwise it leaves at once and hands back the
                // document only when isDocumentExists holds, else null.
                Intent.OnBackClicked -> if (getState().isShowExitDialog && canEditDocument(getState())) {
                    dispatch(Result.ConfirmDialogType(AlertType.EXIT))
                } else {
                    publish(Label.GoBack(getState().document.takeIf { it.isDocumentExists }))
                }
                Intent.ExitClicked -> publish(Label.GoBack(getState().document.takeIf { it.isDocumentExists }))
                // With every mandatory param filled, this saves and leaves with the saved
                // document, which carries the id it got. Otherwise checkMandatoryFields opens its
                // dialog and nothing is saved.
                Intent.SaveExitClicked -> catchException {
                    if (!checkMandatoryFields(getState)) {
                        publish(Label.GoBack(saveDocument(getState)))
                    }
                }
                Intent.OnDropClicked -> handleDropClicked(getState)
                Intent.OnSaveClicked -> if (!checkMandatoryFields(getState)) confirmSaveDialog(getState)
                // Conducting needs an editable document with its mandatory params filled. It only
                // opens the CONDUCT dialog; conductDocument runs when that dialog is confirmed.
                Intent.OnCompleteClicked -> if (canEditDocument(getState()) && !checkMandatoryFields(getState)) {
                    dispatch(Result.ConfirmDialogType(AlertType.CONDUCT))
                }
                Intent.OnSettingsClicked -> showReadingMode(getState)
                Intent.OnChooseAccountingObjectClicked -> handleChooseAccountingObjectClicked(getState)
                Intent.OnConfirmActionClick -> handleConfirmAction(this, getState)
                // Both dismiss intents close whatever confirm dialog is open.
                Intent.OnDismissConfirmDialog, Intent.OnDismissed -> dispatch(Result.ConfirmDialogType(AlertType.NONE))
                Intent.OnListItemDialogDismissed -> dismissListItemDialog(this)
                Intent.OnShowPermissionDialog -> dispatch(Result.ConfirmDialogType(AlertType.PERMISSIONS))
                Intent.OnOpenBarcodeScannerCamera -> publish(Label.ShowBarcodeScannerCamera)
                Intent.ConfirmInfoDialog -> ConfirmInfoDocumentMessageAction(this, getState)()
                is Intent.OnSelectPage -> selectPage(intent)
                is Intent.OnParamClicked -> handleParamClicked(getState, intent)
                is Intent.OnParamCrossClicked -> catchException { handleParamCrossClicked(getState, factory, intent) }
                is Intent.OnParamsChanged -> catchException { changeParamsAndShowExit(documentCreateInteractor, getState, intent) }
                is Intent.OnDeleteAccountingObjectClicked -> handleDeleteAccountingObject(this, getState, intent)
                is Intent.OnOperationTabClicked -> catchException { handleOperationTabClicked(getState, intent) }
                is Intent.OnReturnDirectionTabClicked -> catchException { handleReturnDirectionTabClicked(getState, intent) }
                is Intent.OnAccountingObjectsSelected -> catchException { handleAccountingObjectsSelected(this, getState, intent) }
                is Intent.OnPinCodeClose -> if (intent.pinCodeResult.isSuccess) onConducted(getState)
                is Intent.OnNfcReaderClose -> if (intent.nfcReaderResult.isNfcReadingSuccess) onConducted(getState)
                is Intent.OnReadingModeTabChanged -> dispatch(Result.ReadingMode(intent.readingModeTab))
                is Intent.OnManualInput -> catchException { handleManualInput(this, getState, intent) }
                is Intent.OnNewAccountingObjectBarcodeHandled -> catchException { handleAccountingObjectBarcode(this, getState, intent) }
                is Intent.OnNewAccountingObjectRfidHandled -> catchException { handleAccountingObjectRfids(this, getState, intent) }
                is Intent.OnBondedDevicesChanged -> handleBondedDevicesChanged(this, factory, intent)
                is Intent.OnErrorHandled -> handleError(intent.throwable)
            }
        }

        /** Whether the document in this state may be changed, as the load decided. */
        fun canEditDocument(state: State): Boolean = state.isDocumentChangeEnabled

        /**
         * A new document needs the right to create, a saved one the right to update; a conducted
         * one is closed, and so is one that awaits its receiver's confirmation where that is required.
         */
        fun canEditDocument(
            document: DocumentDomain,
            isCanCreate: Boolean,
            isCanUpdate: Boolean,
            isReceiverConfirmationRequired: Boolean
        ): Boolean = (if (document.isDocumentExists) isCanUpdate else isCanCreate) &&
                document.documentStatus != DocumentStatus.COMPLETED &&
                document.documentStatus != DocumentStatus.CONFIRMED &&
                !(isReceiverConfirmationRequired && document.documentStatus == DocumentStatus.WAITING_CONFIRMATION)

        /** Objects may be taken out of a document as long as it may be changed. */
        fun canDeleteAccountingObject(
            document: DocumentDomain,
            isCanCreate: Boolean,
            isCanUpdate: Boolean,
            isReceiverConfirmationRequired: Boolean
        ): Boolean = canEditDocument(document, isCanCreate, isCanUpdate, isReceiverConfirmationRequired)

        /**
         * The params of the document's type and operation mode; a new document, or a changed mode,
         * gets the type's full list, each param keeping the value that it had.
         */
        suspend fun changeParams(
            params: List<ParamDomain>,
            documentType: DocumentTypeDomain,
            operationMode: String?,
            stateProvider: () -> State,
            isChanged: Boolean = false,
            isModeChanged: Boolean = false
        ) {
            // A new document (no params) or a changed mode gets the template list, and each
            // template is replaced by the current param of the same type. Example: current [MOL
            // set to X], template [MOL, EXPLOITING] gives [MOL set to X, empty EXPLOITING].
            // Current params of a type the template lacks are dropped, and the order follows the
            // template.
            val newParams = if (params.isEmpty() || isModeChanged) {
                getParams(documentType = documentType.name, operationMode = operationMode)
                    .map { template -> params.firstOrNull { it.type == template.type } ?: template }
            } else {
                params
            }
            // Dispatches only when the list differs from the state's, so equal params cause no new
            // state.
            if (newParams != stateProvider().params) dispatch(Result.Params(newParams))
            // isChanged marks unsaved edits, so that leaving asks for confirmation.
            if (isChanged) dispatch(Result.ShowExitDialog(true))
        }

        /** A return by the exploiting employee takes that employee from its first object. */
        suspend fun tryChangeReturnExploiting(getState: () -> State) {
            // Does nothing unless the document is a return that has an EXPLOITING param with no id
            // yet, and its first object names an exploiting employee.
            val state = getState()
            if (state.document.documentType != DocumentTypeDomain.RETURN) return
            val exploitingParam = state.params.firstOrNull { it.type == ManualType.EXPLOITING } ?: return
            if (exploitingParam.id != null) return
            val exploitingId = state.accountingObjects.firstOrNull()?.exploitingId ?: return
            // Keeps the param's mandatory flag, so filling the employee in does not change whether
            // the param is required.
            val exploiting = employeeDetailInteractor.getEmployeeDetailForDocuments(exploitingId)
                .toParamDomain(ManualType.EXPLOITING, exploitingParam.isMandatory)
            dispatch(Result.Params(state.params.map { if (it.type == ManualType.EXPLOITING) exploiting else it }))
        }

        /**
         * Opens the param steps at the clicked param, with the whole list for context.
         */
        fun showParams(params: List<ParamDomain>, param: ParamDomain) =
            publish(Label.ShowParamSteps(param, params))

        /**
         * Sends the current search params and the ids of the objects already in the document along
         * with the request to show objects.
         */
        suspend fun onChooseAccountingObjectClicked(getState: () -> State) = publish(
            Label.ShowAccountingObjects(
                getAccountingObjectSearchParams(getState),
                documentCreateInteractor.getAccountingObjectIds(getState().accountingObjects)
            )
        )

        /**
         * An empty list stays as it is, so clearing it twice dispatches nothing.
         */
        fun onDropClicked(getState: () -> State) {
            if (getState().accountingObjects.isNotEmpty()) dispatch(Result.AccountingObjects(emptyList()))
        }

        /** The direction goes with the document; the params of a return are the same both ways. */
        fun changeReturnDirectionParams(returnDirection: ReturnDirection, getState: () -> State) =
            dispatch(Result.Document(getState().document.copy(returnDirection = returnDirection)))

        /** The document with the tabs (mode, direction), params and objects that the card shows. */
        fun getDocumentWithSwitchers(state: State): DocumentDomain = state.document.copy(
            operationMode = state.operationMode ?: state.document.operationMode,
            returnDirection = state.returnDirection ?: state.document.returnDirection,
            params = state.params,
            accountingObjects = state.accountingObjects
        )

        /** The document's params by which its objects are found: the MOL who gives them, or their exploiting employee. */
        suspend fun getAccountingObjectSearchParams(getState: () -> State): List<ParamDomain> =
            documentCreateInteractor.getAccountingObjectSearchParams(
                getState().document.documentType,
                getState().params,
                getState().operationMode?.name.orEmpty()
            )

        /** A return for a counterparty takes only that counterparty's objects. */
        fun checkAccountingObjectByCounterparty(getState: () -> State, accountingObject: AccountingObjectDomain): Boolean {
            // OperationMode subclasses are plain classes without equals, so modes are compared by
            // name. Outside counterparty mode, or with no counterparty chosen yet, every object
            // passes.
            if (getState().operationMode?.name != OperationMode.ForCounterpartyMode().name) return true
            val counterpartyId = getState().params.getParamId(ManualType.COUNTERPARTY) ?: return true
            return accountingObject.counterpartyId == counterpartyId
        }

        /** A return inside the company takes only objects that an employee exploits; else it tells so. */
        fun checkAccountingObjectForReturnInCompany(
            getState: () -> State,
            accountingObject: AccountingObjectDomain?
        ): DocumentMessage? {
            // Returns null, and shows nothing, for an absent object, an object that has an
            // exploiting employee, a document that is not a return, or a return in counterparty
            // mode. A non-null result means the info dialog has just been opened for that object.
            if (accountingObject == null || accountingObject.exploitingId != null) return null
            if (getState().document.documentType != DocumentTypeDomain.RETURN ||
                getState().operationMode?.name == OperationMode.ForCounterpartyMode().name
            ) return null
            val message = DocumentMessage(accountingObjectDomain = accountingObject)
            dispatch(Result.DocumentInfo(message))
            dispatch(Result.ConfirmDialogType(AlertType.SHOW_INFO))
            return message
        }

        /**
         * Hands the barcode to the top-level handler together with the factory, whose interactors
         * it needs.
         */
        suspend fun handleBarcodeAccountingObjects(
            barcode: String,
            accountingObjects: List<AccountingObjectDomain>,
            readMode: ReadMode,
            getState: () -> State
        ) = handleBarcodeAccountingObjects(this@DocumentCreateStoreFactory, getState, accountingObjects, barcode, readMode)

        suspend fun handleRfidsAccountingObjects(
            rfids: List<String>,
            accountingObjects: List<AccountingObjectDomain>,
            getState: () -> State
        ) {
            // A document that may not be edited ignores read RFIDs entirely.
            if (!canEditDocument(getState())) return
            // Objects already in the document always stay; new ones must also belong to the chosen
            // counterparty. The exploiting employee from the search params narrows the lookup.
            val found = documentCreateInteractor.handleNewAccountingObjectRfids(
                accountingObjects,
                rfids,
                getAccountingObjectSearchParams(getState).getParamId(ManualType.EXPLOITING)
            ).filter { it in accountingObjects || checkAccountingObjectByCounterparty(getState, it) }
            // A result the same size as the current list is taken as nothing added. Example: with
            // 3 objects, one RFID of a matching new object gives 4 and is dispatched; one of
            // another counterparty's object is filtered out, leaves 3 and changes nothing.
            if (found.size == accountingObjects.size) return
            dispatch(Result.ShowExitDialog(true))
            dispatch(Result.AccountingObjects(found))
            tryChangeReturnExploiting(getState)
        }

        /**
         * On the RFID tab the typed text counts as one RFID; any other tab treats it as a barcode
         * read in that tab's mode.
         */
        suspend fun onManualInput(readingModeResult: ReadingModeResult, getState: () -> State) =
            when (readingModeResult.readingModeTab) {
                ReadMode.RFID -> handleRfidsAccountingObjects(
                    listOf(readingModeResult.scanData), getState().accountingObjects, getState
                )
                else -> handleBarcodeAccountingObjects(
                    readingModeResult.scanData, getState().accountingObjects, readingModeResult.readingModeTab, getState
                )
            }

        /** The picked objects join those already in the document. */
        suspend fun onAccountingObjectSelected(getState: () -> State, selected: List<AccountingObjectDomain>) {
            dispatch(Result.ShowExitDialog(true))
            // The selected objects come first, and distinctBy keeps the first of each id, so a
            // re-selected object replaces the old copy. Example: current [A, B] plus selected [B',
            // C] gives [B', C, A].
            dispatch(Result.AccountingObjects((selected + getState().accountingObjects).distinctBy { it.id }))
            tryChangeReturnExploiting(getState)
        }

        /**
         * Runs a DeleteAccountingObjectAction built from the factory, the id, the current list and
         * this executor.
         */
        fun deleteAccountingObject(accountingObjectId: String?, accountingObjects: List<AccountingObjectDomain>) =
            DeleteAccountingObjectAction(this@DocumentCreateStoreFactory, accountingObjectId, accountingObjects, this)()

        fun onListItemDialogDismissed() = dispatch(Result.ConfirmDialogType(AlertType.NONE))

        /**
         * The dialog is closed first, and the action then follows the type in the state passed in,
         * which was read before closing. saveDocument gets that same snapshot as its state. Other
         * dialog types only close.
         */
        suspend fun handleOnConfirmActionClick(state: State) = catchException {
            dispatch(Result.ConfirmDialogType(AlertType.NONE))
            when (state.confirmDialogType) {
                AlertType.SAVE -> saveDocument { state }
                AlertType.EXIT -> publish(Label.GoBack(state.document.takeIf { it.isDocumentExists }))
                AlertType.CONDUCT -> conductDocument(state)
                else -> Unit
            }
        }

        /** Mandatory params left empty open their dialog (once) instead of going on. */
        fun checkMandatoryFields(getState: () -> State): Boolean {
            // Returns false, letting the action go on, when no mandatory param is empty. It also
            // returns false when the mandatory dialog is already the open type, so a repeated
            // attempt while that dialog stays set goes on despite empty fields.
            if (getState().params.none { it.isMandatory && it.isParamEmpty() } ||
                getState().confirmDialogType == AlertType.MANDATORY_FIELDS
            ) return false
            dispatch(Result.ConfirmDialogType(AlertType.MANDATORY_FIELDS))
            return true
        }

        /** Saves the document (created when new) and keeps the id that it got. */
        suspend fun saveDocument(getState: () -> State): DocumentDomain {
            // Saves the document as the card shows it, with tab choices, params and objects merged
            // by getDocumentWithSwitchers. updateDocument returns the id, which a new document
            // thereby gets. If it throws, the steps below are skipped and handleError clears
            // Loading.
            dispatch(Result.Loading(true))
            val document = getDocumentWithSwitchers(getState())
            val saved = document.copy(id = documentCreateInteractor.updateDocument(document))
            dispatch(Result.Document(saved))
            // The document now matches what was saved, so leaving needs no confirmation.
            dispatch(Result.ShowExitDialog(false))
            dispatch(Result.Loading(false))
            return saved
        }

        /**
         * An issue or a relocation is conducted once the receiving employee gives the PIN (the
         * sheet conducts it); other documents are conducted at once.
         */
        private suspend fun conductDocument(state: State) {
            // Issue and relocation documents are saved first, so the PIN sheet gets a document
            // with an id. Success is reported back as OnPinCodeClose, which runs onConducted.
            when (state.document.documentType) {
                DocumentTypeDomain.GIVE, DocumentTypeDomain.RELOCATION ->
                    publish(Label.ShowPinCode(saveDocument { state }))
                else -> {
                    // Other types are conducted here with status COMPLETED, and nothing is left
                    // unsaved afterwards.
                    ConductDocumentAction(this@DocumentCreateStoreFactory, this, state, DocumentStatus.COMPLETED)()
                    dispatch(Result.ShowExitDialog(false))
                }
            }
        }

        /**
         * Changes local state only: the document becomes COMPLETED and read-only, and no exit
         * confirmation remains.
         */
        private fun onConducted(getState: () -> State) {
            dispatch(Result.Document(getState().document.copy(documentStatus = DocumentStatus.COMPLETED)))
            dispatch(Result.IsDocumentChangeEnabled(false))
            dispatch(Result.ShowExitDialog(false))
        }

        /**
         * The first failing check decides the message: Bluetooth off first, then missing
         * permissions. When both pass, the bonded devices are refreshed and the function returns
         * without any message.
         */
        suspend fun checkBluetoothReader() {
            val message = when {
                !bluetoothDevicesManager.isBluetoothEnabled -> R.string.bluetooth_is_not_enabled
                bluetoothDevicesManager.getListOfNotGrantedPermissions().isNotEmpty() -> R.string.bluetooth_permissions_not_granted
                else -> return bluetoothDevicesManager.updateBondedDevices()
            }
            publish(Label.ShowMessage(errorInteractor.getMessageByResId(message)))
        }

        /**
         * Lets the top-level extension functions below dispatch results and publish labels through
         * this executor.
         */
        internal fun dispatchResult(result: Result) = dispatch(result)

        internal fun publishLabel(label: Label) = publish(label)

        /**
         * Clears the loading flag, which a failed step may have left set, and shows the error's
         * text.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Each result sets exactly one State field in ReducerImpl.
     */
    sealed class Result {
        data class IsDefaultClient(val isDefaultClient: Boolean) : Result()
        data class Loading(val isLoading: Boolean) : Result()
        data class ReadingMode(val readingMode: reader.ReadMode) : Result()
        data class CanUpdate(val canUpdate: Boolean) : Result()
        data class CanCreate(val canCreate: Boolean) : Result()
        data class CanDelete(val canDelete: Boolean) : Result()
        data class IsReceiverConfirmationRequired(val isRequired: Boolean) : Result()
        data class SelectOperationMode(val operationMode: OperationMode) : Result()
        data class SelectReturnDirection(val returnDirection: ReturnDirection?) : Result()
        data class IsDocumentChangeEnabled(val isEnabled: Boolean) : Result()
        data class Document(val document: DocumentDomain) : Result()
        data class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) : Result()
        data class Params(val params: List<ParamDomain>) : Result()
        data class ShowExitDialog(val isShow: Boolean) : Result()
        data class ConfirmDialogType(val type: AlertType) : Result()
        data class DocumentInfo(val documentMessage: DocumentMessage) : Result()
        data class SelectPage(val page: Int) : Result()
    }

    /**
     * Pure: each result only copies its value into the matching State field, with no other logic.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(msg: Result): State = when (msg) {
            is Result.IsDefaultClient -> copy(isDefaultClient = msg.isDefaultClient)
            is Result.Loading -> copy(isLoading = msg.isLoading)
            is Result.ReadingMode -> copy(readingModeTab = msg.readingMode)
            is Result.CanUpdate -> copy(canUpdate = msg.canUpdate)
            is Result.CanCreate -> copy(canCreate = msg.canCreate)
            is Result.CanDelete -> copy(canDelete = msg.canDelete)
            is Result.IsReceiverConfirmationRequired -> copy(isReceiverConfirmationRequired = msg.isRequired)
            is Result.SelectOperationMode -> copy(operationMode = msg.operationMode)
            is Result.SelectReturnDirection -> copy(returnDirection = msg.returnDirection)
            is Result.IsDocumentChangeEnabled -> copy(isDocumentChangeEnabled = msg.isEnabled)
            is Result.Document -> copy(document = msg.document)
            is Result.AccountingObjects -> copy(accountingObjects = msg.accountingObjects)
            is Result.Params -> copy(params = msg.params)
            is Result.ShowExitDialog -> copy(isShowExitDialog = msg.isShow)
            is Result.ConfirmDialogType -> copy(confirmDialogType = msg.type)
            is Result.DocumentInfo -> copy(documentMessage = msg.documentMessage)
            is Result.SelectPage -> copy(selectedPage = msg.page)
        }
    }
}

/** The executor's results and labels, for the intent handlers of this package. */
internal fun DocumentCreateStoreFactory.DocumentCreateExecutor.dispatch(result: DocumentCreateStoreFactory.Result) =
    dispatchResult(result)

internal fun DocumentCreateStoreFactory.DocumentCreateExecutor.publish(label: DocumentCreateStore.Label) =
    publishLabel(label)

/**
 * A time param counts as empty when it has no time value; any other param counts as empty when its
 * value is empty.
 */
internal fun ParamDomain.isParamEmpty() = when (this) {
    is TimesParamDomain -> timeValue == null
    else -> value.isEmpty()
}

/**
 * Only returns have a direction; a return with none stored starts as ACCEPT.
 */
internal fun getInitialReturnDirection(document: DocumentDomain): ReturnDirection? = when {
    document.documentType != DocumentTypeDomain.RETURN -> null
    else -> document.returnDirection ?: ReturnDirection.ACCEPT
}

/**
 * A return in the RETURN direction always starts in organisation mode, whatever mode it stored.
 * Any other document keeps its stored mode, or gets organisation mode when none is stored.
 */
internal fun getInitialOperationMode(document: DocumentDomain): OperationMode = when {
    document.documentType == DocumentTypeDomain.RETURN &&
            getInitialReturnDirection(document) == ReturnDirection.RETURN ->
        OperationMode.InOrganisationMode(document.documentType)

    else -> document.operationMode ?: OperationMode.InOrganisationMode(document.documentType)
}

/**
 * True for GIVE, RETURN and the three relocation types; false for any other type.
 */
internal fun DocumentTypeDomain.isInlineAccountingObjectDocument(): Boolean = when (this) {
    DocumentTypeDomain.GIVE,
    DocumentTypeDomain.RETURN,
    DocumentTypeDomain.RELOCATION,
    DocumentTypeDomain.RELOCATION_BY_LOCATION,
    DocumentTypeDomain.RELOCATION_BY_MOL,
    -> true

    else -> false
}

/**
 * Runs once at start. It fills the state in an order the later steps rely on: flags and rights
 * first, then the document, mode and direction, and only then params and objects, which read those
 * back from the state.
 */
private suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.loadDocumentCreate(
    factory: DocumentCreateStoreFactory,
    getState: () -> DocumentCreateStore.State,
) = with(factory) {
    val clientCode = systemSettingsRepository.getClient()
    // Only the two client codes shown count as the default client, and only those clients get an
    // initial operation mode.
    val isDefaultClient = clientCode == "default" || clientCode == "highland"
    dispatch(DocumentCreateStoreFactory.Result.IsDefaultClient(isDefaultClient))

    // если используется внешнее bluetooth-устройство, проверяем считыватель
    if (moduleSettingsInteractor.getBluetoothDeviceEnabled()) {
        checkBluetoothReader()
    }

    dispatch(DocumentCreateStoreFactory.Result.Loading(true))

    val readMode = moduleSettingsInteractor.getDefaultReadingMode(true)
    dispatch(DocumentCreateStoreFactory.Result.ReadingMode(readMode))

    // Rights are read for all documents, not per document, and are stored before the document is
    // loaded.
    val canUpdate = unionPermissionsInteractor.canUpdate(UnionPermission.ALL_DOCUMENTS)
    val canCreate = unionPermissionsInteractor.canCreate(UnionPermission.ALL_DOCUMENTS)
    val isReceiverConfirmationRequired = unionPermissionsInteractor
        .canRequireReceiverConfirmation(UnionPermission.ALL_DOCUMENTS)

    dispatch(DocumentCreateStoreFactory.Result.CanUpdate(canUpdate))
    dispatch(DocumentCreateStoreFactory.Result.CanCreate(canCreate))
    dispatch(DocumentCreateStoreFactory.Result.IsReceiverConfirmationRequired(isReceiverConfirmationRequired))

    // Errors in loading the document go to handleError. Loading is still cleared and the reader
    // power still set after this block.
    catchException {
        val document = documentCreateArguments.document
        // Only a document that exists and has an id is refetched; a new document keeps the one in
        // the state.
        val chosenDocument: DocumentDomain? = if (document.isDocumentExists) {
            document.id?.let { documentId -> documentCreateInteractor.getDocumentById(documentId) }
        } else {
            null
        }
        val detailedDocument = chosenDocument ?: getState().document

        // Other clients leave operationMode null, so later checks never see counterparty mode for
        // them.
        if (isDefaultClient) {
            dispatch(
                DocumentCreateStoreFactory.Result.SelectOperationMode(
                    operationMode = getInitialOperationMode(detailedDocument)
                )
            )
        }

        dispatch(
            DocumentCreateStoreFactory.Result.SelectReturnDirection(
                returnDirection = getInitialReturnDirection(detailedDocument)
            )
        )

        // Editability is judged on the refetched document, whose status may differ from the one
        // passed in.
        val isDocumentChangeEnabled = canEditDocument(
            document = detailedDocument,
            isCanCreate = canCreate,
            isCanUpdate = canUpdate,
            isReceiverConfirmationRequired = isReceiverConfirmationRequired
        )

        dispatch(DocumentCreateStoreFactory.Result.IsDocumentChangeEnabled(isDocumentChangeEnabled))

        // Only a document whose viewed flag is false is marked on the server; a null flag is not.
        // Either way, the state gets the refetched document with viewed set to true.
        chosenDocument?.let { documentDomain ->
            if (documentDomain.viewed == false)
                documentDomain.id?.let { documentId ->
                    documentCreateInteractor.markAsViewed(documentId)
                }

            val viewedDocument = documentDomain.copy(viewed = true)

            dispatch(
                DocumentCreateStoreFactory.Result.Document(
                    document = viewedDocument
                )
            )
        }

        // Deleting objects follows the same rule as editing.
        val isCanDelete = canDeleteAccountingObject(
            document = detailedDocument,
            isCanCreate = canCreate,
            isCanUpdate = canUpdate,
            isReceiverConfirmationRequired = isReceiverConfirmationRequired
        )

        dispatch(DocumentCreateStoreFactory.Result.CanDelete(isCanDelete))
        // Reads the state after the dispatches above, so a refetched document's params and the
        // chosen mode are used. A new document with no params gets the template list for its type
        // and mode.
        changeParams(
            params = getState().document.params,
            documentType = getState().document.documentType,
            operationMode = getState().operationMode?.name,
            stateProvider = getState
        )

        // Objects come from the refetched document, or else from the arguments.
        val accountingObjects = chosenDocument?.accountingObjects ?: document.accountingObjects
        dispatch(DocumentCreateStoreFactory.Result.AccountingObjects(accountingObjects))

        // In counterparty mode a return does not take its exploiting employee from its objects.
        if (getState().operationMode?.name != OperationMode.ForCounterpartyMode().name)
            tryChangeReturnExploiting(getState)
    }

    dispatch(DocumentCreateStoreFactory.Result.Loading(false))

    // Изменение трансмиттер пауэра
    withContext(coreDispatchers.io) {
        val power = moduleSettingsInteractor.getReaderPower()
        readerManager.changeRfidPower(power)
        scannerManager.changeRfidPower(power)
    }
}
