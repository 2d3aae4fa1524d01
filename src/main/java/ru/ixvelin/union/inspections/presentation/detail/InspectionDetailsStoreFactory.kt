/*
 * Builds the MVIKotlin store behind the inspection details screen. The store is built with an
 * empty State and a bootstrapper that sends one Unit action at start, which loads the document
 * when the arguments carry an id. Each intent reaches ExecutorImpl, which reads one State snapshot
 * and turns the intent into Result messages. ReducerImpl folds those messages into a new State,
 * while labels carry one-off effects to the fragment: errors, messages, navigation and camera
 * requests. Form edits go through edit, which also sets the dirty flag that back navigation
 * checks; a loaded Document clears that flag again. The private list helpers and the scan and
 * validation extensions at the bottom hold the selection, removal, scan-matching and
 * message-lookup rules that the executor uses.
 */
package ru.ixvelin.union.inspections.presentation.detail

import android.content.Context
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inspections.domain.InspectionAccountingObjectOptionDomain
import ru.ixvelin.union.inspections.domain.InspectionAccountingObjectRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionDocumentDomain
import ru.ixvelin.union.inspections.domain.InspectionDraftDomain
import ru.ixvelin.union.inspections.domain.InspectionEmployeeDomain
import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain
import ru.ixvelin.union.inspections.domain.InspectionLocationRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionValidationError
import ru.ixvelin.union.inspections.domain.InspectionValidationException
import ru.ixvelin.union.inspections.domain.InspectionsInteractor
import ru.ixvelin.union.inspections.domain.toInspectionRecord
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsStore.Intent
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsStore.State

/**
 * inspectionsInteractor and context are not private, so code that is handed the factory can use
 * them; the executor passes itself or the factory to helpers such as loadDocument and
 * runChangeStatus.
 */
internal class InspectionDetailsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    val inspectionsInteractor: InspectionsInteractor,
    val context: Context,
    private val arguments: InspectionDetailsArguments,
) {

    /**
     * Each store gets its own ExecutorImpl through the bound inner-class constructor reference.
     * The anonymous object delegates every Store member to the built store, so the result has the
     * InspectionDetailsStore type without a separate implementation.
     */
    fun create(): InspectionDetailsStore =
        object : InspectionDetailsStore,
            Store<Intent, State, InspectionDetailsStore.Label> by storeFactory.create(
                name = "InspectionDetailsStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl,
            ) {}

    /**
     * Messages from the executor to ReducerImpl; nearly all of them overwrite a single State
     * field, while Document replaces the whole form.
     */
    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Saving(val isSaving: Boolean) : Result()
        data class PickerLoading(val isLoading: Boolean) : Result()
        data class Document(val document: InspectionDocumentDomain) : Result()
        data class Name(val name: String) : Result()
        /**
         * A null date clears the planned start; the same holds for PlannedEnd.
         */
        data class PlannedStart(val date: Long?) : Result()
        data class PlannedEnd(val date: Long?) : Result()
        data class Employees(val employees: List<InspectionEmployeeDomain>) : Result()
        data class EmployeePicker(val isOpen: Boolean) : Result()
        data class SelectedEmployee(val employee: InspectionEmployeeDomain?) : Result()
        data class AccountingObjectPicker(val isOpen: Boolean) : Result()
        data class AccountingObjectSearch(val search: String) : Result()
        data class AccountingObjectOptions(val options: List<InspectionAccountingObjectOptionDomain>) : Result()
        data class SelectedAccountingObjectOptions(val options: List<InspectionAccountingObjectOptionDomain>) : Result()
        data class AccountingObjects(val records: List<InspectionAccountingObjectRecordDomain>) : Result()
        data class LocationPicker(val isOpen: Boolean) : Result()
        data class LocationSearch(val search: String) : Result()
        data class LocationOptions(val options: List<InspectionLocationOptionDomain>) : Result()
        data class SelectedLocationOptions(val options: List<InspectionLocationOptionDomain>) : Result()
        data class Locations(val records: List<InspectionLocationRecordDomain>) : Result()
        /**
         * A null check closes the object check panel and drops any values typed into it.
         */
        data class ObjectCheckChanged(val objectCheck: InspectionDetailsStore.ObjectCheck?) : Result()
        /**
         * The reducer removes the id and then appends it, so confirming an already confirmed
         * object moves it to the end instead of adding a second entry.
         */
        data class ScannedObjectConfirmed(val accountingObjectId: String) : Result()
        data class Dirty(val isDirty: Boolean) : Result()
        data class BackConfirmation(val isOpen: Boolean) : Result()
        data class CompleteConfirmation(val isOpen: Boolean) : Result()
        data class ReadingMode(val mode: ReadMode) : Result()
    }

    /**
     * Runs on the immediate UI dispatcher from coreDispatchers. It is an inner class so that it
     * can reach the factory's interactors, context and arguments.
     */
    inner class ExecutorImpl :
        BaseExecutor<Intent, Unit, State, Result, InspectionDetailsStore.Label>(coreDispatchers.uiImmediate) {

        /**
         * A named reference to the outer factory, passed to the helper functions that need its
         * dependencies.
         */
        private val factory = this@InspectionDetailsStoreFactory

        /**
         * Wraps dispatch so that code which is only given the executor, as runChangeStatus and
         * runConfirmObjectCheck are, can still send results.
         */
        fun dispatchResult(result: Result) = dispatch(result)

        /**
         * The matching wrapper for publish, so that such helpers can also emit labels.
         */
        fun publishLabel(label: InspectionDetailsStore.Label) = publish(label)

        /**
         * This handles the single Unit action from SimpleBootstrapper. With no id in the arguments
         * the screen is creating a new inspection, so nothing is loaded and the initial State
         * stays.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            val id = arguments.id ?: return
            catchException { loadDocument(factory, id) }
        }

        /**
         * Every intent goes through catchException, the same wrapper executeAction uses around
         * loading.
         */
        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            catchException { handleIntent(intent, getState) }
        }

        /**
         * The state is read once, before any dispatch, so every branch works on the values from
         * before this intent. Only openObjectCheck and onScanData receive getState, which lets
         * them read the state again later.
         */
        private suspend fun handleIntent(intent: Intent, getState: () -> State) {
            val state = getState()
            val check = state.objectCheck
            when (intent) {
                is Intent.OnNameChanged -> edit(Result.Name(intent.value))
                is Intent.OnPlannedStartChanged -> edit(Result.PlannedStart(intent.value))
                is Intent.OnPlannedEndChanged -> edit(Result.PlannedEnd(intent.value))
                // The picker is marked open before openEmployeePicker runs, so the flag is already
                // set while the employees are fetched.
                Intent.OnExecutorClicked -> {
                    dispatch(Result.EmployeePicker(true))
                    openEmployeePicker(factory)
                }
                Intent.OnExecutorDismissed -> dispatch(Result.EmployeePicker(false))
                is Intent.OnEmployeeSelected -> {
                    // An id that is not in the loaded employees ends handling at once and leaves
                    // the picker open.
                    val employee = state.employees.firstOrNull { it.id == intent.employeeId } ?: return
                    dispatch(Result.EmployeePicker(false))
                    dispatch(Result.SelectedEmployee(employee))
                    // An existing inspection is assigned at once; a new one after its first save
                    if (state.inspection == null) {
                        dispatch(Result.Dirty(true))
                    } else {
                        // The state passed here is the snapshot from before SelectedEmployee was
                        // dispatched, so it still holds the previous selectedEmployee.
                        runChangeStatus(state, this, saveChanges = true) {
                            inspectionsInteractor.assignExecutor(it, employee.id)
                        }
                    }
                }
                Intent.OnAddAccountingObjectsClicked -> {
                    // The selection is cleared each time the picker opens, so items picked earlier
                    // do not carry over. The stored search text is reused when the options are
                    // loaded again.
                    dispatch(Result.SelectedAccountingObjectOptions(emptyList()))
                    dispatch(Result.AccountingObjectPicker(true))
                    runLoadAccountingObjectOptions(this, factory, state.accountingObjectSearch)
                }
                Intent.OnAccountingObjectPickerDismissed -> dispatch(Result.AccountingObjectPicker(false))
                is Intent.OnAccountingObjectSearchChanged -> {
                    // The options are reloaded with intent.value because the state snapshot still
                    // holds the previous search text.
                    dispatch(Result.AccountingObjectSearch(intent.value))
                    runLoadAccountingObjectOptions(this, factory, intent.value)
                }
                is Intent.OnAccountingObjectOptionToggled -> dispatch(
                    Result.SelectedAccountingObjectOptions(
                        state.selectedAccountingObjectOptions.toggled(state.accountingObjectOptions, intent.id) { it.id }
                    )
                )
                // The picker closes first. If a duplicate check throws inside
                // addAccountingObjects, the fold never reaches edit, so no record from the
                // selection is added.
                Intent.OnAccountingObjectPickerApplied -> {
                    dispatch(Result.AccountingObjectPicker(false))
                    addAccountingObjects(state, state.selectedAccountingObjectOptions)
                }
                is Intent.OnAccountingObjectRemoved -> edit(
                    Result.AccountingObjects(
                        state.accountingObjectRecords.removed(intent.id, { it.accountingObjectId }, { it.id }) { it.copy(deleted = true) }
                    )
                )
                is Intent.OnAccountingObjectClicked ->
                    openObjectCheck(getState, isFromScan = false, factory, intent.accountingObjectId)
                // Works like the accounting-object picker, except that the options are loaded
                // through loadLocationOptions directly.
                Intent.OnAddLocationsClicked -> {
                    dispatch(Result.SelectedLocationOptions(emptyList()))
                    dispatch(Result.LocationPicker(true))
                    loadLocationOptions(factory, state.locationSearch)
                }
                // Dismissing keeps the search text and the selection; they are reset only on the
                // next OnAddLocationsClicked.
                Intent.OnLocationPickerDismissed -> dispatch(Result.LocationPicker(false))
                is Intent.OnLocationSearchChanged -> {
                    dispatch(Result.LocationSearch(intent.value))
                    // The new text comes from the intent, because the state snapshot still holds
                    // the old search.
                    loadLocationOptions(factory, intent.value)
                }
                is Intent.OnLocationOptionToggled -> dispatch(
                    Result.SelectedLocationOptions(state.selectedLocationOptions.toggled(state.locationOptions, intent.id) { it.id })
                )
                // Applying closes the picker before validation runs, so a duplicate error leaves
                // the picker closed and the locations unchanged.
                Intent.OnLocationPickerApplied -> {
                    dispatch(Result.LocationPicker(false))
                    // Each option is checked against the records accumulated so far and then
                    // appended with a null id, which marks it as not yet saved. For example,
                    // records [L1 with id r1] plus selected [L2] give [L1, L2 with id null].
                    val records = state.selectedLocationOptions.fold(state.locationRecords) { records, option ->
                        inspectionsInteractor.validateLocationDuplicate(records, option.id)
                        records + InspectionLocationRecordDomain(
                            id = null,
                            locationId = option.id,
                            name = option.name,
                            locationTypeId = option.locationTypeId,
                        )
                    }
                    // A single edit after the fold, so the list and the dirty flag change only
                    // when every option passed validation.
                    edit(Result.Locations(records))
                }
                is Intent.OnLocationRemoved -> edit(
                    Result.Locations(state.locationRecords.removed(intent.id, { it.locationId }, { it.id }) { it.copy(deleted = true) })
                )
                // A repair can be created only for a saved inspection while an object check is
                // open. The check closes before the CreateRepair label is published.
                Intent.OnCreateRepairClicked -> {
                    val inspection = state.inspection ?: return
                    // Besides returning early, this smart-casts check to non-null for the
                    // arguments built below.
                    check ?: return
                    dispatch(Result.ObjectCheckChanged(null))
                    publish(
                        InspectionDetailsStore.Label.CreateRepair(
                            CreateQuickTaskArguments(
                                // The check's object, as its record names it
                                accountingObject = AccountingObjectDomain(
                                    id = check.record.accountingObjectId, title = check.record.name,
                                    inventoryNumber = check.record.inventoryNumber, comment = null, marked = false, requiresRepair = false,
                                ),
                                baseInspectionId = inspection.id,
                            )
                        )
                    )
                }
                is Intent.OnIndicatorValueChanged -> check?.let {
                    // The typed text is stored under the indicator id, replacing any earlier text
                    // for it. It is parsed only later, in saveIndicators.
                    dispatch(Result.ObjectCheckChanged(it.copy(indicatorValues = it.indicatorValues + (intent.id to intent.value))))
                }
                is Intent.OnObjectVerifiedChanged ->
                    check?.let { dispatch(Result.ObjectCheckChanged(it.copy(verified = intent.verified))) }
                is Intent.OnObjectCommentChanged ->
                    check?.let { dispatch(Result.ObjectCheckChanged(it.copy(comment = intent.comment))) }
                // The values are restored from the record and the indicators, using the same
                // string form that saveIndicators compares against. A null value becomes "", so
                // reset values count as unchanged and are not sent.
                Intent.OnObjectCheckReset -> check?.let {
                    dispatch(
                        Result.ObjectCheckChanged(
                            it.copy(
                                verified = it.record.isVerified,
                                comment = it.record.comment,
                                indicatorValues = it.indicators.associate { indicator ->
                                    indicator.id to (indicator.value?.toString() ?: "")
                                },
                            )
                        )
                    )
                }
                // Closing the check drops its unsaved verified flag, comment and indicator text.
                Intent.OnObjectCheckDismissed -> dispatch(Result.ObjectCheckChanged(null))
                // This passes the same pre-intent snapshot that the other branches use.
                Intent.OnObjectCheckConfirmed -> runConfirmObjectCheck(state, this)
                // Both save intents share saveCurrentDraft; the exit flag is the only difference.
                Intent.OnSaveClicked -> saveCurrentDraft(state, factory, exit = false)
                Intent.OnSaveAndExitClicked -> saveCurrentDraft(state, factory, exit = true)
                // Only the executor of the saved inspection is checked, not selectedEmployee.
                // While inspection is null (a new inspection), this branch always shows the
                // message.
                Intent.OnStartClicked -> if (state.inspection?.executorId == null) {
                    // The message is localized here through the factory's context.
                    publish(InspectionDetailsStore.Label.Message(context.getString(R.string.inspection_start_requires_executor)))
                } else {
                    // Pending form changes are saved as part of starting the inspection, as
                    // saveChanges = true requests.
                    runChangeStatus(state, this, saveChanges = true) { inspectionsInteractor.startInspection(it) }
                }
                // Completing needs two steps: this opens the confirmation, and OnCompleteConfirmed
                // below does the work.
                Intent.OnCompleteClicked -> dispatch(Result.CompleteConfirmation(true))
                Intent.OnCompleteDismissed -> dispatch(Result.CompleteConfirmation(false))
                // The dialog closes before the status change runs, so it does not stay open while
                // the change is in progress or if it fails.
                Intent.OnCompleteConfirmed -> {
                    dispatch(Result.CompleteConfirmation(false))
                    runChangeStatus(state, this, saveChanges = true) { runCompleteInspection(factory, it) }
                }
                // Reversing passes saveChanges = false, unlike starting and completing.
                Intent.OnReverseClicked ->
                    runChangeStatus(state, this, saveChanges = false) { runReverseInspection(factory, it) }
                // Back closes what is open first, and asks before dropping unsaved changes
                Intent.OnBackClicked -> when {
                    // Order matters here. For example, with a check open and the form dirty, the
                    // first back press closes the check and the second asks for confirmation.
                    check != null -> dispatch(Result.ObjectCheckChanged(null))
                    state.isEmployeePickerOpen -> dispatch(Result.EmployeePicker(false))
                    state.isAccountingObjectPickerOpen -> dispatch(Result.AccountingObjectPicker(false))
                    state.isLocationPickerOpen -> dispatch(Result.LocationPicker(false))
                    state.isDirty -> dispatch(Result.BackConfirmation(true))
                    else -> publish(InspectionDetailsStore.Label.GoBack)
                }
                // Closes the confirmation and leaves the screen without saving.
                Intent.OnExitWithoutSaveClicked -> {
                    dispatch(Result.BackConfirmation(false))
                    publish(InspectionDetailsStore.Label.GoBack)
                }
                // Closes the confirmation and stays on the screen.
                Intent.OnCancelExitClicked -> dispatch(Result.BackConfirmation(false))
                // The fragment reacts to this label; the chosen mode comes back later as
                // OnReadingModeChanged.
                Intent.OnReadingModeClicked -> publish(InspectionDetailsStore.Label.ShowReadingMode)
                // The fragment is asked to start the camera barcode reader.
                Intent.OnBarcodeCameraClicked -> publish(InspectionDetailsStore.Label.RequestBarcodeCamera)
                is Intent.OnReadingModeChanged -> dispatch(Result.ReadingMode(intent.mode))
                is Intent.OnScanData -> onScanData(state, intent, getState)
                is Intent.OnReaderError -> handleError(intent.throwable)
            }
        }

        /**
         * A scanned object of the inspection opens its check; in a new inspection the scanned
         * objects are added to it.
         */
        private suspend fun onScanData(state: State, intent: Intent.OnScanData, getState: () -> State) {
            // Scans are ignored while loading or saving, or while the check panel or a dialog
            // other than the accounting-object picker is open; canProcessScan holds the exact
            // rules.
            if (!state.canProcessScan()) return
            // The first record in list order that matches any of the scanned values wins, even
            // when several values match different records.
            val record = state.activeAccountingObjectRecords.firstOrNull { record ->
                intent.values.any { record.matchesScan(intent.mode, it) }
            }
            if (record != null) {
                // The getState function is passed on, so openObjectCheck can read the state as it
                // is when it acts.
                openObjectCheck(getState, isFromScan = true, factory, record.accountingObjectId)
            } else if (state.isCreate) {
                // Only a new inspection identifies unknown tags through the interactor; in an
                // existing inspection an unmatched scan does nothing.
                val options = inspectionsInteractor.identifyAccountingObjects(intent.mode, intent.values)
                // Objects already in the active records are filtered out first, so a repeated scan
                // is skipped quietly instead of reaching validateAccountingObjectDuplicate.
                addAccountingObjects(
                    state,
                    options.filter { option -> state.activeAccountingObjectRecords.none { it.accountingObjectId == option.id } },
                )
            }
        }

        /**
         * Adds option records marked with the localized not-verified status. Each option is
         * validated against the list built so far, so a failure part way adds none of the options.
         */
        private fun addAccountingObjects(state: State, options: List<InspectionAccountingObjectOptionDomain>) {
            // An empty list leaves the state untouched and does not set the dirty flag.
            if (options.isEmpty()) return
            val statusName = context.getString(R.string.inspection_record_not_verified)
            val records = options.fold(state.accountingObjectRecords) { records, option ->
                inspectionsInteractor.validateAccountingObjectDuplicate(records, option.id)
                records + option.toInspectionRecord(statusName)
            }
            // A single edit updates the records and sets the dirty flag together.
            edit(Result.AccountingObjects(records))
        }

        /**
         * Every form change passes through here, so isDirty stays true until a Document result
         * resets it.
         */
        private fun edit(result: Result) {
            dispatch(result)
            dispatch(Result.Dirty(true))
        }

        /**
         * Builds the draft from the current form. A null inspection means the interactor receives
         * a draft that has never been saved. The saved document is returned to the caller.
         */
        suspend fun saveDraft(state: State): InspectionDocumentDomain =
            inspectionsInteractor.saveInspection(
                InspectionDraftDomain(
                    inspection = state.inspection,
                    executor = state.selectedEmployee,
                    name = state.name,
                    plannedStartDate = state.plannedStartDate,
                    plannedEndDate = state.plannedEndDate,
                    accountingObjectRecords = state.accountingObjectRecords,
                    locationRecords = state.locationRecords,
                )
            )

        /**
         * Sends each indicator whose typed value differs from the stored one; a blank or
         * unreadable value clears it.
         */
        suspend fun saveIndicators(check: InspectionDetailsStore.ObjectCheck): InspectionDetailsStore.ObjectCheck {
            // The indicators keep their order; only the entries whose value changed are replaced
            // by what updateIndicator returns.
            val indicators = check.indicators.map { indicator ->
                val value = check.indicatorValues[indicator.id] ?: return@map indicator
                // The comparison is on text. A stored 12.0 shows as "12.0", so typing "12" counts
                // as a change and sends 12.0.
                if (value == (indicator.value?.toString() ?: "")) {
                    indicator
                } else {
                    // A decimal comma is accepted: "3,5" becomes 3.5. A blank or non-numeric text
                    // parses to null.
                    inspectionsInteractor.updateIndicator(indicator.id, value.replace(',', '.').toDoubleOrNull())
                }
            }
            // The filled count is recomputed from the indicators that have a non-null value after
            // the update. For example, 3 indicators with one value cleared give 2.
            return check.copy(
                indicators = indicators,
                record = check.record.copy(filledIndicatorsCount = indicators.count { it.value != null }.toLong()),
            )
        }

        /**
         * All three progress flags are cleared, so no spinner stays on after a failure. Validation
         * errors map to local strings through messageId; every other error gets its text from
         * errorInteractor.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            dispatch(Result.Saving(false))
            dispatch(Result.PickerLoading(false))
            val message = if (throwable is InspectionValidationException) {
                context.getString(throwable.validationError.messageId())
            } else {
                errorInteractor.getTextMessage(throwable)
            }
            publish(InspectionDetailsStore.Label.Error(message))
        }
    }

    /**
     * A stateless reducer; each message returns a copy of the state with the matching fields
     * replaced.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(msg: Result): State =
            when (msg) {
                is Result.Loading -> copy(isLoading = msg.isLoading)
                is Result.Saving -> copy(isSaving = msg.isSaving)
                is Result.PickerLoading -> this
                // A loaded document replaces the form and counts as saved
                is Result.Document -> copy(
                    inspection = msg.document.inspection,
                    name = msg.document.inspection.name,
                    plannedStartDate = msg.document.inspection.plannedStartDate,
                    plannedEndDate = msg.document.inspection.plannedEndDate,
                    accountingObjectRecords = msg.document.accountingObjectRecords,
                    locationRecords = msg.document.locationRecords,
                    selectedEmployee = msg.document.inspection.executorId?.let { id ->
                        InspectionEmployeeDomain(id, msg.document.inspection.executorName.orEmpty())
                    },
                    isDirty = false,
                )
                is Result.Name -> copy(name = msg.name)
                is Result.PlannedStart -> copy(plannedStartDate = msg.date)
                is Result.PlannedEnd -> copy(plannedEndDate = msg.date)
                is Result.Employees -> copy(employees = msg.employees)
                is Result.EmployeePicker -> copy(isEmployeePickerOpen = msg.isOpen)
                is Result.SelectedEmployee -> copy(selectedEmployee = msg.employee)
                is Result.AccountingObjectPicker -> copy(isAccountingObjectPickerOpen = msg.isOpen)
                is Result.AccountingObjectSearch -> copy(accountingObjectSearch = msg.search)
                is Result.AccountingObjectOptions -> copy(accountingObjectOptions = msg.options)
                is Result.SelectedAccountingObjectOptions -> copy(selectedAccountingObjectOptions = msg.options)
                is Result.AccountingObjects -> copy(accountingObjectRecords = msg.records)
                is Result.LocationPicker -> copy(isLocationPickerOpen = msg.isOpen)
                is Result.LocationSearch -> copy(locationSearch = msg.search)
                is Result.LocationOptions -> copy(locationOptions = msg.options)
                is Result.SelectedLocationOptions -> copy(selectedLocationOptions = msg.options)
                is Result.Locations -> copy(locationRecords = msg.records)
                is Result.ObjectCheckChanged -> copy(objectCheck = msg.objectCheck)
                is Result.ScannedObjectConfirmed -> copy(
                    confirmedScannedObjectIds = confirmedScannedObjectIds - msg.accountingObjectId + msg.accountingObjectId
                )
                is Result.Dirty -> copy(isDirty = msg.isDirty)
                is Result.BackConfirmation -> copy(isBackConfirmationOpen = msg.isOpen)
                is Result.CompleteConfirmation -> copy(isCompleteConfirmationOpen = msg.isOpen)
                is Result.ReadingMode -> copy(readingMode = msg.mode)
            }
    }
}

/** Adds the option of the id to the selection, or takes it out when it is there. */
private fun <T> List<T>.toggled(options: List<T>, id: String, idOf: (T) -> String): List<T> {
    // The option must be in the current options even to remove it. If a new search has dropped it
    // from the options, toggling leaves the selection as it is. For example, with selection [a]
    // and options [a, b], toggling b gives [a, b] and toggling a gives [b].
    val option = options.firstOrNull { idOf(it) == id } ?: return this
    // The option is appended, so the selection keeps the order in which items were picked.
    return if (any { idOf(it) == id }) filter { idOf(it) != id } else this + option
}

/** Takes out the records of the id; a record that the server holds is sent back as deleted. */
private fun <T> List<T>.removed(id: String, idOf: (T) -> String, savedId: (T) -> String?, deleted: (T) -> T): List<T> =
    mapNotNull { record ->
        when {
            /**
             * Records for other ids are kept unchanged.
             */
            idOf(record) != id -> record
            /**
             * A saved record stays in the list, marked deleted by the given function, while an
             * unsaved one is dropped. For example, removing id x from [x with saved id s, x
             * without one] leaves [x marked deleted].
             */
            savedId(record) != null -> deleted(record)
            else -> null
        }
    }

/**
 * Returns true only when nothing is loading or saving and no check panel, confirmation dialog,
 * location picker or employee picker is open. The accounting-object picker blocks scans only
 * outside create mode.
 */
internal fun InspectionDetailsStore.State.canProcessScan(): Boolean =
    !isLoading &&
        !isSaving &&
        objectCheck == null &&
        !isBackConfirmationOpen &&
        !isCompleteConfirmationOpen &&
        !isLocationPickerOpen &&
        !isEmployeePickerOpen &&
        (isCreate || !isAccountingObjectPickerOpen)

/**
 * Compares one scanned value with the field that the read mode reads.
 */
internal fun InspectionAccountingObjectRecordDomain.matchesScan(
    readMode: ReadMode,
    scannedValue: String,
): Boolean = when (readMode) {
    // RFID values match regardless of letter case.
    ReadMode.RFID -> rfidValue.equals(other = scannedValue, ignoreCase = true)
    // Hardware and camera barcodes compare with barcodeValue exactly, case included.
    ReadMode.BARCODE,
    ReadMode.BARCODE_CAMERA,
    -> barcodeValue == scannedValue
    // Serial-number reads compare with factoryNumber exactly.
    ReadMode.SN -> factoryNumber == scannedValue
    // With no read mode, nothing matches.
    ReadMode.NONE -> false
}

/**
 * Maps each validation error to its string resource. The when has no else branch, so it must name
 * every enum constant to compile.
 */
internal fun InspectionValidationError.messageId(): Int =
    when (this) {
        InspectionValidationError.NAME_REQUIRED -> R.string.inspection_validation_name
        InspectionValidationError.PLANNED_START_REQUIRED ->
            R.string.inspection_validation_planned_start
        InspectionValidationError.PLANNED_END_REQUIRED ->
            R.string.inspection_validation_planned_end
        InspectionValidationError.PLANNED_END_BEFORE_START ->
            R.string.inspection_validation_date_order
        InspectionValidationError.ACTUAL_DATE_MANUAL_CHANGE ->
            R.string.inspection_validation_actual_dates
        InspectionValidationError.DUPLICATE_LOCATION ->
            R.string.inspection_validation_duplicate_location
        InspectionValidationError.DUPLICATE_ACCOUNTING_OBJECT ->
            R.string.inspection_validation_duplicate_object
    }
