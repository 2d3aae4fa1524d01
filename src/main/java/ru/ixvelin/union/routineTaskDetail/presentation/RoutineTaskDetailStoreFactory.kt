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

internal class RoutineTaskDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val routineTaskDetailArguments: RoutineTaskDetailArguments,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val routineTaskInteractor: RoutineTaskInteractor,
    private val unionPermissionsInteractor: UnionPermissionsInteractor,
    private val readerManager: ReaderManager,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val bluetoothManager: BluetoothDevicesManager,
    private val imageInteractor: ImageInteractor,
    private val intentHandler: IntentHandler,
    private val nfcReaderInteractor: NfcReaderInteractor,
) {

    /**
     * SimpleBootstrapper(Unit) sends one Unit action when the store starts, so executeAction loads
     * the task once per store instance.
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

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        RoutineTaskDetailExecutor()

    /**
     * Each Result replaces exactly one State field and leaves the others untouched.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.RoutineTaskDetail -> copy(task = result.task)
                is Result.TaskElements -> copy(taskElementRouts = result.elements)
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Images -> copy(images = result.images)
                is Result.ReadingMode -> copy(readMode = result.readMode)
                is Result.AccountingObject -> copy(ao = result.ao)
                is Result.RfidPower -> copy(power = result.power)
                is Result.DialogType -> copy(dialog = result.dialog)
                is Result.ImageUri -> copy(imageUri = result.imageUri)
                is Result.CheckListEntity -> copy(checklistEntity = result.entity)
                is Result.CheckListPage -> copy(checklistPage = result.page)
                is Result.ChecklistStatusList -> copy(list = result.list)
                is Result.HasCriticalDefect -> copy(isHasDefect = result.isHasDefect)
            }
    }

    /**
     * Work runs on the immediate UI dispatcher, so dispatches made before the first suspension
     * reach State synchronously.
     */
    private inner class RoutineTaskDetailExecutor : BaseExecutor<Intent, Unit, State, Result, Label>(
        mainContext = coreDispatchers.uiImmediate,
    ) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            // The task load and the reading-mode load are in separate blocks, so a failure loading
            // the task or statuses still lets the default reading mode be set.
            catchException {
                dispatch(Result.Loading(true))
                dispatch(
                    Result.RoutineTaskDetail(
                        routineTaskInteractor.getRoutineTaskById(routineTaskDetailArguments.routineTaskDomain.id)
                    )
                )
                dispatch(Result.ChecklistStatusList(routineTaskInteractor.getChecklistStatuses()))
                dispatch(Result.Loading(false))
            }

            catchException {
                dispatch(Result.ReadingMode(moduleSettingsInteractor.getDefaultReadingMode()))
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack(routineTaskDetailArguments))
                Intent.OnStartClicked -> startTask(getState)
                Intent.OnBackElementClicked -> deleteTaskElements(getState)
                Intent.OnFinishTaskClicked -> finishTask(getState)
                is Intent.OnNextRouteClicked -> nextRoute(intent.route, getState)
                is Intent.OnBondedDevicesChanged -> {
                    // With no bonded devices a message is shown; otherwise only the first device's
                    // name is reported.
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
                Intent.OnAddImageClicked -> dispatch(Result.DialogType(AlertType.ADD_IMAGE))
                Intent.OnDialogDismiss -> dispatch(Result.DialogType(AlertType.NONE))
                Intent.OnTakeFromCameraClicked -> onTakeFromCamera()
                Intent.OnTakeFromFilesClicked -> onTakeFromFiles(getState)
                is Intent.OnImageTaken -> onImageTaken(intent.success, intent.uri, getState)
                is Intent.OnImagesChanged -> listenImages(getState)
                Intent.RouteToBaseClicked -> routeToBaseElement(getState)
                is Intent.OnChecklistStatusChanged -> changeChecklistStatus(intent.enum, getState)
                // A null status clears the current checklist point's status.
                Intent.OnChecklistStatusCrossClicked -> changeChecklistStatus(null, getState)
                Intent.OnCreateQuickTask -> createQuickTask(getState)
                Intent.OnFinishTaskHasDefectClicked -> finishTaskHasDefect(getState)
            }
        }

        /**
         * GoBack is published even when no task is loaded, because the finish call is skipped on a
         * null task.
         */
        private suspend fun finishTaskHasDefect(getState: () -> State) {
            catchException {
                getState().task?.let {
                    routineTaskInteractor.finishTask(it, hasCriticalDefect = true)
                }
                publish(Label.GoBack(routineTaskDetailArguments))
            }
        }

        private suspend fun createQuickTask(getState: () -> State) {
            catchException {
                getState().task?.let {
                    publish(Label.ShowCreateQuickTask(it))
                }
            }
        }

        /**
         * Empties the element stack and images, then reloads the task, returning the screen to its
         * base view.
         */
        private suspend fun routeToBaseElement(getState: () -> State) {
            catchException {
                dispatch(Result.TaskElements(emptyList()))
                dispatch(Result.Images(emptyList()))
                dispatch(
                    Result.RoutineTaskDetail(
                        routineTaskInteractor.getRoutineTaskById(routineTaskDetailArguments.routineTaskDomain.id)
                    )
                )
            }
        }

        private suspend fun changeChecklistStatus(entity: EnumSyncEntity?, getState: () -> State) {
            catchException {
                // Does nothing until a checklist point has been loaded by changeCheckList.
                getState().checklistEntity?.let {
                    dispatch(
                        Result.CheckListEntity(
                            routineTaskInteractor.changeChecklistStatus(it, entity)
                        )
                    )
                }
            }
        }

        private fun onTakeFromFiles(getState: () -> State) {
            publish(Label.ShowPeekPhotoFromFiles)
        }

        /**
         * The dialog is closed whether or not the capture succeeded.
         */
        private suspend fun onImageTaken(success: Boolean, uri: Uri, getState: () -> State) {
            catchException {
                if (success) {
                    // The image is saved against the current element, which is the last one in the
                    // stack; with an empty stack nothing is saved.
                    getState().taskElementRouts.lastOrNull()?.let {
                        imageInteractor.saveImage(uri, routineTaskDetailArguments.routineTaskDomain.id, it)
                    }
                }
                dispatch(Result.DialogType(AlertType.NONE))
            }
        }

        private suspend fun listenImages(getState: () -> State) {
            catchException {
                // Reloads images for the current element only; an empty element stack leaves the
                // images unchanged.
                getState().taskElementRouts.lastOrNull()?.let {
                    dispatch(
                        Result.Images(
                            routineTaskInteractor.getImages(routineTaskDetailArguments.routineTaskDomain.id, it)
                        )
                    )
                }
            }
        }

        private suspend fun onTakeFromCamera() {
            catchException {
                val imageUri = imageInteractor.getImageUri()
                // The URI is put into State before the camera label, so State already holds the
                // capture target when the camera opens.
                dispatch(Result.ImageUri(imageUri))
                dispatch(Result.DialogType(AlertType.NONE))
                publish(Label.ShowCamera(imageUri))
            }
        }

        private suspend fun checkBluetoothReader() {
            // Checks run in order: Bluetooth on, then permissions; bonded devices are refreshed
            // only when both pass.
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

        private suspend fun handleRfid(rfids: List<String>, getState: () -> State) {
            // The scanned tags are matched against the task's accounting object; a null result
            // keeps the previously shown object.
            routineTaskInteractor.handleRfid(
                rfids,
                getState().task?.accountingObject
            )?.let {
                dispatch(Result.AccountingObject(it))
            }
        }

        private suspend fun handleBarcode(barcode: String, getState: () -> State) {
            catchException {
                // A null result from the interactor leaves the current accounting object in State.
                routineTaskInteractor.handleBarcode(
                    barcode,
                    getState().task?.accountingObject
                )?.let {
                    dispatch(Result.AccountingObject(it))
                }
            }
        }

        private suspend fun onManualInput(
            readingModeResult: ReadingModeResult,
            getState: () -> State
        ) {
            // Only barcode-like tabs (barcode, serial number, camera barcode) are handled; manual
            // input from any other tab is ignored.
            when (readingModeResult.readingModeTab) {
                ReadMode.BARCODE, ReadMode.SN, ReadMode.BARCODE_CAMERA -> {
                    handleBarcode(readingModeResult.scanData, getState)
                }

                else -> {}
            }
        }

        suspend fun finishTask(getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                getState().task?.let {
                    routineTaskInteractor.finishTask(it, hasCriticalDefect = false)
                }
                dispatch(Result.Loading(false))
                // The screen is left after finishing even when no task was loaded.
                publish(Label.GoBack(routineTaskDetailArguments))
            }
        }

        /**
         * taskElementRouts works as a navigation stack: each step appends its element and the back
         * action removes the last one.
         */
        suspend fun nextRoute(route: RoutineTaskElement, getState: () -> State) {
            when (route) {
                RoutineTaskElement.CHECKLIST -> {
                    changeCheckList(getState)
                }

                RoutineTaskElement.PHOTO_BEFORE -> {
                    changePhotoRout(
                        RoutineTaskElement.PHOTO_BEFORE,
                        getState().taskElementRouts,
                        getState
                    )
                }

                RoutineTaskElement.PHOTO_AFTER -> {
                    // The open checklist is ended before the screen moves to the photo-after step.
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
                    // Other elements are pushed without loading any data.
                    dispatch(Result.TaskElements(getState().taskElementRouts + route))
                }
            }

        }

        suspend fun changeCheckList(getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                // The checklist point is fetched for the current checklistPage; changePhotoRout
                // advances that page when moving to photo-after.
                val checklistEntity = routineTaskInteractor.getChecklistPoint(
                    routineTaskDetailArguments.routineTaskDomain.id,
                    getState().checklistPage
                )
                dispatch(Result.CheckListEntity(checklistEntity))
                dispatch(Result.TaskElements(getState().taskElementRouts + RoutineTaskElement.CHECKLIST))
                dispatch(Result.Loading(false))
            }
        }

        suspend fun deleteTaskElements(getState: () -> State) {
            catchException {
                // dropLast(1) on an empty stack yields an empty list, so repeated back presses are
                // harmless.
                dispatch(Result.TaskElements(getState().taskElementRouts.dropLast(1)))
            }
        }

        suspend fun startTask(getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                getState().task?.let {
                    // The task returned by startTask replaces the stored one, so State reflects
                    // the started status.
                    dispatch(Result.RoutineTaskDetail(routineTaskInteractor.startTask(it)))
                }
                dispatch(Result.Loading(false))
            }
        }

        /**
         * elements is the stack read by the caller; the route is appended to it, not re-read from
         * State.
         */
        private suspend fun changePhotoRout(
            route: RoutineTaskElement,
            elements: List<RoutineTaskElement>,
            getState: () -> State
        ) {
            dispatch(Result.Loading(true))
            if (route == RoutineTaskElement.PHOTO_AFTER) {
                // A null page stays null; otherwise it moves to the next page, e.g. page 2 becomes
                // 3.
                dispatch(Result.CheckListPage(getState().checklistPage?.plus(1)))
            }
            // Images are cleared first so the previous step's images are not shown while the new
            // ones load.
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
         * Every failure caught by catchException is turned into a user-facing error label.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Results are private to the factory; the reducer is the only consumer.
     */
    private sealed class Result {
        class RoutineTaskDetail(val task: RoutineTaskDomain) : Result()

        class Images(val images: List<ImageDomain>) : Result()

        class TaskElements(val elements: List<RoutineTaskElement>) : Result()

        class Loading(val isLoading: Boolean) : Result()

        class ReadingMode(val readMode: ReadMode) : Result()

        class AccountingObject(val ao: AccountingObjectDomain?) : Result()

        class RfidPower(val power: Int) : Result()

        class HasCriticalDefect(val isHasDefect: Boolean) : Result()

        class DialogType(val dialog: AlertType) : Result()

        class ImageUri(val imageUri: Uri) : Result()

        class CheckListEntity(val entity: RoutineTaskChecklistPointEntity?) : Result()

        class CheckListPage(val page: Long?) : Result()

        class ChecklistStatusList(val list: List<EnumSyncEntity>) : Result()
    }
}
