/*
 * Defines the MVI contract for a blind-inventory screen: the State the store exposes, the Intents
 * the view sends in, and the Labels it emits for one-off effects. A store built on this interface
 * takes each Intent, may publish a new State and may publish Labels. The view renders State and
 * reacts to Labels. Some Labels also implement navigation interfaces, so they carry a container,
 * fragment and arguments for a bottom sheet, a toast message and background color, or an error
 * message.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.arkivanov.mvikotlin.core.store.Store
import com.example.union_sync_api.entity.BlindInventoryRulesSettingsEntity
import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import com.pritatro.core.navigation.ToastNavigationLabel
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment

interface BlindInventoryAccountingObjectStore :
    Store<BlindInventoryAccountingObjectStore.Intent, BlindInventoryAccountingObjectStore.State, BlindInventoryAccountingObjectStore.Label> {

    /**
     * Every field has a default, so State() with no arguments is a valid starting value: no
     * inventory, empty lists, no dialog, the RFID reading tab, page 0 and no rules settings. Being
     * a data class, State supports copy() and value equality, so two states with equal fields
     * compare equal.
     */
    data class State(
        val inventoryDomain: BlindInventoryDomain? = null,
        val accountingObjects: List<AccountingObjectDomain> = emptyList(),
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        val dialogType: AlertType = AlertType.NONE,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val inventoryObjectCounter: InventoryObjectCounter = InventoryObjectCounter(),
        val inventoryByBarcodeDialog: InventoryAOByBarcodeDialog? = null,
        val selectedAccountingObject: AccountingObjectDomain? = null,
        val rfids: List<String> = emptyList(),
        val isShowInventoryDialog: Boolean = false,
        val unknownObjects: List<BlindInventoryUnknownRecordEntity> = emptyList(),
        val selectedPage: Int = 0,
        val rulesSettings: BlindInventoryRulesSettingsEntity? = null
    )

    /**
     * Payload-free intents are data objects, which are singletons with value equality. The payload
     * intents are plain classes, so two instances holding the same value are still unequal by
     * reference.
     */
    sealed class Intent {
        data object OnShowPermissionDialog : Intent()
        class OnTabClicked(val page: Int) : Intent()
        data object OnDismissDialog : Intent()
        class OnNewBarcodeHandled(val barcode: String) : Intent()
        class HandlingRfids(val rfids: List<String>) : Intent()
        /**
         * The result is nullable, so any handler of this intent has to cope with a missing
         * accounting object; OnAddNewConfirm and OnDeleteItemConfirm are nullable the same way.
         */
        class OnFoundConfirm(val result: AccountingObjectDomain?) : Intent()
        class OnAddNewConfirm(val result: AccountingObjectDomain?) : Intent()
        class OnManualInputReasonChange(val ao: AccountingObjectDomain) : Intent()
        class OnStatusClick(val accountingObjectDomain: AccountingObjectDomain) : Intent()
        class OnManualInput(val readingModeResult: ReadingModeResult) : Intent()
        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()
        data object OnReadingModeClicked : Intent()
        data object OnOpenBarcodeCamera : Intent()
        class ShowError(val message: String) : Intent()
        class OnDeleteItemConfirm(val accountingObjectDomain: AccountingObjectDomain?) : Intent()
        data object OnBackClicked : Intent()
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()
        data object OnLoadNext : Intent()
        class OnClickUnknownObject(val unknownObject: BlindInventoryUnknownRecordEntity) : Intent()
        class OnDeleteUnknownObject(val unknownObject: BlindInventoryUnknownRecordEntity) : Intent()
        class OnAddUnknownObject(val identifierValue: String, val commentValue: String) : Intent()
        class OnSaveUnknownObject(val unknownObject: BlindInventoryUnknownRecordEntity) : Intent()
        class OnErrorHandled(val throwable: Throwable) : Intent()
        data object HandleNewRfids : Intent()
    }

    /**
     * Labels are one-shot outputs that are not kept in State, so the view only sees them while it
     * is subscribed when they are published.
     */
    sealed class Label {
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        data object GoBack : Label(), GoBackNavigationLabel

        class ShowMessage(val message: String) : Label()
        /**
         * The three members are getters with no backing field, so each read creates a new empty
         * Bundle and a new BarcodeScannerComposeFragment instead of reusing one.
         */
        data object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int
                @IdRes get() = R.id.mainActivityNavHostFragment
            override val arguments: Bundle
                get() = bundleOf()
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
        }

        /**
         * Has the same shape as ShowBarcodeScannerCamera and targets the same container, but
         * builds a ReadingModeComposeFragment on each read.
         */
        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int
                @IdRes get() = R.id.mainActivityNavHostFragment
            override val arguments: Bundle
                get() = bundleOf()
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
        }

        /**
         * Both properties come from ToastNavigationLabel. backgroundColor is a plain Int that is
         * passed through as given, with no check here.
         */
        class ShowToast(override val message: String, override val backgroundColor: Int) :
            Label(),
            ToastNavigationLabel
    }
}
