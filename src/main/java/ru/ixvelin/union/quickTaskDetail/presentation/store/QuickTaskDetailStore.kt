/*
 * Defines the MVIKotlin contract for a quick task detail screen: the UI sends Intent values into
 * the store, the store exposes a single State snapshot, and one-off effects leave as Label values.
 * State combines the loaded task, its parameter list, paging flags and one boolean per dialog or
 * sheet; most dialogs have matching Clicked, Dismissed and Confirmed intents. Labels that
 * implement ForwardNavigationLabel build NavDirections from their own fields. Labels that
 * implement ShowBottomSheetNavigationLabel supply a fragment, a container id and an argument
 * Bundle. The rest carry plain data for the view to act on.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentArguments
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.comment.presentation.view.CommentComposeFragment
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.quickTaskDetail.presentation.view.QuickTaskDetailFragmentDirections
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskPriority
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.routineTasks.presentation.RoutineTaskView
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments

/**
 * The generic arguments follow MVIKotlin's Store order: intent type, state type, label type.
 */
interface QuickTaskDetailStore : Store<QuickTaskDetailStore.Intent, QuickTaskDetailStore.State, QuickTaskDetailStore.Label> {

    /**
     * Every field has a default except comment, so any State construction must pass comment
     * explicitly, even if only null; quickTask and accountingObject stay null until something
     * fills them, and the text fields start as empty strings rather than null.
     */
    data class State(
        val quickTask: QuickTaskDomain? = null,
        val params: List<ParamDomain> = emptyList(),
        val selectedPage: Int = 0,
        val priority: QuickTaskPriority? = null,
        val isPrioritySheetVisible: Boolean = false,
        val isAssignConfirmationVisible: Boolean = false,
        val isStartExecutionConfirmationVisible: Boolean = false,
        val isRejectDialogVisible: Boolean = false,
        val rejectReason: String = "",
        val isResetRejectionConfirmationVisible: Boolean = false,
        val isCompleteWithoutWorkOrderDialogVisible: Boolean = false,
        val completionComment: String = "",
        val pendingCompletionPhotoPaths: List<String> = emptyList(),
        val isResetCompletionConfirmationVisible: Boolean = false,
        val isCloseConfirmationVisible: Boolean = false,
        val malfunctionPhotoPaths: List<String> = emptyList(),
        val completionPhotoPaths: List<String> = emptyList(),
        val accountingObject: AccountingObjectDomain? = null,
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        val comment: String?,
        val dialogType: AlertType = AlertType.NONE,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val isEnabled: Boolean = true,
        val routineTasks: List<RoutineTaskView.RoutineTaskItemView> = emptyList(),
        val routineTaskInfo: String? = null,
    )

    /**
     * Argument-free intents are objects, so they compare equal to themselves; the classes without
     * the data modifier, such as OnParamClicked, use reference equality, so two instances with the
     * same payload are not equal.
     */
    sealed class Intent {
        data object OnBackClicked : Intent()
        data object OnCommentClick : Intent()
        class OnCommentResultHandled(val result: CommentResult) : Intent()
        class OnParamClicked(val param: ParamDomain) : Intent()
        class OnParamCrossClicked(val param: ParamDomain) : Intent()
        class OnParamsChanged(val params: List<ParamDomain>) : Intent()
        class OnPageChanged(val page: Int) : Intent()
        data object OnChooseAccountingObjectClicked : Intent()
        /**
         * Reads from RFID deliver a list of tags, while a barcode scan delivers one string, so
         * each reading path has its own intent.
         */
        class OnNewAccountingObjectRfidHandled(val rfids: List<String>) : Intent()
        class OnNewAccountingObjectBarcodeHandled(val barcode: String) : Intent()
        object OnLoadNext : Intent()
        data object OnPriorityClicked : Intent()
        data object OnPriorityDismissed : Intent()
        data object OnPriorityCleared : Intent()
        data class OnPrioritySelected(val priority: QuickTaskPriority) : Intent()
        data object OnAssignClicked : Intent()
        data object OnAssignDismissed : Intent()
        data object OnAssignConfirmed : Intent()
        data class OnCompletionCommentChanged(val comment: String) : Intent()
        data class OnCompletionImageSelected(val uri: Uri) : Intent()
        data object OnCompletionGalleryClicked : Intent()
        data object OnCompletionCameraClicked : Intent()
        data class OnCompletionPhotoRemoved(val path: String) : Intent()
        data object OnStartExecutionClicked : Intent()
        data object OnStartExecutionDismissed : Intent()
        data object OnStartExecutionConfirmed : Intent()
        data object OnRejectClicked : Intent()
        data object OnRejectDismissed : Intent()
        data object OnRejectConfirmed : Intent()
        data class OnRejectReasonChanged(val reason: String) : Intent()
        data object OnResetRejectionClicked : Intent()
        data object OnResetRejectionDismissed : Intent()
        data object OnResetRejectionConfirmed : Intent()
        data object OnCompleteWithoutWorkOrderClicked : Intent()
        data object OnCompleteWithoutWorkOrderDismissed : Intent()
        data object OnCompleteWithoutWorkOrderConfirmed : Intent()
        data object OnResetCompletionClicked : Intent()
        data object OnResetCompletionDismissed : Intent()
        data object OnResetCompletionConfirmed : Intent()
        data object OnOpenBarcodeScannerCamera : Intent()
        data object OnSaveClicked : Intent()
        data object OnSaveDismissed : Intent()
        data object OnSaveConfirmed : Intent()
        data object OnDropClicked : Intent()
        data object OnCloseClicked : Intent()
        data object OnCloseDismissed : Intent()
        data object OnCloseConfirmed : Intent()
        /**
         * Carries the ReadMode chosen in the UI; State.readingModeTab starts as ReadMode.RFID.
         */
        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()
        data object OnShowPermissionDialog : Intent()
        data object OnSettingsClicked : Intent()
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()
        data object OnDeleteAccountingObjectClicked : Intent()
        data object OnExecutorClicked : Intent()
        class OnAccountingObjectSelected(val accountingObject: AccountingObjectDomain) : Intent()
    }

    /**
     * One-off effects; whether a label navigates is decided by which navigation interface it
     * implements, not by a flag.
     */
    sealed class Label {
        /**
         * Implements DefaultNavigationErrorLabel by overriding its message with the constructor
         * value.
         */
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        /**
         * Leaving the screen is a forward navigation using the toQuickTasks directions, not a
         * plain back-stack pop.
         */
        data object GoBack : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = QuickTaskDetailFragmentDirections.toQuickTasks()
        }

        class ShowComment(
            val id: String,
            val comment: String?
        ) : Label(), ShowBottomSheetNavigationLabel {
            /**
             * Being a getter, this creates a new CommentComposeFragment on every read, so each
             * access yields a fresh fragment.
             */
            override val fragment: Fragment
                get() = CommentComposeFragment()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
            /**
             * Built on each read under the literal key "comment args"; a null comment is turned
             * into an empty string by orEmpty, so ShowComment("7", null) yields
             * CommentArguments("7", "", CommentType.QUICK_TASK), and bundleOf throws
             * IllegalArgumentException if CommentArguments is not a type a Bundle can hold.
             */
            override val arguments: Bundle
                get() = bundleOf(
                    "comment args" to CommentArguments(
                        id,
                        comment.orEmpty(),
                        CommentType.QUICK_TASK
                    )
                )
        }

        /**
         * Implements no navigation interface, so only the message text reaches whoever collects
         * labels.
         */
        class ShowMessage(val message: String) : Label()
        /**
         * The directions wrap both the tapped parameter and the full list, tagged with
         * CatalogType.QuickTasks, into SelectParamsArguments.
         */
        class ShowParams(
            val currentFilter: ParamDomain,
            val allParams: List<ParamDomain>
        ) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = QuickTaskDetailFragmentDirections.toSelectParams(
                    SelectParamsArguments(currentFilter, allParams, CatalogType.QuickTasks)
                )
        }

        /**
         * Passes the current parameters, the ids of objects already chosen and a fixed true as the
         * third argument to AccountingObjectArguments.
         */
        class ShowAccountingObjects(
            val params: List<ParamDomain>,
            val selectedAccountingObjectIds: List<String>
        ) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = QuickTaskDetailFragmentDirections.toAccountingObjects(
                    AccountingObjectArguments(
                        params,
                        selectedAccountingObjectIds,
                        true
                    )
                )
        }

        /**
         * The gallery and camera labels implement no navigation interface; the camera label
         * carries the Uri that it hands to the view.
         */
        data object OpenCompletionGallery : Label()
        data class OpenCompletionCamera(val uri: Uri) : Label()
        /**
         * Unlike ShowComment, containerId here is a stored value set once, although it points at
         * the same nav host; the fragment is still created anew on each read, and the arguments
         * are an empty Bundle.
         */
        data object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val arguments: Bundle
                get() = bundleOf()
        }
        /**
         * Shares the barcode scanner's layout: a fresh ReadingModeComposeFragment per read, the
         * main nav host as container and no arguments.
         */
        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()

            override val containerId: Int = R.id.mainActivityNavHostFragment

            override val arguments: Bundle
                get() = bundleOf()
        }
    }
}
