/*
 * Connects a routine task detail screen's store to the device reader, the scanner and Android
 * result APIs. Observers started in onViewCreated collect reader flows, such as RFID power,
 * scanning, read mode and paired devices, in lifecycleScope and pass them to the store as intents
 * through accept. onDestroyView cancels those jobs and, if an RFID reader is connected, calls
 * refusedScanMode. Results from other navigation screens, camera capture and file picking also
 * become intents. Store labels turn into camera permission requests or picker launches.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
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
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.routineTaskDetail.RoutineTaskDetailModule
import ru.ixvelin.union.utils.PermissionUtils

class RoutineTaskDetailFragment :
    BaseComposeFragment<RoutineTaskDetailStore.Intent, RoutineTaskDetailStore.State, RoutineTaskDetailStore.Label>(
        RoutineTaskDetailModule.ROUTINE_TASK_DETAIL_VIEW_MODEL_QUALIFIER
    )
{
    /**
     * Each observer keeps its job so it can cancel the previous run before launching again.
     */
    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null
    /**
     * Lazy, so requireActivity is called only on first use, when the fragment is attached.
     */
    internal val permissionUtils: PermissionUtils by lazy {
        PermissionUtils(requireActivity())
    }
    override val navArgs: RoutineTaskDetailFragmentArgs by navArgs()

    /**
     * The empty body means uncaught exceptions in coroutines launched with this handler are
     * ignored instead of crashing the app.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()

    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null
    private var rfidPowerJob: Job? = null
    /**
     * Stays null until onCreate. handleLabel acts only when this is true, so both null and false
     * block camera capture.
     */
    private var hasCamera: Boolean? = null

    companion object {
        private const val CAMERA_REQUEST_CODE = 333
        const val ROUTINE_TASK_LABEL = "routine task result label"
        const val ROUTINE_TASK_CODE = "routine task result code"
    }

    /**
     * The getter builds a new list on every access. Each callback casts its payload to one
     * expected type, so a payload of another type throws ClassCastException.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                resultLabel = "reading mode tab result label",
                resultCode = "reading mode tab result code"
            ) {
                accept(
                    RoutineTaskDetailStore.Intent.OnReadingModeTabChanged(
                        it as ReadMode
                    )
                )
            },
            FragmentResult(
                resultLabel = "reading mode manual result label",
                resultCode = "reading mode manual result code"
            ) {
                val result = it as ReadingModeResult
                // A manual result with empty scanData is dropped, and no intent is sent.
                if (result.scanData.isNotEmpty())
                    accept(
                        RoutineTaskDetailStore.Intent.OnManualInput(result)
                    )
            },
            FragmentResult(
                resultLabel = "barcode scanner result label",
                resultCode = "barcode scanner result code"
            ) {
                val barcodeResult = (it as BarcodeScannerResult).barcode
                // A null barcode sends nothing to the store.
                if (barcodeResult != null) {
                    accept(
                        RoutineTaskDetailStore.Intent.OnNewBarcodeHandled(
                            barcodeResult
                        )
                    )
                }
            }
        )

    /**
     * TakePicture returns only a Boolean success flag. The image itself is written to the Uri
     * passed to launch, which is label.imageUri below.
     */
    private val takeImageActivityResult: ActivityResultLauncher<Uri> =
        registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) {
            accept(
                RoutineTaskDetailStore.Intent.OnImageTaken(it)
            )
        }

    /**
     * GetContent gives a null Uri when nothing is picked. The intent is still sent with true and
     * that nullable uri.
     */
    private val takePictureFromFilesResult: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            accept(
                RoutineTaskDetailStore.Intent.OnImageTaken(true, uri)
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FEATURE_CAMERA_ANY is true for any front, back or external camera. It is checked once
        // for each fragment instance.
        hasCamera = requireContext().packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer cancels its old job first, so recreating the view does not start duplicate
        // collectors.
        observePairedDevice()
        observeScanMode()
        observeScanning()
        observeRfidPower()
    }

    private fun observeRfidPower() {
        rfidPowerJob?.cancel()
        // This collect is not wrapped in repeatOnLifecycle, so it keeps running while the view is
        // stopped, until onDestroyView cancels it.
        rfidPowerJob = lifecycleScope.launch(Dispatchers.IO) {
            readerManager.rfidPower.collect { power ->
                accept(RoutineTaskDetailStore.Intent.RfidPower(power))
            }
        }
    }

    private fun observeScanning() {
        scanningJob?.cancel()
        scanningJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // repeatOnLifecycle cancels the block when the view falls below STARTED and starts it
            // again when the view returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This calls the overload that takes a scope and the fragment, not this method
                // itself.
                observeScanning(this, this@RoutineTaskDetailFragment)
            }
        }
    }

    // Pressing the trigger starts inventory (or opens the camera scanner), releasing it stops inventory
    internal suspend fun observeTriggerPress() {
        // readMode.value is read on every event. If the mode changes between press and release,
        // stopInventory receives the new mode, not the one inventory started with.
        readerManager.triggerPressFlow.collect { mode ->
            when (mode) {
                TriggerMode.Pressed -> {
                    if (readerManager.readMode.value != ReadMode.BARCODE_CAMERA) {
                        scannerManager.startInventory(readerManager.readMode.value)
                    } else {
                        // The collector may run on an IO thread, so opening the camera scanner is
                        // moved to the main thread.
                        withContext(Dispatchers.Main) {
                            openBarcodeScannerCamera(this@RoutineTaskDetailFragment)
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
                observeReadMode(this@RoutineTaskDetailFragment)
            }
        }
    }

    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {

            // The observer is built with this fragment and run at once through its invoke
            // operator.
            BondedDevicesObserver(this@RoutineTaskDetailFragment)()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope outlives the view, so this call can still run after the view is
        // destroyed. It is skipped when no RFID reader is connected.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value)
                scannerManager.refusedScanMode(readerManager.readMode.value)
        }
        // Jobs that are cancelled but not nulled here are still replaced safely, because each
        // observe method cancels the old reference before launching.
        scanningJob?.cancel()
        scanModeJob?.cancel()
        rfidPowerJob?.cancel()
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = null
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    override fun renderState(
        state: RoutineTaskDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Content is set again for every new state. UI events from the screen go back to the store
        // through accept.
        composeView.setContent {
            RoutineTaskDetailScreen(
                state, appInsets
            ) {
                accept(it)
            }
        }
    }

    override fun handleLabel(label: RoutineTaskDetailStore.Label) {
        when (label) {
            is RoutineTaskDetailStore.Label.ShowAddImage -> {
                // On a device without any camera, ShowAddImage does nothing.
                if (hasCamera == true)
                    // runCatching swallows any exception from the permission check or the launch,
                    // such as ActivityNotFoundException when no app can take the picture.
                    runCatching {
                        if (!permissionUtils.checkPermission(Manifest.permission.CAMERA)
                        ) {
                            // This branch only requests the permission and does not start capture,
                            // so a new ShowAddImage label is needed after the permission is
                            // granted.
                            permissionUtils.requestPermission(Manifest.permission.CAMERA)
                        } else {
                            takeImageActivityResult.launch(label.imageUri)
                        }
                    }
            }
            RoutineTaskDetailStore.Label.ShowPeekPhotoFromFiles -> {
                // The MIME filter limits the picker to images.
                takePictureFromFilesResult.launch("image/*")
            }
            else -> super.handleLabel(label)
        }
    }

}
