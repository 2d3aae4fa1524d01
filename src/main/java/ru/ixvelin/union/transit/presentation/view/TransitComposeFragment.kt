package ru.ixvelin.union.transit.presentation.view

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navArgs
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
import ru.ixvelin.nfc.NfcManager
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectsResult
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.nfcReader.presentation.store.NfcReaderResult
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult
import ru.ixvelin.union.transit.TransitModule
import ru.ixvelin.union.transit.presentation.store.TransitStore
import ru.ixvelin.union.utils.PermissionUtils

class TransitComposeFragment : BaseComposeFragment<TransitStore.Intent, TransitStore.State, TransitStore.Label>(
    TransitModule.TRANSIT_VIEW_MODEL_QUALIFIER
) {
    override val navArgs: TransitComposeFragmentArgs by navArgs()
    /**
     * This is lazy because requireActivity() throws until the fragment is attached.
     */
    private val permissionUtils: PermissionUtils by lazy { PermissionUtils(requireActivity()) }
    /**
     * Failures in the IO collectors are only printed, so they do not crash the app.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    private val readerManager: ReaderManager by inject()
    private val scannerManager: ScannerManager by inject()
    private val nfcManager: NfcManager by inject()
    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null

    /**
     * The getter builds a new list on each access. Each entry maps a result key and label to an
     * intent, and null payloads send nothing.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult("select params result code", "select params result") { result ->
                (result as SelectParamsResult).params?.let {
                    accept(TransitStore.Intent.OnParamsChanged(it))
                }
            },
            FragmentResult("accounting objects result code", "accounting objects result") { result ->
                (result as AccountingObjectsResult).accountingObjects?.let {
                    accept(TransitStore.Intent.OnAccountingObjectsSelected(it))
                }
            },
            FragmentResult("nfc reader result code", "nfc reader result label") { result ->
                accept(TransitStore.Intent.OnNfcReaderClose((result as NfcReaderResult)))
            },
            FragmentResult("reading mode tab result code", "reading mode tab result label") { result ->
                accept(TransitStore.Intent.OnReadingModeTabChanged((result as ReadMode)))
            },
            FragmentResult("reading mode manual result code", "reading mode manual result label") { result ->
                (result as ReadingModeResult).takeIf { it.scanData.isNotEmpty() }
                    ?.let { accept(TransitStore.Intent.OnManualInput(it)) }
            },
            FragmentResult("barcode scanner result code", "barcode scanner result label") { result ->
                (result as BarcodeScannerResult).barcode?.let {
                    accept(TransitStore.Intent.HandleNewBarcodes(it))
                }
            }
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeScanMode()
        observeScanning()
    }

    override fun renderState(state: TransitStore.State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            TransitScreen(
                state = state,
                appInsets = appInsets,
                onBackClicked = { accept(TransitStore.Intent.OnBackClicked) },
                onDropDownClicked = { accept(TransitStore.Intent.OnDropClicked) },
                onSaveClicked = { accept(TransitStore.Intent.OnSaveClicked) },
                onTabSelected = { accept(TransitStore.Intent.OnSelectPage(it)) },
                onParamClick = { accept(TransitStore.Intent.OnParamClicked(it)) },
                onParamCrossClick = { accept(TransitStore.Intent.OnParamCrossClicked(it)) },
                onSettingsClicked = { accept(TransitStore.Intent.OnSettingsClicked) },
                onAccountingObjectClicked = { accept(TransitStore.Intent.OnChooseAccountingObjectClicked) },
                onCompleteClicked = { accept(TransitStore.Intent.OnCompleteClicked) },
                onForExecutionClicked = { accept(TransitStore.Intent.OnForExecutionClicked) },
                onConfirmActionClick = { accept(TransitStore.Intent.OnConfirmActionClick) },
                onDismissConfirmDialog = { accept(TransitStore.Intent.OnDismissConfirmDialog) },
                onOpenLocationSettings = {
                    accept(TransitStore.Intent.OnDismissed)
                    permissionUtils.openAppSettings()
                },
                onDismissDialog = { accept(TransitStore.Intent.OnDismissed) },
                onInventoryClicked = { accept(TransitStore.Intent.OnOpenBarcodeScannerCamera) },
                onStatusClicked = { accounting -> accept(TransitStore.Intent.OnStatusClicked(accounting)) },
                onDeleteAccountingObjectClickListener = { id ->
                    accept(TransitStore.Intent.OnDeleteAccountingObjectClickListener(id))
                },
                onUndoClicked = { accept(TransitStore.Intent.OnUndoClicked) },
                onSendClicked = { accept(TransitStore.Intent.OnSendClicked) },
                onWorkClicked = { accept(TransitStore.Intent.OnWorkClicked) },
                onAcceptClicked = { accept(TransitStore.Intent.OnAcceptClicked) },
                onDestinationClicked = { accept(TransitStore.Intent.OnDestinationClicked) },
                onCrossIconClicked = {},
                onCurrentLocationClicked = {}
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Foreground NFC dispatch is on only between onResume and onPause, which is the window
        // Android allows for it.
        nfcManager.enableForegroundNfcDispatch()
    }

    override fun onPause() {
        super.onPause()
        nfcManager.disableForegroundNfcDispatch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope belongs to the fragment, not the view, so this call can still run after
        // the view is gone. It runs only while an RFID reader is connected.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) scannerManager.refusedScanMode(readerManager.readMode.value)
        }
        // Both jobs are launched in the fragment's lifecycleScope, so they are cancelled here to
        // stop them outliving the view.
        scanningJob?.cancel()
        scanModeJob?.cancel()
    }

    private fun observeScanning() {
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each return to STARTED runs this block again, so the previous job is cancelled
                // first to keep collectors from stacking.
                scanningJob?.cancel()
                scanningJob = launch {
                    // The tag flow and its RFID event collector are set up only when
                    // newBarcodesFlow is not yet hot. Otherwise only trigger presses are watched,
                    // and only while no inventory is running.
                    if (scannerManager.rfidScanner.newBarcodesFlow.isHot.not()) {
                        scannerManager.rfidScanner.setNewScannedTagsFlow()
                        scannerManager.rfidScanner.rfidEventFlow.collect {
                            // The isInventoryStarted flag makes only the first RFID event start
                            // inventory and trigger observation. Later events pass through until
                            // the flag is reset.
                            if (scannerManager.isInventoryStarted.not()) {
                                scannerManager.setInventoryStarted(true)
                                launch {
                                    scannerManager.startInventory(readerManager.readMode.value)
                                    observeTriggerPress()
                                }
                            }
                        }
                    } else if (scannerManager.isInventoryStarted.not()) {
                        launch { observeTriggerPress() }
                    }
                }
            }
        }
    }

    private suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect { triggerMode ->
            when (triggerMode) {
                TriggerMode.Pressed -> {
                    if (readerManager.readMode.value == ReadMode.BARCODE_CAMERA) {
                        // This collector runs on Dispatchers.IO, so the camera intent and the flag
                        // reset are sent from the main thread. Resetting the flag lets a later
                        // event or press start inventory again.
                        withContext(Dispatchers.Main) {
                            accept(TransitStore.Intent.OnOpenBarcodeScannerCamera)
                            scannerManager.setInventoryStarted(false)
                        }
                    } else {
                        // In every mode other than BARCODE_CAMERA, a press starts inventory with
                        // the current read mode.
                        scannerManager.startInventory(readerManager.readMode.value)
                    }
                }

                TriggerMode.Released -> {
                    scannerManager.stopInventory(readerManager.readMode.value, false)
                }
            }
        }
    }

    private fun observeScanMode() {
        scanModeJob?.cancel()
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Every read mode emission re-applies the scan mode with isResume = true. This
                    // collector restarts each time the view reaches STARTED.
                    readerManager.readModeFlow.collect { mode ->
                        scannerManager.enableScanMode(mode, isResume = true)
                    }
                }
            }
        }
    }
}
