/*
 * Shows an inspection's details through an MVI store and feeds that store reads from the device
 * reader, the camera scanner and the manual reading-mode sheet. While the view is started, it
 * applies the reading mode, refreshes bonded Bluetooth devices and follows the reader's mode. Each
 * new mode cancels the previous mode's observation and starts one for the new mode, which turns
 * scans, trigger presses and errors into store intents. Results from the reading-mode and
 * barcode-scanner sheets arrive through fragmentResultList and become OnScanData intents. Store
 * labels come back through handleLabel, where camera requests pass a permission check before
 * navigation.
 */
package ru.ixvelin.union.inspections.presentation.detail

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.navigation.FragmentResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import reader.ReadMode
import reader.ReaderManager
import reader.TriggerMode
import ru.ixvelin.union.R
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.inspections.InspectionsModule
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment

class InspectionDetailsFragment :
    BaseComposeFragment<
        InspectionDetailsStore.Intent,
        InspectionDetailsStore.State,
        InspectionDetailsStore.Label,
        >(InspectionsModule.INSPECTION_DETAILS_VIEW_MODEL_QUALIFIER) {

    override val navArgs by navArgs<InspectionDetailsFragmentArgs>()

    /** System back goes through the store, which closes what is open and asks before dropping changes. */
    override val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = accept(InspectionDetailsStore.Intent.OnBackClicked)
        }
    }

    /**
     * True while the camera permission dialog is up; openBarcodeCamera ignores further requests
     * until the launcher's callback clears it.
     */
    private var cameraPermissionPending: Boolean = false

    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    private val coreDispatchers: CoreDispatchers by inject()

    /**
     * Registered in a field initializer because the Activity Result API needs registration before
     * the fragment is created. A grant opens the camera only if no reader sheet appeared
     * meanwhile, and a denial only shows a toast.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            cameraPermissionPending = false
            if (granted) {
                if (!isReaderSheetOpen()) {
                    navigationHandler.handle(InspectionDetailsStore.Label.ShowBarcodeCamera)
                }
            } else {
                showToast(getString(R.string.quick_task_camera_permission_required))
            }
        }

    /**
     * The list is built anew on each read. Results of an unexpected type are dropped by the safe
     * casts, and a scanner result whose barcode is null sends nothing.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
        FragmentResult(
            resultCode = READING_MODE_MANUAL_RESULT_CODE,
            resultLabel = READING_MODE_MANUAL_RESULT_LABEL,
        ) { result ->
            (result as? ReadingModeResult)?.let {
                // Only manual reading-mode results pass isManualInput = true. Camera results use the
                // default.
                accept(
                    InspectionDetailsStore.Intent.OnScanData(
                        mode = it.readingModeTab,
                        values = listOf(it.scanData),
                        isManualInput = true,
                    ),
                )
            }
        },
        FragmentResult(
            resultCode = BARCODE_SCANNER_RESULT_CODE,
            resultLabel = BARCODE_SCANNER_RESULT_LABEL,
        ) { result: Parcelable ->
            (result as? BarcodeScannerResult)?.let { scannerResult ->
                scannerResult.barcode?.let { barcode ->
                    accept(
                        InspectionDetailsStore.Intent.OnScanData(
                            mode = ReadMode.BARCODE_CAMERA,
                            values = listOf(barcode),
                        ),
                    )
                }
            }
        },
    )

    /**
     * Null until the reader's first mode emission, and initializeReadingMode treats null as the
     * first start. The field outlives the view-level coroutines, so a restart after STOPPED reuses
     * the last mode.
     */
    internal var selectedReadingMode: ReadMode? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this block on STOPPED and reruns it on STARTED, so a
            // hardware observation is stopped while the screen is not started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs to completion first, so observation starts only after power and mode have
                // been applied.
                initializeReadingMode()
                launch {
                    // Launched as its own child so the Bluetooth check does not hold up mode
                    // collection; a failure here becomes a reader-error intent.
                    handleReaderErrors { observeBluetoothConnection() }
                }
                // collectLatest cancels the previous mode's observeReader and waits for it before
                // observing the new mode, so one mode's cleanup finishes before the next mode
                // takes the reader.
                readerManager.readMode.collectLatest { mode ->
                    selectedReadingMode = mode
                    accept(InspectionDetailsStore.Intent.OnReadingModeChanged(mode))
                    // Errors from one mode's observation are reported, and collection continues
                    // with later modes.
                    handleReaderErrors { observeReader(mode) }
                }
            }
        }
    }

    // Reader power is applied only on the first start; later starts restore the last selected mode.
    internal suspend fun initializeReadingMode() {
        val initialMode = selectedReadingMode
            ?: moduleSettingsInteractor.getDefaultReadingMode(false)
        // Example: the first start applies the settings power and waits until rfidPower reports
        // that exact value, while a later start skips this and only reapplies selectedReadingMode.
        if (selectedReadingMode == null) {
            val power = moduleSettingsInteractor.getReaderPower()
            readerManager.changeRfidPower(power)
            readerManager.rfidPower.first { currentPower ->
                currentPower == power
            }
        }
        readerManager.changeScanMode(initialMode)
        // Suspends until readMode reports the requested mode.
        readerManager.readMode.first { mode -> mode == initialMode }
    }

    internal suspend fun observeReader(mode: ReadMode) {
        when (mode) {
            ReadMode.RFID -> observeHardwareReader(mode)
            ReadMode.BARCODE -> observeHardwareReader(mode)
            // In camera mode the hardware trigger opens the camera through the store, unless a
            // reading-mode or scanner sheet is already shown.
            ReadMode.BARCODE_CAMERA -> readerManager.triggerPressFlow.collect { trigger ->
                if (trigger == TriggerMode.Pressed && !isReaderSheetOpen()) {
                    accept(InspectionDetailsStore.Intent.OnBarcodeCameraClicked)
                }
            }
            // SN and NONE return at once and leave nothing observed until the mode changes.
            ReadMode.SN -> Unit
            ReadMode.NONE -> Unit
        }
    }

    // The reader is taken for the mode while it is observed: scans go to the store in batches,
    // the trigger starts and stops the inventory, and leaving the mode stops it and frees the reader.
    private suspend fun observeHardwareReader(mode: ReadMode) {
        // Shared by the RFID collector and the trigger collector, and created anew for each
        // observed mode.
        val seenRfids = mutableSetOf<String>()
        try {
            // coroutineScope waits for the launched collector, and a failure in either the
            // collector or the trigger collection cancels the other.
            coroutineScope {
                // Called before either collector starts.
                scannerManager.usedScanMode(mode)
                launch {
                    if (mode == ReadMode.RFID) {
                        RfidScanCollector(this@InspectionDetailsFragment, mode, seenRfids)(this)
                    } else {
                        BarcodeScanCollector(this@InspectionDetailsFragment, mode)(this)
                    }
                }
                readerManager.triggerPressFlow.collect(TriggerCollector(this@InspectionDetailsFragment, seenRfids, mode))
            }
        } finally {
            // NonCancellable lets the stop suspend even when this observation ends by
            // cancellation, as it does on a mode change or on STOPPED.
            withContext(NonCancellable) {
                InventoryStopper(this@InspectionDetailsFragment, mode)(this)
            }
        }
    }

    internal suspend fun observeBluetoothConnection() {
        // Missing permissions take precedence: the enabled check and the bonded-device refresh run
        // only when every permission is granted.
        if (bluetoothDevicesManager.getListOfNotGrantedPermissions().isNotEmpty()) {
            showToast(getString(R.string.bluetooth_permissions_not_granted))
        } else if (bluetoothDevicesManager.isBluetoothEnabled) {
            // The bonded-device refresh runs on the IO dispatcher, off the main thread.
            withContext(coreDispatchers.io) {
                bluetoothDevicesManager.updateBondedDevices()
            }
        } else {
            showToast(getString(R.string.bluetooth_is_not_enabled))
        }
    }

    /**
     * CancellationException is rethrown so that mode changes and lifecycle stops still cancel; any
     * other throwable reaches the store as OnReaderError instead of failing the enclosing scope.
     */
    internal suspend fun handleReaderErrors(block: suspend () -> Unit) {
        try {
            block()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            accept(InspectionDetailsStore.Intent.OnReaderError(throwable))
        }
    }

    /**
     * Searches the activity's own fragment list, so it finds the sheets when they are added there.
     */
    internal fun isReaderSheetOpen(): Boolean =
        requireActivity().supportFragmentManager.fragments.any { fragment ->
            fragment is ReadingModeComposeFragment || fragment is BarcodeScannerComposeFragment
        }

    override fun renderState(
        state: InspectionDetailsStore.State,
        composeView: ComposeView,
        appInsets: AppInsets,
    ) {
        composeView.setContent {
            InspectionDetailsScreen(
                state = state,
                appInsets = appInsets,
                accept = remember(this) { this::accept },
            )
        }
    }

    override fun handleLabel(label: InspectionDetailsStore.Label) {
        when (label) {
            is InspectionDetailsStore.Label.Message -> showToast(label.message)
            // Labels not handled here go to the base implementation.
            InspectionDetailsStore.Label.RequestBarcodeCamera -> openBarcodeCamera()
            else -> super.handleLabel(label)
        }
    }

    private fun openBarcodeCamera() {
        // Ignored while a permission dialog is pending or a sheet is open, so repeated requests
        // open at most one camera or one dialog.
        if (cameraPermissionPending || isReaderSheetOpen()) return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            navigationHandler.handle(InspectionDetailsStore.Label.ShowBarcodeCamera)
            return
        }
        // Set before launching, so a second request during the dialog returns early.
        cameraPermissionPending = true
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    internal fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each code and label pair identifies one entry of fragmentResultList.
     */
    private companion object {
        const val READING_MODE_MANUAL_RESULT_CODE = "reading mode manual result code"
        const val READING_MODE_MANUAL_RESULT_LABEL = "reading mode manual result label"
        const val BARCODE_SCANNER_RESULT_CODE = "barcode scanner result code"
        const val BARCODE_SCANNER_RESULT_LABEL = "barcode scanner result label"
    }
}
