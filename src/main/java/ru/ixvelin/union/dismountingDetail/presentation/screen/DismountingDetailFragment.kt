/*
 * Hosts a Compose screen driven by DismountingDetailStore: every state is rendered into the
 * ComposeView, and screen events are sent back to the store as intents. Results from other screens
 * arrive through fragmentResultList and become intents too, while ShowMessage labels are shown as
 * toasts. Once the view is created, coroutines on Dispatchers.IO watch paired devices, Zebra
 * reader errors, scan mode and scanning, and onDestroyView cancels the jobs kept in fields. The
 * trigger flow either runs reader inventory or opens the camera scanner, depending on the current
 * read mode.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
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
import ru.ixvelin.union.dismountingDetail.DismountingDetailModule
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailFragmentArgs
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectsResult
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult
import ru.ixvelin.union.utils.PermissionUtils

class DismountingDetailFragment :
    BaseComposeFragment<
        DismountingDetailStore.Intent,
        DismountingDetailStore.State,
        DismountingDetailStore.Label
        >(
        viewModelQualifier = DismountingDetailModule.DISMOUNTING_DETAIL_VIEW_MODEL_QUALIFIER
    ) {

    internal val permissionUtils by lazy { PermissionUtils(requireActivity()) }
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()

    override val navArgs: MountingDetailFragmentArgs by navArgs()

    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null
    private var scanModeJob: Job? = null
    private var scanningJob: Job? = null

    // Each entry pairs a result code with a result key, and its handler turns the payload into a
    // store intent.
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "select params result code",
                "select params result"
            ) {
                // A result whose params are null is dropped, so no intent is sent for it.
                val data = (it as SelectParamsResult).params ?: return@FragmentResult
                accept(DismountingDetailStore.Intent.OnParamsChanged(data))
            },
            FragmentResult(
                "accounting objects result code",
                "accounting objects result"
            ) {
                // As with params, a null accountingObjects list is ignored.
                val data =
                    (it as AccountingObjectsResult).accountingObjects ?: return@FragmentResult
                accept(DismountingDetailStore.Intent.OnRecordsSelected(data))
            },
            FragmentResult(
                "comment code",
                "comment result"
            ) {
                // The whole CommentResult is forwarded with no null check on its contents.
                val data =
                    (it as CommentResult)
                accept(
                    DismountingDetailStore.Intent.OnCommentResultHandled(
                        result = data
                    )
                )
            },
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label"
            ) {
                // The payload must be a ReadMode, because any other type makes this cast throw.
                val mode = it as ReadMode
                accept(DismountingDetailStore.Intent.OnReadingModeTabChanged(mode))
            }
        )

    override fun handleLabel(label: DismountingDetailStore.Label) {
        when (label) {
            is DismountingDetailStore.Label.ShowMessage -> {
                showToast(label.message)
            }

            else -> super.handleLabel(label)
        }
    }

    override fun renderState(
        state: DismountingDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            // Every state emission replaces the content, and each UI event from the screen is
            // passed straight to accept.
            DismountingDetailScreen(state = state, appInsets = appInsets) {
                accept(it)
            }
        }
    }

    private fun observeScanMode() {
        // Cancelling the previous job first stops repeated calls from stacking collectors.
        scanModeJob?.cancel()
        scanModeJob = lifecycleScope.launch(Dispatchers.IO) {
            // The block starts each time the view reaches STARTED and is cancelled when it drops
            // below that state, so scan-mode observation runs only while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeScanMode(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePairedDevice()
        observeZebraErrors()
        observeScanMode()
        observeScanning()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This runs in the fragment's lifecycleScope rather than the view's, so it can still run
        // after the view is gone. It gives up the scan mode only when an RFID reader is connected.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(readerManager.readMode.value)
            }
        }
        scanningJob?.cancel()
        scanModeJob?.cancel()
        observePairedDeviceJob?.cancel()
        // The field is cleared after cancelling, so a later onViewCreated starts from an empty
        // slot.
        observePairedDeviceJob = null
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    private fun observeScanning() {
        lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The fragment itself is passed in, which lets the observers reach its internal
                // managers and helpers.
                launchScanningObservers(this@DismountingDetailFragment)
            }
        }
    }

    internal fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    // Starts inventory on trigger press and stops it on release; camera mode is handled on the main thread
    internal suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect { mode ->
            when (mode) {
                TriggerMode.Pressed -> {
                    // In BARCODE_CAMERA mode there is no hardware inventory to start. The camera
                    // intent is sent on the main thread instead, because this collector runs on
                    // IO.
                    if (readerManager.readMode.value != ReadMode.BARCODE_CAMERA) {
                        scannerManager.startInventory(readerManager.readMode.value)
                    } else {
                        withContext(Dispatchers.Main) {
                            accept(DismountingDetailStore.Intent.OnOpenBarcodeScannerCamera)
                        }
                    }
                }

                TriggerMode.Released -> {
                    // Release always stops inventory for the current mode, including
                    // BARCODE_CAMERA, where a press only opened the camera.
                    scannerManager.stopInventory(readerManager.readMode.value)
                }
            }
        }
    }

    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            // The inner launch is a child of the stored job, so cancelling observePairedDeviceJob
            // also stops it.
            launch {
                observePairedDevices()
            }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = lifecycleScope.launch(Dispatchers.IO) {
            launch {
                readerManager.zebraErrors.collect { error ->
                    withContext(Dispatchers.Main) {
                        showToast(error)
                    }
                }
            }
        }
    }
}
