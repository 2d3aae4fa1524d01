/*
 * Builds the MVIKotlin store of a data-collection screen that gathers scanned barcodes and RFID
 * tags as text lines and exports them to an XLS workbook. Intents reach the inner executor. It
 * either dispatches a Result, which the reducer copies into State (scanned lines, reading-mode
 * tab, dialog type), or publishes a Label for a one-off effect such as a message, navigation, the
 * camera scanner, an error or the file to save. At start the bootstrapper sends one Unit action,
 * and the reading start-up it runs reports the reading mode into State. Each line is stored as
 * kind, separator and code, and the export splits it back into two columns.
 */
package ru.ixvelin.union.dataCollect.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore.Intent
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore.Label
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore.State
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.transit.presentation.store.applyReadingStartUp

class DataCollectStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val readerManager: ReaderManager,
    private val scannerManager: ScannerManager
) {

    /**
     * The anonymous object delegates every Store member to the store built here, so
     * DataCollectStore adds no behaviour of its own. ::DataCollectExecutor is bound to this
     * factory instance because the executor is an inner class.
     */
    fun create(): DataCollectStore =
        object : DataCollectStore, Store<Intent, State, Label> by storeFactory.create(
            name = "DataCollectStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::DataCollectExecutor,
            reducer = ReducerImpl
        ) {}

    private sealed class Result {
        class ScanningObjects(val scanningObjects: List<String>) : Result()
        class ReadingMode(val readingModeTab: ReadMode) : Result()
        class Dialog(val dialogType: AlertType) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * Each Result replaces its field whole; ScanningObjects carries the full new list, not an
         * addition, which is why appending happens in addScanned.
         */
        override fun State.reduce(result: Result): State = when (result) {
            is Result.ScanningObjects -> copy(scanningObjects = result.scanningObjects)
            is Result.ReadingMode -> copy(readingModeTab = result.readingModeTab)
            is Result.Dialog -> copy(dialogType = result.dialogType)
        }
    }

    private inner class DataCollectExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        /**
         * SimpleBootstrapper(Unit) sends this action once when the store starts. Whatever reading
         * mode applyReadingStartUp hands to its callback becomes the selected tab.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                applyReadingStartUp(moduleSettingsInteractor, readerManager, scannerManager, coreDispatchers.io) {
                    dispatch(Result.ReadingMode(it))
                }
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            // Scans become prefixed lines: barcode 123 gives "Barcode : 123", and RFID tags A and
            // B give "RFID : A" and "RFID : B".
            when (intent) {
                is Intent.OnReadingModeTabChanged -> dispatch(Result.ReadingMode(intent.readerMode))
                is Intent.OnNewAccountingObjectBarcodeHandled ->
                    addScanned(getState, listOf("$BARCODE_PREFIX${intent.barcode}"))
                is Intent.OnNewAccountingObjectRfidHandled ->
                    addScanned(getState, intent.rfids.map { "$RFID_PREFIX$it" })
                is Intent.OnBondedDevicesChanged -> publish(
                    Label.ShowMessage(
                        if (intent.bondedDevices.isEmpty()) {
                            // With no bonded devices a fixed message shows. Otherwise only the
                            // first device is named, so devices P and Q give the try-to-connect
                            // text followed by "P...".
                            errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices)
                        } else {
                            errorInteractor.getMessageByResId(R.string.try_to_connect_to) +
                                "${intent.bondedDevices.first().name}..."
                        }
                    )
                )
                is Intent.OnErrorHandled -> handleError(intent.throwable)
                Intent.OnOpenBarcodeScannerCamera -> publish(Label.ShowBarcodeScanner)
                Intent.OnShowPermissionDialog -> dispatch(Result.Dialog(AlertType.PERMISSIONS))
                Intent.OnDismissed -> dispatch(Result.Dialog(AlertType.NONE))
                Intent.OnReadingModeClicked -> publish(Label.ShowReadingMode)
                Intent.OnBackClicked -> publish(Label.GoBack)
                Intent.OnDropClicked -> dispatch(Result.ScanningObjects(emptyList()))
                Intent.OnDownloadClickListener -> catchException {
                    publish(Label.SaveExcelFile(createWorkbook(getState().scanningObjects)))
                }
            }
        }

        /**
         * Reads State at call time and appends after the existing lines, keeping order and
         * duplicates, so the same barcode scanned twice gives two rows.
         */
        private fun addScanned(getState: () -> State, lines: List<String>) {
            dispatch(Result.ScanningObjects(getState().scanningObjects + lines))
        }

        /** One sheet, one scanned code a row: its kind in the first column, the code in the second. */
        private fun createWorkbook(scanningObjects: List<String>): HSSFWorkbook =
            HSSFWorkbook().apply {
                val sheet = createSheet(SHEET_NAME)
                scanningObjects.forEachIndexed { index, line ->
                    val row = sheet.createRow(index)
                    // Every stored line starts with a prefix ending in SEPARATOR, so the split
                    // gives two parts. limit = 2 keeps any later separator inside the code: "RFID
                    // : A : B" gives kind RFID and code "A : B".
                    val (kind, code) = line.split(SEPARATOR, limit = 2)
                    row.createCell(0).setCellValue(kind)
                    row.createCell(1).setCellValue(code)
                }
            }

        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private companion object {
        /**
         * RFID_PREFIX and BARCODE_PREFIX both end with this separator, and createWorkbook splits
         * on it, so changing one of them without the others breaks the export columns.
         */
        const val SEPARATOR = " : "
        const val RFID_PREFIX = "RFID$SEPARATOR"
        const val BARCODE_PREFIX = "Barcode$SEPARATOR"
        const val SHEET_NAME = "Data"
    }
}
