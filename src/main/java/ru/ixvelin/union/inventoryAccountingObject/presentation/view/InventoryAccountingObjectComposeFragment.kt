/*
 * Runs the inventory screen for accounting objects in Compose and turns every input into an intent
 * for the store: UI callbacks, back presses and results posted by other screens. Each new store
 * state is mapped and rendered by renderState, and labels go to handleLabel. When the view is
 * created it starts four coroutine observers: scanning, scan mode, bonded devices and Zebra
 * errors. onDestroyView cancels their jobs and, if an RFID reader is connected, reports the
 * current read mode through the scanner manager.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.util.Log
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import reader.ReadMode
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailResult
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.inventoryAccountingObject.InventoryAccountingObjectModule
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.toInventoryCreateUiState
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseResult
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult
import ru.ixvelin.union.utils.PermissionUtils
import ru.ixvelin.union.utils.fragment.ChildBackPressedHandler
import reader.ReaderManager

/**
 * The three type parameters bind the fragment to the store's intent, state and label types, and
 * the qualifier is passed to the base class.
 */
class InventoryAccountingObjectComposeFragment : BaseComposeFragment<InventoryAccountingObjectStore.Intent, InventoryAccountingObjectStore.State, InventoryAccountingObjectStore.Label>(InventoryAccountingObjectModule.INVENTORY_AO_VIEW_MODEL_QUALIFIER) {

    override val navArgs: InventoryAccountingObjectComposeFragmentArgs by navArgs()

    /**
     * The callback is enabled from the start, so a back press never pops the screen directly; it
     * becomes OnBackClicked, and leaving only happens when the store answers with a GoBack label.
     */
    override val onBackPressedCallback = object :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            accept(InventoryAccountingObjectStore.Intent.OnBackClicked)
        }
    }

    /**
     * The getter builds a new list on every read. Each entry pairs a request key with a result key
     * and a handler. Each handler casts the payload to one expected type, so a payload of any
     * other type makes the cast throw.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label"
            ) {
                accept(InventoryAccountingObjectStore.Intent.OnReadingModeTabChanged(it as ReadMode))
            },
            FragmentResult(
                "reading mode manual result code",
                "reading mode manual result label"
            ) {
                val result = it as ReadingModeResult
                // A result with empty scan data sends nothing to the store.
                if (result.scanData.isNotEmpty()) {
                    accept(InventoryAccountingObjectStore.Intent.OnManualInput(result))
                }
            },
            FragmentResult(
                "accounting object detail result code",
                "accounting object detail result label"
            ) {
                val result = it as AccountingObjectDetailResult
                // A result without an accounting object is ignored.
                result.accountingObject?.let { accept(InventoryAccountingObjectStore.Intent.OnAccountingObjectChanged(it)) }
            },
            FragmentResult(
                "inventory choose result code",
                "inventory choose result label"
            ) {
                val result = it as InventoryChooseResult
                // Inventory choose results are forwarded without any check, as are comment results
                // below.
                accept(InventoryAccountingObjectStore.Intent.OnInventoryChooseResultHandled(result))
            },
            FragmentResult(
                "comment code",
                "comment result",
            ) {
                val result = it as CommentResult
                accept(InventoryAccountingObjectStore.Intent.OnCommentResultHandled(result))
            },
            FragmentResult(
                "barcode scanner result code",
                "barcode scanner result label",
            ) {
                val result = (it as BarcodeScannerResult)
                // A scanner result with a null barcode sends no intent.
                result.barcode?.let { barcode ->
                    accept(
                        InventoryAccountingObjectStore.Intent.OnNewBarcodeHandled(
                            barcode
                        )
                    )
                }
            },
            FragmentResult(
                "filter result code",
                "filter result label",
            ) {
                val result = it as SelectParamsResult
                // A filter result with null params is dropped.
                result.params?.let { params ->
                    accept(
                        InventoryAccountingObjectStore.Intent.OnFilterResult(
                            params
                        )
                    )
                }
            },
        )

    /**
     * This is lazy because requireActivity throws while the fragment is detached; its only use
     * here is a click on the settings button, which happens while the fragment is attached.
     */
    internal val permissionUtils: PermissionUtils by lazy { PermissionUtils(requireActivity()) }
    /**
     * Koin's inject resolves each dependency lazily, on first access. The fields are internal so
     * the observer classes built from this fragment can read them.
     */
    internal val isOnlineMode: IsOnlineModeUseCase by inject()
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()


    /**
     * The observers start only after the base class has set up the view. Each observe method
     * cancels its previous job first, so a repeated call never leaves two collectors running.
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
        // The launch uses the fragment's lifecycleScope, not the view's, so this call can still
        // run after the view is gone. The connected flag and the read mode are read when the
        // coroutine runs, not when onDestroyView is entered.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(
                    readerManager.readMode.value
                )
            }
        }
        // Cancelling here ends the repeatOnLifecycle loops. The paired-device and Zebra handles
        // are also cleared to null.
        scanningJob?.cancel()
        scanModeJob?.cancel()
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = null
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    override fun handleLabel(label: InventoryAccountingObjectStore.Label) {
        when (label) {
            is InventoryAccountingObjectStore.Label.GoBack -> {
                // Leaving is handed to a parent that is a ChildBackPressedHandler; as a destination
                // of the graph the screen closes itself.
                val parent = parentFragment as? ChildBackPressedHandler
                parent?.onChildBackPressed() ?: super.handleLabel(label)
            }

            else -> super.handleLabel(label)
        }

    }

    /**
     * Every state is rendered by setting the content again with the mapped UI state. Each callback
     * sends exactly one intent, except the settings callback, which also opens the app settings.
     */
    override fun renderState(
        state: InventoryAccountingObjectStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {

            // Some callbacks map to intents with different names: reset sends OnSearchClicked,
            // exit dismiss sends OnExitConfirmed, create sends OnAddNew, and manual status sends
            // ManualStatusChange.
            InventoryAOScreen(
                state = state.toInventoryCreateUiState(),
                appInsets = appInsets,
                onDismissClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnBackClicked)
                },
                onDropClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnDropClicked)
                },
                onSaveClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnSaveClicked)
                },
                onReadingClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnReadingClicked)
                },
                onAddNewClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnAddNewClicked)
                },
                onHideFoundAccountingObjectClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnHideFoundAccountingObjectClicked)
                },
                onAccountingObjectClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnAccountingObjectClicked(it))
                },
                onSaveConfirmed = {
                    accept(InventoryAccountingObjectStore.Intent.OnSaveConfirmed)
                },
                onSaveDismissed = {
                    accept(InventoryAccountingObjectStore.Intent.OnSaveDismissed)
                },
                onCompleteConfirmed = {
                    accept(InventoryAccountingObjectStore.Intent.OnCompleteConfirmed)
                },
                onCompleteDismissed = {
                    accept(InventoryAccountingObjectStore.Intent.OnCompleteDismissed)
                },
                onDeleteConfirmClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnDeleteConfirmClicked)
                },
                onDeleteDismissClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnDeleteDismissClicked)
                },
                onSearchTextChanged = {
                    accept(InventoryAccountingObjectStore.Intent.OnSearchTextChanged(it))
                },
                onResetClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnSearchClicked)
                },
                onStatusClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnStatusClicked(it))
                },
                onExitDismiss = {
                    accept(InventoryAccountingObjectStore.Intent.OnExitConfirmed)
                },
                onAddNewDismiss = {
                    accept(InventoryAccountingObjectStore.Intent.OnAlertDismissed)
                },
                onDropConfirm = {
                    accept(InventoryAccountingObjectStore.Intent.OnDropConfirmed)
                },
                onSettingsClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnDismissed)
                    permissionUtils.openAppSettings()
                },
                onExitClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnDismissed)
                },
                onOpenBarcodeScannerCamera = {
                    accept(InventoryAccountingObjectStore.Intent.OnOpenBarcodeScannerCamera)
                },
                onFilterClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnFilterClicked)
                },
                onFoundConfirm = {
                    accept(InventoryAccountingObjectStore.Intent.OnFoundConfirm(it))
                },
                onCrateClicked = {
                    accept(InventoryAccountingObjectStore.Intent.OnAddNew(it))
                },
                onManualStatusClicked = {
                    accept(InventoryAccountingObjectStore.Intent.ManualStatusChange(it))

                },
            )
        }
    }

    /**
     * This holds the handle to the current scanning collector so it can be replaced or cancelled.
     */
    private var scanningJob: Job? = null

    /**
     * The handler only logs a failure. Only the scanning and scan-mode launches include it; the
     * paired-device and Zebra jobs do not.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("InventoryAOComposeFragment", "scanningJob error:", throwable)
    }

    /**
     * The job runs on the IO dispatcher. repeatOnLifecycle runs the block each time the view
     * reaches STARTED and cancels it when the view drops below that state. So a fresh
     * ScanningObserver is built and started on every start, for example after the app returns from
     * the background.
     */
    private fun observeScanning() {
        scanningJob?.cancel()
        scanningJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(ScanningObserver(this@InventoryAccountingObjectComposeFragment)) { start() }
            }
        }
    }

    private var scanModeJob: Job? = null

    /**
     * This follows the same pattern as observeScanning: a new ScanModeObserver collects only while
     * the view is at least STARTED.
     */
    private fun observeScanMode() {
        scanModeJob?.cancel()
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ScanModeObserver(this@InventoryAccountingObjectComposeFragment).observe()
            }
        }
    }

    // Suspends for as long as the trigger flow is collected
    internal suspend fun observeTriggerPress() {
        // Values are handled one after another: a press starts the reader, a release stops it.
        readerManager.triggerPressFlow.collect(TriggerPressCollector(this))
    }

    //BLE

    private var observePairedDeviceJob: Job? = null
    /**
     * The inner launch is a child of the stored job, so cancelling observePairedDeviceJob also
     * stops the observer. It is not bound to repeatOnLifecycle, so it keeps running while the view
     * is stopped.
     */
    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            launch {
                BondedDevicesObserver(this@InventoryAccountingObjectComposeFragment).observe()
            }
        }
    }

    private var observeZebraErrorsJob: Job? = null
    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        // Like the paired-device job, these collectors keep running between stop and start.
        // They are cancelled together through this parent job in onDestroyView.
        observeZebraErrorsJob = lifecycleScope.launch(Dispatchers.IO) {
            // Both nested launches are descendants of observeZebraErrorsJob, so cancelling that
            // one job reaches the observer.
            launch {
                launch {
                    ZebraErrorsObserver(this@InventoryAccountingObjectComposeFragment).observe()
                }
            }
        }
    }

    /**
     * These are compile-time constants that other classes can read through the fragment's class
     * name.
     */
    companion object {
        const val WINDOW_MAX_BUFFER_SIZE = 20
        const val WINDOW_MAX_MS_WAIT_TIME = 300L
        const val WINDOW_BUFFER_ONLY_UNIQUE_VALUES = false

        /**
         * This is the string key for the inventory create arguments.
         */
        const val INVENTORY_CREATE_ARGUMENTS = "inventory create arguments"
    }
}
