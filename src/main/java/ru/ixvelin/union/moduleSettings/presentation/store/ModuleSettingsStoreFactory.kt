/*
 * Builds the module settings store. A bootstrapper action loads every saved setting into the state
 * once, and the executor maps each intent either to an edit of that state or to an immediate side
 * effect. Edits go through edit(), which sets canEdit, and reach storage only in onSaveClicked,
 * where power, key code, reading mode, Bluetooth use, flags and card lists are written together.
 * The reducer applies small Result messages, with Settings replacing the whole state except the
 * loading flag and the open dialog.
 */
package ru.ixvelin.union.moduleSettings.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.example.union_sync_api.data.NetworkSyncApi
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import reader.ReadMode
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.logging.domain.LoggingInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.data.BdInteractor
import ru.ixvelin.union.moduleSettings.data.ModuleSettingsRepository
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore.Intent
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore.Label
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore.State
import ru.ixvelin.union.reserves.data.ReserveCardSettingsRepository
import ru.ixvelin.union.syncAll.domain.SyncAllInteractor

/**
 * The module settings screen: changes stay in the state until saved; the service actions (log,
 * database copy, clearing the database, file sync) act at once.
 */
class ModuleSettingsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    internal val moduleSettingsInteractor: ModuleSettingsInteractor,
    internal val syncAllInteractor: SyncAllInteractor,
    internal val dbInteractor: BdInteractor,
    private val moduleSettingsRepository: ModuleSettingsRepository,
    private val networkSyncApi: NetworkSyncApi,
    private val loggingInteractor: LoggingInteractor,
    private val scannerManager: ScannerManager,
    private val bluetoothDevicesManager: BluetoothDevicesManager,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
    private val reserveCardSettingsRepository: ReserveCardSettingsRepository,
) {

    /**
     * SimpleBootstrapper(Unit) sends a single Unit action when the store is initialised, which is
     * what runs executeAction below. The Store members are delegated to the instance the
     * StoreFactory makes.
     */
    fun create(): ModuleSettingsStore =
        object : ModuleSettingsStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ModuleSettingsStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    internal fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = ModuleSettingsExecutor()

    inner class ModuleSettingsExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                // The loading flag is set first. The Settings result below keeps it, since the
                // reducer carries isLoading over, and only Loading(false) afterwards clears it.
                dispatch(Result.Loading(true))
                val isOnlineMode = isOnlineModeUseCase.execute()
                // Built from getState(), so fields not loaded here, like selectedPage, keep their
                // values. In online mode the && stops before networkSyncApi, so the sync-file flag
                // is false without asking it. A saved key code wins over the scanner manager's
                // current one. A saved mode name matching no ReadMode, or none saved, gives RFID.
                dispatch(
                    Result.Settings(
                        getState().copy(
                            defaultService = scannerManager.deviceManufacturer.value,
                            isOnlineMode = isOnlineMode,
                            syncFileEnabled = !isOnlineMode && networkSyncApi.getSyncFileEnabled(),
                            readerPower = moduleSettingsRepository.getReaderPower().first(),
                            writePower = moduleSettingsRepository.getReaderWritePower().first(),
                            keyCode = moduleSettingsRepository.getSavedKeyCode().first() ?: scannerManager.keyCode.value,
                            useBluetoothDeviceEnabled = moduleSettingsRepository.getBluetoothDeviceEnabled().first() == true,
                            isSupportBluetoothDevices = bluetoothDevicesManager.isBluetoothSupported,
                            selectedReadingMode = moduleSettingsRepository.getDefaultReadingMode().first()
                                ?.let { mode -> ReadMode.entries.firstOrNull { it.name == mode } }
                                ?: ReadMode.RFID,
                            accountingObjectCardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings(),
                            reserveCardSettings = reserveCardSettingsRepository.getReserveCardSettings(),
                            isShowInventoryDialog = moduleSettingsRepository.getShowingInventoryDialog().first() == true,
                            isDynamicSaveInventory = moduleSettingsRepository.getDynamicSaveInventory().first() == true,
                            isShowFilterLabel = moduleSettingsRepository.getShowFilterLabel().first() == true,
                            canEdit = false,
                        )
                    )
                )
                dispatch(Result.Loading(false))
                // Reads the state after loading, so paired devices are refreshed only when the
                // saved setting turned the Bluetooth reader on.
                if (getState().useBluetoothDeviceEnabled) bluetoothDevicesManager.updateBondedDevices()
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            catchException { execute(intent, getState) }
        }

        private suspend fun execute(intent: Intent, getState: () -> State) {
            when (intent) {
                // While there are unsaved changes, leaving asks first.
                Intent.OnBackClicked -> if (getState().canEdit) {
                    dispatch(Result.DialogType(AlertType.EXIT))
                } else {
                    publish(Label.GoBack)
                }
                Intent.OnDefineCursorClicked -> changeKeyCode()
                Intent.OnSaveClicked -> onSaveClicked(getState)
                is Intent.OnPowerChanged -> onPowerChanged(intent.power)
                is Intent.OnWritePowerChanged -> edit(getState().copy(writePower = intent.power.toIntOrNull()))
                is Intent.OnDynamicSaveInventoryClicked -> edit(getState().copy(isDynamicSaveInventory = intent.enabled))
                // Only opens the confirmation dialog; nothing is cleared until
                // OnConfirmClearDbClicked.
                Intent.OnClearDbClicked -> dispatch(Result.DialogType(AlertType.CLEAR_DB))
                Intent.OnDismissDialog -> dispatch(Result.DialogType(null))
                // Closes the dialog before clearing. It then reads the sync-file flag again from
                // the interactor, so the switch shows the value held after clearAll.
                Intent.OnConfirmClearDbClicked -> {
                    dispatch(Result.DialogType(null))
                    syncAllInteractor.clearAll()
                    dispatch(Result.SyncFileEnabled(moduleSettingsInteractor.isSyncFileEnabled()))
                }
                is Intent.OnReadingModeTabClicked -> edit(getState().copy(selectedReadingMode = intent.readingMode))
                is Intent.OnSyncFileSwitched -> {
                    // Takes effect at once and does not set canEdit, so it is not held back for
                    // the save button.
                    networkSyncApi.changeSyncFilesEnabled(intent.enabled)
                    dispatch(Result.SyncFileEnabled(intent.enabled))
                }
                // When no log file is returned, nothing is shared and no label is sent.
                Intent.OnGetLogClicked -> loggingInteractor.getLogFile()?.let { publish(Label.ShareFile(it)) }
                is Intent.OnUseBluetoothDeviceClickListener -> onUseBluetoothDeviceEnabled(intent.checked, getState)
                is Intent.OnDeviceClickListener -> bluetoothDevicesManager.createBondWithDevice(intent.device)
                // The copy goes to Downloads; a toast tells that it is there.
                Intent.OnGetDbClicked -> if (dbInteractor.getDbFile() != null) publish(Label.ShowToast)
                is Intent.OnPageSelected -> dispatch(Result.Settings(getState().copy(selectedPage = intent.page)))
                is Intent.ChangeAOCardSettings -> edit(
                    getState().copy(accountingObjectCardSettings = getState().accountingObjectCardSettings.toggle(intent.type))
                )
                is Intent.ChangeReserveCardSettings -> edit(
                    getState().copy(reserveCardSettings = getState().reserveCardSettings.toggle(intent.type))
                )
                is Intent.OnShowInventoryDialog -> edit(getState().copy(isShowInventoryDialog = intent.enabled))
                is Intent.OnShowFilterLabel -> edit(getState().copy(isShowFilterLabel = intent.enabled))
                // Leaves without saving; the unsaved edits stay only in this state and are not
                // written.
                Intent.OnConfirmBackClicked -> {
                    dispatch(Result.DialogType(null))
                    publish(Label.GoBack)
                }
                // onSaveClicked finishes every write before GoBack is published. If a write
                // throws, the rest of this branch is skipped and GoBack is not sent.
                Intent.OnSaveAndConfirmBackClicked -> {
                    dispatch(Result.DialogType(null))
                    onSaveClicked(getState)
                    publish(Label.GoBack)
                }
                is Intent.OnBondedDevicesChanged -> dispatch(Result.Settings(getState().copy(bondedDevices = intent.devices)))
                is Intent.OnDeviceConnectionStatusChanged -> onDeviceConnected(intent.deviceWithStatus)
                Intent.OnBluetoothErrorOccured -> dispatch(Result.Loading(false))
            }
        }

        // Waits on this screen for the next hardware key, which MainActivity hands to the scanner
        // manager, and takes it as the trigger key.
        private suspend fun changeKeyCode() {
            // While this waits, the screen shows isDefineWait; the call suspends until a new key
            // arrives.
            dispatch(Result.DefineWait(true))
            // drop(1) passes over the code the flow holds when collection starts, so only a key
            // pressed after the tap is taken.
            val keyCode = scannerManager.keyCode.drop(1).first()
            dispatch(Result.KeyCode(keyCode))
            // A new key counts as an unsaved change, but scannerManager only gets it in
            // onSaveClicked.
            dispatch(Result.CanEdit(true))
            dispatch(Result.DefineWait(false))
        }

        private fun onPowerChanged(power: String) {
            // Text such as "30" gives 30. An empty or non-numeric field gives null, which
            // onSaveClicked then skips.
            dispatch(Result.ReaderPower(power.toIntOrNull()))
            dispatch(Result.CanEdit(true))
        }

        private suspend fun onSaveClicked(getState: () -> State) {
            // Works on one snapshot, so all saves write the same state even if it changes
            // meanwhile.
            val state = getState()
            // A null power, left by an empty or invalid field, is neither saved nor sent to the
            // scanner manager. A valid one is both stored and applied as the scanner's default.
            state.readerPower?.let {
                moduleSettingsRepository.saveReaderPower(it)
                scannerManager.changeDefaultPower(it)
            }
            state.writePower?.let { moduleSettingsRepository.saveReaderWritePower(it) }
            // The key code has no null case: it is always saved and handed to the scanner manager.
            moduleSettingsRepository.saveKeyCode(state.keyCode)
            scannerManager.changeKeyKode(state.keyCode)
            moduleSettingsRepository.saveDefaultReadingMode(state.selectedReadingMode.name)
            moduleSettingsRepository.saveBluetoothDeviceEnabled(state.useBluetoothDeviceEnabled)
            moduleSettingsRepository.saveDynamicSaveInventory(state.isDynamicSaveInventory)
            moduleSettingsRepository.saveShowingInventoryDialog(state.isShowInventoryDialog)
            moduleSettingsRepository.saveShowFilterLabel(state.isShowFilterLabel)
            accountingObjectCardSettingsRepository.setAccountingObjectCardSettings(state.accountingObjectCardSettings)
            reserveCardSettingsRepository.setReserveCardSettings(state.reserveCardSettings)
            // Cleared only after every write returns, so a throw earlier leaves canEdit true.
            dispatch(Result.CanEdit(false))
        }

        // Using a Bluetooth reader needs its permissions first; its paired devices are listed then.
        private suspend fun onUseBluetoothDeviceEnabled(checked: Boolean, getState: () -> State) {
            // Permissions are looked up even when unchecking, but only checking is blocked by
            // missing ones. A refusal leaves the switch and canEdit as they were.
            val notGrantedPermissions = bluetoothDevicesManager.getListOfNotGrantedPermissions()
            if (checked && notGrantedPermissions.isNotEmpty()) {
                publish(Label.RequirePermissions(notGrantedPermissions))
                return
            }
            edit(getState().copy(useBluetoothDeviceEnabled = checked))
            if (checked) bluetoothDevicesManager.updateBondedDevices()
        }

        private suspend fun onDeviceConnected(deviceWithStatus: Pair<BluetoothDeviceDomain, Boolean>) {
            val (device, isConnected) = deviceWithStatus
            // Only a connection that succeeds is remembered, and a disconnect is ignored. The save
            // happens at once, without waiting for the save button.
            if (isConnected) moduleSettingsRepository.saveLastConnectedDevice(device.name, device.address)
        }

        private fun edit(state: State) {
            // Every edit that goes through here marks the state as changed, so Back will open the
            // exit dialog.
            dispatch(Result.Settings(state.copy(canEdit = true)))
        }

        // Flips isSelected on each entry whose manualType matches and leaves the rest; for
        // example, a false entry of that type turns true. A type not in the list leaves it
        // unchanged, yet edit() still sets canEdit.
        private fun List<CardSettings>.toggle(type: ManualType) =
            map { if (it.manualType == type) it.copy(isSelected = !it.isSelected) else it }

        // Clears the loading flag so a failure during the initial load does not leave the screen
        // loading, then publishes the error text from ErrorInteractor.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Settings(val state: State) : Result()
        data class KeyCode(val keyCode: Int) : Result()
        data class CanEdit(val canEdit: Boolean) : Result()
        data class DefineWait(val isDefineWait: Boolean) : Result()
        data class ReaderPower(val power: Int?) : Result()
        data class SyncFileEnabled(val enabled: Boolean) : Result()
        data class DialogType(val alertType: AlertType?) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * Settings takes the executor's snapshot but keeps the current isLoading and alertType. A
         * snapshot taken before a Loading or DialogType result was applied therefore cannot undo
         * it.
         */
        override fun State.reduce(msg: Result): State = when (msg) {
            is Result.Loading -> copy(isLoading = msg.isLoading)
            is Result.Settings -> msg.state.copy(isLoading = isLoading, alertType = alertType)
            is Result.KeyCode -> copy(keyCode = msg.keyCode)
            is Result.CanEdit -> copy(canEdit = msg.canEdit)
            is Result.DefineWait -> copy(isDefineWait = msg.isDefineWait)
            is Result.ReaderPower -> copy(readerPower = msg.power)
            is Result.SyncFileEnabled -> copy(syncFileEnabled = msg.enabled)
            is Result.DialogType -> copy(alertType = msg.alertType)
        }
    }
}
