/*
 * Shows the reserve card from store state and turns its buttons into intents, while a job tied to
 * the view runs the reader collections. The job is started in onViewCreated and cancelled in
 * onDestroyView, so a recreated view starts a fresh set of collections rather than adding to a
 * running one. Labels carrying a message become short toasts, and every other label is left to the
 * base fragment.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ReaderManager
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.reserveDetail.ReserveDetailModule
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore.Intent
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore.Label
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore.State
import ru.ixvelin.union.utils.PermissionUtils

/**
 * The reserve card. While its view lives it hands the reader's trigger, written tags, write errors,
 * paired devices and reading mode to the store, and shows the reader's errors as toasts.
 */
class ReserveDetailComposeFragment :
    BaseComposeFragment<Intent, State, Label>(ReserveDetailModule.RESERVE_DETAIL_VIEW_MODEL_QUALIFIER) {

    override val navArgs: ReserveDetailComposeFragmentArgs by NavArgsLazy(
        ReserveDetailComposeFragmentArgs::class, NavArgsBundleProvider(this)
    )

    /**
     * Lazy because it needs the activity, which exists only once the fragment is attached.
     */
    internal val permissionUtils by lazy { PermissionUtils(requireActivity()) }
    internal val readerManager: ReaderManager by lazy(ReaderManagerInjector(this, null, null))
    internal val scannerManager: ScannerManager by lazy(ScannerManagerInjector(this, null, null))
    internal val bluetoothDevicesManager: BluetoothDevicesManager by lazy(BluetoothDevicesManagerInjector(this, null, null))
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by lazy(ModuleSettingsInteractorInjector(this, null, null))

    /**
     * Set only while a view exists; it is null before onViewCreated and after onDestroyView.
     */
    private var readerJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope follows the fragment, not its view, so this job is kept in readerJob and
        // cancelled by hand.
        readerJob = lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler(this)) {
            startScanningCollections(this)
            startScanModeCollection(this)
            // Each launch is a child of readerJob, so cancelling that job also stops the
            // paired-device and reader-error collections.
            launch { observePairedDevice() }
            launch { readerManager.zebraErrors.collect(ZebraErrorCollector(this@ReserveDetailComposeFragment)) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        readerJob?.cancel()
        readerJob = null
    }

    override fun handleLabel(label: Label) {
        when (label) {
            is Label.ShowMessage -> showToast(label.message)
            else -> super.handleLabel(label)
        }
    }

    internal fun showToast(message: String) {
        // requireContext throws if the fragment is no longer attached when a message label
        // arrives.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    internal suspend fun observeTriggerPress() {
        // Each trigger event is handed to handleTriggerMode on the main thread, whatever
        // dispatcher collects the flow.
        readerManager.triggerPressFlow.collect { mode ->
            withContext(Dispatchers.Main) { handleTriggerMode(mode) }
        }
    }

    internal suspend fun collectScanMode() = observeScanMode()

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // Called for each new state, rebuilding the whole screen from it.
        composeView.setContent {
            // Each button becomes an intent. Opening settings first sends OnDismissed, so the open
            // dialog is closed before the app settings screen opens.
            ReserveDetailScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onReadingModeClickListener = { accept(Intent.OnReadingModeClicked) },
                onDocumentSearchClickListener = {},
                onDocumentAddClickListener = {},
                onMarkingClicked = { accept(Intent.OnMarkingClicked) },
                onWriteEpcDismiss = { accept(Intent.OnDismissed) },
                onLabelTypeEditClickListener = { accept(Intent.OnLabelTypeEditClicked) },
                onOpenSettingsClickListener = {
                    accept(Intent.OnDismissed)
                    permissionUtils.openAppSettings()
                },
                onDismissedClickListener = { accept(Intent.OnDismissed) },
                onReserveInfoClickListener = { accept(Intent.OnReserveInfoClicked) },
            )
        }
    }
}

/** Hands an error that a reader collection threw to the store, on the main thread. */
internal fun ExceptionHandlerCoroutine(
    fragment: ReserveDetailComposeFragment,
    exception: Throwable
): suspend CoroutineScope.() -> Unit = { fragment.reportErrorHandled(exception) }
