/*
 * Connects the quick task creation screen to its store: each Compose callback becomes a store
 * intent, and each store label becomes a camera, gallery, barcode scanner or toast action. The
 * camera permission is checked before the store is told the camera was chosen, and the photo
 * target URI is kept across recreation because the capture result carries only a success flag.
 * While the view is at least STARTED, hardware reader flows for read mode, trigger presses,
 * barcode and RFID data are collected on Dispatchers.IO and forwarded. onDestroyView cancels those
 * collectors and then releases the RFID and barcode scan modes.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import reader.ReadMode
import reader.ReaderManager
import reader.TriggerMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectsResult
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.quickTaskCreate.QuickTasksCreateModule
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore

class QuickTasksCreateFragment :
    BaseComposeFragment<QuickTasksCreateStore.Intent, QuickTasksCreateStore.State, QuickTasksCreateStore.Label>(
        QuickTasksCreateModule.QUICK_TASK_CREATE_VIEW_MODEL_QUALIFIER,
    ) {

    /**
     * Delegated to the generated QuickTasksCreateFragmentArgs but exposed as the plain NavArgs
     * type that the overridden property declares.
     */
    override val navArgs: NavArgs by navArgs<QuickTasksCreateFragmentArgs>()

    /**
     * Injected lazily by Koin on first access; internal rather than private, so same-module code
     * such as the observers built with this fragment in observeScanning can reach them.
     */
    internal val readerManager: ReaderManager by inject()
    internal val scannerManager: ScannerManager by inject()
    internal val moduleSettingsInteractor: ModuleSettingsInteractor by inject()
    /**
     * Each job is kept so that its observe function can cancel a previous run before starting
     * again, and so that onDestroyView can cancel all of them.
     */
    private var scanModeJob: Job? = null
    private var scanningJob: Job? = null
    private var observeZebraErrorsJob: Job? = null
    /**
     * TakePicture reports only success, so the target URI is remembered here between launch and
     * result, and saved in the instance state so a recreated fragment still knows where the photo
     * was written.
     */
    private var pendingCameraUri: Uri? = null
    private val pendingCameraUriKey = "pending camera uri"
    /**
     * Catches failures from the IO observer coroutines and hops to Main before showing the toast;
     * a throwable with a null message gives an empty toast.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        lifecycleScope.launch(Dispatchers.Main) {
            showToast(throwable.message.orEmpty())
        }
    }

    /**
     * On grant this sends the same intent that openCamera sends when permission is already held,
     * so both paths end in one store action.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                accept(QuickTasksCreateStore.Intent.OnCameraClicked)
            } else {
                showToast(getString(R.string.quick_task_camera_permission_required))
            }
        }

    /**
     * Kept separate from the photo launcher so that a grant resumes the barcode scanner rather
     * than the photo capture.
     */
    private val barcodeCameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                openBarcodeScannerCamera()
            } else {
                showToast(getString(R.string.quick_task_camera_permission_required))
            }
        }

    private val takePhotoLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val uri = pendingCameraUri
            // Cleared before the check so a cancelled or failed capture leaves no stale URI to be
            // restored later.
            pendingCameraUri = null
            if (success && uri != null) {
                accept(QuickTasksCreateStore.Intent.OnImageSelected(uri))
            }
        }

    /**
     * GetContent yields null when the user leaves the picker without choosing, and that case is
     * ignored.
     */
    private val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                accept(QuickTasksCreateStore.Intent.OnImageSelected(uri))
            }
        }

    /**
     * The store hears OnCameraClicked only when CAMERA is already granted; otherwise the
     * permission request sends it later from its callback.
     */
    internal fun openCamera() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            accept(QuickTasksCreateStore.Intent.OnCameraClicked)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * The getter builds a new list on each access. From the accounting objects result only the
     * last object is used, so an empty list or a result of another type sends nothing. A null
     * barcode is ignored in the same way.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "accounting objects result code",
                "accounting objects result",
            ) { result ->
                val object_ =
                    (result as? AccountingObjectsResult)?.accountingObjects?.lastOrNull()
                if (object_ != null) {
                    accept(QuickTasksCreateStore.Intent.OnAccountingObjectSelected(object_))
                }
            },
            FragmentResult(
                "barcode scanner result code",
                "barcode scanner result label",
            ) { result ->
                val barcode = (result as? BarcodeScannerResult)?.barcode
                if (barcode != null) {
                    accept(QuickTasksCreateStore.Intent.OnNewAccountingObjectBarcodeHandled(barcode))
                }
            },
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the URI saved by onSaveInstanceState; on a first creation the bundle is null
        // and so is the URI.
        pendingCameraUri = savedInstanceState?.getParcelable<Uri>(pendingCameraUriKey)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(pendingCameraUriKey, pendingCameraUri)
    }

    /**
     * All three observers use viewLifecycleOwner, which exists only from this point on, so they
     * are started here rather than in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeScanMode()
        observeScanning()
        observeZebraErrors()
    }

    override fun onDestroyView() {
        scanningJob?.cancel()
        scanModeJob?.cancel()
        observeZebraErrorsJob?.cancel()

        // Release the scan modes held by this screen
        lifecycleScope.launch(Dispatchers.IO) {
            scannerManager.refusedScanMode(ReadMode.RFID)
            scannerManager.refusedScanMode(ReadMode.BARCODE)
            // The three calls run in order in one coroutine, so NONE is set only after both modes
            // have been refused. The coroutine uses the fragment's lifecycleScope rather than the
            // view's, so it is not cancelled by the view being destroyed.
            readerManager.changeScanMode(ReadMode.NONE)
        }
        super.onDestroyView()
    }

    override fun renderState(
        state: QuickTasksCreateStore.State,
        composeView: ComposeView,
        appInsets: AppInsets,
    ) {
        // The whole content is set again for every state. Every callback maps straight to an
        // intent except the camera button, which goes through openCamera for its permission check.
        composeView.setContent {
            QuickTasksCreateScreen(
                state = state,
                appInsets = appInsets,
                onBackClick = { accept(QuickTasksCreateStore.Intent.OnBackClicked) },
                onAccountingObjectClick = {
                    accept(QuickTasksCreateStore.Intent.OnChooseAccountingObjectClicked)
                },
                onAccountingObjectClear = {
                    accept(QuickTasksCreateStore.Intent.OnDeleteAccountingObjectClicked)
                },
                onIdentificationClick = {
                    accept(QuickTasksCreateStore.Intent.OnIdentificationClicked)
                },
                onIdentificationDismiss = {
                    accept(QuickTasksCreateStore.Intent.OnIdentificationDismissed)
                },
                onIdentificationMethodSelected = { readMode ->
                    accept(QuickTasksCreateStore.Intent.OnIdentificationMethodSelected(readMode))
                },
                onPlaceClick = { accept(QuickTasksCreateStore.Intent.OnPlaceClicked) },
                onPlaceClear = { accept(QuickTasksCreateStore.Intent.OnDeletePlaceClicked) },
                onMalfunctionSeverityClick = {
                    accept(QuickTasksCreateStore.Intent.OnMalfunctionSeverityClicked)
                },
                onMalfunctionSeverityClear = {
                    accept(QuickTasksCreateStore.Intent.OnDeleteMalfunctionSeverityClicked)
                },
                onCommentChanged = {
                    accept(QuickTasksCreateStore.Intent.OnCommentChanged(it))
                },
                onGalleryClick = { accept(QuickTasksCreateStore.Intent.OnGalleryClicked) },
                onCameraClick = { openCamera() },
                onPhotoRemove = {
                    accept(QuickTasksCreateStore.Intent.OnPhotoRemoved(it))
                },
                onSendClick = { accept(QuickTasksCreateStore.Intent.OnCreateClicked) },
                onPlaceSheetDismiss = {
                    accept(QuickTasksCreateStore.Intent.OnPlaceDismissed)
                },
                onPlaceSearchChanged = {
                    accept(QuickTasksCreateStore.Intent.OnPlaceSearchChanged(it))
                },
                onPlaceExpand = {
                    accept(QuickTasksCreateStore.Intent.OnPlaceExpanded(it))
                },
                onPlaceSelected = {
                    accept(QuickTasksCreateStore.Intent.OnPlaceSelected(it))
                },
                onPlaceLoadNext = {
                    accept(QuickTasksCreateStore.Intent.OnPlaceLoadNext(it))
                },
                onMalfunctionSeveritySheetDismiss = {
                    accept(QuickTasksCreateStore.Intent.OnMalfunctionSeverityDismissed)
                },
                onMalfunctionSeveritySelected = {
                    accept(QuickTasksCreateStore.Intent.OnMalfunctionSeveritySelected(it))
                },
            )
        }
    }

    override fun handleLabel(label: QuickTasksCreateStore.Label) {
        when (label) {
            is QuickTasksCreateStore.Label.OpenCamera -> {
                // FEATURE_CAMERA_ANY accepts a front, back or external camera, so only a device
                // with no camera at all gets the toast.
                val hasCamera = requireContext().packageManager.hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_ANY,
                )
                if (hasCamera) {
                    // Stored before launch so the TakePicture callback and any instance state
                    // saved meanwhile can recover the URI.
                    pendingCameraUri = label.uri
                    takePhotoLauncher.launch(label.uri)
                } else {
                    showToast(getString(R.string.quick_task_camera_unavailable))
                }
            }

            QuickTasksCreateStore.Label.OpenGallery -> {
                galleryLauncher.launch("image/*")
            }

            QuickTasksCreateStore.Label.ShowBarcodeScannerCamera -> {
                // Routed through openBarcodeScannerCamera so that the permission is checked first,
                // instead of going straight to the base handler.
                openBarcodeScannerCamera()
            }

            is QuickTasksCreateStore.Label.ShowMessage -> {
                showToast(label.message)
            }

            else -> super.handleLabel(label)
        }
    }

    private fun observeScanMode() {
        scanModeJob?.cancel()
        scanModeJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels
            // it when the view stops, so read modes emitted while stopped are not forwarded; every
            // emitted read mode becomes one intent.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                readerManager.readMode.collect { readMode ->
                    accept(QuickTasksCreateStore.Intent.OnReadModeChanged(readMode))
                }
            }
        }
    }

    private fun observeScanning() {
        scanningJob?.cancel()
        scanningJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Three collectors run as child coroutines while the trigger observer runs in the
                // block itself. All four stop together when the view leaves STARTED and restart
                // together on return. Each RFID item is wrapped in a one-element list before it
                // reaches its collector.
                launch { QuickTasksCreateFragmentScanModeObserver(this@QuickTasksCreateFragment)() }
                launch { QuickTasksCreateFragmentBarcodeScanObserver(this@QuickTasksCreateFragment)() }
                launch { readerManager.rfidScanDataFlow.map { listOf(it) }.collect(QuickTasksCreateFragmentRfidCollector(this@QuickTasksCreateFragment)) }
                QuickTasksCreateFragmentTriggerObserver(this@QuickTasksCreateFragment)()
            }
        }
    }

    // Starts or stops scanning on the hardware trigger, depending on the current read mode
    internal suspend fun observeTriggerPress() {
        // The read mode is read again at each press and each release. If it changes between them,
        // for example a press in BARCODE followed by a release in RFID, startInventory(BARCODE) is
        // followed by stopInventory(RFID).
        readerManager.triggerPressFlow.collect { mode ->
            when (mode) {
                TriggerMode.Pressed -> when (readerManager.readMode.value) {
                    ReadMode.BARCODE, ReadMode.RFID ->
                        scannerManager.startInventory(readerManager.readMode.value)

                    // This collector runs on Dispatchers.IO from observeScanning, so it switches
                    // to Main before it uses the permission check and the launchers.
                    ReadMode.BARCODE_CAMERA -> withContext(Dispatchers.Main) {
                        openBarcodeScannerCamera()
                    }

                    // The SN and NONE modes ignore the trigger entirely.
                    ReadMode.SN, ReadMode.NONE -> Unit
                }

                TriggerMode.Released -> when (readerManager.readMode.value) {
                    ReadMode.BARCODE, ReadMode.RFID ->
                        scannerManager.stopInventory(readerManager.readMode.value)

                    ReadMode.BARCODE_CAMERA, ReadMode.SN, ReadMode.NONE -> Unit
                }
            }
        }
    }

    private fun observeZebraErrors() {
        observeZebraErrorsJob?.cancel()
        // Unlike the other observers this one is not wrapped in repeatOnLifecycle and has no
        // exception handler, so errors are toasted even while the view is stopped, up to its
        // destruction.
        observeZebraErrorsJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            readerManager.zebraErrors.collect { zebraError ->
                withContext(Dispatchers.Main) {
                    showToast(zebraError)
                }
            }
        }
    }

    private fun openBarcodeScannerCamera() {
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA,
            ) == PackageManager.PERMISSION_GRANTED
        if (hasCameraPermission) {
            // Calls the base handleLabel directly, because the overridden handleLabel maps this
            // label back to this method and would loop.
            super.handleLabel(QuickTasksCreateStore.Label.ShowBarcodeScannerCamera)
        } else {
            barcodeCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    internal fun showToast(message: String) {
        // requireContext throws if the fragment is no longer attached, so callers must run while
        // it is attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
