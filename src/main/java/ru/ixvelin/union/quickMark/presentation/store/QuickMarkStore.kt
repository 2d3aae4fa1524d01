/*
 * Defines the contract of an MVIKotlin store for a quick-marking screen. Intents bring in user
 * actions and results from barcode, RFID and Bluetooth sources. State holds the selected
 * accounting object, the active reading-mode tab and UI flags such as dropdown, dialog and
 * progress bar. Labels are one-off outputs, and those implementing navigation label interfaces
 * describe a bottom sheet, an error or a back step.
 */
package ru.ixvelin.union.quickMark.presentation.store

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment

interface QuickMarkStore : Store<QuickMarkStore.Intent, QuickMarkStore.State, QuickMarkStore.Label> {

    /**
     * With the defaults, no object is selected, the barcode tab is active, no dialog is shown, and
     * rfidError is empty.
     */
    data class State(
        val accountingObject: AccountingObjectDomain? = null,
        val readingModeTab: ReadMode = ReadMode.BARCODE,
        val showDropdownMenu: Boolean = false,
        val canUpdateAccountingObjects: Boolean = false,
        val dialogType: AlertType = AlertType.NONE,
        val rfidError: String = "",
        val showProgressBar: Boolean = false,
    )

    sealed class Label {
        /**
         * Each read of fragment builds a new ReadingModeComposeFragment, because it is a getter
         * rather than a stored value; it gets an empty argument bundle and targets the main
         * activity's nav host container.
         */
        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
        }

        /**
         * Follows the same pattern as ShowReadingMode, but opens the camera barcode scanner
         * instead.
         */
        data object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
        }

        /**
         * Error and ShowMessage are plain classes, not data classes, so two labels with the same
         * message compare by reference and stay unequal.
         */
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        data object GoBack : Label(), GoBackNavigationLabel

        class ShowMessage(
            val message: String,
        ) : Label()

        /**
         * Carries no data and implements no navigation interface.
         */
        data object ObserveScanning : Label()
    }

    sealed class Intent {
        data object GoBack : Intent()
        data object DeleteAccountingObject : Intent()
        class OnWriteEpcHandled(
            val rfid: String
        ) : Intent()

        class OnWriteEpcError(
            val message: String
        ) : Intent()

        data object OpenBarcodeCamera : Intent()

        class OnNewBarcodeHandled(
            val barcode: String
        ) : Intent()

        data object OnDismissed : Intent()

        data object ReadingModeClick : Intent()

        data object WriteRfid : Intent()

        data object OnShowPermissionDialog : Intent()

        class OnErrorHandled(
            val throwable: Throwable
        ) : Intent()

        class OnBondedDevicesChanged(
            val bondedDevices: List<BluetoothDeviceDomain>
        ) : Intent()

        class OnReadingModeTabChanged(
            val readingModeTab: ReadMode
        ) : Intent()

        class OnShowProgressBar(
            val isShow: Boolean
        ) : Intent()
    }
}
