/*
 * Drives the identify screen by rendering store state through a Compose screen and turning UI
 * events and results from other screens into store intents. On view creation it starts four
 * background jobs: paired devices, Zebra errors, scan mode and scanning. Each start method cancels
 * any job it replaces. The scan mode and scanning collectors rerun every time the view reaches
 * STARTED and stop when it falls below. When the view is destroyed the jobs are cancelled, and if
 * an RFID reader is connected, refusedScanMode is sent with the current read mode.
 */
package ru.ixvelin.union.identify.presentation.view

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
import org.koin.android.ext.android.inject
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailResult
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectsResult
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.identify.IdentifyModule
import ru.ixvelin.union.identify.presentation.store.IdentifyStore
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuResult
import ru.ixvelin.union.utils.PermissionUtils

class IdentifyComposeFragment : BaseComposeFragment<IdentifyStore.Intent, IdentifyStore.State, IdentifyStore.Label>(
    IdentifyModule.IDENTIFY_VIEW_MODEL_QUALIFIER
) {

    internal val isOnlineMode: IsOnlineModeUseCase by inject()
    override val navArgs by navArgs<IdentifyComposeFragmentArgs>()
    /**
     * Lazy so that requireActivity(), which throws before the fragment is attached, runs only on
     * first use, such as the open-settings click.
     */
    internal val permissionUtils by lazy { PermissionUtils(requireActivity()) }

    // ================ Coroutine Exception Handler ================ //
    private val coroutineExceptionHandler = IdentifyComposeExceptionHandler(this)

    /**
     * The jobs are kept so that each observe method can cancel an earlier run and onDestroyView
     * can stop them.
     */
    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null
    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null

    internal val readerManager by inject<ReaderManager>()
    internal val scannerManager by inject<ScannerManager>()
    internal val bluetoothDevicesManager by inject<BluetoothDevicesManager>()
    internal val moduleSettingsInteractor by inject<ModuleSettingsInteractor>()

    /**
     * The getter builds a new list on every access. Each handler casts its payload without a
     * check, so a payload of any other type throws ClassCastException.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "select action with values bottom menu result code",
                "select action with values bottom menu result label"
            ) {
                val selectedResult = it as SelectActionWithValuesBottomMenuResult
                accept(
                    IdentifyStore.Intent.OnAccountingObjectActionsResultHandled(selectedResult)
                )
            },
            FragmentResult(
                "accounting objects result code",
                "accounting objects result"
            ) {
                val accountingObjects = (it as AccountingObjectsResult).accountingObjects
                // A null list sends no intent, so the store sees only real selections.
                if (accountingObjects != null) {
                    accept(
                        IdentifyStore.Intent.OnAccountingObjectsSelected(accountingObjects)
                    )
                }
            },
            FragmentResult(
                "reading mode tab result code",
                "reading mode tab result label"
            ) {
                val newReadMode = it as ReadMode
                accept(IdentifyStore.Intent.OnReadingModeTabChanged(newReadMode))
            },
            FragmentResult(
                "reading mode manual result code",
                "reading mode manual result label"
            ) {
                val result = it as ReadingModeResult
                // Empty scan data is dropped, so blank manual input never reaches the store.
                if (result.scanData.isNotEmpty()) accept(IdentifyStore.Intent.OnManualInput(result))
            },
            FragmentResult(
                "accounting object detail result code",
                "accounting object detail result label"
            ) {
                val result = it as AccountingObjectDetailResult
                accept(IdentifyStore.Intent.OnAccountingObjectClosed(result.accountingObject))
            },
            FragmentResult(
                "barcode scanner result code",
                "barcode scanner result label",
            ) {
                val scannerResult = it as BarcodeScannerResult
                val barcode = scannerResult.barcode
                // A result without a barcode is ignored instead of sending a null intent.
                if (barcode != null) {
                    accept(IdentifyStore.Intent.OnNewBarcodeHandled(barcode))
                }
            },
        )

    /**
     * The observers start only after super.onViewCreated, because the scan mode and scanning ones
     * read viewLifecycleOwner, which exists only once the view is created.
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
        // Launched in the fragment's lifecycleScope, not the view's, so this check can still run
        // while the view is being torn down. It reads the current values of the connection and
        // read mode at that moment.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(readerManager.readMode.value)
            }
        }

        // Cancelling these jobs also ends their repeatOnLifecycle loops, so nothing keeps
        // collecting against a destroyed view.
        scanningJob?.cancel()
        scanModeJob?.cancel()

        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = null

        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    private fun observeScanning() {
        scanningJob?.cancel()
        // Collection runs on IO and restarts on every STARTED, so collectScanning is cancelled on
        // stop and called again on the next start. Failures go to coroutineExceptionHandler
        // instead of crashing the scope.
        scanningJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectScanning(this)
            }
        }
    }

    /**
     * Suspends for as long as triggerPressFlow emits, so it ends only when that flow completes or
     * the calling coroutine is cancelled.
     */
    internal suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect(TriggerPressCollector(this))
    }

    private fun observeScanMode() {
        scanModeJob?.cancel()
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectScanMode(this)
            }
        }
    }

    private fun observePairedDevice() {
        observePairedDeviceJob?.cancel()
        // This job has no exception handler, unlike the scanning jobs. The inner launch is a
        // child, so cancelling the outer job also stops observeBondedDevices.
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            launch { observeBondedDevices() }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = lifecycleScope.launch(Dispatchers.IO) {
            // Gets the fragment itself rather than the coroutine scope, and runs as a child of the
            // job that onDestroyView cancels.
            launch { ZebraErrorsObserver(this@IdentifyComposeFragment).observe() }
        }
    }

    /**
     * requireContext() throws if the fragment is detached, and Toast must be shown from a thread
     * with a Looper.
     */
    internal fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only ShowMessage is handled here. Every other label falls through to the base class.
     */
    override fun handleLabel(label: IdentifyStore.Label) {
        when (label) {
            is IdentifyStore.Label.ShowMessage -> showToast(label.message)
            else -> super.handleLabel(label)
        }
    }

    /**
     * setContent replaces the whole composition on each render. Every callback only forwards an
     * intent to the store, except open settings, which first sends OnDismissed and then opens the
     * app settings page.
     */
    override fun renderState(state: IdentifyStore.State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            IdentifyScreen(
                state = state,
                appInsets = appInsets,
                onReadingModeClickListener = {
                    accept(IdentifyStore.Intent.OnReadingModeClicked)
                },
                onBackClickListener = {
                    accept(IdentifyStore.Intent.OnBackClicked)
                },
                onObjectClickListener = {
                    accept(IdentifyStore.Intent.OnItemClicked(it))
                },
                onDropClickListener = {
                    accept(IdentifyStore.Intent.OnDropClicked)
                },
                onPageChanged = {
                    accept(IdentifyStore.Intent.OnSelectPage(it))
                },
                onPlusClickListener = {
                    accept(IdentifyStore.Intent.OnPlusClicked)
                },
                onListActionDialogDismissed = {
                    accept(IdentifyStore.Intent.OnListActionDialogDismissed)
                },
                onListActionDialogClick = {
                    accept(IdentifyStore.Intent.OnListActionDialogClicked(it))
                },
                onNomenclatureReserveClickListener = {
                    accept(IdentifyStore.Intent.OnNomenclatureReserveClicked(it))
                },
                onSearchEpcTagClicked = {
                    accept(IdentifyStore.Intent.OnSearchEpcTagClicked(it))
                },
                onOpenSettingsClickListener = {
                    accept(IdentifyStore.Intent.OnDismissed)
                    permissionUtils.openAppSettings()
                },
                onDismissedClickListener = {
                    accept(IdentifyStore.Intent.OnDismissed)
                },
                onOpenBarcodeCameraClickListener = {
                    accept(IdentifyStore.Intent.OnOpenBarcodeScannerCamera)
                }
            )
        }
    }

}
