/*
 * Builds the identify store. Intents go to IdentifyExecutor, which calls the interactor and other
 * services. It dispatches Result messages that ReducerImpl copies into State, and publishes labels
 * for messages and navigation. The bootstrapper fires once at creation to apply the reading
 * start-up settings. Every lookup goes through one search path that switches isIdentifyLoading on
 * and off around the call. Tag searches and selections go through merge, so objects already listed
 * are not added again.
 */
package ru.ixvelin.union.identify.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.domain.bondedDevicesMessage
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.documents.domain.DocumentManager
import ru.ixvelin.union.documents.domain.entity.ActionsWithIdentifyObjects
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.identify.domain.IdentifyInteractor
import ru.ixvelin.union.identify.domain.IdentifySearchResult
import ru.ixvelin.union.identify.presentation.store.IdentifyStore.Intent
import ru.ixvelin.union.identify.presentation.store.IdentifyStore.Label
import ru.ixvelin.union.identify.presentation.store.IdentifyStore.State
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuArguments
import ru.ixvelin.union.transit.presentation.store.applyReadingStartUp
import ru.ixvelin.union.ui.listAction.DialogAction
import ru.ixvelin.union.ui.listAction.DialogActionType

/**
 * Identification: scanned tags, barcodes, serial numbers (read, typed or from the camera) find
 * accounting objects through the interactor (online the server, offline the database); an object
 * opens its action sheet, the plus button offers what can be done with the whole list.
 */
class IdentifyStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val identifyInteractor: IdentifyInteractor,
    private val errorInteractor: ErrorInteractor,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val readerManager: ReaderManager,
    private val scannerManager: ScannerManager,
    private val documentManager: DocumentManager,
    private val arguments: IdentifyArguments?
) {

    /**
     * The store starts with the objects passed in the arguments, or with an empty list when there
     * are no arguments or they hold none.
     */
    fun create(): IdentifyStore =
        object : IdentifyStore, Store<Intent, State, Label> by storeFactory.create(
            name = "IdentifyStore",
            initialState = State(accountingObjects = arguments?.accountingObjects.orEmpty()),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::IdentifyExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * Messages from the executor to the reducer; each sets one State field, except Dialog, which
     * sets two.
     */
    private sealed class Result {
        class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) : Result()
        class Rfids(val rfids: List<String>) : Result()
        class ReadingMode(val readingModeTab: ReadMode) : Result()
        class Page(val page: Int) : Result()
        class Loading(val isLoading: Boolean) : Result()
        /**
         * Actions default to empty, so every Dialog sent without a list also clears
         * listDialogAction.
         */
        class Dialog(val dialogType: AlertType, val actions: List<DialogAction> = emptyList()) : Result()
        /**
         * Names the dialog action that is running, or null when none is.
         */
        class DialogLoading(val type: DialogActionType?) : Result()
    }

    /**
     * Pure reducer: it only copies the state with the fields a Result carries.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State = when (result) {
            is Result.AccountingObjects -> copy(accountingObjects = result.accountingObjects)
            is Result.Rfids -> copy(rfids = result.rfids)
            is Result.ReadingMode -> copy(readingModeTab = result.readingModeTab)
            is Result.Page -> copy(selectedPage = result.page)
            is Result.Loading -> copy(isIdentifyLoading = result.isLoading)
            is Result.Dialog -> copy(dialogType = result.dialogType, listDialogAction = result.actions)
            is Result.DialogLoading -> copy(loadingDialogAction = result.type)
        }
    }

    /**
     * An inner class, so it reads the factory's interactors and managers; it runs on the immediate
     * UI dispatcher.
     */
    private inner class IdentifyExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        /**
         * Receives the single Unit from SimpleBootstrapper when the store starts.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                // The callback receives the reading mode set at start-up and stores it as the
                // selected tab.
                applyReadingStartUp(moduleSettingsInteractor, readerManager, scannerManager, coreDispatchers.io) {
                    dispatch(Result.ReadingMode(it))
                }
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnNewBarcodeHandled -> search {
                    // Barcode and serial lookups get the current list and return the whole list to
                    // show, so the interactor decides how new objects join it.
                    identifyInteractor.handleNewBarcode(intent.barcode, getState().accountingObjects)
                }
                is Intent.RfidList -> dispatch(Result.Rfids(getState().rfids + intent.rfids))
                Intent.OnNewRfidHandled -> {
                    // Example: after RfidList(a, b) and RfidList(b) the state holds a, b, b; this
                    // step searches a and b once each.
                    val rfids = getState().rfids.distinct()
                    // Clearing before the search starts leaves the list empty for tags read while
                    // the search runs. Those tags wait for the next OnNewRfidHandled.
                    dispatch(Result.Rfids(emptyList()))
                    if (rfids.isNotEmpty()) searchRfids(rfids, getState)
                }
                is Intent.OnManualInput -> manualInput(intent, getState)
                is Intent.OnReadingModeTabChanged -> dispatch(Result.ReadingMode(intent.readingModeTab))
                is Intent.OnAccountingObjectsSelected ->
                    dispatch(Result.AccountingObjects(merge(getState().accountingObjects, intent.accountingObjects)))
                is Intent.OnAccountingObjectClosed -> intent.accountingObject?.let {
                    catchException {
                        // The list changes only if changeAccountingObject returns; a failure goes
                        // to catchException.
                        dispatch(
                            Result.AccountingObjects(
                                identifyInteractor.changeAccountingObject(getState().accountingObjects, it)
                            )
                        )
                    }
                }
                is Intent.OnItemClicked -> publish(
                    Label.ShowActions(
                        SelectActionWithValuesBottomMenuArguments(
                            ActionsWithIdentifyObjects.entries, intent.accountingObject
                        )
                    )
                )
                is Intent.OnAccountingObjectActionsResultHandled -> {
                    // A sheet result without an object ends the handling here; return leaves
                    // executeIntent.
                    val accountingObject = intent.result.value ?: return
                    when (intent.result.type) {
                        ActionsWithIdentifyObjects.OPEN_CARD -> publish(Label.ShowDetail(accountingObject))
                        // The list the interactor returns for removal replaces the state's list.
                        ActionsWithIdentifyObjects.DELETE_FROM_LIST -> dispatch(
                            Result.AccountingObjects(
                                identifyInteractor.removeAccountingObject(getState().accountingObjects, accountingObject)
                            )
                        )
                    }
                }
                is Intent.OnSelectPage -> dispatch(Result.Page(intent.page))
                // An empty list shows the ERROR_AO_IS_EMPTY dialog with no actions; otherwise the
                // dialog lists LIST_ACTIONS.
                Intent.OnPlusClicked -> dispatch(
                    if (getState().accountingObjects.isEmpty()) Result.Dialog(AlertType.ERROR_AO_IS_EMPTY)
                    else Result.Dialog(AlertType.LIST_ACTION, LIST_ACTIONS)
                )
                is Intent.OnListActionDialogClicked -> listAction(intent.type, getState().accountingObjects)
                is Intent.OnNomenclatureReserveClicked ->
                    publish(Label.ShowNomenclatureDetail(intent.nomenclature.nomenclatureId))
                is Intent.OnSearchEpcTagClicked -> publish(Label.ShowSearchEpcTag(intent.epc))
                is Intent.OnBondedDevicesChanged ->
                    publish(Label.ShowMessage(errorInteractor.bondedDevicesMessage(intent.bondedDevices)))
                is Intent.OnErrorHandled -> handleError(intent.throwable)
                Intent.OnReadingModeClicked -> publish(Label.ShowReadingMode)
                Intent.OnBackClicked -> publish(Label.GoBack)
                // Drop empties the whole list without asking.
                Intent.OnDropClicked -> dispatch(Result.AccountingObjects(emptyList()))
                Intent.OnListActionDialogDismissed, Intent.OnDismissed -> dispatch(Result.Dialog(AlertType.NONE))
                Intent.OnShowPermissionDialog -> dispatch(Result.Dialog(AlertType.PERMISSIONS))
                Intent.OnOpenBarcodeScannerCamera -> publish(Label.ShowBarcodeScanner)
            }
        }

        private suspend fun manualInput(intent: Intent.OnManualInput, getState: () -> State) {
            val code = intent.readingModeResult.scanData
            when (intent.readingModeResult.readingModeTab) {
                // A typed tag goes through searchRfids as a one-item list, so its objects are
                // merged like read tags.
                ReadMode.RFID -> searchRfids(listOf(code), getState)
                ReadMode.SN -> search {
                    identifyInteractor.handleNewSerialNumber(code, getState().accountingObjects)
                }
                else -> search { identifyInteractor.handleNewBarcode(code, getState().accountingObjects) }
            }
        }

        /** The objects found for the tags join the list, each object once. */
        private suspend fun searchRfids(rfids: List<String>, getState: () -> State) = search {
            // Tag lookup gets only the tags, not the current list, so the merge with the list
            // happens here.
            val result = identifyInteractor.handleNewRfids(rfids)
            result.accountingObjects?.let {
                // Example: the list [id 1, id 2] and found [id 2, id 3] give [id 1, id 2, id 3].
                // The new result is built from the merged list alone. A result without objects
                // passes through unchanged.
                IdentifySearchResult(accountingObjects = merge(getState().accountingObjects, it))
            } ?: result
        }

        private suspend fun search(block: suspend () -> IdentifySearchResult) {
            // Loading turns on before the block and off after catchException returns. So the flag
            // is reset whether the lookup gave objects, an error or nothing.
            dispatch(Result.Loading(true))
            catchException {
                val result = block()
                // Found objects replace the list; a null list leaves it as it is.
                result.accountingObjects?.let { dispatch(Result.AccountingObjects(it)) }
                // Only the first element of error, a string resource id, is turned into the
                // message.
                result.error?.let { publish(Label.ShowMessage(errorInteractor.getMessageByResId(it.first))) }
            }
            dispatch(Result.Loading(false))
        }

        private suspend fun listAction(type: DialogActionType, accountingObjects: List<AccountingObjectDomain>) {
            when (type) {
                DialogActionType.WRITE_OFF -> {
                    // Marks write-off as running in loadingDialogAction until DialogLoading(null)
                    // below.
                    dispatch(Result.DialogLoading(type))
                    catchException {
                        identifyInteractor.writeOffAccountingObjects(accountingObjects)
                        // After the interactor returns, the list stays but every object is copied
                        // with forWrittenOff set, and a confirmation message follows.
                        dispatch(
                            Result.AccountingObjects(accountingObjects.map { it.copy(forWrittenOff = true) })
                        )
                        publish(Label.ShowMessage(errorInteractor.getMessageByResId(R.string.accounting_object_for_write_off)))
                    }
                    // Both steps run after catchException returns, so the loading mark and the
                    // dialog are cleared on either outcome of the block.
                    dispatch(Result.DialogLoading(null))
                    dispatch(Result.Dialog(AlertType.NONE))
                }
                // A repair request takes one object. With more than one, an info dialog shows
                // instead; otherwise the dialog closes and the quick task opens for the first
                // object.
                DialogActionType.CREATE_REPAIR_REQUEST -> if (accountingObjects.size > 1) {
                    dispatch(Result.Dialog(AlertType.SHOW_INFO))
                } else {
                    dispatch(Result.Dialog(AlertType.NONE))
                    publish(Label.ShowQuickTaskCreate(accountingObjects.first()))
                }
                // Issue, return and relocation each become a document of the matching type holding
                // the whole list.
                DialogActionType.CREATE_ISSUE -> createDocument(DocumentTypeDomain.GIVE, accountingObjects)
                DialogActionType.CREATE_RETURN -> createDocument(DocumentTypeDomain.RETURN, accountingObjects)
                DialogActionType.CREATE_RELOCATION -> createDocument(DocumentTypeDomain.RELOCATION, accountingObjects)
            }
        }

        private suspend fun createDocument(type: DocumentTypeDomain, accountingObjects: List<AccountingObjectDomain>) {
            // The dialog closes before the document is built, so it is gone even if building
            // fails.
            dispatch(Result.Dialog(AlertType.NONE))
            catchException {
                publish(Label.ShowDocumentCreate(documentManager.createDocumentDomain(type, accountingObjects)))
            }
        }

        /**
         * Errors become an Error label with the text errorInteractor gives for the throwable.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private companion object {
        /**
         * Actions of the plus-button dialog, in this order; listAction handles each type.
         */
        val LIST_ACTIONS = listOf(
            DialogAction(R.string.main_issue, DialogActionType.CREATE_ISSUE),
            DialogAction(R.string.main_return, DialogActionType.CREATE_RETURN),
            DialogAction(R.string.main_moved, DialogActionType.CREATE_RELOCATION),
            DialogAction(R.string.quick_task, DialogActionType.CREATE_REPAIR_REQUEST),
            DialogAction(R.string.common_write_off, DialogActionType.WRITE_OFF)
        )

        /** The list first, then the new objects that it doesn't hold yet. */
        fun merge(
            accountingObjects: List<AccountingObjectDomain>,
            newObjects: List<AccountingObjectDomain>
        ): List<AccountingObjectDomain> =
            accountingObjects + newObjects.filter { new -> accountingObjects.none { it.id == new.id } }
    }
}
