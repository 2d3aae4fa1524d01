/*
 * Hosts the data-collection Compose screen: it renders store state, turns clicks and fragment
 * results into DataCollectStore intents, and reacts to the store's labels. When the view is
 * created it starts four coroutine observers on lifecycleScope, for paired devices, reader errors,
 * read mode and scanning input. Each observer's Job is kept in a field, so restarting one cancels
 * the earlier copy and onDestroyView can stop them all. Read-mode changes and trigger presses come
 * from ReaderManager on the IO dispatcher and are handed back to the store on Main. A
 * SaveExcelFile label writes the workbook to the public Downloads folder, but only once
 * permissions are granted.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.koin.android.ext.android.inject
import reader.ReadMode
import reader.ReaderManager
import reader.TriggerMode
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.DataCollectModule
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.utils.PermissionUtils
import ru.ixvelin.union.utils.getFullDate

internal class DataCollectComposeFragment :
    BaseComposeFragment<DataCollectStore.Intent, DataCollectStore.State, DataCollectStore.Label>(
        DataCollectModule.DATA_COLLECT_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Lazy, so requireActivity runs on first use; that call throws if the fragment is not attached
     * to an activity by then.
     */
    internal val permissionUtils: PermissionUtils by lazy {
        PermissionUtils(requireActivity())
    }

    /**
     * The getter builds a new list on each access. Payloads are cast without checks, so a payload
     * of another type throws ClassCastException, and a null barcode is dropped without sending an
     * intent.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label"
            ) {
                accept(DataCollectStore.Intent.OnReadingModeTabChanged(readerMode = it as ReadMode))
            },
            FragmentResult(
                "barcode scanner result code",
                "barcode scanner result label"
            ) {
                val barcode = (it as BarcodeScannerResult).barcode
                if (barcode != null) {
                    accept(DataCollectStore.Intent.OnNewAccountingObjectBarcodeHandled(barcode))
                }
            }
        )

    /**
     * Koin resolves these lazily, on first access.
     */
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()

    /**
     * Each field holds the running observer so that starting it again cancels the old collector
     * first and two never run at once.
     */
    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null
    private var observeZebraErrorsJob: Job? = null
    private var observePairedDeviceJob: Job? = null
    private var saveFileJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePairedDevice()
        observeZebraErrors()
        observeScanMode()
        observeScanning()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on the fragment's lifecycleScope, not the view's, so it can still run after
        // the view is destroyed. Scan mode is only released while the RFID reader reports itself
        // connected.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(readerManager.readMode.value)
            }
        }
        scanningJob?.cancel()
        scanModeJob?.cancel()
        saveFileJob?.cancel()
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = null
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    /**
     * Used only by the scanning and scan-mode jobs, which run on IO, so the toast is posted to
     * Main. A throwable without a message gives an empty toast.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            lifecycleScope.launch(Dispatchers.Main) {
                showToast(throwable.message.orEmpty())
            }
        }

    override fun handleLabel(label: DataCollectStore.Label) {
        when (label) {
            is DataCollectStore.Label.ObserveScanning -> observeScanning()

            is DataCollectStore.Label.ShowMessage -> showToast(label.message)
            is DataCollectStore.Label.SaveExcelFile -> tryToSaveCollectedDataFile(label.excelFile)

            else -> super.handleLabel(label)
        }
    }

    /**
     * Can be called again through the ObserveScanning label. repeatOnLifecycle cancels the inner
     * block when the view drops below STARTED and restarts it on the next start.
     */
    private fun observeScanning() {
        scanningJob?.cancel()
        scanningJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeScanningInputs(this@DataCollectComposeFragment)
            }
        }
    }

    /**
     * When the trigger is pressed in any mode but BARCODE_CAMERA, inventory starts with the
     * current read mode. In camera mode the store is asked on Main to open the camera instead. A
     * release stops inventory in every mode, camera mode included.
     */
    internal suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect { mode ->
            when (mode) {
                TriggerMode.Pressed -> {
                    if (readerManager.readMode.value != ReadMode.BARCODE_CAMERA) {
                        scannerManager.startInventory(readerManager.readMode.value)
                    } else {
                        withContext(Dispatchers.Main) {
                            accept(DataCollectStore.Intent.OnOpenBarcodeScannerCamera)
                        }
                    }
                }
                TriggerMode.Released -> {
                    scannerManager.stopInventory(readerManager.readMode.value)
                }
            }
        }
    }

    private fun observeScanMode() {
        scanModeJob?.cancel()
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchScanModeObserver(this@DataCollectComposeFragment)
                // collect keeps this block suspended until STARTED is left, so
                // launchScanModeObserver is called before it. Each mode is sent to the store on
                // Main.
                readerManager.readMode.collect { mode ->
                    withContext(Dispatchers.Main) {
                        accept(DataCollectStore.Intent.OnReadingModeTabChanged(readerMode = mode))
                    }
                }
            }

        }
    }

    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        // Not tied to repeatOnLifecycle and has no exception handler; it runs until onDestroyView
        // cancels it.
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            launch { BondedDevicesObserver(this@DataCollectComposeFragment)() }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = lifecycleScope.launch(Dispatchers.IO) {
            launch {
                // Each reader error message is shown as a toast on Main.
                readerManager.zebraErrors.collect { message ->
                    withContext(Dispatchers.Main) {
                        showToast(message)
                    }
                }
            }
        }
    }

    override fun renderState(
        state: DataCollectStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // setContent is called again on every render, with fresh listener lambdas each time.
        composeView.setContent {
            DataCollectScreen(
                state = state,
                appInsets = appInsets,
                onReadingModeClickListener = { accept(DataCollectStore.Intent.OnReadingModeClicked) },
                onBackClickListener = { accept(DataCollectStore.Intent.OnBackClicked) },
                onDropClickListener = { accept(DataCollectStore.Intent.OnDropClicked) },
                onDownloadClickListener = { accept(DataCollectStore.Intent.OnDownloadClickListener) },
                onOpenSettingsClickListener = {
                    accept(DataCollectStore.Intent.OnDismissed)
                    permissionUtils.openAppSettings()
                },
                onDismissedClickListener = {
                    accept(DataCollectStore.Intent.OnDismissed)
                },
                onOpenBarcodeCameraClickListener = { accept(DataCollectStore.Intent.OnOpenBarcodeScannerCamera) }
            )
        }
    }

    /**
     * Runs ScanModeObserver for this fragment and suspends for as long as that call does.
     */
    internal suspend fun observeScanModeChanges() = ScanModeObserver(this)()

    /**
     * requireContext throws if the fragment is detached, so callers must reach this only while it
     * is attached.
     */
    internal fun showToast(message: String) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A new request cancels any save still pending. If permissions are missing they are only
     * requested and nothing is written, so the export has to be triggered again. lifecycleScope
     * defaults to the main dispatcher, so the write runs on the main thread.
     */
    private fun tryToSaveCollectedDataFile(file: HSSFWorkbook) {
        saveFileJob?.cancel()
        saveFileJob = lifecycleScope.launch {
            if (permissionUtils.areAllPermissionsGranted()) {
                saveCollectedDataFile(file = file)
            } else {
                permissionUtils.requestPermissions()
            }
        }
    }

    private fun saveCollectedDataFile(file: HSSFWorkbook) {
        // The name is the prefix, then getFullDate of the current time, then ".xls". If
        // getFullDate returned D, the file would be Downloads/Результат_сбора_данных_D.xls. An
        // existing file with the same name is overwritten by FileOutputStream.
        val filePath = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .absolutePath + "/$EXCEL_FILE_NAME${getFullDate(System.currentTimeMillis())}.xls"
        try {
            FileOutputStream(filePath).use { fileOutputStream ->
                file.write(fileOutputStream)
            }
        } catch (e: IOException) {
            showToast(e.message.orEmpty())
            return
        }
        // The stream is closed whether or not the write succeeds.
        showToast(DOWNLOADING_ENDED)
    }

    companion object {
        private const val EXCEL_FILE_NAME = "Результат_сбора_данных_"
        private const val DOWNLOADING_ENDED = "Загрузка файла завершена"
        /**
         * These public window settings are not read in this class: up to 20 items, 300 ms wait,
         * duplicates kept.
         */
        const val WINDOW_MAX_BUFFER_SIZE = 20
        const val WINDOW_MAX_MS_WAIT_TIME = 300L
        const val WINDOW_BUFFER_ONLY_UNIQUE_VALUES = false
    }
}
