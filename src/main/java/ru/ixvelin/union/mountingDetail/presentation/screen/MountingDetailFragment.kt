/*
 * Hosts the mounting detail screen: it renders store state through a Compose screen, feeds user
 * actions and results from other screens back to the store as intents, and ties the reader and
 * scanner to the view lifecycle. Nested screens report back through fragmentResultList handlers,
 * each of which turns a result into a store intent. onViewCreated starts collectors for paired
 * devices, reader errors, scan mode and scanning. onDestroyView cancels them and, when an RFID
 * reader is connected, passes the current read mode to scannerManager.refusedScanMode.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.View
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
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.mountingDetail.MountingDetailModule
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectsResult
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.utils.PermissionUtils

class MountingDetailFragment :
    BaseComposeFragment<MountingDetailStore.Intent, MountingDetailStore.State, MountingDetailStore.Label>(
        MountingDetailModule.MOUNTING_DETAIL_VIEW_MODEL_QUALIFIER
    ) {
    /**
     * Handles to the collectors. Each observe method cancels the previous handle before launching,
     * so a recreated view gets one collector of each kind. They run in the fragment's
     * lifecycleScope, which lives longer than the view, so onDestroyView has to cancel them.
     */
    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null
    private var scanModeJob: Job? = null
    private var scanningJob: Job? = null

    /**
     * This is lazy because requireActivity throws until the fragment is attached. The first access
     * must therefore happen after attachment.
     */
    internal val permissionUtils by lazy { PermissionUtils(requireActivity()) }
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()

    override val navArgs: MountingDetailFragmentArgs by navArgs()

    /**
     * The getter builds a new list on every access. Each handler casts its result to the expected
     * type, and a result of another type throws ClassCastException. Null params or null
     * accountingObjects are ignored and send no intent, while a comment result is always forwarded
     * as it is.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "select params result code",
                "select params result"
            ) { result ->
                (result as SelectParamsResult).params?.let { params ->
                    accept(MountingDetailStore.Intent.OnParamsChanged(params))
                }
            },
            FragmentResult(
                "accounting objects result code",
                "accounting objects result"
            ) { result ->
                (result as AccountingObjectsResult).accountingObjects?.let { selectedObjects ->
                    accept(MountingDetailStore.Intent.OnAccountingObjectsSelected(selectedObjects))
                }
            },
            FragmentResult(
                "comment code",
                "comment result"
            ) { result ->
                accept(MountingDetailStore.Intent.OnCommentResultHandled(result as CommentResult))
            },
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label"
            ) { result ->
                val tab = result as ReadMode
                // The chosen tab is forwarded as a ReadMode. The store decides what the new mode
                // means.
                accept(MountingDetailStore.Intent.OnReadingModeTabChanged(tab))
            }
        )

    /**
     * Only ShowMessage is handled here, by showing a short toast. Every other label goes to the
     * base class.
     */
    override fun handleLabel(label: MountingDetailStore.Label) {
        when (label) {
            is MountingDetailStore.Label.ShowMessage -> {
                showToast(label.message)
            }
            else -> {
                super.handleLabel(label)
            }
        }
    }

    override fun renderState(
        state: MountingDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each new state replaces the whole Compose content. Intents raised by the UI return to
        // the store through accept.
        composeView.setContent {
            MountingDetailScreen(
                state = state,
                appInsets = appInsets,
                intentHandler = { intent -> accept(intent) },
            )
        }
    }

    private fun observeScanMode() {
        scanModeJob?.cancel()
        // repeatOnLifecycle runs the block each time the view reaches STARTED and cancels it at
        // STOPPED. Scan mode observation is therefore paused while the screen is in the
        // background.
        scanModeJob = lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeScanMode(this)
            }
        }
    }

    /**
     * The four observers are started after the base setup, so that viewLifecycleOwner is available
     * to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePairedDevice()
        observeZebraErrors()
        observeScanMode()
        observeScanning()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs in the fragment's scope because the view's scope is already ending. The reader
        // is released only if it is still connected, using the read mode that is current at that
        // moment.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) scannerManager.refusedScanMode(
                readerManager.readMode.value
            )
        }
        scanningJob?.cancel()
        scanModeJob?.cancel()
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = null
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    private fun observeScanning() {
        lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // The scanning logic receives this fragment and the scope of the current STARTED
                // period. That scope is cancelled whenever the view stops.
                ObserveScanningScope(this@MountingDetailFragment)(this)
            }
        }
    }

    internal fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    // Starts or stops inventory on trigger press/release for the current read mode
    internal suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect { mode ->
            when (mode) {
                TriggerMode.Pressed -> {
                    // With BARCODE_CAMERA, a press opens the camera scanner through the store, and
                    // inventory is not started. For example, with an RFID mode a press starts
                    // inventory for that mode.
                    if (readerManager.readMode.value != ReadMode.BARCODE_CAMERA) {
                        scannerManager.startInventory(readerManager.readMode.value)
                    } else {
                        // Camera scanning has to be started on the main thread
                        withContext(Dispatchers.Main) {
                            accept(MountingDetailStore.Intent.OnOpenBarcodeScannerCamera)
                        }
                    }
                }
                TriggerMode.Released -> {
                    // Inventory is stopped for the mode that is current at release. If the mode
                    // changed while the trigger was held, this may differ from the mode that
                    // started it.
                    scannerManager.stopInventory(readerManager.readMode.value)
                }
            }
        }
    }

    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            // The inner launch is a child of the stored job. Cancelling observePairedDeviceJob
            // therefore also stops this collection.
            launch {
                collectBondedDevices()
            }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = lifecycleScope.launch(Dispatchers.IO) {
            launch {
                // Every reader error is passed to a collector that holds this fragment, so it can
                // report back through the fragment.
                readerManager.zebraErrors.collect(ZebraErrorFlowCollector(this@MountingDetailFragment))
            }
        }
    }
}
