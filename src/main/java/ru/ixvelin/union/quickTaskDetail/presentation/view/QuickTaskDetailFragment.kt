package ru.ixvelin.union.quickTaskDetail.presentation.view

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.navigation.navArgs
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
    private var pendingCameraUri: Uri? = null

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the fragment reaches STARTED. A granted permission sends the same intent as
     * the direct path in openCompletionCamera, so the store sees the camera click only once
     * permission is held.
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
        // TakePicture reports only success, so the target uri is kept here. It is cleared before
        // the check so a later result never reuses an old uri, whether this capture succeeded or
        // not.
        pendingCameraUri = null
        if (success && uri != null) {
            accept(QuickTaskDetailStore.Intent.OnCompletionImageSelected(uri))
        }
    }

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            accept(QuickTaskDetailStore.Intent.OnCompletionImageSelected(uri))
        }
    }

    /**
     * The two keys must match the ones the params selection screen uses. Results of another type,
     * or with null params, are ignored.
     */
    override fun getFragmentResultList() = listOf(
        FragmentResult(
            "select params result code",
            "select params result"
        ) { result ->
            (result as? SelectParamsResult)?.params?.let { params ->
                accept(QuickTaskDetailStore.Intent.OnParamsChanged(params))
            }
        }
    )

    /**
     * Labels not handled here fall through to the base class.
     */
    override fun handleLabel(label: QuickTaskDetailStore.Label) {
        when (label) {
            is QuickTaskDetailStore.Label.ShowMessage -> showToast(label.message)
            QuickTaskDetailStore.Label.OpenCompletionGallery -> galleryLauncher.launch("image/*")
            is QuickTaskDetailStore.Label.OpenCompletionCamera -> {
                // Without any camera feature the capture is not launched and the user gets a
                // message instead.
                val hasCamera = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                if (hasCamera) {
                    // Set before launching so the result callback can find where the photo was
                    // written.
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
        // This runs on every state and replaces the content, so each callback captures the state
        // it was built from.
        composeView.setContent {
            QuickTaskDetailScreen(
                state = state,
                appInsets = appInsets,
                onBackClicked = { accept(QuickTaskDetailStore.Intent.OnBackClicked) },
                onPageChanged = { accept(QuickTaskDetailStore.Intent.OnPageChanged(it)) },
                onExecutorClicked = {
                    accept(QuickTaskDetailStore.Intent.OnExecutorClicked)
                },
                onExecutorParamCleared = {
                    state.params.find { it.type == ManualType.RESPONSIBLE }?.let { param ->
                        accept(QuickTaskDetailStore.Intent.OnParamCrossClicked(param))
                    }
                },
                onPriorityClicked = { accept(QuickTaskDetailStore.Intent.OnPriorityClicked) },
                onPriorityCleared = { accept(QuickTaskDetailStore.Intent.OnPriorityCleared) },
                onPriorityDismissed = { accept(QuickTaskDetailStore.Intent.OnPriorityDismissed) },
                onPrioritySelected = {
                    accept(QuickTaskDetailStore.Intent.OnPrioritySelected(it))
                },
                onAssignClicked = { accept(QuickTaskDetailStore.Intent.OnAssignClicked) },
                onAssignDismissed = { accept(QuickTaskDetailStore.Intent.OnAssignDismissed) },
                onAssignConfirmed = { accept(QuickTaskDetailStore.Intent.OnAssignConfirmed) },
                onStartExecutionClicked = {
                    accept(QuickTaskDetailStore.Intent.OnStartExecutionClicked)
                },
                onStartExecutionDismissed = {
                    accept(QuickTaskDetailStore.Intent.OnStartExecutionDismissed)
                },
                onStartExecutionConfirmed = {
                    accept(QuickTaskDetailStore.Intent.OnStartExecutionConfirmed)
                },
                onRejectClicked = { accept(QuickTaskDetailStore.Intent.OnRejectClicked) },
                onRejectDismissed = { accept(QuickTaskDetailStore.Intent.OnRejectDismissed) },
                onRejectReasonChanged = {
                    accept(QuickTaskDetailStore.Intent.OnRejectReasonChanged(it))
                },
                onRejectConfirmed = { accept(QuickTaskDetailStore.Intent.OnRejectConfirmed) },
                onResetRejectionClicked = { accept(QuickTaskDetailStore.Intent.OnResetRejectionClicked) },
                onResetRejectionDismissed = { accept(QuickTaskDetailStore.Intent.OnResetRejectionDismissed) },
                onResetRejectionConfirmed = { accept(QuickTaskDetailStore.Intent.OnResetRejectionConfirmed) },
                onCompleteWithoutWorkOrderClicked = {
                    accept(QuickTaskDetailStore.Intent.OnCompleteWithoutWorkOrderClicked)
                },
                onCompleteWithoutWorkOrderDismissed = {
                    accept(QuickTaskDetailStore.Intent.OnCompleteWithoutWorkOrderDismissed)
                },
                onCompletionCommentChanged = {
                    accept(QuickTaskDetailStore.Intent.OnCompletionCommentChanged(it))
                },
                onCompletionPhotoRemoved = {
                    accept(QuickTaskDetailStore.Intent.OnCompletionPhotoRemoved(it))
                },
                onCompleteWithoutWorkOrderConfirmed = {
                    accept(QuickTaskDetailStore.Intent.OnCompleteWithoutWorkOrderConfirmed)
                },
                onResetCompletionClicked = { accept(QuickTaskDetailStore.Intent.OnResetCompletionClicked) },
                onResetCompletionDismissed = { accept(QuickTaskDetailStore.Intent.OnResetCompletionDismissed) },
                onResetCompletionConfirmed = { accept(QuickTaskDetailStore.Intent.OnResetCompletionConfirmed) },
                onCloseClicked = { accept(QuickTaskDetailStore.Intent.OnCloseClicked) },
                onCloseDismissed = { accept(QuickTaskDetailStore.Intent.OnCloseDismissed) },
                onCloseConfirmed = { accept(QuickTaskDetailStore.Intent.OnCloseConfirmed) },
                onCompletionGalleryClicked = {
                    accept(QuickTaskDetailStore.Intent.OnCompletionGalleryClicked)
                },
                onCompletionCameraClicked = ::openCompletionCamera
            )
        }
    }

    /**
     * Called from the screen. With CAMERA already granted the click goes straight to the store;
     * otherwise the permission request is made first, and its callback sends the click or shows a
     * message.
     */
    fun openCompletionCamera() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            accept(QuickTaskDetailStore.Intent.OnCompletionCameraClicked)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun showToast(message: String) {
        // requireContext throws if the fragment is no longer attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
