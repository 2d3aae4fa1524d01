/*
 * Hosts the blind-inventory Compose screen and turns screen callbacks, back presses and fragment
 * results into store intents, redrawing the whole screen for each new state. It reacts to the
 * store's GoBack label either through a parent handler or by itself. When the view is created it
 * starts four coroutines: the paired-device observer, the reader-error observer, and the scan-mode
 * and scanning observers. The scan-mode and scanning observers run only while the view is at least
 * STARTED. Each coroutine's Job is kept in a field, so a new view cancels the old coroutine before
 * starting another, and onDestroyView cancels them all.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.blindInventoryAccountingObject.BlindInventoryAccountingObjectModule
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.utils.PermissionUtils
import ru.ixvelin.union.utils.fragment.ChildBackPressedHandler

class BlindInventoryAccountingObjectComposeFragment :
    BaseComposeFragment<
            BlindInventoryAccountingObjectStore.Intent,
            BlindInventoryAccountingObjectStore.State,
            BlindInventoryAccountingObjectStore.Label
            >(BlindInventoryAccountingObjectModule.BLIND_INVENTORY_AO_VIEW_MODEL_QUALIFIER) {

    // The navArgs delegate reads the fragment's arguments lazily on first access and throws if the
    // fragment was created without arguments.
    override val navArgs by navArgs<BlindInventoryAccountingObjectComposeFragmentArgs>()

    // This is lazy because requireActivity throws before the fragment is attached, so the helper
    // is built only when it is first used, which is the open-settings callback.
    internal val permissionUtils by lazy { PermissionUtils(requireActivity()) }

    // These are injected lazily through Koin. They are internal, not private, because helper
    // objects that receive this fragment, such as TriggerPressCollector, live outside the class.
    internal val isOnlineMode: IsOnlineModeUseCase by inject()
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()

    // Each observer cancels the Job in its field before launching a new one, so a recreated view
    // never leaves two collectors running on the same flow.
    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null
    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null
    // This handler only prints the stack trace. It is attached just to the scanning and scan-mode
    // launches, so a failure there ends that coroutine without crashing the app.
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    // The getter builds a new enabled callback on every read. It takes every back press and sends
    // OnBackClicked, leaving the store to decide whether to emit GoBack.
    override val onBackPressedCallback: OnBackPressedCallback
        get() = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(BlindInventoryAccountingObjectStore.Intent.OnBackClicked)
            }
        }

    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label"
            ) { result ->
                accept(
                    BlindInventoryAccountingObjectStore.Intent.OnReadingModeTabChanged(
                        result as ReadMode
                    )
                )
            },
            FragmentResult("reading mode manual result code", "reading mode manual result label") { result ->
                result as ReadingModeResult
                // If the manual-input result has empty scanData, no intent is sent.
                if (result.scanData.isNotEmpty()) accept(
                    BlindInventoryAccountingObjectStore.Intent.OnManualInput(
                        result
                    )
                )
            },
            FragmentResult("barcode scanner result code", "barcode scanner result label") { result ->
                result as BarcodeScannerResult
                // If the scanner result has a null barcode, no intent is sent.
                result.barcode?.let {
                    accept(BlindInventoryAccountingObjectStore.Intent.OnNewBarcodeHandled(it))
                }
            }
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The paired-device and error observers are not tied to STARTED. They run for as long as
        // the view exists.
        observePairedDevice()
        observeZebraErrors()
        observeScanMode()
        observeScanning()
    }

    override fun handleLabel(label: BlindInventoryAccountingObjectStore.Label) {
        if (label is BlindInventoryAccountingObjectStore.Label.GoBack) {
            // The back step is handled by a parent that implements ChildBackPressedHandler; as a
            // destination of the graph the screen closes itself.
            val parentBackPressed = parentFragment as? ChildBackPressedHandler
            // The elvis branch falls back to the base handling when the parent is not a
            // ChildBackPressedHandler (or when the call yields null).
            parentBackPressed?.onChildBackPressed() ?: super.handleLabel(label)
        } else {
            super.handleLabel(label)
        }
    }

    override fun renderState(
        state: BlindInventoryAccountingObjectStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // setContent runs on every state, replacing the composition with one built from the new
        // state. Every lambda below maps one UI event to exactly one intent.
        composeView.setContent {
            BlindInventoryAOScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(BlindInventoryAccountingObjectStore.Intent.OnBackClicked) },
                onLoadNext = { accept(BlindInventoryAccountingObjectStore.Intent.OnLoadNext) },
                onOpenBarcodeCameraClickListener = { accept(BlindInventoryAccountingObjectStore.Intent.OnOpenBarcodeCamera) },
                onReadingClickListener = { accept(BlindInventoryAccountingObjectStore.Intent.OnReadingModeClicked) },
                onStatusClickListener = { accept(BlindInventoryAccountingObjectStore.Intent.OnStatusClick(it)) },
                onDismissDialog = { accept(BlindInventoryAccountingObjectStore.Intent.OnDismissDialog) },
                onDeleteConfirmClickListener = {
                    accept(BlindInventoryAccountingObjectStore.Intent.OnDeleteItemConfirm(it))
                },
                aoFoundConfirm = {
                    accept(BlindInventoryAccountingObjectStore.Intent.OnFoundConfirm(it))
                },
                isAddNewConfirm = {
                    accept(BlindInventoryAccountingObjectStore.Intent.OnAddNewConfirm(it))
                },
                onOpenSettingsClickListener = {
                    accept(BlindInventoryAccountingObjectStore.Intent.OnDismissDialog)
                    permissionUtils.openAppSettings()
                },
                onAddUnknownObject = { identifierValue, commentValue ->
                    accept(
                        BlindInventoryAccountingObjectStore.Intent.OnAddUnknownObject(
                            identifierValue,
                            commentValue
                        )
                    )
                },
                onTabClickListener = { accept(BlindInventoryAccountingObjectStore.Intent.OnTabClicked(it)) },
                onManualInputReasonChange = {
                    accept(
                        BlindInventoryAccountingObjectStore.Intent.OnManualInputReasonChange(
                            it
                        )
                    )
                },
                onClickUnknownObject = {
                    accept(BlindInventoryAccountingObjectStore.Intent.OnClickUnknownObject(it))
                },
                onSaveUnknownObject = {
                    accept(BlindInventoryAccountingObjectStore.Intent.OnSaveUnknownObject(it))
                },
                onDeleteUnknownObject = {
                    accept(BlindInventoryAccountingObjectStore.Intent.OnDeleteUnknownObject(it))
                }
            )
        }
    }

    private fun observeScanning() {
        scanningJob?.cancel()
        // lifecycleScope follows the fragment, not its view, so this Job can outlive the view.
        // That is why onDestroyView cancels it explicitly.
        scanningJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // The block is cancelled when the view drops below STARTED and runs again from the
            // beginning on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger collection runs in its own child coroutine because it never returns.
                // Collecting it inline would keep observeScanningLaunch from ever starting.
                launch { observeTriggerPress() }
                observeScanningLaunch(this@BlindInventoryAccountingObjectComposeFragment)
            }
        }
    }

    private fun observeScanMode() {
        scanModeJob?.cancel()
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The scan-mode observer stops while the view is stopped and restarts on the next
                // start, in the same way as the scanning observer.
                observeScanModeLaunch(this@BlindInventoryAccountingObjectComposeFragment)
            }
        }
    }

    // Never returns: the trigger flow is a SharedFlow
    private suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect(TriggerPressCollector(this))
    }

    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        // No exception handler is attached here. The inner child is cancelled together with the
        // outer Job when the view is destroyed.
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            launch {
                observePairedDeviceInner()
            }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = lifecycleScope.launch(Dispatchers.IO) {
            // The block object receives this fragment and serves as the child coroutine's body.
            launch(block = ZebraErrorsBlock(this@BlindInventoryAccountingObjectComposeFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment's lifecycleScope is still active after the view is gone, so this launch can
        // run. It calls refusedScanMode with the current read mode only while an RFID reader is
        // connected.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(readerManager.readMode.value)
            }
        }

        // These cancellations are required because every observer was launched in the
        // fragment-scoped lifecycleScope, which the view's destruction does not cancel.
        scanningJob?.cancel()
        scanModeJob?.cancel()
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = null
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null

    }

    companion object {
        const val INVENTORY_CREATE_ARGUMENTS = "inventory create arguments"
        const val WINDOW_BUFFER_ONLY_UNIQUE_VALUES = false
        const val WINDOW_MAX_BUFFER_SIZE = 20
        const val WINDOW_MAX_MS_WAIT_TIME = 300L
    }
}
