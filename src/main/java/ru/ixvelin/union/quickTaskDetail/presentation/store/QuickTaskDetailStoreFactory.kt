/*
 * Builds the MVIKotlin store for the quick task detail screen. The initial state is seeded from
 * quickTaskArguments.quickTask, and the reducer copies each Result into exactly one State field.
 * The inner executor runs a startup sequence once through SimpleBootstrapper: enabled flag,
 * optional Bluetooth reader check, reading mode, RFID power, a startup step and images. When the
 * Bluetooth setting is on, it then keeps collecting bonded devices. Intents either flip dialog and
 * sheet flags by dispatching Results, publish Labels for navigation and messages, or hand off to
 * top-level helper functions in this package. Those helpers receive the factory for its internal
 * dependencies plus the executor, and write back through the dispatch and publish extensions at
 * the bottom of the file, which forward to dispatchResult and publishLabel.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.image.domain.ImageInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskArguments
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskDetailInteractor
import ru.ixvelin.union.quickTaskDetail.presentation.store.QuickTaskDetailStore.Intent
import ru.ixvelin.union.quickTaskDetail.presentation.store.QuickTaskDetailStore.Intent.*
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskPriority
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus
import ru.ixvelin.union.routineTasks.domain.RoutineTasksInteractor
import ru.ixvelin.union.routineTasks.presentation.RoutineTaskView

internal val TERMINAL_STATUSES = setOf(
    QuickTaskStatus.COMPLETED,
    QuickTaskStatus.CLOSED,
    QuickTaskStatus.REJECTED,
)

/**
 * Builds the editable param list by copying the task's params in their order. It appends an empty
 * RESPONSIBLE param and a TASK_STATUS param built from the current status, each only when no param
 * of that type exists yet. Example: [RESPONSIBLE] gives [RESPONSIBLE, TASK_STATUS], and an empty
 * list gives the same two entries. Duplicates already present are kept as they are. Used for the
 * initial state and for OnDropClicked, so both of those paths always yield both entries.
 */
internal fun QuickTaskDomain.detailParams(): List<ParamDomain> {
    // A fresh mutable copy, so the appends below leave the task's own params list untouched.
    val params = this.params.toMutableList()
    if (params.none { it.type == ManualType.RESPONSIBLE }) {
        params.add(ParamDomain(type = ManualType.RESPONSIBLE))
    }
    if (params.none { it.type == ManualType.TASK_STATUS }) {
        params.add(ParamDomain(status.name, status.text, ManualType.TASK_STATUS, false, false))
    }
    // Returns a read-only copy rather than the working MutableList.
    return params.toList()
}

// Falls back to the quick task's own ids when there are no routine tasks
internal fun QuickTaskDetailStore.State.imageObjectIds(): List<String> {
    val routineTaskIds = routineTasks.map { it.id }
    return routineTaskIds.ifEmpty {
        // Only the first non-null of baseRoutineTaskId and id is kept, so the fallback holds at
        // most one id. Example: with no routine tasks, a null baseRoutineTaskId and id "42" give
        // ["42"]; a baseRoutineTaskId of "7" gives ["7"] and the id is ignored; a null quickTask
        // gives an empty list.
        listOfNotNull(quickTask?.baseRoutineTaskId, quickTask?.id).take(1)
    }
}

/**
 * Holds the screen's dependencies. Every one except storeFactory is internal, so the top-level
 * helper functions in this package, which receive the factory as a parameter, can reach them. Each
 * create call builds a separate store with its own executor.
 */
class QuickTaskDetailStoreFactory(
    private val storeFactory: StoreFactory,
    internal val coreDispatchers: CoreDispatchers,
    internal val errorInteractor: ErrorInteractor,
    internal val quickTaskArguments: QuickTaskArguments,
    internal val quickTaskDetailInteractor: QuickTaskDetailInteractor,
    internal val moduleSettingsInteractor: ModuleSettingsInteractor,
    internal val bluetoothManager: BluetoothDevicesManager,
    internal val readerManager: ReaderManager,
    internal val documentCreateInteractor: DocumentCreateInteractor,
    internal val scannerManager: ScannerManager,
    internal val routineTasksInteractor: RoutineTasksInteractor,
    internal val imageInteractor: ImageInteractor,
) {

    /**
     * Delegates the Store interface to the store built by storeFactory, wrapped in an anonymous
     * QuickTaskDetailStore. SimpleBootstrapper(Unit) supplies the single Unit action that triggers
     * executeAction. Every reducer branch copies the state with just one field changed, so an
     * update that touches several fields is a series of dispatches, as in startQuickTask.
     */
    fun create(): QuickTaskDetailStore =
        object : QuickTaskDetailStore,
            Store<QuickTaskDetailStore.Intent, QuickTaskDetailStore.State, QuickTaskDetailStore.Label> by storeFactory.create(
                name = "QuickTaskDetailStore",
                initialState = QuickTaskDetailStore.State(
                    quickTask = quickTaskArguments.quickTask,
                    params = quickTaskArguments.quickTask.detailParams(),
                    priority = quickTaskArguments.quickTask.priority,
                    malfunctionPhotoPaths = quickTaskArguments.quickTask.photoPaths,
                    accountingObject = quickTaskArguments.quickTask.accountingObject,
                    comment = quickTaskArguments.quickTask.comment,
                ),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = { result ->
                    when (result) {
                        is Result.QuickTask -> copy(
                            quickTask = result.quickTask,
                        )

                        is Result.Params -> copy(
                            params = result.params
                        )

                        is Result.SelectPage -> copy(
                            selectedPage = result.page
                        )

                        is Result.Priority -> copy(
                            priority = result.priority
                        )

                        is Result.PrioritySheet -> copy(
                            isPrioritySheetVisible = result.visible
                        )

                        is Result.AssignConfirmation -> copy(
                            isAssignConfirmationVisible = result.visible
                        )

                        is Result.StartExecutionConfirmation -> copy(
                            isStartExecutionConfirmationVisible = result.visible
                        )

                        is Result.RejectDialog -> copy(
                            isRejectDialogVisible = result.visible
                        )

                        is Result.RejectReason -> copy(
                            rejectReason = result.reason
                        )

                        is Result.ResetRejectionConfirmation -> copy(
                            isResetRejectionConfirmationVisible = result.visible
                        )

                        is Result.CompleteWithoutWorkOrderDialog -> copy(
                            isCompleteWithoutWorkOrderDialogVisible = result.visible
                        )

                        is Result.CompletionComment -> copy(
                            completionComment = result.comment
                        )

                        is Result.PendingCompletionPhotos -> copy(
                            pendingCompletionPhotoPaths = result.paths
                        )

                        is Result.ResetCompletionConfirmation -> copy(
                            isResetCompletionConfirmationVisible = result.visible
                        )

                        is Result.CloseConfirmation -> copy(
                            isCloseConfirmationVisible = result.visible
                        )

                        is Result.MalfunctionPhotos -> copy(
                            malfunctionPhotoPaths = result.paths
                        )

                        is Result.CompletionPhotos -> copy(
                            completionPhotoPaths = result.paths
                        )

                        is Result.AccountingObject -> copy(
                            accountingObject = result.accountingObject
                        )

                        is Result.Comment -> copy(
                            comment = result.commennt
                        )

                        is Result.AlertDialog -> copy(
                            dialogType = result.alertType
                        )

                        is Result.ReadingMode -> copy(
                            readingModeTab = result.readingModeTab
                        )

                        is Result.Enabled -> copy(
                            isEnabled = result.isEnabled
                        )

                        is Result.RoutineTasks -> copy(
                            routineTasks = result.list
                        )

                        is Result.Loading -> copy(isLoading = result.isLoading)

                        is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)

                        is Result.RoutineTaskInfo -> copy(routineTaskInfo = result.info)
                    }
                },
            ) {}


    /**
     * Returns a new executor on every call. The Unit action type matches the SimpleBootstrapper
     * action used in create.
     */
    internal fun createExecutor(): Executor<QuickTaskDetailStore.Intent, Unit, QuickTaskDetailStore.State, Result, QuickTaskDetailStore.Label> =
        DocumentCreateExecutor()

    /**
     * Inner class, so it reads the factory's dependencies directly and can pass
     * this@QuickTaskDetailStoreFactory to the helpers. It is built with the uiImmediate dispatcher
     * from coreDispatchers.
     */
    inner class DocumentCreateExecutor :
        BaseExecutor<QuickTaskDetailStore.Intent, Unit, QuickTaskDetailStore.State, Result, QuickTaskDetailStore.Label>(
            coreDispatchers.uiImmediate
        ) {
        // Internal wrappers around dispatch and publish. The extension functions at the end of the
        // file call them, so top-level helpers can write executor.dispatch(...) and
        // executor.publish(...).
        internal fun dispatchResult(result: Result) = dispatch(result)

        internal fun publishLabel(label: QuickTaskDetailStore.Label) = publish(label)

        // Paging for the routine task list, driven by OnLoadNext. The four callbacks, in order:
        // load a page through PaginationStep bound to this executor; pass only non-null errors to
        // paginationError; mirror the loading flag into Result.Loading; set IsListEndReached to
        // true.
        private val pagination: Paginator<RoutineTaskView.RoutineTaskItemView> =
            Paginator(
                { PaginationStep(this)(it) },
                { error -> error?.let { paginationError(it) } },
                { isLoading -> dispatch(Result.Loading(isLoading)) },
                { dispatch(Result.IsListEndReached(true)) },
            )

        // Runs once, for the bootstrapper's Unit action. Each step suspends until it is done, so
        // the reading mode is dispatched before RFID power is set, and the startup step finishes
        // before images load. The Bluetooth setting is read once and drives both the reader check
        // and the final collection.
        override suspend fun executeAction(
            action: Unit,
            getState: () -> QuickTaskDetailStore.State,
        ) {
            dispatch(Result.Enabled(quickTaskDetailInteractor.isEnabledTMC()))

            // берем настройки по привязке Bluetooth читалки и выбираем нужный ридер host или data bluetooth
            val shouldBluetoothBeUsed =
                moduleSettingsInteractor.getBluetoothDeviceEnabled()
            if (shouldBluetoothBeUsed) {
                checkBluetoothReader()
            }

            val readMode = moduleSettingsInteractor.getDefaultReadingMode(true)
            dispatch(Result.ReadingMode(readMode))

            // setRfidPower is a top-level helper; the factory is passed so it can use the
            // factory's internal dependencies.
            catchException { setRfidPower(this@QuickTaskDetailStoreFactory) }
            catchException { ExecuteActionStep(this, this@QuickTaskDetailStoreFactory).execute() }
            // Receives the getState function rather than a snapshot, so image loading sees the
            // state as left by the earlier steps.
            loadImages(getState)

            // Collects for as long as the store lives, so it comes last.
            if (shouldBluetoothBeUsed) catchException {
                bluetoothManager.bondedDevices.collect {
                    // Each emitted device list goes through executeIntent as
                    // OnBondedDevicesChanged, reusing that branch's message logic instead of
                    // publishing here.
                    executeIntent(Intent.OnBondedDevicesChanged(it), getState)
                }
            }
        }

        // Maps each Intent to Results, Labels or a helper call. Clicked and dismissed intents only
        // flip a visibility flag. The assign and start confirmations hide their dialog before the
        // request runs, while the other confirm branches dispatch no flag change themselves.
        override suspend fun executeIntent(
            intent: Intent,
            getState: () -> QuickTaskDetailStore.State,
        ) {
            when (intent) {
                OnBackClicked -> publish(QuickTaskDetailStore.Label.GoBack)

                // Resets params from quickTaskArguments.quickTask, not from state.quickTask. This
                // drops any edits, and it also replaces params taken from a task updated by
                // startQuickTask with the original task's params, plus RESPONSIBLE and TASK_STATUS
                // added by detailParams.
                OnDropClicked -> dispatch(Result.Params(quickTaskArguments.quickTask.detailParams()))

                // Only shows the SAVE alert. Saving happens on OnSaveConfirmed, and
                // OnSaveDismissed sets the alert back to NONE.
                OnSaveClicked -> dispatch(Result.AlertDialog(AlertType.SAVE))

                // Publishes nothing when the current params have no RESPONSIBLE entry: the elvis
                // return@also leaves the also block before publish is reached.
                OnExecutorClicked -> getState().also {
                    publish(
                        QuickTaskDetailStore.Label.ShowParams(
                            currentFilter = it.params
                                .find { param -> param.type == ManualType.RESPONSIBLE } ?: return@also,
                            allParams = it.params,
                        )
                    )
                }

                OnPriorityClicked -> dispatch(Result.PrioritySheet(true))

                OnPriorityDismissed -> dispatch(Result.PrioritySheet(false))

                is Intent.OnPrioritySelected -> {
                    dispatch(Result.Priority(intent.priority))
                    dispatch(Result.PrioritySheet(false))
                }

                // Clearing sets the priority to null and leaves the sheet's visibility as it is.
                OnPriorityCleared -> dispatch(Result.Priority(null))

                OnAssignClicked -> dispatch(Result.AssignConfirmation(true))

                OnAssignDismissed -> dispatch(Result.AssignConfirmation(false))

                // The confirmation is hidden first, so it is closed however assignQuickTask then
                // ends.
                OnAssignConfirmed -> {
                    dispatch(Result.AssignConfirmation(false))
                    assignQuickTask(getState)
                }

                OnStartExecutionClicked -> dispatch(
                    Result.StartExecutionConfirmation(true)
                )

                OnStartExecutionDismissed -> dispatch(
                    Result.StartExecutionConfirmation(false)
                )

                // Same order as assign: hide the confirmation, then run startQuickTask, which acts
                // only on an ASSIGNED task.
                OnStartExecutionConfirmed -> {
                    dispatch(Result.StartExecutionConfirmation(false))
                    startQuickTask(getState)
                }

                // The reason is cleared before the dialog opens, so text from an earlier attempt
                // is not shown again.
                OnRejectClicked -> {
                    dispatch(Result.RejectReason(""))
                    dispatch(Result.RejectDialog(true))
                }

                // Hide first, then clear the draft reason so the next open starts empty.
                OnRejectDismissed -> {
                    dispatch(Result.RejectDialog(false))
                    dispatch(Result.RejectReason(""))
                }

                is Intent.OnRejectReasonChanged -> {
                    dispatch(Result.RejectReason(intent.reason))
                }

                // This branch dispatches no dialog or reason change itself; rejectQuickTask is
                // given getState to read the current state.
                OnRejectConfirmed -> rejectQuickTask(getState)

                OnResetRejectionClicked -> dispatch(
                    Result.ResetRejectionConfirmation(true)
                )

                OnResetRejectionDismissed -> dispatch(
                    Result.ResetRejectionConfirmation(false)
                )

                OnResetRejectionConfirmed -> resetRejection(getState)

                // Same pattern as reject: clear the completion comment, then show the dialog.
                OnCompleteWithoutWorkOrderClicked -> {
                    dispatch(Result.CompletionComment(""))
                    dispatch(Result.CompleteWithoutWorkOrderDialog(true))
                }

                OnCompleteWithoutWorkOrderDismissed -> {
                    dispatch(Result.CompleteWithoutWorkOrderDialog(false))
                    dispatch(Result.CompletionComment(""))
                }

                is Intent.OnCompletionCommentChanged -> {
                    dispatch(Result.CompletionComment(intent.comment))
                }

                is Intent.OnCompletionPhotoRemoved -> {
                    // A removed photo leaves both lists. List.minus drops only the first equal
                    // path, which is enough because saveCompletionImage keeps both lists distinct.
                    // Example: completion [a, b] and pending [b], removing b, give [a] and [].
                    dispatch(
                        Result.CompletionPhotos(
                            getState().completionPhotoPaths.minus(intent.path)
                        )
                    )
                    dispatch(
                        Result.PendingCompletionPhotos(
                            getState().pendingCompletionPhotoPaths.minus(intent.path)
                        )
                    )
                }

                OnCompleteWithoutWorkOrderConfirmed -> completeWithoutRoutineTask(
                    getState
                )

                OnResetCompletionClicked -> dispatch(
                    Result.ResetCompletionConfirmation(true)
                )

                OnResetCompletionDismissed -> dispatch(
                    Result.ResetCompletionConfirmation(false)
                )

                OnResetCompletionConfirmed -> resetCompletion(getState)

                OnCloseClicked -> dispatch(Result.CloseConfirmation(true))

                OnCloseDismissed -> dispatch(Result.CloseConfirmation(false))

                OnCloseConfirmed -> closeQuickTask(getState)

                OnCompletionGalleryClicked ->
                    publish(QuickTaskDetailStore.Label.OpenCompletionGallery)

                // The camera is opened by CompletionCameraOpener inside catchException, while the
                // gallery branch above only publishes a label for the view.
                OnCompletionCameraClicked -> openCompletionCamera()

                is Intent.OnCompletionImageSelected -> saveCompletionImage(
                    intent,
                    getState
                )

                is OnParamClicked -> {
                    // Opens the param picker for the clicked param together with all current
                    // params.
                    publish(
                        QuickTaskDetailStore.Label.ShowParams(
                            currentFilter = intent.param,
                            allParams = getState().params
                        )
                    )
                }

                is OnParamsChanged -> {
                    // updateTaskFilter combines the chosen params with the current ones, and its
                    // result replaces the whole params list in state.
                    val params = documentCreateInteractor.updateTaskFilter(
                        currentParams = getState().params,
                        chosenParams = intent.params,
                    )
                    dispatch(Result.Params(params = params))
                }

                is OnParamCrossClicked -> {
                    // The interactor returns the list with the given param cleared. That result
                    // replaces params wholesale, as OnParamsChanged does.
                    val params =
                        quickTaskDetailInteractor.clearQuickTaskParams(
                            params = getState().params,
                            param = intent.param,
                        )
                    dispatch(Result.Params(params = params))
                }

                is OnAccountingObjectSelected -> {
                    dispatch(Result.AccountingObject(intent.accountingObject))
                }

                OnChooseAccountingObjectClicked -> {
                    // params is always empty here. The selected ids
                    // list has one element when an object is set and is empty
                    // otherwise.
                    publish(
                        QuickTaskDetailStore.Label.ShowAccountingObjects(
                            params = emptyList(),
                            selectedAccountingObjectIds = getState().accountingObject?.let {
                                listOf(it.id)
                            } ?: emptyList(),
                        )
                    )
                }

                is OnDeleteAccountingObjectClicked -> dispatch(
                    Result.AccountingObject(
                        null
                    )
                )

                is OnNewAccountingObjectBarcodeHandled -> Unit

                is OnNewAccountingObjectRfidHandled -> Unit

                // Uses the id from quickTaskArguments, not from state.quickTask, together with the
                // comment currently in state.
                OnCommentClick -> publish(
                    QuickTaskDetailStore.Label.ShowComment(
                        id = quickTaskArguments.quickTask.id,
                        comment = getState().comment,
                    )
                )

                is OnCommentResultHandled -> {
                    // The returned comment may be null, and Result.Comment stores it as is.
                    dispatch(Result.Comment(commennt = intent.result.comment))
                }

                OnSaveConfirmed -> saveAndOpenQuickTask(getState)

                // Dismissing the save alert resets it to NONE, which also hides it.
                OnSaveDismissed -> dispatch(Result.AlertDialog(AlertType.NONE))

                OnSettingsClicked -> publish(QuickTaskDetailStore.Label.ShowReadingMode)

                is Intent.OnBondedDevicesChanged -> {
                    // With no bonded devices, the no_available_bluetooth_devices message is shown.
                    // Otherwise the try_to_connect_to text is followed by the first device's name
                    // and "...". Example: devices [A, B] produce that text plus "A...", and B is
                    // never named.
                    if (intent.bondedDevices.isEmpty()) {
                        publish(
                            QuickTaskDetailStore.Label.ShowMessage(
                                errorInteractor.getMessageByResId(
                                    ru.ixvelin.union.R.string.no_available_bluetooth_devices
                                )
                            )
                        )
                    } else {
                        publish(
                            QuickTaskDetailStore.Label.ShowMessage(
                                errorInteractor.getMessageByResId(ru.ixvelin.union.R.string.try_to_connect_to) + intent.bondedDevices.first().name + "..."
                            )
                        )
                    }
                }

                Intent.OnShowPermissionDialog -> dispatch(Result.AlertDialog(AlertType.PERMISSIONS))

                Intent.OnOpenBarcodeScannerCamera -> publish(QuickTaskDetailStore.Label.ShowBarcodeScannerCamera)

                is OnReadingModeTabChanged -> dispatch(Result.ReadingMode(intent.readingModeTab))

                is OnPageChanged -> dispatch(Result.SelectPage(intent.page))

                is OnLoadNext -> pagination.onLoadNext(::getRoutineTasks)
            }
        }

        // Fetches one page of PAGE_SIZE routine tasks for the arguments' task id, starting at
        // offset (0 for the first page). runCatching turns a thrown error into a failed
        // kotlin.Result, not the nested Result class, so the paginator receives success or failure
        // as a value instead of an exception.
        private suspend fun getRoutineTasks(offset: Long = 0L) = runCatching {
            routineTasksInteractor.getAllByQuickTaskId(
                quickTaskArguments.quickTask.id,
                offset,
                Paginator.PAGE_SIZE
            )
        }

        private suspend fun loadImages(state: () -> QuickTaskDetailStore.State) =
            catchException { ImagesLoader(state, this, this@QuickTaskDetailStoreFactory).load() }

        private suspend fun openCompletionCamera() = catchException { CompletionCameraOpener(this, this@QuickTaskDetailStoreFactory).open() }

        // Each wrapper below calls a top-level function with the same name. The parameter lists
        // differ, so the call inside the lambda resolves to the top-level function rather than
        // back to the wrapper.
        private suspend fun saveCompletionImage(
            intent: Intent.OnCompletionImageSelected,
            state: () -> QuickTaskDetailStore.State,
        ) = catchException { saveCompletionImage(this@QuickTaskDetailStoreFactory, intent, this, state) }

        // Turns any throwable into text through errorInteractor and publishes it as an Error
        // label; no state is changed.
        override fun handleError(throwable: Throwable) {
            publish(QuickTaskDetailStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        // Helper argument orders differ, so follow each signature. saveAndOpenQuickTask takes
        // executor, factory, state. Assign, start, completeWithoutRoutineTask and close take
        // state, factory, executor. Reject, resetRejection and resetCompletion take factory,
        // executor, state.
        private suspend fun saveAndOpenQuickTask(state: () -> QuickTaskDetailStore.State) =
            catchException { saveAndOpenQuickTask(this, this@QuickTaskDetailStoreFactory, state) }

        private suspend fun assignQuickTask(state: () -> QuickTaskDetailStore.State) =
            catchException { assignQuickTask(state, this@QuickTaskDetailStoreFactory, this) }

        private suspend fun startQuickTask(state: () -> QuickTaskDetailStore.State) =
            catchException { startQuickTask(state, this@QuickTaskDetailStoreFactory, this) }

        private suspend fun rejectQuickTask(state: () -> QuickTaskDetailStore.State) =
            catchException { rejectQuickTask(this@QuickTaskDetailStoreFactory, this, state) }

        private suspend fun resetRejection(state: () -> QuickTaskDetailStore.State) =
            catchException { resetRejection(this@QuickTaskDetailStoreFactory, this, state) }

        private suspend fun completeWithoutRoutineTask(state: () -> QuickTaskDetailStore.State) =
            catchException { completeWithoutRoutineTask(state, this@QuickTaskDetailStoreFactory, this) }

        private suspend fun resetCompletion(state: () -> QuickTaskDetailStore.State) =
            catchException { resetCompletion(this@QuickTaskDetailStoreFactory, this, state) }

        private suspend fun closeQuickTask(state: () -> QuickTaskDetailStore.State) =
            catchException { closeQuickTask(state, this@QuickTaskDetailStoreFactory, this) }

        // The top-level checkBluetoothReader takes the factory and the executor; this no-argument
        // wrapper only adds catchException.
        private suspend fun checkBluetoothReader() = catchException { checkBluetoothReader(this@QuickTaskDetailStoreFactory, this) }
    }

    /**
     * State changes the executor and helpers can dispatch; each subclass feeds exactly one reducer
     * branch in create. They are plain classes, not data classes, so two instances holding equal
     * values are not equal.
     */
    sealed class Result {
        class QuickTask(
            val quickTask: QuickTaskDomain,
        ) : Result()

        class Params(val params: List<ParamDomain>) : Result()

        class SelectPage(val page: Int) : Result()

        class Priority(
            val priority: QuickTaskPriority?,
        ) : Result()

        class PrioritySheet(
            val visible: Boolean,
        ) : Result()

        class AssignConfirmation(
            val visible: Boolean,
        ) : Result()

        class StartExecutionConfirmation(
            val visible: Boolean,
        ) : Result()

        class RejectDialog(
            val visible: Boolean,
        ) : Result()

        class RejectReason(
            val reason: String,
        ) : Result()

        class ResetRejectionConfirmation(
            val visible: Boolean,
        ) : Result()

        class CompleteWithoutWorkOrderDialog(
            val visible: Boolean,
        ) : Result()

        class CompletionComment(
            val comment: String,
        ) : Result()

        /**
         * Added to by saveCompletionImage, and trimmed together with CompletionPhotos when a
         * completion photo is removed.
         */
        class PendingCompletionPhotos(
            val paths: List<String>,
        ) : Result()

        class ResetCompletionConfirmation(
            val visible: Boolean,
        ) : Result()

        class CloseConfirmation(
            val visible: Boolean,
        ) : Result()

        class MalfunctionPhotos(
            val paths: List<String>,
        ) : Result()

        class CompletionPhotos(
            val paths: List<String>,
        ) : Result()

        /**
         * null clears the selected accounting object, as OnDeleteAccountingObjectClicked does.
         */
        class AccountingObject(
            val accountingObject: AccountingObjectDomain?,
        ) : Result()

        /**
         * The field name commennt is used as is by the reducer and by the named argument in
         * OnCommentResultHandled; null is allowed.
         */
        class Comment(
            val commennt: String?,
        ) : Result()

        /**
         * AlertType.NONE hides the alert, as dispatched on OnSaveDismissed.
         */
        class AlertDialog(
            val alertType: AlertType,
        ) : Result()

        class ReadingMode(val readingModeTab: ReadMode) : Result()

        class Enabled(val isEnabled: Boolean) : Result()

        class RoutineTasks(val list: List<RoutineTaskView.RoutineTaskItemView>) : Result()

        /**
         * Driven by the paginator's loading callback.
         */
        class Loading(val isLoading: Boolean) : Result()

        /**
         * In this file it is only dispatched with true, from the paginator's end-of-list callback.
         */
        class IsListEndReached(val isListEndReached: Boolean) : Result()

        /**
         * info may be null, and the reducer stores it unchanged.
         */
        class RoutineTaskInfo(val info: String?) : Result()
    }

}

/**
 * Lets code outside the executor write executor.dispatch(result); it forwards to dispatchResult.
 */
internal fun QuickTaskDetailStoreFactory.DocumentCreateExecutor.dispatch(result: QuickTaskDetailStoreFactory.Result) =
    dispatchResult(result)

/**
 * Lets code outside the executor write executor.publish(label); it forwards to publishLabel.
 */
internal fun QuickTaskDetailStoreFactory.DocumentCreateExecutor.publish(label: QuickTaskDetailStore.Label) =
    publishLabel(label)
