/*
 * Runs the MVIKotlin store for a mounting detail screen, covering both a new mounting and an
 * existing one, with its params, accounting object, comment and records. The bootstrapper sends
 * one Unit action, so `executeAction` first either loads the document or prepares creation. After
 * that, each intent either dispatches `Result` values, which `ReducerImpl` copies into `State`, or
 * publishes labels for navigation, dialogs and messages. Records live in two lists: `records`,
 * filled by the paginator, and `notSaveRecords`, added on screen. Create and save send both lists
 * joined, then clear `notSaveRecords` and reload `records`. The executor keeps two pieces of state
 * between calls: the `pagination` instance and the `lastSaveSucceeded` flag.
 */
package ru.ixvelin.union.mountingDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.mountingDetail.domain.MountingDetailInteractor
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailArguments
import ru.ixvelin.union.mountings.data.changeMountingParams
import ru.ixvelin.union.mountings.domain.MountingDomain
import ru.ixvelin.union.mountings.domain.MountingStatus

/**
 * Holds the dependencies that the inner executor reads directly; a null `arguments` is handled
 * everywhere as if the id were empty, which leads to the create path.
 */
class MountingDetailStoreFactory(
    private val storeFactory: StoreFactory,
    val coreDispatchers: CoreDispatchers,
    val errorInteractor: ErrorInteractor,
    val arguments: MountingDetailArguments?,
    val mountingDetailInteractor: MountingDetailInteractor,
    val moduleSettingsInteractor: ModuleSettingsInteractor,
    val bluetoothManager: BluetoothDevicesManager,
    val readerManager: ReaderManager,
    val documentCreateInteractor: DocumentCreateInteractor,
    val scannerManager: ScannerManager
) {
    /**
     * Each call builds a new store whose `Store` members delegate to the one made by
     * `storeFactory`; it starts from a default `State`, and `SimpleBootstrapper(Unit)` makes
     * `executeAction` run once when the store starts.
     */
    fun create(): MountingDetailStore =
        object : MountingDetailStore,
            Store<MountingDetailStore.Intent, MountingDetailStore.State, MountingDetailStore.Label> by storeFactory.create(
                name = "MountingDetailStore",
                initialState = MountingDetailStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    /**
     * Passed to the store factory as a function reference, so the factory builds the executor
     * itself; it is an inner class so that it can use this factory's dependencies and `arguments`.
     */
    private fun createExecutor(): Executor<MountingDetailStore.Intent, Unit, MountingDetailStore.State, Result, MountingDetailStore.Label> =
        DocumentCreateExecutor()

    /**
     * Executor on `coreDispatchers.uiImmediate`; most steps run inside `catchException`, and
     * `handleError` turns a throwable into an `Error` label.
     */
    private inner class DocumentCreateExecutor :
        BaseExecutor<MountingDetailStore.Intent, Unit, MountingDetailStore.State, Result, MountingDetailStore.Label>(
            coreDispatchers.uiImmediate
        ) {
        // Requests records in pages of 10 for the current mounting id, or for an empty id when
        // there are no arguments. Each loaded page is added to the ones before it, and reaching the
        // end sets `isListEndReached`.
        val pagination = Paginator<MountingRecordDomain>(
            onSuccess = { records -> dispatch(Result.Records(records)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        // Traced: with id null or "", it dispatches `CanCreate(true)` and the initial params; with
        // id "42", it loads that mounting and fills the document, params, accounting object,
        // comment and record pages. In both cases it then checks the Bluetooth reader.
        override suspend fun executeAction(action: Unit, getState: () -> MountingDetailStore.State) {
            catchException {
                // An empty id (the list's "new" button) is a new document: the create bar shows,
                // with the initial params and the user as MOL.
                if (arguments?.id.isNullOrEmpty()) {
                    dispatch(Result.CanCreate(true))
                    // `changeMountingParams(MountingStatus.CREATED)` builds the starting params
                    // for the created status, and the interactor then adjusts them before they
                    // reach the state.
                    dispatch(Result.Params(mountingDetailInteractor.changeInitialParams(changeMountingParams(MountingStatus.CREATED))))
                }
                arguments?.id?.takeIf { it.isNotEmpty() }?.let { mountingId ->
                    val document = mountingDetailInteractor.getById(mountingId) ?: return@let
                    dispatch(Result.Document(document))
                    document.params?.let { dispatch(Result.Params(it)) }
                    dispatch(Result.AccountingObject(document.accountingObject))
                    dispatch(Result.Comment(document.comment))
                    // its records, as after create, so that a save from the first tab keeps them
                    getAORecords(document.id)
                }
                // It sits inside the same `catchException` block, so if `getById` or `getRecords`
                // throws, the Bluetooth check is skipped for this start.
                checkBluetoothReader()
            }
        }

        // Handles every intent on the executor's dispatcher; each branch either changes state
        // through `dispatch` or sends a one-off `Label` to the screen.
        override suspend fun executeIntent(
            intent: MountingDetailStore.Intent,
            getState: () -> MountingDetailStore.State
        ) {
            when (intent) {
                MountingDetailStore.Intent.OnBackClicked -> {
                    publish(MountingDetailStore.Label.GoBack)
                }
                // Drop restores the params last stored on the document, discarding any edits on
                // screen; before a document exists it does nothing.
                MountingDetailStore.Intent.OnDropClicked -> {
                    getState().document?.params?.let {
                        dispatch(Result.Params(it))
                    }
                }
                // Only opens the SAVE confirmation dialog; the save itself runs on
                // `OnSaveConfirmed`, and `OnSaveDismissed` sets the dialog type back to NONE.
                MountingDetailStore.Intent.OnSaveClicked -> {
                    dispatch(Result.AlertDialog(AlertType.SAVE))
                }
                is MountingDetailStore.Intent.OnSelectPage -> {
                    dispatch(Result.SelectPage(page = intent.selectedPage))
                }
                is MountingDetailStore.Intent.OnParamClicked -> {
                    // The params screen gets the clicked param together with the full current
                    // list, and it reports back through `OnParamsChanged`.
                    publish(
                        MountingDetailStore.Label.ShowParams(
                            intent.param,
                            getState().params
                        )
                    )
                }
                is MountingDetailStore.Intent.OnParamsChanged -> {
                    // The interactor merges the returned params into the current ones; if it
                    // throws, the state keeps its old params.
                    catchException {
                        dispatch(
                            Result.Params(
                                documentCreateInteractor.changeParams(getState().params, intent.params)
                            )
                        )
                    }
                }
                is MountingDetailStore.Intent.OnParamCrossClicked -> {
                    catchException {
                        dispatch(
                            Result.Params(
                                documentCreateInteractor.clearParam(getState().params, intent.param)
                            )
                        )
                    }
                }
                MountingDetailStore.Intent.OnChooseAccountingObjectClicked -> {
                    // On page 0 the picker is preselected with the single header accounting
                    // object, or with nothing; on other pages it is preselected with the ids of
                    // all saved and unsaved records, and a record without an object adds "". For
                    // example, saved a, b plus unsaved c gives [a, b, c].
                    if (getState().selectedPage == 0) {
                        publish(
                            MountingDetailStore.Label.ShowAccountingObjects(
                                emptyList(),
                                getState().accountingObject?.let { listOf(it.id) }.orEmpty()
                            )
                        )
                    } else {
                        publish(
                            MountingDetailStore.Label.ShowAccountingObjects(
                                emptyList(),
                                (getState().records + getState().notSaveRecords).map { it.accountingObject?.id.orEmpty() }
                            )
                        )
                    }
                }
                is MountingDetailStore.Intent.OnDeleteAccountingObjectClicked -> {
                    // Clears only the header accounting object; records that refer to it stay as
                    // they are.
                    dispatch(Result.AccountingObject(null))
                }
                is MountingDetailStore.Intent.OnNewAccountingObjectBarcodeHandled -> {
                    // A completed document ignores scans; a null one (not loaded yet) takes them.
                    if (getState().document?.status != MountingStatus.COMPLETED) catchException {
                        barcodeHandled(intent.barcode, getState)
                    }
                }
                is MountingDetailStore.Intent.OnNewAccountingObjectRfidHandled -> {
                    if (getState().document?.status != MountingStatus.COMPLETED) catchException {
                        rfidHandled(intent.rfids, getState)
                    }
                }
                MountingDetailStore.Intent.OnCommentClick -> {
                    // The sheet gets the saved mounting's id, else the opened one (empty for a new
                    // mounting); the comment comes back as a result and is saved with the mounting.
                    (getState().document?.id ?: arguments?.id)?.let { orderId ->
                        publish(
                            MountingDetailStore.Label.ShowComment(
                                orderId,
                                getState().comment
                            )
                        )
                    }
                }
                is MountingDetailStore.Intent.OnCommentResultHandled -> {
                    dispatch(Result.Comment(intent.result.comment))
                }
                MountingDetailStore.Intent.OnSaveConfirmed -> {
                    save(getState)
                }
                MountingDetailStore.Intent.OnSaveDismissed -> {
                    dispatch(Result.AlertDialog(AlertType.NONE))
                }
                MountingDetailStore.Intent.OnSettingsClicked -> {
                    publish(MountingDetailStore.Label.ShowReadingMode)
                }
                is MountingDetailStore.Intent.OnBondedDevicesChanged -> {
                    // An empty bonded list shows the "no devices" message; otherwise the message
                    // names only the first device. For example, devices [X, Y] produce the connect
                    // text + "X...".
                    if (intent.bondedDevices.isEmpty()) {
                        publish(
                            MountingDetailStore.Label.ShowMessage(
                                errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices)
                            )
                        )
                    } else {
                        publish(
                            MountingDetailStore.Label.ShowMessage(
                                errorInteractor.getMessageByResId(R.string.try_to_connect_to) +
                                        intent.bondedDevices.first().name + "...",
                            )
                        )
                    }
                }
                // Sets `dialogType` to PERMISSIONS; like the save dialog, it stays open until some
                // dispatch changes `dialogType` again.
                MountingDetailStore.Intent.OnShowPermissionDialog -> {
                    dispatch(Result.AlertDialog(AlertType.PERMISSIONS))
                }
                MountingDetailStore.Intent.OnOpenBarcodeScannerCamera -> {
                    publish(MountingDetailStore.Label.ShowBarcodeScannerCamera)
                }
                is MountingDetailStore.Intent.OnReadingModeTabChanged -> {
                    // The chosen tab is read later by `barcodeHandled`, where `ReadMode.SN` makes
                    // scanned codes count as serial numbers.
                    dispatch(Result.ReadingMode(intent.readingModeTab))
                }
                is MountingDetailStore.Intent.OnConductClicked -> {
                    // Order matters: unsaved records and the comment are stored before the
                    // mounting is completed. `save` catches its own exceptions, so `complete` runs
                    // only when the save went through.
                    save(getState)
                    if (lastSaveSucceeded) complete(getState)
                }
                is MountingDetailStore.Intent.OnDeleteRecordByIdClicked -> {
                    // A failed delete leaves both record lists as they were.
                    catchException {
                        deleteRecord(intent.id, getState)
                    }
                }
                MountingDetailStore.Intent.OnLoadAccountingObjects -> {
                    // Loads the next page of 10 records; without a document the page is empty.
                    pagination.onLoadNext { offset ->
                        runCatching {
                            // `runCatching` turns a failure into a failed `Result` for the
                            // paginator, which reports it through `onError`.
                            getState().document?.let {
                                mountingDetailInteractor.getRecords(it.id, offset, Paginator.PAGE_SIZE)
                            } ?: listOf()
                        }
                    }
                }
                is MountingDetailStore.Intent.OnCreateClicked -> {
                    // A null from `create` stops the branch, so `canCreate` stays true and the
                    // user can try again.
                    catchException {
                        val document = mountingDetailInteractor.create(
                            params = getState().params,
                            accountingObject = getState().accountingObject,
                            comment = getState().comment,
                            records = getState().records + getState().notSaveRecords
                        ) ?: return@catchException
                        // The created document replaces the local state: the create bar is hidden,
                        // and the params, accounting object and comment are taken from the server
                        // copy.
                        dispatch(Result.Document(document))
                        dispatch(Result.CanCreate(false))
                        dispatch(Result.Params(document.params))
                        dispatch(Result.AccountingObject(document.accountingObject))
                        dispatch(Result.Comment(document.comment))
                        // Unsaved records were sent with `create`, so they are cleared here and
                        // the saved ones are loaded back through `getAORecords`.
                        dispatch(Result.NotSaveRecords(listOf()))
                        getAORecords(document.id)
                    }
                }
                is MountingDetailStore.Intent.OnAccountingObjectsSelected -> {
                    changeAccountingObjects(
                        getState,
                        intent.accountingObjects
                    )
                }
            }
        }

        // Publishes the interactor's text for the throwable as an `Error` label, so nothing in
        // state changes.
        override fun handleError(throwable: Throwable) {
            publish(MountingDetailStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        internal suspend fun changeAccountingObjects(
            state: () -> MountingDetailStore.State,
            accountingObjectDomains: List<AccountingObjectDomain>
        ) {
            // Page 0 edits the header: the last object picked becomes the accounting object, and
            // an empty selection changes nothing. Other pages turn the picked objects into
            // records.
            if (state().selectedPage == 0) {
                accountingObjectDomains.lastOrNull()?.let { accountingObject ->
                    dispatch(
                        Result.AccountingObject(
                            accountingObject = accountingObject
                        )
                    )
                }
            } else {
                // Records built by `changeRecords` (checked against all current records) are put
                // before the existing unsaved ones. For example, unsaved [r1] and returned [r2]
                // give [r2, r1]. A missing document sends an empty mounting id.
                dispatch(
                    Result.NotSaveRecords(
                        records = mountingDetailInteractor.changeRecords(
                            mountingId = state().document?.id.orEmpty(),
                            accountingObjects = accountingObjectDomains,
                            records = state().records + state().notSaveRecords
                        ) + state().notSaveRecords
                    )
                )
            }
        }

        // A null barcode is sent as "". When the interactor returns null, nothing changes.
        internal suspend fun barcodeHandled(
            barcode: String?,
            state: () -> MountingDetailStore.State
        ) {
            // `isSerialNumber` is true only when the reading tab is `ReadMode.SN`; all current
            // records are passed so the interactor can see what is already there.
            mountingDetailInteractor.handleNewAccountingObjectBarcode(
                barcode = barcode.orEmpty(),
                isSerialNumber = state().readingModeTab == ReadMode.SN,
                mountingId = state().document?.id.orEmpty(),
                records = state().records + state().notSaveRecords
            )?.let { records ->
                if (state().selectedPage == 0) {
                    // On page 0 a scan fills only the header: the accounting object of the last
                    // returned record wins, and the other records are dropped.
                    records.lastOrNull()?.accountingObject?.let { accountingObject ->
                        dispatch(
                            Result.AccountingObject(
                                accountingObject = accountingObject
                            )
                        )
                    }
                } else {
                    // On other pages the returned records are put before the existing unsaved
                    // ones; saved `records` are not changed here.
                    dispatch(Result.NotSaveRecords(records = records + state().notSaveRecords))
                }
            }
        }

        // Same flow as `barcodeHandled` for a batch of RFID tags, with no serial-number flag; a
        // null result changes nothing.
        internal suspend fun rfidHandled(
            rfids: List<String>,
            state: () -> MountingDetailStore.State
        ) {
            mountingDetailInteractor.handleNewAccountingObjectRfid(
                rfids = rfids,
                mountingId = state().document?.id.orEmpty(),
                records = state().records + state().notSaveRecords
            )?.let { records ->
                if (state().selectedPage == 0) {
                    records.lastOrNull()?.accountingObject?.let { accountingObject ->
                        dispatch(
                            Result.AccountingObject(
                                accountingObject = accountingObject
                            )
                        )
                    }
                } else {
                    dispatch(Result.NotSaveRecords(records = records + state().notSaveRecords))
                }
            }
        }

        // The same id is removed from both lists, so a record is deleted whether it was saved or
        // only added on screen.
        internal suspend fun deleteRecord(
            accountingObjectId: String,
            state: () -> MountingDetailStore.State
        ) {
            dispatch(
                Result.NotSaveRecords(
                    mountingDetailInteractor.deleteRecord(
                        accountingObjectId = accountingObjectId,
                        mountingRecords = state().notSaveRecords
                    )
                )
            )

            // This runs after the first dispatch; it reads `state().records`, which that dispatch
            // did not change.
            dispatch(
                Result.Records(
                    mountingDetailInteractor.deleteRecord(
                        accountingObjectId = accountingObjectId,
                        mountingRecords = state().records
                    )
                )
            )
        }

        // Loads every page of the document's records through the paginator, which appends each
        // page to the ones before it (showing loading around each): a save sends `records`, and
        // the server deletes the document's records that it leaves out.
        internal suspend fun getAORecords(mountingId: String) {
            // Each page request is wrapped in `runCatching`, so a failed page goes to the
            // paginator's `onError` instead of being thrown here.
            pagination.loadAll { offset -> runCatching { mountingDetailInteractor.getRecords(mountingId, offset, Paginator.PAGE_SIZE) } }
        }

        // Navigates back only when `complete` returns without throwing. A missing document
        // sends an empty id.
        private suspend fun complete(state: () -> MountingDetailStore.State) {
            catchException {
                // Every value is read from the current state, so edits that were not saved are
                // still sent along with the completion.
                mountingDetailInteractor.complete(state().document, state().params, state().accountingObject, state().comment)
                publish(MountingDetailStore.Label.GoBack)
            }
        }

        // Set only by `save` and read only by `OnConductClicked` right after the save; it stays
        // false unless the whole `catchException` block ran to its end.
        private var lastSaveSucceeded = false

        private suspend fun save(state: () -> MountingDetailStore.State) {
            // Reset first, so a failure in this save cannot leave the value from an earlier
            // successful one.
            lastSaveSucceeded = false
            catchException {
                mountingDetailInteractor.updateDetail(
                    state().document, state().params, state().accountingObject, state().comment,
                    state().records + state().notSaveRecords
                )?.let {
                    dispatch(Result.Params(it.params))
                    dispatch(Result.AccountingObject(it.accountingObject))
                    dispatch(Result.Comment(it.comment))
                    dispatch(Result.Document(it))
                    dispatch(Result.NotSaveRecords(emptyList()))
                    getAORecords(it.id)
                }
                // The dialog closes only after `updateDetail` succeeds. On failure it stays open,
                // and the error label is shown instead.
                dispatch(Result.AlertDialog(AlertType.NONE))
                // Also reached when `updateDetail` returns null: the `let` is skipped, yet the
                // dialog closes and the save counts as done.
                lastSaveSucceeded = true
            }
        }

        // With a Bluetooth reader set in the module settings, lists the bonded readers: the
        // screen offers to connect to the first one.
        internal suspend fun checkBluetoothReader(){
            catchException {
                // Catching here means a Bluetooth failure shows an error label but does not stop
                // the rest of the screen.
                if (moduleSettingsInteractor.getBluetoothDeviceEnabled()) bluetoothManager.updateBondedDevices()
            }
        }
    }

    /**
     * Each `Result` replaces exactly one `State` field through `copy`; lists are replaced whole,
     * so any appending or joining is done before dispatch.
     */
    private object ReducerImpl : Reducer<MountingDetailStore.State, Result> {
        /**
         * The `when` covers the sealed `Result` exhaustively, so a new `Result` subclass will not
         * compile until it gets a branch here.
         */
        override fun MountingDetailStore.State.reduce(result: Result): MountingDetailStore.State =
            when (result) {
                is Result.Params -> copy(params = result.params)
                is Result.SelectPage -> {
                    copy(selectedPage = result.page)
                }
                is Result.AccountingObject -> {
                    copy(accountingObject = result.accountingObject)
                }
                is Result.Comment -> {
                    copy(comment = result.comment)
                }
                is Result.AlertDialog -> {
                    copy(dialogType = result.alertType)
                }
                is Result.ReadingMode -> {
                    copy(readingModeTab = result.readingModeTab)
                }
                is Result.Document -> {
                    copy(document = result.document)
                }
                is Result.Records -> {
                    copy(records = result.records)
                }
                is Result.IsListEndReached -> {
                    copy(isListEndReached = result.isListEndReached)
                }

                is Result.Loading -> {
                    copy(isLoading = result.isLoading)
                }
                is Result.CanCreate -> {
                    copy(canCreate = result.isCreate)
                }
                is Result.NotSaveRecords -> {
                    copy(notSaveRecords = result.records)
                }
            }
    }

    /**
     * Private messages from the executor to the reducer; the screen never sees them, only `State`
     * and labels.
     */
    private sealed class Result {
        internal class Document(val document: MountingDomain) : Result()
        internal class Params(val params: List<ParamDomain>) : Result()
        internal class SelectPage(val page: Int) : Result()
        internal class AccountingObject(
            val accountingObject: AccountingObjectDomain?
        ) : Result()

        internal class Comment(val comment: String?) : Result()
        internal class AlertDialog(val alertType: AlertType) : Result()
        internal class ReadingMode(val readingModeTab: ReadMode) : Result()
        internal class Records(val records: List<MountingRecordDomain>) : Result()
        /**
         * Records added on screen but not yet written with `updateDetail`, kept apart from the
         * loaded `Records`.
         */
        internal class NotSaveRecords(val records: List<MountingRecordDomain>) : Result()
        /**
         * Dispatched only by the paginator's `onEndReached`.
         */
        internal class IsListEndReached(val isListEndReached: Boolean) : Result()
        /**
         * Driven only by the paginator's `onLoadUpdate`, around page loads.
         */
        internal class Loading(val isLoading: Boolean) : Result()
        /**
         * True when a new mounting is opened and false once `create` returns a document.
         */
        internal class CanCreate(val isCreate: Boolean) : Result()
    }
}
