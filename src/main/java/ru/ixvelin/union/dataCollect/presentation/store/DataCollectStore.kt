/*
 * Declares the data-collect contract. Codes read by RFID or barcode pile up as text lines in
 * state, and the reading mode tab picks the source. Labels ask the screen to observe scanning,
 * show a message, save an Excel workbook, report an error, go back or open a bottom sheet. The two
 * sheet labels add a new fragment into the main activity's nav host container with empty
 * arguments.
 */
package ru.ixvelin.union.dataCollect.presentation.store

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment

interface DataCollectStore :
    Store<DataCollectStore.Intent, DataCollectStore.State, DataCollectStore.Label> {

    /** Each scanned code is one line, "RFID : ..." or "Barcode : ...", in the order read. */
    data class State(
        val scanningObjects: List<String> = emptyList(),
        val readingModeTab: ReadMode = ReadMode.RFID,
        val dialogType: AlertType = AlertType.NONE
    ) {
        /**
         * Derived on each read, so the shown count always matches the list length.
         */
        val count: Int get() = scanningObjects.size
    }

    sealed class Intent {
        /**
         * Switches between ReadMode sources; state starts on RFID.
         */
        class OnReadingModeTabChanged(val readerMode: ReadMode) : Intent()
        /**
         * A barcode arrives one at a time, while RFID reads come as a list.
         */
        class OnNewAccountingObjectBarcodeHandled(val barcode: String) : Intent()
        class OnNewAccountingObjectRfidHandled(val rfids: List<String>) : Intent()
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()
        class OnErrorHandled(val throwable: Throwable) : Intent()
        data object OnOpenBarcodeScannerCamera : Intent()
        data object OnShowPermissionDialog : Intent()
        data object OnReadingModeClicked : Intent()
        data object OnBackClicked : Intent()
        data object OnDropClicked : Intent()
        data object OnDownloadClickListener : Intent()
        data object OnDismissed : Intent()
    }

    sealed class Label {
        data object ObserveScanning : Label()
        class ShowMessage(val message: String) : Label()
        /**
         * Carries a whole HSSFWorkbook, Apache POI's model of the binary .xls format; writing it
         * to a file is left to whoever handles the label.
         */
        class SaveExcelFile(val excelFile: HSSFWorkbook) : Label()
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        data object GoBack : Label(), GoBackNavigationLabel

        /**
         * The fragment getter builds a new ReadingModeComposeFragment on every read, so each use
         * of the label gets a fresh instance.
         */
        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            override val arguments: Bundle
                get() = bundleOf()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
        }

        data object ShowBarcodeScanner : Label(), ShowBottomSheetNavigationLabel {
            override val arguments: Bundle
                get() = bundleOf()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
        }
    }
}
