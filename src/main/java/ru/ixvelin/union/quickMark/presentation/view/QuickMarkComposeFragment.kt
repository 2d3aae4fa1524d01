/*
 * A Compose screen that connects reader hardware events to a store: it sends intents through
 * accept, reacts to labels, and redraws the ComposeView for each state. When the view is created
 * it starts four coroutine jobs: paired-device, reader-error, scan-mode and scanning observers.
 * Each job is kept in a field so that restarting it cancels the previous one, and all of them are
 * cancelled when the view is destroyed. Fragment results from other screens send a reading mode or
 * a barcode into the store.
 */
package ru.ixvelin.union.quickMark.presentation.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import reader.ReadMode
import reader.ReaderManager
import reader.TriggerMode
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.quickMark.QuickMarkModule
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore
import ru.ixvelin.union.utils.PermissionUtils

class QuickMarkComposeFragment :
    BaseComposeFragment<QuickMarkStore.Intent, QuickMarkStore.State, QuickMarkStore.Label>(
        QuickMarkModule.QUICK_MARK_VIEW_MODEL_QUALIFIER,
    ) {

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    internal val permissionUtils: PermissionUtils by lazy { PermissionUtils(requireActivity()) }
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()

    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null
    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null

    /**
     * Only the scanning and scan-mode jobs use this handler. Any failure becomes a short toast
     * shown on Main, and a null message shows as empty text.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        lifecycleScope.launch(Dispatchers.Main) {
            showToast(throwable.message.orEmpty())
        }
    }

    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label"
            ) {
                // The cast throws if the result is not a ReadMode.
                val readingMode = it as ReadMode
                accept(QuickMarkStore.Intent.OnReadingModeTabChanged(readingMode))
            },
            FragmentResult(
                "barcode scanner result code",
                "barcode scanner result label",
            ) {
                val barcode = (it as BarcodeScannerResult).barcode
                // A result with a null barcode sends no intent.
                if (barcode != null) accept(QuickMarkStore.Intent.OnNewBarcodeHandled(barcode))
            },
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePairedDevice()
        observeZebraErrors()
        observeScanMode()
        observeScanning()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This runs in the fragment's lifecycleScope, not the view's, so it can still run after
        // the view is gone. It releases the current read mode only while the RFID reader is
        // connected.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(readerManager.readMode.value)
            }
        }

        scanningJob?.cancel()
        scanModeJob?.cancel()
        observePairedDeviceJob?.cancel()
        // Only these two fields are reset to null. Cancelling an already cancelled job has no
        // effect, so the other two fields are safe to leave as they are.
        observePairedDeviceJob = null
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    /**
     * The ObserveScanning label restarts the whole scanning job. Any other label goes to the base
     * class.
     */
    override fun handleLabel(label: QuickMarkStore.Label) {
        when (label) {
            is QuickMarkStore.Label.ObserveScanning -> observeScanning()
            is QuickMarkStore.Label.ShowMessage -> showToast(label.message)
            else -> super.handleLabel(label)
        }
    }

    private fun observeScanning() {
        scanningJob?.cancel()
        scanningJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // The block is cancelled when the view drops below STARTED and runs again on the next
            // start, so all four observers are created fresh each time.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch { BarcodeScanObserver(this@QuickMarkComposeFragment).run() }
                launch { WriteEpcObserver(this@QuickMarkComposeFragment).run() }
                launch { RfidErrorObserver(this@QuickMarkComposeFragment).run() }
                // This call is not launched, so it holds the block open while the three launched
                // observers run beside it in the same scope.
                TriggerPressObserver(this@QuickMarkComposeFragment).run()
            }
        }
    }

    /**
     * Collects trigger events until the caller's coroutine ends. A press picks its action from the
     * current read mode, and a release always stops inventory for the current mode. For example,
     * in RFID mode a press runs WriteRfidPress on Main, and the matching release calls
     * stopInventory(ReadMode.RFID).
     */
    internal suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect { triggerMode ->
            when (triggerMode) {
                TriggerMode.Pressed -> when (readerManager.readMode.value) {
                    ReadMode.BARCODE -> scannerManager.startInventory(readerManager.readMode.value)
                    // The RFID write and the camera intent run on Main, while barcode start stays on
                    // the IO dispatcher.
                    ReadMode.RFID -> withContext(Dispatchers.Main) {
                        WriteRfidPress(this@QuickMarkComposeFragment).launchAll()
                    }
                    ReadMode.BARCODE_CAMERA -> withContext(Dispatchers.Main) {
                        OpenBarcodeCameraPress(this@QuickMarkComposeFragment).launchAll()
                    }

                    else -> Unit
                }

                TriggerMode.Released ->
                    scannerManager.stopInventory(readerManager.readMode.value)
            }
        }
    }

    private fun observeScanMode() {
        scanModeJob?.cancel()
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                ScanModeObserver(this@QuickMarkComposeFragment).run(this)
                // This collection starts only after ScanModeObserver.run returns. Each read mode
                // it receives is sent on Main as the same tab-changed intent that the fragment
                // result sends.
                readerManager.readMode.collect { readMode ->
                    withContext(Dispatchers.Main) {
                        accept(QuickMarkStore.Intent.OnReadingModeTabChanged(readMode))
                    }
                }
            }
        }
    }

    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        // This job has no exception handler and no repeatOnLifecycle, so it keeps running through
        // stop and start until onDestroyView cancels it.
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            launch { observeBondedDevices() }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = lifecycleScope.launch(Dispatchers.IO) {
            launch { ZebraErrorsObserver(this@QuickMarkComposeFragment).observe() }
        }
    }

    override fun renderState(
        state: QuickMarkStore.State,
        composeView: ComposeView,
        appInsets: AppInsets,
    ) {
        // Each render replaces the composition content, and any intent the screen emits is passed
        // on through accept.
        composeView.setContent {
            QuickMarkScreen(
                state,
                appInsets,
                { intent -> accept(intent) },
            )
        }
    }

    internal fun showToast(message: String) {
        // requireContext throws if the fragment is no longer attached when this is called.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
