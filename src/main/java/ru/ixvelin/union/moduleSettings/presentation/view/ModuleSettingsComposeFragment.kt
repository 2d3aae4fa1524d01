/*
 * Shows the module settings screen from store state and turns every screen callback into an store
 * Intent. It also reacts to store Labels by sharing a file, asking for Bluetooth permissions or
 * showing toasts. While the view exists, it feeds paired-device, connection-status and error
 * streams from BluetoothDevicesManager into the store. The permission launcher is registered in
 * onCreate so a RequirePermissions label can launch it later. The device observation starts in
 * onViewCreated and is cancelled in onDestroyView.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.moduleSettings.ModuleSettingsModule
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore.Intent
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore.Label
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore.State

class ModuleSettingsComposeFragment : BaseComposeFragment<Intent, State, Label>(
    ModuleSettingsModule.MODULESETTINGS_VIEW_MODEL_QUALIFIER
) {

    /**
     * Set in onCreate. If a label tried to launch it before then, Kotlin would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Parent job of the three collectors, so cancelling it stops all of them at once.
     */
    private var observePairedDeviceJob: Job? = null

    private val bluetoothDevicesManager by inject<BluetoothDevicesManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires registerForActivityResult to be called before the fragment is started,
        // which is why it is done here and not when a label arrives.
        bluetoothPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                permissions.forEach {
                    // The first denied permission shows the not-granted toast and returns early,
                    // skipping the success toast. For example, two granted and one denied give one
                    // not-granted toast. An empty result map falls through to the granted toast.
                    if (!it.value) {
                        showToast(INFORM_ABOUT_NOT_GRANTED_PERMISSIONS)
                        return@registerForActivityResult
                    }
                }
                showToast(PERMISSIONS_ARE_GRANTED)
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observePairedDevice()
    }

    private fun setupBluetoothPermissions(notGrantedPermissions: ArrayList<String>) {
        // An empty list means nothing is missing, so no system dialog is shown.
        if (notGrantedPermissions.isNotEmpty()) {
            bluetoothPermissionLauncher.launch(notGrantedPermissions.toTypedArray())
        } else {
            showToast(PERMISSIONS_ARE_GRANTED)
        }
    }

    private fun observePairedDevice() {
        // Cancels any earlier observation so that repeated calls never leave duplicate collectors
        // running.
        observePairedDeviceJob?.cancel()
        // Each stream is collected in its own child coroutine, because collect suspends until its
        // flow ends and would otherwise block the streams after it.
        observePairedDeviceJob = lifecycleScope.launch(Dispatchers.IO) {
            launch {
                bluetoothDevicesManager.bondedDevices.collect {
                    // Each emission is collected on IO, then switched to Main before it is passed
                    // to the store.
                    withContext(Dispatchers.Main) {
                        accept(Intent.OnBondedDevicesChanged(it))
                    }
                }
            }
            launch {
                bluetoothDevicesManager.deviceWithConnectionStatus.collect {
                    withContext(Dispatchers.Main) {
                        accept(Intent.OnDeviceConnectionStatusChanged(it))
                    }
                }
            }
            launch {
                // The whole error collection runs on Main because every item shows a Toast. The
                // store is notified first, then the message is shown.
                withContext(Dispatchers.Main) {
                    bluetoothDevicesManager.errors.collect {
                        accept(Intent.OnBluetoothErrorOccured)
                        showLongToast(it)
                    }
                }
            }
        }
    }

    override fun renderState(
        state: State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Called on each render, replacing the composed content with the latest state.
        composeView.setContent {
            // Both onBackClickListener and onCloseClickListener send OnBackClicked, so back and
            // close behave the same.
            ModuleSettingsScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onDefineCursorClickListener = { accept(Intent.OnDefineCursorClicked) },
                onSaveClickListener = { accept(Intent.OnSaveClicked) },
                onPowerChanged = { accept(Intent.OnPowerChanged(it)) },
                onWritePowerChanged = { accept(Intent.OnWritePowerChanged(it)) },
                onDynamicSaveInventoryChanged = { accept(Intent.OnDynamicSaveInventoryClicked(it)) },
                onClearButtonClicked = { accept(Intent.OnClearDbClicked) },
                onDismissDialog = { accept(Intent.OnDismissDialog) },
                onConfirmClearDbClickListener = { accept(Intent.OnConfirmClearDbClicked) },
                onReadingTabClickListener = { accept(Intent.OnReadingModeTabClicked(it)) },
                onSyncFileChecked = { accept(Intent.OnSyncFileSwitched(it)) },
                onGetLogClicked = { accept(Intent.OnGetLogClicked) },
                onUseBluetoothDeviceClickListener = { accept(Intent.OnUseBluetoothDeviceClickListener(it)) },
                onDeviceClickListener = { accept(Intent.OnDeviceClickListener(it)) },
                onGetDbClicked = { accept(Intent.OnGetDbClicked) },
                onTabClickListener = { accept(Intent.OnPageSelected(it)) },
                changeAOCardSettingsClickListener = { accept(Intent.ChangeAOCardSettings(it)) },
                changeReserveCardSettingsClickListener = { accept(Intent.ChangeReserveCardSettings(it)) },
                onShowInventoryDialog = { accept(Intent.OnShowInventoryDialog(it)) },
                onShowFilterLabel = { accept(Intent.OnShowFilterLabel(it)) },
                onCloseClickListener = { accept(Intent.OnBackClicked) },
                onConfirmGoBackClicked = { accept(Intent.OnConfirmBackClicked) },
                onSaveAndGoBackClicked = { accept(Intent.OnSaveAndConfirmBackClicked) }
            )
        }
    }

    override fun handleLabel(label: Label) {
        when (label) {
            is Label.ShareFile -> {
                val intent = android.content.Intent()
                // FileProvider throws IllegalArgumentException if the file lies outside the paths
                // configured for this authority.
                val fileUri = FileProvider.getUriForFile(
                    requireContext(),
                    "ru.ixvelin.union.provider",
                    label.file
                )
                intent.action = android.content.Intent.ACTION_SEND
                intent.putExtra(android.content.Intent.EXTRA_STREAM, fileUri)
                // A wildcard MIME type lets any app that accepts a stream appear in the chooser.
                intent.type = "*/*"
                // A null title leaves the chooser heading to the system.
                startActivity(android.content.Intent.createChooser(intent, null))
            }
            is Label.RequirePermissions -> {
                setupBluetoothPermissions(label.notGrantedPermissions)
            }
            is Label.ShowMessage -> {
                showToast(label.message)
            }
            is Label.ShowToast -> {
                // Shows fixed text, whatever the label carries.
                showToast("BACKUP SUCCESSFUL")
            }
            else -> super.handleLabel(label)
        }
    }

    /**
     * requireContext throws when the fragment is not attached, so this must only run while it is
     * attached.
     */
    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun showLongToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope lives longer than the view, so without this the collectors would keep
        // calling accept and showing toasts after the view is gone.
        observePairedDeviceJob?.cancel()
        observePairedDeviceJob = null
    }

    companion object {
        /**
         * Toast texts used by the permission result callback and by setupBluetoothPermissions.
         */
        private const val INFORM_ABOUT_NOT_GRANTED_PERMISSIONS =
            "Предоставьте приложению Union разрешения в настройках устройства"
        private const val PERMISSIONS_ARE_GRANTED = "Bluetooth-разрешения предоставлены"
    }
}
