/*
 * Hosts the document-creation screen built with Compose: button callbacks and results returned by
 * other screens are turned into DocumentCreateStore intents, and store labels with messages are
 * shown as toasts. onViewCreated starts four coroutine jobs in lifecycleScope that watch the
 * reader and scanner managers, and their Job fields let onDestroyView cancel them. A reader
 * trigger press either starts an inventory for the current read mode or, in camera mode, asks the
 * store to open the barcode scanner. Flows are collected on Dispatchers.IO, and every call into
 * the store or into Toast is switched back to Dispatchers.Main.
 */
package ru.ixvelin.union.documentCreate.presentation.view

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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import reader.ReadMode
import reader.ReaderManager
import reader.TriggerMode
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectsResult
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.documentCreate.DocumentCreateModule
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.nfcReader.presentation.store.NfcReaderResult
import ru.ixvelin.union.pincode.presentation.store.PinCodeResult
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult
import ru.ixvelin.union.utils.PermissionUtils

/**
 * The base class receives the Koin qualifier of the store's view model, and it calls renderState
 * for each state and handleLabel for each label.
 */
class DocumentCreateComposeFragment :
    BaseComposeFragment<DocumentCreateStore.Intent, DocumentCreateStore.State, DocumentCreateStore.Label>(
        DocumentCreateModule.DOCUMENTCREATE_VIEW_MODEL_QUALIFIER
    ) {

    override val navArgs: DocumentCreateComposeFragmentArgs by navArgs()

    /**
     * This is lazy because requireActivity throws until the fragment is attached, so the first use
     * must come after attachment.
     */
    internal val permissionUtils: PermissionUtils by lazy { PermissionUtils(requireActivity()) }
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()

    /**
     * Each job is held so that a repeated observe call can cancel the previous one, and so that
     * onDestroyView can cancel it.
     */
    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null
    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null

    /**
     * Exceptions from the IO jobs that install this handler are posted to the main thread as a
     * toast. A throwable with no message gives a toast with empty text.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        lifecycleScope.launch(Dispatchers.Main) {
            showToast(throwable.message.orEmpty())
        }
    }

    /**
     * A new list is built on every read. Each entry pairs two string keys with a handler. Each
     * handler casts the payload unchecked, so a payload of another type throws ClassCastException.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult("select params result code", "select params result", {
                (it as SelectParamsResult).params?.let { params ->
                    accept(DocumentCreateStore.Intent.OnParamsChanged(params))
                }
            }),
            FragmentResult(
                "accounting objects result code",
                "accounting objects result",
                {
                    (it as AccountingObjectsResult).accountingObjects?.let { objects ->
                        accept(DocumentCreateStore.Intent.OnAccountingObjectsSelected(objects))
                    }
                }),
            FragmentResult(
                "nfc reader result code",
                "nfc reader result label",
                {
                    val result = it as NfcReaderResult
                    accept(DocumentCreateStore.Intent.OnNfcReaderClose(result))
                }),
            FragmentResult(
                "pin code result code",
                "pin code result label",
                {
                    val result = it as PinCodeResult
                    accept(DocumentCreateStore.Intent.OnPinCodeClose(result))
                }),
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label",
                {
                    val result = it as ReadMode
                    accept(DocumentCreateStore.Intent.OnReadingModeTabChanged(result))
                }),
            FragmentResult(
                "reading mode manual result code",
                "reading mode manual result label",
                {
                    val result = it as ReadingModeResult
                    // Manual input with empty scanData is dropped, so the store never receives a
                    // blank manual read.
                    if (result.scanData.isNotEmpty()) {
                        accept(DocumentCreateStore.Intent.OnManualInput(result))
                    }
                }),
            FragmentResult(
                "barcode scanner result code",
                "barcode scanner result label",
                {
                    (it as BarcodeScannerResult).barcode?.let { result ->
                        accept(DocumentCreateStore.Intent.OnNewAccountingObjectBarcodeHandled(result))
                    }
                })
        )

    /**
     * The observers start after super.onViewCreated, because they use viewLifecycleOwner, which
     * exists only once the view has been created.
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
        // The job runs in the fragment's lifecycleScope rather than the view's, so it still runs
        // after the view is gone. The scan mode is refused only while the RFID reader reports a
        // connection.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(readerManager.readMode.value)
            }
        }
        scanningJob?.cancel()
        scanModeJob?.cancel()

        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = null

        // These two jobs do not use repeatOnLifecycle, so this cancel is the only thing that stops
        // them. Clearing the field keeps a finished job from being held.
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    override fun renderState(
        state: DocumentCreateStore.State,
        composeView: ComposeView,
        appInsets: AppInsets,
    ) {
        // setContent is called again for every new state, and each call replaces the composition
        // with one built from that state.
        composeView.setContent {
            DocumentCreateScreen(
                state = state,
                appInsets = appInsets,
                onBackClicked = { accept(DocumentCreateStore.Intent.OnBackClicked) },
                onDropClicked = { accept(DocumentCreateStore.Intent.OnDropClicked) },
                onSaveClicked = { accept(DocumentCreateStore.Intent.OnSaveClicked) },
                onSelectPage = { accept(DocumentCreateStore.Intent.OnSelectPage(it)) },
                onParamClicked = { accept(DocumentCreateStore.Intent.OnParamClicked(it)) },
                onParamCrossClicked = { accept(DocumentCreateStore.Intent.OnParamCrossClicked(it)) },
                onParamCross = { accept(DocumentCreateStore.Intent.OnParamsChanged(listOf(it))) },
                onSettingsClicked = { accept(DocumentCreateStore.Intent.OnSettingsClicked) },
                onChooseAccountingObjectClicked = { accept(DocumentCreateStore.Intent.OnChooseAccountingObjectClicked) },
                onFinishClicked = { accept(DocumentCreateStore.Intent.OnCompleteClicked) },
                onConfirmActionClick = { accept(DocumentCreateStore.Intent.OnConfirmActionClick) },
                onDismissConfirmDialog = { accept(DocumentCreateStore.Intent.OnDismissConfirmDialog) },
                onDeleteAccountingObjectClicked = {
                    accept(
                        DocumentCreateStore.Intent.OnDeleteAccountingObjectClicked(it)
                    )
                },
                onListItemDialogDismissed = { accept(DocumentCreateStore.Intent.OnListItemDialogDismissed) },
                onOperationTabClicked = { accept(DocumentCreateStore.Intent.OnOperationTabClicked(it)) },
                onReturnDirectionTabClicked = {
                    accept(
                        DocumentCreateStore.Intent.OnReturnDirectionTabClicked(
                            it
                        )
                    )
                },
                onNavigateToSettings = {
                    accept(DocumentCreateStore.Intent.OnDismissed)
                    permissionUtils.openAppSettings()
                },
                onDismissed = { accept(DocumentCreateStore.Intent.OnDismissed) },
                onOpenBarcodeScannerCamera = { accept(DocumentCreateStore.Intent.OnOpenBarcodeScannerCamera) },
                onConfirmInfoDialog = { accept(DocumentCreateStore.Intent.ConfirmInfoDialog) },
                onExit = { accept(DocumentCreateStore.Intent.ExitClicked) },
                onSaveExit = { accept(DocumentCreateStore.Intent.SaveExitClicked) },
            )
        }
    }

    /**
     * Both message-carrying labels become short toasts. Every other label goes to the base class.
     */
    override fun handleLabel(label: DocumentCreateStore.Label) {
        when (label) {
            is DocumentCreateStore.Label.ShowMessage -> showToast(label.message)
            is DocumentCreateStore.Label.ShowWarning -> showToast(label.message)
            else -> super.handleLabel(label)
        }
    }

    /**
     * requireContext throws if the fragment is detached, so this is only called from the main
     * thread while the fragment is attached.
     */
    internal fun showToast(message: String) =
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /**
     * repeatOnLifecycle cancels the inner block when the view drops below STARTED and relaunches
     * it on each return to STARTED, so observeScanningIn gets a new scope each time.
     */
    private fun observeScanning() {
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeScanningIn(this)
            }
        }
    }

    /**
     * collect suspends for as long as the trigger flow emits, so a caller has to run this in a
     * coroutine that can be cancelled. A Pressed event followed by Released starts and then stops
     * an inventory, both in the read mode current at each event.
     */
    internal suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect {
            when (it) {
                TriggerMode.Pressed -> {
                    // In camera mode the trigger opens the barcode scanner instead of starting an inventory
                    if (readerManager.readMode.value != ReadMode.BARCODE_CAMERA) {
                        scannerManager.startInventory(readerManager.readMode.value)
                    } else {
                        // The store is called on the main thread, because this collector may run
                        // on an IO dispatcher.
                        withContext(Dispatchers.Main) {
                            accept(DocumentCreateStore.Intent.OnOpenBarcodeScannerCamera)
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
        // Inside the block, observeScanModeIn runs before readMode is collected. Because the calls
        // are sequential, tab changes reach the store only after observeScanModeIn returns.
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeScanModeIn(this)
                // Each read mode value is forwarded as a tab change, so the screen's tab follows
                // the reader's mode even when the mode changes outside this screen.
                readerManager.readMode.collect {
                    withContext(Dispatchers.Main) {
                        accept(DocumentCreateStore.Intent.OnReadingModeTabChanged(it))
                    }
                }
            }
        }
    }

    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        // This job has no coroutineExceptionHandler, and observeBondedDevices runs as a child of
        // it, so a failure cancels this job.
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            launch { observeBondedDevices() }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        // This collection is not tied to the STARTED state, so error toasts keep appearing while
        // the screen is stopped, until onDestroyView cancels the job.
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

    companion object {

        /**
         * These string keys follow the same "code"/"label" form as the entries in
         * fragmentResultList.
         */
        const val DOCUMENT_CREATE_CODE = "document create result code"
        const val DOCUMENT_CREATE_LABEL = "document create result label"
    }
}
