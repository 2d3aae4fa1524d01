/*
 * Builds the MVIKotlin store for the routine task detail screen: an executor turns intents and the
 * single start-up action into Results and Labels, and a reducer folds each Result into a new
 * immutable State. All state changes go through Results. The executor reads the current State only
 * through getState, and the reducer is the only code that builds a new State. Top-level helper
 * functions receive the executor and the factory as parameters. Through the factory's internal
 * fields and the dispatch/publish extensions at the end, they can call interactors and emit
 * Results and Labels the same way the executor's own methods do.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.net.Uri

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers

import reader.ReadMode
import reader.ReaderManager

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.image.domain.ImageInteractor
import ru.ixvelin.union.intentHandler.IntentHandler
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.nfcReader.domain.NfcReaderInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDetailArguments
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDomain
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskInteractor
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStore.Intent
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStore.Label
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStore.State
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor

/**
 * Dependencies marked internal are read by helper functions that take the factory as a parameter.
 * The private ones (storeFactory, errorInteractor, bluetoothManager) are used only inside this
 * class.
 */
internal class RoutineTaskDetailStoreFactory(
    private val storeFactory: StoreFactory,
    internal val routineTaskDetailArguments: RoutineTaskDetailArguments,
    internal val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    internal val routineTaskInteractor: RoutineTaskInteractor,
    internal val unionPermissionsInteractor: UnionPermissionsInteractor,
    internal val readerManager: ReaderManager,
    internal val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val bluetoothManager: BluetoothDevicesManager,
    internal val imageInteractor: ImageInteractor,
    internal val intentHandler: IntentHandler,
    internal val nfcReaderInteractor: NfcReaderInteractor,
) {

    /**
     * Delegates every Store member to the instance made by storeFactory, so the returned object is
     * only a typed wrapper. SimpleBootstrapper(Unit) sends one Unit action when the store starts,
     * and that action reaches executeAction. Passing ::createExecutor lets the store factory build
     * the executor itself.
     */
    fun create(): RoutineTaskDetailStore =
        object :
                RoutineTaskDetailStore,
                Store<Intent, State, Label> by storeFactory.create(
                    name = "RoutineTaskDetailStore",
                    initialState = State(),
                    bootstrapper = SimpleBootstrapper(Unit),
                    executorFactory = ::createExecutor,
                    reducer = ReducerImpl,
                ) {}

    /**
     * Returns a fresh executor on every call; it is an inner class, so it reads this factory's
     * dependencies directly.
     */
    internal fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        RoutineTaskDetailExecutor()

    private object ReducerImpl : Reducer<State, Result> {
        // Each Result replaces exactly one State field through copy and leaves the rest as they
        // were. Because Result is sealed and this when is used as an expression, adding a Result
        // subclass will not compile until a branch is added here.
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.RoutineTaskDetail -> copy(task = result.task)
                is Result.TaskElements -> copy(taskElementRouts = result.elements)
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Images -> copy(images = result.images)
                is Result.ReadingMode -> copy(readingModeTab = result.readMode)
                is Result.AccountingObject -> copy(accountingObjectDomain = result.ao)
                is Result.RfidPower -> copy(rfidPower = result.power)
                is Result.DialogType -> copy(dialog = result.dialog)
                is Result.ImageUri -> copy(imageUri = result.imageUri)
                is Result.CheckListEntity -> copy(checklistEntity = result.entity)
                is Result.CheckListPage -> copy(checklistPage = result.page)
                is Result.ChecklistStatusList -> copy(checklistStatusList = result.list)
                is Result.HasCriticalDefect -> copy(isHasCriticalDefect = result.isHasDefect)
            }
    }

    /**
     * Passes coreDispatchers.uiImmediate to BaseExecutor as the executor's dispatcher.
     */
    internal inner class RoutineTaskDetailExecutor : BaseExecutor<Intent, Unit, State, Result, Label>(
        coreDispatchers.uiImmediate,
    ) {
        /**
         * dispatch and publish are protected members of the executor. These two wrappers expose
         * them so the extension functions at the end of the file can reach them.
         */
        internal fun dispatchResult(result: Result) = dispatch(result)

        internal fun publishLabel(label: Label) = publish(label)


        /**
         * The start-up action runs two steps, each inside its own catchException block, first the
         * LoadEmployeesAction object and then executeActionReadingMode.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException { LoadEmployeesAction(this, this@RoutineTaskDetailStoreFactory)() }
            catchException { executeActionReadingMode(this@RoutineTaskDetailStoreFactory) }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Leaving the screen sends the arguments the screen was opened with back inside
                // the GoBack label.
                Intent.OnBackClicked -> publish(Label.GoBack(routineTaskDetailArguments))
                Intent.OnStartClicked -> catchException { startTask(this@RoutineTaskDetailStoreFactory, getState) }
                Intent.OnBackElementClicked -> catchException { DeleteTaskElementsAction(this@RoutineTaskDetailStoreFactory, getState, this)() }
                Intent.OnFinishTaskClicked -> catchException { finishTask(getState, this@RoutineTaskDetailStoreFactory) }
                is Intent.OnNextRouteClicked -> nextRoute(intent.route, getState)
                is Intent.OnBondedDevicesChanged -> {
                    // With no bonded devices the user sees a fixed message. Otherwise only the
                    // first device is named. For example, two devices "A" and "B" produce the
                    // try_to_connect_to text followed by "A...".
                    if (intent.bondedDevices.isEmpty()) {
                        publish(
                            Label.ShowMessage(
                                errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices)
                            )
                        )
                    } else {
                        publish(
                            Label.ShowMessage(
                                errorInteractor.getMessageByResId(R.string.try_to_connect_to)
                                    + intent.bondedDevices.first().name + "..."
                            )
                        )
                    }
                }

                is Intent.OnErrorHandled -> handleError(intent.throwable)
                is Intent.OnManualInput -> onManualInput(intent.readingModeResult, getState)
                is Intent.OnNewBarcodeHandled -> handleBarcode(intent.barcode, getState)
                is Intent.OnNewRfidHandled -> handleRfid(intent.rfids, getState)
                Intent.OnOpenBarcodeScannerCamera -> publish(Label.ShowBarcodeScannerCamera)
                is Intent.OnReadingModeTabChanged -> dispatch(Result.ReadingMode(intent.readingModeTab))
                Intent.OnReadingModeClick -> publish(Label.ShowReadingMode)
                is Intent.RfidPower -> dispatch(Result.RfidPower(intent.power))
                // Opening and dismissing the dialog both go through the same State field:
                // ADD_IMAGE shows the dialog and NONE hides it.
                Intent.OnAddImageClicked -> dispatch(Result.DialogType(AlertType.ADD_IMAGE))
                Intent.OnDialogDismiss -> dispatch(Result.DialogType(AlertType.NONE))
                Intent.OnTakeFromCameraClicked -> catchException { onTakeFromCamera(this@RoutineTaskDetailStoreFactory, this) }
                Intent.OnTakeFromFilesClicked -> onTakeFromFiles(getState)
                is Intent.OnImageTaken -> onImageTaken(intent.uri, getState, this, intent.success, this@RoutineTaskDetailStoreFactory)
                is Intent.OnImagesChanged -> listenImages(getState)
                Intent.RouteToBaseClicked -> catchException { routeToBaseElement(getState, this, this@RoutineTaskDetailStoreFactory) }
                is Intent.OnChecklistStatusChanged -> changeChecklistStatus(intent.enum, getState)
                // The cross button clears the status by passing null through the same path as a
                // real status change.
                Intent.OnChecklistStatusCrossClicked -> changeChecklistStatus(null, getState)
                Intent.OnCreateQuickTask -> createQuickTaskBody(this, getState)
                Intent.OnFinishTaskHasDefectClicked -> catchException { finishTaskHasDefect(this, getState, this@RoutineTaskDetailStoreFactory) }
            }
        }

        /**
         * Wraps changeChecklistStatusBody in catchException and passes it the executor, the
         * factory and the state getter.
         */
        internal suspend fun changeChecklistStatus(entity: EnumSyncEntity?, getState: () -> State) {
            catchException { changeChecklistStatusBody(entity, this, this@RoutineTaskDetailStoreFactory, getState) }
        }

        private fun onTakeFromFiles(getState: () -> State) {
            publish(Label.ShowPeekPhotoFromFiles)
        }

        /**
         * The call inside has three arguments, so it resolves to the top-level listenImages
         * function, not back to this one-argument member.
         */
        internal suspend fun listenImages(getState: () -> State) {
            catchException { listenImages(this, this@RoutineTaskDetailStoreFactory, getState) }
        }

        /**
         * The checks run in order: Bluetooth disabled, then any permission not granted. Each
         * failure publishes its own message and stops. updateBondedDevices is called only when
         * both checks pass.
         */
        internal suspend fun checkBluetoothReader() {
            if (!bluetoothManager.isBluetoothEnabled) {
                publish(
                    Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.bluetooth_is_not_enabled)
                    )
                )
            } else if (bluetoothManager.getListOfNotGrantedPermissions().isNotEmpty()) {
                publish(
                    Label.ShowMessage(
                        errorInteractor.getMessageByResId(R.string.bluetooth_permissions_not_granted)
                    )
                )
            } else {
                bluetoothManager.updateBondedDevices()
            }
        }

        /**
         * Passes the current task's accounting object, or null when no task is loaded. A Result is
         * dispatched only when the interactor returns non-null, so a null answer leaves
         * accountingObjectDomain unchanged.
         */
        private suspend fun handleRfid(rfids: List<String>, getState: () -> State) {
            routineTaskInteractor.handleRfid(
                rfids,
                getState().task?.accountingObject
            )?.let {
                dispatch(Result.AccountingObject(it))
            }
        }

        /**
         * The inner call takes four arguments, so it resolves to the top-level handleBarcode
         * function, not to this member.
         */
        private suspend fun handleBarcode(barcode: String, getState: () -> State) {
            catchException { handleBarcode(getState, this@RoutineTaskDetailStoreFactory, barcode, this) }
        }

        private suspend fun onManualInput(
            readingModeResult: ReadingModeResult,
            getState: () -> State
        ) {
            // Only the BARCODE, SN and BARCODE_CAMERA tabs treat manual input as a barcode. Manual
            // input on any other tab does nothing.
            when (readingModeResult.readingModeTab) {
                ReadMode.BARCODE, ReadMode.SN, ReadMode.BARCODE_CAMERA -> {
                    handleBarcode(readingModeResult.scanData, getState)
                }

                else -> {}
            }
        }

        /**
         * CHECKLIST and the two photo routes each have their own handling. Any other route is
         * simply appended to the visited list, so [A] followed by B gives [A, B].
         */
        suspend fun nextRoute(route: RoutineTaskElement, getState: () -> State) {
            when (route) {
                RoutineTaskElement.CHECKLIST -> {
                    catchException { changeCheckListBody(this, this@RoutineTaskDetailStoreFactory, getState) }
                }

                RoutineTaskElement.PHOTO_BEFORE -> {
                    changePhotoRout(
                        RoutineTaskElement.PHOTO_BEFORE,
                        getState().taskElementRouts,
                        getState
                    )
                }

                RoutineTaskElement.PHOTO_AFTER -> {
                    // The let alone already skips a null entity; when an entity is present, the
                    // checklist is ended before the after-photos are loaded.
                    if (getState().checklistEntity != null) {
                        getState().checklistEntity?.let {
                            routineTaskInteractor.endChecklist(
                                it
                            )
                        }
                    }
                    changePhotoRout(
                        RoutineTaskElement.PHOTO_AFTER,
                        getState().taskElementRouts,
                        getState
                    )

                }

                else -> {
                    dispatch(Result.TaskElements(getState().taskElementRouts + route))
                }
            }

        }

        /**
         * The order of steps matters. Loading is shown first. For PHOTO_AFTER the checklist page
         * goes up by one (3 becomes 4, and null stays null). Images are cleared so photos from the
         * previous route are not shown while the new ones load. Images are then fetched by task id
         * and route. The route is appended only after the images arrive, and loading is turned off
         * last.
         */
        internal suspend fun changePhotoRout(
            route: RoutineTaskElement,
            elements: List<RoutineTaskElement>,
            getState: () -> State
        ) {
            dispatch(Result.Loading(true))
            if (route == RoutineTaskElement.PHOTO_AFTER) {
                dispatch(Result.CheckListPage(getState().checklistPage?.plus(1)))
            }
            dispatch(Result.Images(emptyList()))
            val images = routineTaskInteractor.getImages(
                routineTaskDetailArguments.routineTaskDomain.id,
                route,
            )
            dispatch(Result.Images(images))
            dispatch(Result.TaskElements(elements + route))
            dispatch(Result.Loading(false))
        }

        /**
         * Turns any caught throwable into display text and publishes it as an Error label. The
         * OnErrorHandled intent goes through the same method.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Results are the factory's own; the reducer and the executor's helper files use them.
     */
    internal sealed class Result {
        class RoutineTaskDetail(val task: RoutineTaskDomain) : Result()

        class Images(val images: List<ImageDomain>) : Result()

        class TaskElements(val elements: List<RoutineTaskElement>) : Result()

        class Loading(val isLoading: Boolean) : Result()

        class ReadingMode(val readMode: ReadMode) : Result()

        /**
         * Nullable, so dispatching null clears the accounting object held in State.
         */
        class AccountingObject(val ao: AccountingObjectDomain?) : Result()

        class RfidPower(val power: Int) : Result()

        class HasCriticalDefect(val isHasDefect: Boolean) : Result()

        class DialogType(val dialog: AlertType) : Result()

        class ImageUri(val imageUri: Uri) : Result()

        /**
         * Nullable, so the checklist point held in State can be cleared.
         */
        class CheckListEntity(val entity: RoutineTaskChecklistPointEntity?) : Result()

        /**
         * Nullable, so State can hold no page at all; changePhotoRout keeps a null page null.
         */
        class CheckListPage(val page: Long?) : Result()

        class ChecklistStatusList(val list: List<EnumSyncEntity>) : Result()
    }
}

/**
 * Inside the executor, calls to dispatch resolve to the protected member, because a member wins
 * over an extension. This extension is therefore used only by top-level helpers that hold the
 * executor.
 */
internal fun RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor.dispatch(result: RoutineTaskDetailStoreFactory.Result) =
    dispatchResult(result)

/**
 * Works the same way for Labels: top-level helpers publish through publishLabel, while the
 * executor itself uses its protected publish.
 */
internal fun RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor.publish(label: RoutineTaskDetailStore.Label) =
    publishLabel(label)
