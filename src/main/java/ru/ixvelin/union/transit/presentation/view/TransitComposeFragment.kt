/*
 * Hosts the transit Compose screen and turns everything that reaches it into TransitStore intents:
 * taps on the screen, results returned by child screens, and trigger presses from the hardware
 * reader. When the view is created, two coroutines start on Dispatchers.IO and restart each time
 * the view lifecycle reaches STARTED. One hands the current read mode to ScanModeObserver, and the
 * other hands incoming scans to ScanObserver. NFC foreground dispatch is on only between onResume
 * and onPause. When the view is destroyed, both jobs are cancelled, and a connected RFID reader is
 * told to refuse the current read mode.
 */
package ru.ixvelin.union.transit.presentation.view

import android.os.Bundle
import android.view.View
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
     * This is lazy because requireActivity throws while the fragment is detached, so the activity
     * is fetched only on first use, such as the open-settings click.
     */
    internal val permissionUtils: PermissionUtils by lazy { PermissionUtils(requireActivity()) }
    /**
     * Any uncaught failure in the two observer coroutines is only printed, so it does not
     * propagate to the fragment's scope.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    private val nfcManager: NfcManager by inject()
    /**
     * Both jobs are held so that a restart, or onDestroyView, can cancel the previous collector.
     */
    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null

    /**
     * The getter builds a new list on every access. Each entry pairs a request code and a label
     * with a handler that casts the result to the type it expects, so a result of another type
     * throws ClassCastException. A null params, accounting-object list or barcode is ignored, and
     * manual input with empty scanData is dropped.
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

    /**
     * Both observers use viewLifecycleOwner, which is valid from this point until onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeScanMode()
        observeScanning()
    }

    /**
     * setContent is called again for every new state, replacing the whole screen with one built
     * from that state. Every callback only sends an intent, except open-settings, which first
     * dismisses through the store and then opens the app settings.
     */
    override fun renderState(state: TransitStore.State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            TransitScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(TransitStore.Intent.OnBackClicked) },
                onDropClickListener = { accept(TransitStore.Intent.OnDropClicked) },
                onSaveClickListener = { accept(TransitStore.Intent.OnSaveClicked) },
                onPageChanged = { accept(TransitStore.Intent.OnSelectPage(it)) },
                onParamClickListener = { accept(TransitStore.Intent.OnParamClicked(it)) },
                onParamCrossClickListener = { accept(TransitStore.Intent.OnParamCrossClicked(it)) },
                onSettingsClickListener = { accept(TransitStore.Intent.OnSettingsClicked) },
                onChooseAccountingObjectClickListener = { accept(TransitStore.Intent.OnChooseAccountingObjectClicked) },
                onConductClickListener = { accept(TransitStore.Intent.OnCompleteClicked) },
                onForExecutionClickListener = { accept(TransitStore.Intent.OnForExecutionClicked) },
                onConfirmActionClick = { accept(TransitStore.Intent.OnConfirmActionClick) },
                onDismissConfirmDialog = { accept(TransitStore.Intent.OnDismissConfirmDialog) },
                onOpenSettingsClickListener = {
                    accept(TransitStore.Intent.OnDismissed)
                    permissionUtils.openAppSettings()
                },
                onDismissedClickListener = { accept(TransitStore.Intent.OnDismissed) },
                onOpenBarcodeCameraClickListener = { accept(TransitStore.Intent.OnOpenBarcodeScannerCamera) },
                onStatusClickListener = { accounting -> accept(TransitStore.Intent.OnStatusClicked(accounting)) },
                onDeleteAccountingObjectClickListener = { id ->
                    accept(TransitStore.Intent.OnDeleteAccountingObjectClickListener(id))
                },
                onUndoClickListener = { accept(TransitStore.Intent.OnUndoClicked) },
                onSendClickListener = { accept(TransitStore.Intent.OnSendClicked) },
                onWorkClickListener = { accept(TransitStore.Intent.OnWorkClicked) },
                onAcceptClickListener = { accept(TransitStore.Intent.OnAcceptClicked) },
                onDestinationClickListener = { accept(TransitStore.Intent.OnDestinationClicked) },
                onExitDialogClicked = {},
                onSaveExitDialogClicked = {}
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Foreground NFC dispatch is tied to resume and pause, so this screen gets tags only while
        // it is in the foreground.
        nfcManager.enableForegroundNfcDispatch()
    }

    override fun onPause() {
        super.onPause()
        nfcManager.disableForegroundNfcDispatch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs in the fragment's lifecycleScope rather than the view's, so it still runs
        // after the view is gone. It reads readMode at that moment and calls refusedScanMode only
        // when an RFID reader is connected.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) scannerManager.refusedScanMode(readerManager.readMode.value)
        }
        // Cancelling here stops the collectors even if the view lifecycle has not yet stopped
        // them.
        scanningJob?.cancel()
        scanModeJob?.cancel()
    }

    private fun observeScanning() {
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle runs this block again after each STOP and START. Any leftover
                // job is cancelled first, so only one ScanObserver collects at a time.
                scanningJob?.cancel()
                // The pieces collect trigger presses, barcodes and RFID batches, each in its own
                // coroutine, and hand them to the store.
                scanningJob = launch { ScanObserver(this@TransitComposeFragment).observe(this) }
            }
        }
    }

    /**
     * This collects until its coroutine is cancelled, and it reads readMode afresh for each event.
     * If the mode changes between a press and a release, stopInventory gets the mode that is
     * current at release, not the one used to start.
     */
    internal suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect { triggerMode ->
            when (triggerMode) {
                TriggerMode.Pressed -> {
                    // In camera mode a press opens the camera scanner instead of starting an
                    // inventory. No reader inventory is started in this mode, though a later
                    // release still calls stopInventory.
                    if (readerManager.readMode.value == ReadMode.BARCODE_CAMERA) {
                        // This collector runs on Dispatchers.IO, so the camera intent is sent from
                        // the main thread.
                        withContext(Dispatchers.Main) {
                            accept(TransitStore.Intent.OnOpenBarcodeScannerCamera)
                        }
                    } else {
                        scannerManager.startInventory(readerManager.readMode.value)
                    }
                }

                TriggerMode.Released -> {
                    // A release always calls stopInventory, with false as its second argument,
                    // whatever mode the press used.
                    scannerManager.stopInventory(readerManager.readMode.value, false)
                }
            }
        }
    }

    private fun observeScanMode() {
        // Any earlier scan-mode job is cancelled before the new one is stored, so repeated view
        // creation never leaves two collectors running.
        scanModeJob?.cancel()
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each read mode refuses the other reader and uses its own (ScanModeObserver).
                ScanModeObserver(this@TransitComposeFragment).observe(this)
            }
        }
    }
}
