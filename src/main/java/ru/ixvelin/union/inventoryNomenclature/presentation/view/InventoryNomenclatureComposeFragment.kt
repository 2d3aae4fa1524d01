/*
 * Connects the inventory nomenclature store to three sources: the Compose screen, the results
 * returned by child screens, and the hardware reader and scanner managers. Each of these becomes
 * an Intent passed to accept, and each new State is drawn again through renderState. onViewCreated
 * starts four coroutine jobs that watch paired devices, reader errors, the read mode and scanning,
 * and onDestroyView cancels them. The fragment also hands itself to the paired-device and error
 * observers and exposes its managers as internal members so that they can use them.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavArgs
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
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseResult
import ru.ixvelin.union.inventoryNomenclature.InventoryNomenclatureModule
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore.Intent
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore.Label
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore.State
import ru.ixvelin.union.inventoryNomenclature.presentation.store.toInventoryNomenclatureUiState
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.selectCount.presentation.store.SelectCountResult
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult
import ru.ixvelin.union.utils.PermissionUtils
import ru.ixvelin.union.utils.fragment.ChildBackPressedHandler

class InventoryNomenclatureComposeFragment :
    BaseComposeFragment<Intent, State, Label>(viewModelQualifier = InventoryNomenclatureModule.INVENTORY_NOM_VIEW_MODEL_QUALIFIER) {

    /**
     * Koin injects these lazily, so each manager is resolved on first access rather than when the
     * fragment is constructed.
     */
    internal val readerManager by inject<ReaderManager>()
    internal val scannerManager by inject<ScannerManager>()
    internal val bluetoothDevicesManager by inject<BluetoothDevicesManager>()
    internal val moduleSettingsInteractor by inject<ModuleSettingsInteractor>()

    override val navArgs: NavArgs by navArgs<InventoryNomenclatureComposeFragmentArgs>()

    /**
     * This is lazy because requireActivity() throws until the fragment is attached, so it must not
     * be evaluated at construction time.
     */
    internal val permissionUtils by lazy {
        PermissionUtils(requireActivity())
    }

    override val onBackPressedCallback: OnBackPressedCallback
        get() = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(Intent.OnBackClicked)
            }
        }

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Each entry pairs a result code and label with a handler that casts the payload to the type
     * that screen sends and turns it into an Intent. The cast throws if another type arrives under
     * the same keys.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label"
            ) { readMode -> accept(Intent.OnReadingModeTabChanged(readMode as ReadMode)) },
            FragmentResult(
                "reading mode manual result code",
                "reading mode manual result label"
            ) { barcode ->
                barcode as ReadingModeResult
                // A manual entry with empty scan data is dropped, so an empty barcode never
                // reaches the store.
                if (barcode.scanData.isNotEmpty()) accept(Intent.OnManualInput(barcode))
            },
            FragmentResult(
                "inventory choose result code",
                "inventory choose result label"
            ) {
                it as InventoryChooseResult
                accept(
                    Intent.OnInventoryChooseResultHandled(it)
                )
            },
            FragmentResult(
                "comment code",
                "comment result"
            ) {
                it as CommentResult
                accept(
                    Intent.OnCommentResultHandled(it)
                )
            },
            FragmentResult(
                "select count result code",
                "select count result label"
            ) { selectCount ->
                accept(
                    Intent.OnInventoryNomenclatureCountChanged(selectCount as SelectCountResult)
                )
            },
            FragmentResult(
                "barcode scanner result code",
                "barcode scanner result label"
            ) {
                val label = it as BarcodeScannerResult
                // If the camera scanner returns no barcode (null), nothing is sent.
                label.barcode?.let { barcode ->
                    accept(Intent.OnNewBarcodeHandled(barcode))
                }
            },
            FragmentResult(
                "select params result code",
                "select params result"
            ) {
                it as SelectParamsResult
                // A result whose params are null is ignored. Otherwise the params are wrapped in
                // OnLocationChanged and accepted.
                it.params?.let(Intent::OnLocationChanged)?.let(::accept)
            }
        )

    /**
     * These handles let each observe function cancel its earlier run before it starts again, and
     * let onDestroyView stop everything.
     */
    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null
    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePairedDevice()
        observeZebraErrors()
        observeScanMode()
        observeScanning()
    }

    /**
     * The refuse call runs in lifecycleScope, which belongs to the fragment rather than the view,
     * so it can still finish after the view is gone. It reads the read mode at that moment and
     * only runs when an RFID reader is connected.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(readerManager.readMode.value)
            }
        }
        scanningJob?.cancel()
        scanModeJob?.cancel()
        observePairedDeviceJob?.cancel()
        // Only these two jobs are set back to null. The scanning and scan-mode jobs are cancelled
        // but their stale handles remain.
        observePairedDeviceJob = null
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    override fun handleLabel(label: Label) {
        // GoBack goes to the parent first when the parent implements ChildBackPressedHandler, as
        // with a nested screen. If the parent is missing or does not implement it, the safe cast
        // gives null and the base handling runs instead.
        when (label) {
            is Label.GoBack -> (parentFragment as? ChildBackPressedHandler)?.onChildBackPressed() ?: super.handleLabel(label)
            else -> super.handleLabel(label)
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // setContent replaces the whole composition on every state. The state is mapped to a UI
        // model first, and every UI callback simply forwards an Intent.
        composeView.setContent {
            InventoryNomenclatureScreen(
                inventoryNomenclatureUiState = state.toInventoryNomenclatureUiState(),
                appInsets = appInsets,
                onBackClick = {
                    accept(Intent.OnBackClicked)
                },
                onDropClick = {
                    accept(Intent.OnDropClicked)
                },
                onSaveClick = {
                    accept(Intent.OnSaveClicked)
                },
                onReadingClick = {
                    accept(Intent.OnReadingClicked)
                },
                onConfirmSave = {
                    accept(Intent.OnSaveConfirmed)
                },
                onConfirmBack = {
                    accept(Intent.OnExitConfirmed)
                },
                onConfirmNewInventory = {
                    accept(Intent.OnDropConfirmed)
                },
                onInventoryNomenclatureClick = { inventoryNomenclature ->
                    accept(Intent.OnInventoryNomenclatureClicked(inventoryNomenclature))
                },
                onResetPermissions = {
                    accept(Intent.OnDismissed)
                    permissionUtils.openAppSettings()
                },
                onResumePermissions = {
                    accept(Intent.OnDismissed)
                },
                onClickScanner = { accept(Intent.OnOpenBarcodeScannerCamera) },
                onIsSelectedClick = { object_ ->
                    accept(Intent.IsSelectedClicked(object_))
                },
                onConfirmNomenclatureByBarcodeDialog = { nomenclature ->
                    accept(Intent.ConfirmNomenclatureByBarcodeDialog(nomenclature))
                },
                onConfirmUnknownNomenclatureByBarcodeDialog = { dialog ->
                    accept(Intent.ConfirmUnknownNomenclatureByBarcodeDialog(dialog))
                },
                onConsignmentClick = { condition ->
                    accept(Intent.OnConsignmentClick(condition))
                },
                onLocationClick = { objectLocation ->
                    accept(Intent.OnLocationClick(objectLocation))
                },
                onAddUnknownObject = { objectName ->
                    accept(Intent.OnAddUnknownObject(objectName))
                },
                onTabClick = { tab ->
                    accept(Intent.OnTabClick(tab))
                },
                onObjectClick = { unknownObject ->
                    accept(Intent.OnClickUnknownObject(unknownObject))
                },
                onSaveUnknownObject = { unknownObjectsCardUI ->
                    accept(Intent.OnSaveUnknownObject(unknownObjectsCardUI))
                },
                onDeleteUnknownObject = { unknownObject ->
                    accept(Intent.OnDeleteUnknownObject(unknownObject))
                },
                onAddNomenclatureClick = { accept(Intent.AddNomenclatureClicked) },
                onSearchTextChange = { searchValue ->
                    accept(Intent.OnSearchTextChanged(searchValue))
                },
                onSearchClick = { accept(Intent.OnSearchClicked) }
            )
        }
    }

    // Starts reading while the trigger is held; in camera mode the camera scanner is opened instead
    internal suspend fun observeTriggerPress() {
        // The read mode is looked up again on each event, so a press and its release use whatever
        // mode is current at that moment. For example, pressing in RFID mode starts RFID
        // inventory, and the release then stops it.
        readerManager.triggerPressFlow.collect { trigger: TriggerMode ->
            when (trigger) {
                TriggerMode.Pressed -> {
                    if (readerManager.readMode.value != ReadMode.BARCODE_CAMERA) {
                        scannerManager.startInventory(readerManager.readMode.value)
                    } else {
                        // The collector may run on an IO dispatcher, because observeScanning
                        // launches on Dispatchers.IO. accept is therefore called on the main
                        // thread here.
                        withContext(Dispatchers.Main) { accept(Intent.OnOpenBarcodeScannerCamera) }
                    }
                }
                TriggerMode.Released -> {
                    scannerManager.stopInventory(readerManager.readMode.value)
                }
            }
        }
    }

    private fun observeScanning() {
        scanningJob?.cancel()
        // The exception handler only prints the stack trace. A failure inside ends this job
        // without crashing the app, and scanning stays stopped until observeScanning runs again.
        scanningJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // repeatOnLifecycle starts the block each time the view reaches STARTED and cancels it
            // when the view drops below STARTED. As a result, the scanning observers only live
            // while the screen is visible and are relaunched when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchScanningObservers(this)
            }
        }
    }

    private fun observeScanMode() {
        scanModeJob?.cancel()
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The scope of the repeat block is passed in, so whatever it launches is cancelled
                // together with this block.
                launchScanModeObserver(this)
                // readMode exposes .value, so collecting it delivers the current mode at once and
                // then each change. Each one is mirrored to the store as a tab change on the main
                // thread.
                readerManager.readMode.collect { readMode ->
                    withContext(Dispatchers.Main) { accept(Intent.OnReadingModeTabChanged(readMode)) }
                }
            }
        }
    }

    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        // Unlike the scanning observers, this job is not gated by repeatOnLifecycle and has no
        // exception handler. It keeps running while the view is stopped, until onDestroyView
        // cancels it or the fragment's lifecycleScope ends.
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            launch {
                PairedDevicesObserver(this@InventoryNomenclatureComposeFragment).observe()
            }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        // This follows the same pattern as observePairedDevice. The observer receives the fragment
        // so it can reach its internal managers and accept.
        observeZebraErrorsJob = lifecycleScope.launch(Dispatchers.IO) {
            launch {
                ZebraErrorsObserver(this@InventoryNomenclatureComposeFragment).observe()
            }
        }
    }

    companion object {
        /**
         * This class never reads these constants itself.
         */
        const val INVENTORY_CREATE_ARGUMENTS = "inventory create arguments"
        /**
         * The window names read as a wait time in milliseconds and a maximum buffer count. Only
         * these literal values are shown.
         */
        const val WINDOW_MAX_MS_WAIT_TIME = 300L
        const val WINDOW_MAX_BUFFER_SIZE = 20
        const val WINDOW_BUFFER_ONLY_UNIQUE_VALUES = false
    }
}
