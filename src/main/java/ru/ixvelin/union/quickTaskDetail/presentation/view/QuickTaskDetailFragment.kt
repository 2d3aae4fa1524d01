/*
 * Shows a quick task's details on a Compose screen and passes each user action to
 * QuickTaskDetailStore as an Intent, then reacts to the store's Labels. The store decides when to
 * open the gallery or camera. The fragment runs the activity-result launchers and turns their
 * results back into intents. For a camera capture, the store supplies the target Uri in a label.
 * The fragment holds that Uri in pendingCameraUri, keeps it across recreation through the
 * saved-state bundle, and sends it back only when the capture reports success.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.view

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import ru.ixvelin.union.R
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.quickTaskDetail.QuickTaskModule
import ru.ixvelin.union.quickTaskDetail.presentation.store.QuickTaskDetailStore
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

class QuickTaskDetailFragment :
    BaseComposeFragment<QuickTaskDetailStore.Intent, QuickTaskDetailStore.State, QuickTaskDetailStore.Label>(
        QuickTaskModule.QUICK_TASK_VIEW_MODEL_QUALIFIER
    ) {

    override val navArgs by navArgs<QuickTaskDetailFragmentArgs>()
    /**
     * Holds the Uri handed to TakePicture between launch and result, because that contract's
     * callback reports only a Boolean and this field is the only record of which file was written.
     */
    private var pendingCameraUri: Uri? = null
    /**
     * The same key must be used in onSaveInstanceState to write the pending Uri and in onCreate to
     * read it back.
     */
    private val pendingCameraUriKey = "pending camera uri"

    /**
     * Registered as a property initializer so it exists before the fragment starts, as
     * registerForActivityResult requires. On grant it sends the same intent that
     * openCompletionCamera sends when permission is already held, so the store continues the same
     * flow either way. On denial it only shows a toast.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            accept(QuickTaskDetailStore.Intent.OnCompletionCameraClicked)
        } else {
            showToast(getString(R.string.quick_task_camera_permission_required))
        }
    }

    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        val uri = pendingCameraUri
        pendingCameraUri = null
        if (success && uri != null) {
            accept(QuickTaskDetailStore.Intent.OnCompletionImageSelected(uri))
        }
    }

    /**
     * GetContent returns null when the user backs out without choosing, and in that case nothing
     * is sent.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            accept(QuickTaskDetailStore.Intent.OnCompletionImageSelected(uri))
        }
    }

    /**
     * Rebuilt on each access. The two strings must match the keys the params selection screen uses
     * to deliver its result. The safe cast drops a payload that is not a SelectParamsResult or
     * that has null params.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
        FragmentResult(
            "select params result code",
            "select params result"
        ) { result ->
            (result as? SelectParamsResult)?.params?.let { params ->
                accept(QuickTaskDetailStore.Intent.OnParamsChanged(params))
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the Uri when the fragment is recreated while the camera app was in front. On
        // first creation the bundle is null, so the field stays null.
        pendingCameraUri = savedInstanceState?.getParcelable<Uri>(pendingCameraUriKey)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes null as well when no capture is pending, so a restore never brings back an old
        // Uri.
        outState.putParcelable(pendingCameraUriKey, pendingCameraUri)
    }

    override fun handleLabel(label: QuickTaskDetailStore.Label) {
        when (label) {
            is QuickTaskDetailStore.Label.ShowMessage -> showToast(label.message)
            QuickTaskDetailStore.Label.OpenCompletionGallery -> galleryLauncher.launch("image/*")
            is QuickTaskDetailStore.Label.OpenCompletionCamera -> {
                // If the device has no camera at all, no Uri is kept and the launcher is never
                // started.
                val hasCamera = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                if (hasCamera) {
                    // Set before launch so the result callback can find the Uri, even after
                    // recreation.
                    pendingCameraUri = label.uri
                    takePhotoLauncher.launch(label.uri)
                } else {
                    showToast(getString(R.string.quick_task_camera_unavailable))
                }
            }

            else -> super.handleLabel(label)
        }
    }

    override fun renderState(
        state: QuickTaskDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Content is set again on each render. The lambdas capture the state of that render, so
        // onExecutorClear searches that state's params for the RESPONSIBLE entry and sends nothing
        // if there is none.
        composeView.setContent {
            QuickTaskDetailScreen(
                state = state,
                appInsets = appInsets,
                onBackClick = { accept(QuickTaskDetailStore.Intent.OnBackClicked) },
                onPageChanged = { accept(QuickTaskDetailStore.Intent.OnPageChanged(it)) },
                onExecutorClick = {
                    accept(QuickTaskDetailStore.Intent.OnExecutorClicked)
                },
                onExecutorClear = {
                    state.params.find { it.type == ManualType.RESPONSIBLE }?.let { param ->
                        accept(QuickTaskDetailStore.Intent.OnParamCrossClicked(param))
                    }
                },
                onPriorityClick = { accept(QuickTaskDetailStore.Intent.OnPriorityClicked) },
                onPriorityClear = { accept(QuickTaskDetailStore.Intent.OnPriorityCleared) },
                onPriorityDismiss = { accept(QuickTaskDetailStore.Intent.OnPriorityDismissed) },
                onPrioritySelected = {
                    accept(QuickTaskDetailStore.Intent.OnPrioritySelected(it))
                },
                onAssignClick = { accept(QuickTaskDetailStore.Intent.OnAssignClicked) },
                onAssignDismiss = { accept(QuickTaskDetailStore.Intent.OnAssignDismissed) },
                onAssignConfirm = { accept(QuickTaskDetailStore.Intent.OnAssignConfirmed) },
                onStartExecutionClick = {
                    accept(QuickTaskDetailStore.Intent.OnStartExecutionClicked)
                },
                onStartExecutionDismiss = {
                    accept(QuickTaskDetailStore.Intent.OnStartExecutionDismissed)
                },
                onStartExecutionConfirm = {
                    accept(QuickTaskDetailStore.Intent.OnStartExecutionConfirmed)
                },
                onRejectClick = { accept(QuickTaskDetailStore.Intent.OnRejectClicked) },
                onRejectDismiss = { accept(QuickTaskDetailStore.Intent.OnRejectDismissed) },
                onRejectReasonChange = {
                    accept(QuickTaskDetailStore.Intent.OnRejectReasonChanged(it))
                },
                onRejectConfirm = { accept(QuickTaskDetailStore.Intent.OnRejectConfirmed) },
                onResetRejectionClick = { accept(QuickTaskDetailStore.Intent.OnResetRejectionClicked) },
                onResetRejectionDismiss = { accept(QuickTaskDetailStore.Intent.OnResetRejectionDismissed) },
                onResetRejectionConfirm = { accept(QuickTaskDetailStore.Intent.OnResetRejectionConfirmed) },
                onCompleteWithoutWorkOrderClick = {
                    accept(QuickTaskDetailStore.Intent.OnCompleteWithoutWorkOrderClicked)
                },
                onCompleteWithoutWorkOrderDismiss = {
                    accept(QuickTaskDetailStore.Intent.OnCompleteWithoutWorkOrderDismissed)
                },
                onCompletionCommentChange = {
                    accept(QuickTaskDetailStore.Intent.OnCompletionCommentChanged(it))
                },
                onCompletionPhotoRemove = {
                    accept(QuickTaskDetailStore.Intent.OnCompletionPhotoRemoved(it))
                },
                onCompleteWithoutWorkOrderConfirm = {
                    accept(QuickTaskDetailStore.Intent.OnCompleteWithoutWorkOrderConfirmed)
                },
                onResetCompletionClick = { accept(QuickTaskDetailStore.Intent.OnResetCompletionClicked) },
                onResetCompletionDismiss = { accept(QuickTaskDetailStore.Intent.OnResetCompletionDismissed) },
                onResetCompletionConfirm = { accept(QuickTaskDetailStore.Intent.OnResetCompletionConfirmed) },
                onCloseClick = { accept(QuickTaskDetailStore.Intent.OnCloseClicked) },
                onCloseDismiss = { accept(QuickTaskDetailStore.Intent.OnCloseDismissed) },
                onCloseConfirm = { accept(QuickTaskDetailStore.Intent.OnCloseConfirmed) },
                onCompletionGalleryClick = {
                    accept(QuickTaskDetailStore.Intent.OnCompletionGalleryClicked)
                },
                onCompletionCameraClick = ::openCompletionCamera
            )
        }
    }

    /**
     * Sends OnCompletionCameraClicked directly only when CAMERA is already granted. Otherwise it
     * asks for the permission, and cameraPermissionLauncher sends the intent only if the user
     * grants it. This way the store never starts a capture without the permission on this path.
     */
    fun openCompletionCamera() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            accept(QuickTaskDetailStore.Intent.OnCompletionCameraClicked)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun showToast(message: String) {
        // Uses requireContext, so it must be called only while the fragment is attached. Callers
        // here run from lifecycle-bound callbacks and labels.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
