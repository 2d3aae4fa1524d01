/*
 * Server connection screen for the auth flow. It turns screen callbacks, hardware scanner reads
 * and barcode-sheet results into ServerConnectStore intents, and relays the store's labels to the
 * parent AuthContainer. QR login first checks that Google Play services are available and then
 * that camera permission is held. Only when both hold does it send OnQrLoginClicked. Back presses
 * and "next" clicks are passed up to the parent fragment rather than handled here.
 */
package ru.ixvelin.union.serverConnect.presentation.view

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import reader.ReaderManager
import ru.ixvelin.union.authContainer.presentation.view.AuthContainer
import ru.ixvelin.union.authContainer.presentation.view.NextClickHandler
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.serverConnect.ServerConnectModule
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore
import ru.ixvelin.union.utils.PermissionUtils
import ru.ixvelin.union.utils.fragment.ChildBackPressedHandler

class ServerConnectComposeFragment : BaseComposeFragment<ServerConnectStore.Intent, ServerConnectStore.State, ServerConnectStore.Label>(ServerConnectModule.SERVERCONNECT_VIEW_MODEL_QUALIFIER), NextClickHandler {
    /**
     * Lazy, because requireActivity() throws before the fragment is attached; the first use is in
     * onCreate, after attachment.
     */
    private val permissionUtils by lazy { PermissionUtils(requireActivity()) }

    /**
     * Must be registered during field initialization, since registerForActivityResult has to be
     * called before the fragment is created. If permission is denied, nothing is sent and the
     * screen stays as it is.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            // Availability is checked again because the grant arrives asynchronously after the
            // original click.
            openBarcodeScannerIfAvailable()
        }
    }

    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        // Enabled from the start, so this callback takes the press; it reaches the parent only
        // when the parent implements ChildBackPressedHandler.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (parentFragment as? ChildBackPressedHandler)?.onChildBackPressed()
            }
        }
    }

    /**
     * A getter, so each access builds a new list and a new callback.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult("barcode scanner result code", "barcode scanner result label") {
                val result = it as? BarcodeScannerResult
                // A result of another type, a null result or a null barcode ends the callback
                // without sending an intent.
                val scannedCode = result?.barcode ?: return@FragmentResult
                accept(ServerConnectStore.Intent.OnBarcodeScanned(scannedCode))
            },
        )

    private val readerManager by inject<ReaderManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs at every creation, including after configuration changes, whenever any permission
        // checked by PermissionUtils is missing.
        if (!permissionUtils.areAllPermissionsGranted()) {
            permissionUtils.requestPermissions()
        }
    }

    // A guest-login QR code read by the device's own scanner counts like one from the camera sheet.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on the next
            // start, so scans are only forwarded while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                readerManager.barcodeScanDataFlow.collect { accept(ServerConnectStore.Intent.OnBarcodeScanned(it)) }
            }
        }
    }

    override fun renderState(
        state: ServerConnectStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Called for every new state; each call replaces the composition content so the screen
        // shows that state.
        composeView.setContent {
            ServerConnectScreen(
                state = state,
                appInsets = appInsets,
                onServerAddressChanged = {
                    accept(ServerConnectStore.Intent.OnServerAddressChanged(it))
                },
                onPortChanged = {
                    accept(ServerConnectStore.Intent.OnPortChanged(it))
                },
                onUseOnlineModeClick = {
                    accept(ServerConnectStore.Intent.OnUseOnlineModeClick(it))
                },
                onProtocolChanged = {
                    accept(ServerConnectStore.Intent.OnProtocolChanged(it))
                },
                onNextClick = {
                    (parentFragment as? AuthContainer)?.onNextClick()
                },
                onQrLoginClick = ::onQrLoginClick,
                onScannerUnavailableDialogDismiss = {
                    accept(ServerConnectStore.Intent.OnScannerUnavailableDialogDismissed)
                },
            )
        }
    }

    fun onQrLoginClick() {
        // Availability comes before permission, so a device without Play services gets the
        // unavailable dialog and never a camera prompt. Example: services present but camera not
        // granted → the permission launcher runs, and its callback finishes the flow.
        if (!isBarcodeScannerAvailable()) {
            accept(ServerConnectStore.Intent.OnBarcodeScannerUnavailable)
            return
        }
        if (!permissionUtils.checkPermission(Manifest.permission.CAMERA)) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }
        // Reached only when the scanner is available and camera permission is already held.
        accept(ServerConnectStore.Intent.OnQrLoginClicked)
    }

    override fun onNext() {
        // Called by the parent through NextClickHandler; the store's response comes back as labels
        // in handleLabel.
        accept(ServerConnectStore.Intent.OnNextClicked)
    }

    override fun handleLabel(label: ServerConnectStore.Label) {
        // The parent's labels are dropped when the parent is not an AuthContainer.
        when (label) {
            is ServerConnectStore.Label.ChangeEnable -> {
                (parentFragment as? AuthContainer)?.isButtonEnable(label.enabled)
            }

            // A singleton label, so it is matched by equality instead of "is".
            ServerConnectStore.Label.NextFinish -> {
                (parentFragment as? AuthContainer)?.onNextFinished()
            }

            is ServerConnectStore.Label.ParentLoading -> {
                (parentFragment as? AuthContainer)?.isLoading(label.isLoading)
            }

            else -> super.handleLabel(label)
        }
    }

    /**
     * Used only from the permission callback.
     */
    private fun openBarcodeScannerIfAvailable() {
        if (isBarcodeScannerAvailable()) {
            accept(ServerConnectStore.Intent.OnQrLoginClicked)
        } else {
            accept(ServerConnectStore.Intent.OnBarcodeScannerUnavailable)
        }
    }

    // The barcode scanner relies on Google Play services
    private fun isBarcodeScannerAvailable(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
    }
}
