/*
 * A bottom sheet that draws the store's state with a Compose screen, turns taps into store
 * intents, and runs RFID reader collectors tied to the fragment's lifecycle. onViewCreated starts
 * every observer. Each observer keeps its Job in a field, so starting it again cancels the
 * previous run. onDestroyView cancels several of these jobs and, if an RFID reader is connected,
 * passes the reader's current read mode to the scanner manager. ShowMessage labels become short
 * toasts; all other labels go to the base class.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.utils.PermissionUtils
import ru.ixvelin.union.writeTagJobDetailChoose.WriteTagJobDetailChooseModule
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore

class WriteTagJobDetailChooseFragment : BaseComposeBottomSheet<WriteTagJobDetailChooseStore.Intent, WriteTagJobDetailChooseStore.State, WriteTagJobDetailChooseStore.Label>(WriteTagJobDetailChooseModule.WRITE_TAG_JOB_DETAIL_CHOOSE_VIEW_MODEL_QUALIFIER) {

    companion object {
        const val WRITE_TAG_JOB_DETAIL_CHOOSE_ARGUMENT = "write_tag_job_detail_choose_argument"
        const val WRITE_TAG_JOB_DETAIL_CHOOSE_RESULT_CODE = "write_tag_job_detail_choose_result_code"
        const val WRITE_TAG_JOB_DETAIL_CHOOSE_RESULT_LABEL = "write_tag_job_detail_choose_result_label"
        const val WRITE_TAG_JOB_DETAIL_WRITE_TAG_RESULT_CODE = "write_tag_job_detail_write_tag_result_code"
        const val WRITE_TAG_JOB_DETAIL_WRITE_TAG_RESULT_LABEL = "write_tag_job_detail_write_tag_result_label"
    }

    /**
     * Lazy, so requireActivity runs only on first use, once the fragment is attached; calling it
     * earlier would throw IllegalStateException.
     */
    internal val permissionUtils by lazy { PermissionUtils(requireActivity()) }
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val bluetoothDevicesManager: BluetoothDevicesManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()

    /**
     * Kept so each observer can be cancelled before it is started again and when the view is
     * destroyed.
     */
    private var scanningJob: Job? = null
    private var scanModeJob: Job? = null
    private var observePairedDeviceJob: Job? = null
    private var observeZebraErrorsJob: Job? = null

    override val backgroundColor: Int?
        get() = ContextCompat.getColor(requireContext(), R.color.bottom_sheet_background)

    override fun handleLabel(label: WriteTagJobDetailChooseStore.Label) {
        when (label) {
            is WriteTagJobDetailChooseStore.Label.ShowMessage -> showToast(label.message)
            else -> super.handleLabel(label)
        }
    }

    internal fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePairedDevice()
        observeZebraErrors()
        observeScanMode()
        observeScanning()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Launched in the fragment's lifecycleScope rather than a view scope, so it still runs
        // after the view is gone; when no RFID reader is connected nothing is sent.
        lifecycleScope.launch {
            if (readerManager.rfidReaderConnected.value) {
                scannerManager.refusedScanMode(readerManager.readMode.value)
            }
        }
        // Cancelled and cleared so a recreated view starts new collectors instead of running them
        // alongside the old ones.
        scanningJob?.cancel()
        scanningJob = null
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = null
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob = null
    }

    private fun observeScanning() {
        scanningJob?.cancel()
        // The three child launches run at the same time on the IO dispatcher; cancelling
        // scanningJob cancels all of them together.
        scanningJob = this@WriteTagJobDetailChooseFragment.lifecycleScope.launch(Dispatchers.IO) {
            launch {
                observeTriggerPress()
            }
            launch { WriteEpcFlowCollector(this@WriteTagJobDetailChooseFragment).run() }
            launch { RfidErrorCollector(this@WriteTagJobDetailChooseFragment).run() }
        }
    }

    /**
     * Never returns while the flow stays open. Because collect waits for withContext to finish,
     * trigger presses are handled one at a time on the main thread, in the order they arrive.
     */
    internal suspend fun observeTriggerPress() {
        readerManager.triggerPressFlow.collect { mode ->
            withContext(Dispatchers.Main) {
                TriggerPressHandler(this@WriteTagJobDetailChooseFragment, mode).run()
            }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        observeZebraErrorsJob =
            this.lifecycleScope.launch(Dispatchers.IO) {
                launch {
                    // Errors are collected on IO, but the toast is shown from the main thread.
                    readerManager.zebraErrors.collect { error ->
                        withContext(Dispatchers.Main) {
                            showToast(error)
                        }
                    }
                }
            }
    }


    override fun renderState(
        state: WriteTagJobDetailChooseStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Called for every new state, and each call replaces the previous composition content with
        // one built from that state.
        composeView.setContent {
            WriteTagJobDetailChooseScreen(
                state = state,
                appInsets = appInsets,
                onActionClickListener = {
                    accept(WriteTagJobDetailChooseStore.Intent.OnActionClicked(it))
                },
                onDialogDismiss = {
                    accept(WriteTagJobDetailChooseStore.Intent.OnDialogDismiss)
                },
                onOpenSettingsClickListener = {
                    accept(WriteTagJobDetailChooseStore.Intent.OnDialogDismiss)
                    permissionUtils.openAppSettings()
                }
            )
        }
    }
}
