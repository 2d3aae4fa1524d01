/*
 * Ties the store to the RFID reader. After the view is created, four IO coroutines start in
 * lifecycleScope: paired-device observation, reader error collection, scan-mode observation and
 * scanning. The last two re-run each time the view reaches STARTED. Trigger events are handled on
 * the main thread by press and release blocks. Results from the reading-mode and accounting-object
 * screens return as intents. Here ObserveScanning restarts scanning and ShowMessage shows a toast.
 * When the view is destroyed, the EPC search is stopped and every job is cancelled.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavArgsLazy
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import reader.TriggerMode
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectsResult
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.searchEpcTag.SearchEpcTagModule
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore
import ru.ixvelin.union.utils.PermissionUtils

/**
 * EPC tag search: while the trigger is held the reader searches the tag, and its proximity fills
 * the ring.
 */
class SearchEpcTagComposeFragment :
    BaseComposeFragment<SearchEpcTagStore.Intent, SearchEpcTagStore.State, SearchEpcTagStore.Label>(
        SearchEpcTagModule.SEARCH_EPC_TAG_VIEW_MODEL_QUALIFIER
    ) {

    override val navArgs by NavArgsLazy(SearchEpcTagComposeFragmentArgs::class, SearchEpcTagNavArgsProvider(this))

    /**
     * Each manager is resolved on first use, not when the fragment is constructed.
     */
    internal val readerManager: ReaderManager by lazy(SearchEpcTagReaderManagerProvider(this, null, null))
    internal val scannerManager: ScannerManager by lazy(SearchEpcTagScannerManagerProvider(this, null, null))
    internal val bluetoothDevicesManager: BluetoothDevicesManager by
        lazy(SearchEpcTagBluetoothDevicesManagerProvider(this, null, null))
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by
        lazy(SearchEpcTagModuleSettingsInteractorProvider(this, null, null))
    /**
     * requireActivity throws while the fragment is not attached, so this must first be read while
     * it is attached.
     */
    internal val permissionUtils: PermissionUtils by lazy { PermissionUtils(requireActivity()) }

    /**
     * Only the scan-mode and scanning coroutines get this handler. The paired-device and error
     * launches do not.
     */
    private val coroutineExceptionHandler = SearchEpcTagExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Every job is kept so onDestroyView can cancel it. The scanning job is also replaced by
     * observeScanning.
     */
    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null
    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null

    /**
     * The list is rebuilt on each read. The reading-mode result is cast straight to ReadMode. From
     * the accounting objects only the first one is used, and an empty selection sends nothing.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult("reading mode tab result code", "reading mode tab result label") {
                accept(SearchEpcTagStore.Intent.OnReadingModeTabChanged(it as ReadMode))
            },
            FragmentResult("accounting objects result code", "accounting objects result") {
                (it as AccountingObjectsResult).accountingObjects.firstOrNull()?.let { accountingObject ->
                    accept(SearchEpcTagStore.Intent.OnAccountingObjectSelected(accountingObject))
                }
            }
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The paired-device and error collectors are not tied to the view's STARTED state. They
        // run until onDestroyView cancels them.
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) { observePairedDevice() }
        observeZebraErrorsJob = lifecycleScope.launch(Dispatchers.IO) { ZebraErrorsCollectBlock(this@SearchEpcTagComposeFragment).run() }
        scanModeJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // repeatOnLifecycle cancels observeScanMode when the view drops below STARTED and
            // calls it again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { observeScanMode() }
        }
        observeScanning()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cleanup runs in the fragment's lifecycleScope, which outlives the view, so it is not
        // cut off by the cancellations below. refusedScanMode is called only while an RFID reader
        // is connected, with the current read mode.
        lifecycleScope.launch {
            scannerManager.stopSearchingEpc()
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(readerManager.readMode.value)
            }
        }
        scanningJob?.cancel()
        scanModeJob?.cancel()
        observePairedDeviceJob?.cancel()
        observeZebraErrorsJob?.cancel()
    }

    override fun handleLabel(label: SearchEpcTagStore.Label) {
        when (label) {
            is SearchEpcTagStore.Label.ObserveScanning -> observeScanning()
            is SearchEpcTagStore.Label.ShowMessage -> showToast(label.message)
            else -> super.handleLabel(label)
        }
    }

    /**
     * Cancelling first means each call replaces the previous scanning coroutine instead of adding
     * another.
     */
    private fun observeScanning() {
        scanningJob?.cancel()
        scanningJob = lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The block receives the repeatOnLifecycle scope, so whatever it launches there
                // stops when the view leaves STARTED.
                ScanningScopeBlock(this@SearchEpcTagComposeFragment).run(this)
            }
        }
    }

    /**
     * Collects until the calling coroutine is cancelled. Each event switches to Main, so the press
     * and release blocks run on the main thread even when collection happens on IO.
     */
    internal suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect { mode ->
            withContext(Dispatchers.Main) {
                when (mode) {
                    TriggerMode.Pressed -> TriggerPressedBlock(this@SearchEpcTagComposeFragment).run()
                    TriggerMode.Released -> TriggerReleasedBlock(this@SearchEpcTagComposeFragment).run()
                }
            }
        }
    }

    internal suspend fun errorSheet(exception: Throwable) = reportErrorHandled(exception)

    internal fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun renderState(
        state: SearchEpcTagStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Opening settings sends OnDismissed first and then leaves for the app settings. The
        // accounting-object search button sends the same intent as the search icon.
        composeView.setContent {
            SearchEpcTagScreen(
                state = state,
                appInsets = appInsets,
                onReadingModeClickListener = { accept(SearchEpcTagStore.Intent.OnReadingModeClicked) },
                onBackClickListener = { accept(SearchEpcTagStore.Intent.OnBackClicked) },
                onSearchedEpcTagChanged = { accept(SearchEpcTagStore.Intent.OnSearchedEpcTagChanged(it)) },
                onSearchIconClickListener = { accept(SearchEpcTagStore.Intent.OnSearchIconClickListener) },
                onOpenSettingsClickListener = {
                    accept(SearchEpcTagStore.Intent.OnDismissed)
                    permissionUtils.openAppSettings()
                },
                onDismissedClickListener = { accept(SearchEpcTagStore.Intent.OnDismissed) },
                onSearchAccountingObjectClicked = { accept(SearchEpcTagStore.Intent.OnSearchIconClickListener) },
                onDeleteAccountingObjectClicked = {
                    accept(SearchEpcTagStore.Intent.OnDeleteAccountingObjectClicked)
                }
            )
        }
    }
}
