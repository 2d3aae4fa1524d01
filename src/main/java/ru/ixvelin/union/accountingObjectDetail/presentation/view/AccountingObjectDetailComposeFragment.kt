/*
 * Hosts the accounting-object card as a Compose screen on top of the shared store fragment.
 * renderState draws AccountingObjectDetailScreen with the current state and passes accept as the
 * screen's intent callback. The two image labels, which need Android launchers, are handled here,
 * and every other label goes to the base class. Activity results and fragment results from the
 * image viewer and the vocabulary pickers come back as intents. While the view is at least
 * started, observers for scanning, RFID, EPC writing, reader errors and paired devices run; they
 * are cancelled when it stops and relaunched on the next start.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import kotlinx.coroutines.launch
import reader.ReaderManager
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsResult
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.view.AccountingObjectAdditionalFieldsFragment.Companion.VOCABULARY_ADDITIONAL_FIELDS_RESULT_CODE
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.view.AccountingObjectAdditionalFieldsFragment.Companion.VOCABULARY_ADDITIONAL_FIELDS_RESULT_LABEL
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicResult
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore
import ru.ixvelin.union.accountingObjectDetail.AccountingObjectDetailModule
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.Intent
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStore
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

class AccountingObjectDetailComposeFragment :
    BaseComposeFragment<AccountingObjectDetailStore.Intent, AccountingObjectDetailStore.State, AccountingObjectDetailStore.Label>(
        AccountingObjectDetailModule.ACCOUNTING_OBJECT_DETAIL_VIEW_MODEL_QUALIFIER
    ) {

    override val navArgs: AccountingObjectDetailComposeFragmentArgs by navArgs()

    /**
     * Each manager is resolved lazily on first access rather than when the fragment is built.
     */
    internal val readerManager: ReaderManager by lazy(ReaderManagerProvider(this, null, null))
    internal val scannerManager: ScannerManager by lazy(ScannerManagerProvider(this, null, null))
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by lazy(ModuleSettingsInteractorProvider(this, null, null))

    internal val bluetoothDevicesManager: BluetoothDevicesManager by lazy(BluetoothDevicesManagerProvider(this, null, null))

    /**
     * The launchers are registered as property initializers, so they exist before the fragment is
     * created, as the Activity Result API requires. Only the success flag is sent back, since the
     * target uri came from the store's ShowAddImage label.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        accept(Intent.OnImageTaken(success, null))
    }
    /**
     * A cancelled pick gives a null uri, which is sent as OnImageTaken(false, null).
     */
    private val chooseImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        accept(Intent.OnImageTaken(uri != null, uri))
    }
    /**
     * The result callback is empty, so granting or refusing dispatches nothing;
     * checkCameraPermissions reads the current grant instead.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override val fragmentResultList: List<FragmentResult> = listOf(
        FragmentResult(ImageViewerStore.RESULT_CODE, ImageViewerStore.RESULT_LABEL) { accept(Intent.OnAddImageClicked) },
        FragmentResult(VOCABULARY_ADDITIONAL_FIELDS_RESULT_CODE, VOCABULARY_ADDITIONAL_FIELDS_RESULT_LABEL) {
            // The result arrives untyped and is cast to the additional-fields result.
            accept(Intent.OnVocabularyAdditionalFieldSelected(it as AccountingObjectAdditionalFieldsResult))
        },
        with(AccountingObjectVocabularyCharacteristicStore.Label.GoBack()) {
            // The code and label are read from a new GoBack label instead of from constants.
            FragmentResult(resultCode, resultLabel) { accept(Intent.OnVocabularyCharacteristicSelected(it as AccountingObjectVocabularyCharacteristicResult)) }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors are tied to the view's lifecycle: repeatOnLifecycle cancels them when the
        // view stops and starts them again on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // On every start this runs before the observers are launched, and it is handed the
                // repeating scope itself instead of being wrapped in launch.
                ScanModeLauncher(this@AccountingObjectDetailComposeFragment)(this)
                // Each observer gets its own coroutine, so one that suspends forever doesn't hold
                // up the rest.
                launch { BarcodeScanObserver(this@AccountingObjectDetailComposeFragment)() }
                launch { RfidScanObserver(this@AccountingObjectDetailComposeFragment)() }
                launch { WriteEpcObserver(this@AccountingObjectDetailComposeFragment)() }
                launch { observeScanningRfidErrors() }
                launch { observeZebraErrors() }
                launch { ScanningObserver(this@AccountingObjectDetailComposeFragment)() }

                launch { PairedDevicesObserver(this@AccountingObjectDetailComposeFragment)() }
            }
        }
    }

    /**
     * Only the two image labels are handled here because they need this fragment's launchers.
     */
    override fun handleLabel(label: AccountingObjectDetailStore.Label) {
        when (label) {
            is AccountingObjectDetailStore.Label.ShowAddImage -> takePicture.launch(label.uri)
            // Limits the picker to content of an image MIME type.
            AccountingObjectDetailStore.Label.ShowChooseImage -> chooseImage.launch("image/*")
            else -> super.handleLabel(label)
        }
    }

    /**
     * True only when the camera permission is granted at the moment of the call.
     */
    internal fun checkCameraPermissions(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    internal fun requestCameraPermissions() = cameraPermission.launch(Manifest.permission.CAMERA)

    internal fun showToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    override fun renderState(
        state: AccountingObjectDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // ::accept sends every intent from the screen back into this fragment's store.
        composeView.setContent {
            AccountingObjectDetailScreen(state, appInsets, ::accept)
        }
    }
}
