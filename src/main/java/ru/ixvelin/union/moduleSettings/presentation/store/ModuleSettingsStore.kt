/*
 * Defines the contract of the module settings screen's MVIKotlin store: the intents the screen
 * sends, the state it draws and the one-off labels it reacts to. ModuleSettingsStoreFactory builds
 * the store and handles each intent. Most edits only change the state until OnSaveClicked writes
 * it, while the dialog and service intents act at once.
 */
package ru.ixvelin.union.moduleSettings.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import reader.ReadMode
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import java.io.File

interface ModuleSettingsStore :
    Store<ModuleSettingsStore.Intent, ModuleSettingsStore.State, ModuleSettingsStore.Label> {

    sealed class Intent {
        data object OnBackClicked : Intent()
        data object OnDefineCursorClicked : Intent()
        data object OnSaveClicked : Intent()
        /**
         * Carries the raw text of the field; the executor turns text that is not a whole number
         * into a null power.
         */
        data class OnPowerChanged(val power: String) : Intent()
        data class OnWritePowerChanged(val power: String) : Intent()
        data class OnDynamicSaveInventoryClicked(val enabled: Boolean) : Intent()
        data object OnClearDbClicked : Intent()
        data object OnDismissDialog : Intent()
        data object OnConfirmClearDbClicked : Intent()
        data class OnReadingModeTabClicked(val readingMode: ReadMode) : Intent()
        data class OnSyncFileSwitched(val enabled: Boolean) : Intent()
        data object OnGetLogClicked : Intent()
        data class OnUseBluetoothDeviceClickListener(val checked: Boolean) : Intent()
        data class OnDeviceClickListener(val device: BluetoothDeviceDomain) : Intent()
        data object OnGetDbClicked : Intent()
        data class OnPageSelected(val page: Int) : Intent()
        /**
         * Names the card field to flip. The executor inverts isSelected on the matching entry of
         * the object card list, and ChangeReserveCardSettings does the same for the reserve list.
         */
        data class ChangeAOCardSettings(val type: ManualType) : Intent()
        data class ChangeReserveCardSettings(val type: ManualType) : Intent()
        data class OnShowInventoryDialog(val enabled: Boolean) : Intent()
        data class OnShowFilterLabel(val enabled: Boolean) : Intent()
        /**
         * Answers the exit dialog by leaving without saving; OnSaveAndConfirmBackClicked saves
         * first and then leaves.
         */
        data object OnConfirmBackClicked : Intent()
        data object OnSaveAndConfirmBackClicked : Intent()
        data class OnBondedDevicesChanged(val devices: List<BluetoothDeviceDomain>) : Intent()
        data class OnDeviceConnectionStatusChanged(val deviceWithStatus: Pair<BluetoothDeviceDomain, Boolean>) : Intent()
        /**
         * Only stops the loading indicator; no message is shown for it.
         */
        data object OnBluetoothErrorOccured : Intent()
    }

    /**
     * canEdit turns true on the first unsaved change and false again once it is saved.
     */
    data class State(
        val selectedPage: Int = 0,
        val defaultService: String = "",
        val isOnlineMode: Boolean = false,
        val syncFileEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val readerPower: Int? = null,
        val writePower: Int? = null,
        val keyCode: Int = 0,
        val isDefineWait: Boolean = false,
        val useBluetoothDeviceEnabled: Boolean = false,
        val isSupportBluetoothDevices: Boolean = false,
        val bondedDevices: List<BluetoothDeviceDomain> = listOf(),
        val selectedReadingMode: ReadMode = ReadMode.RFID,
        val readingModeTabs: List<ReadMode> = listOf(ReadMode.RFID, ReadMode.BARCODE, ReadMode.BARCODE_CAMERA),
        val accountingObjectCardSettings: List<CardSettings> = listOf(),
        val reserveCardSettings: List<CardSettings> = listOf(),
        val isShowInventoryDialog: Boolean = false,
        val isDynamicSaveInventory: Boolean = false,
        val isShowFilterLabel: Boolean = false,
        val canEdit: Boolean = false,
        val alertType: AlertType? = null,
    )

    sealed class Label {
        data object GoBack : Label(), GoBackNavigationLabel
        data class ShareFile(val file: File) : Label()
        /**
         * Sent only when the user turns the Bluetooth reader on while some permissions are still
         * missing; the list names those permissions.
         */
        data class RequirePermissions(val notGrantedPermissions: ArrayList<String>) : Label()
        data class ShowMessage(val message: String) : Label()
        /**
         * Published after the database copy returns a file; it carries no text of its own.
         */
        data object ShowToast : Label()
        /**
         * Carries text already produced by ErrorInteractor from the caught exception.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
