/*
 * Renders the detail screen of a quick task by turning the store's State into the shared
 * repair-request detail UI and its confirmation dialogs. Data goes one way: values are read from
 * state, and every user action goes back out through the callback parameters without changing
 * anything here. The tab is kept as a page index and converted to and from RepairRequestDetailTab
 * in both directions. Each dialog is drawn only when its visibility flag is set, and most also
 * need the task status or the executor and priority to match. Two private helpers at the end map
 * the domain status and priority to display values.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import java.io.File
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestCreatorUi
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestAssignmentDialog
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestCloseDialog
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestCompleteWithoutWorkOrderDialog
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestDetailContent
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestDetailTab
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestDetailUi
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestPriorityItemUi
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestRejectDialog
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestResetCompletionDialog
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestResetRejectionDialog
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestStartExecutionDialog
import ru.ixvelin.union.design.feature.repairRequestDetail.RepairRequestWorkOrderUi
import ru.ixvelin.union.design.feature.repairRequestList.RepairRequestStatusStyle
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamValue
import ru.ixvelin.union.quickTaskDetail.presentation.store.QuickTaskDetailStore
import ru.ixvelin.union.quickTasks.domain.QuickTaskPriority
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus
import ru.ixvelin.union.design.theme.AppTheme

/**
 * Page indices shared with state.selectedPage and onPageChanged. Only the value 1 selects the work
 * orders tab.
 */
private const val REQUEST_TAB_INDEX = 0
private const val WORK_ORDERS_TAB_INDEX = 1

/**
 * Stateless composable: it owns no state, so every visible change has to come back through a new
 * State from the store.
 */
@Composable
fun QuickTaskDetailScreen(
    state: QuickTaskDetailStore.State,
    appInsets: AppInsets,
    onBackClick: () -> Unit,
    onPageChanged: (Int) -> Unit,
    onExecutorClick: () -> Unit,
    onExecutorClear: () -> Unit,
    onPriorityClick: () -> Unit,
    onPriorityClear: () -> Unit,
    onPriorityDismiss: () -> Unit,
    onPrioritySelected: (QuickTaskPriority) -> Unit,
    onAssignClick: () -> Unit,
    onAssignDismiss: () -> Unit,
    onAssignConfirm: () -> Unit,
    onStartExecutionClick: () -> Unit,
    onStartExecutionDismiss: () -> Unit,
    onStartExecutionConfirm: () -> Unit,
    onRejectClick: () -> Unit,
    onRejectDismiss: () -> Unit,
    onRejectReasonChange: (String) -> Unit,
    onRejectConfirm: () -> Unit,
    onResetRejectionClick: () -> Unit,
    onResetRejectionDismiss: () -> Unit,
    onResetRejectionConfirm: () -> Unit,
    onCompleteWithoutWorkOrderClick: () -> Unit,
    onCompleteWithoutWorkOrderDismiss: () -> Unit,
    onCompletionCommentChange: (String) -> Unit,
    onCompletionPhotoRemove: (String) -> Unit,
    onCompleteWithoutWorkOrderConfirm: () -> Unit,
    onResetCompletionClick: () -> Unit,
    onResetCompletionDismiss: () -> Unit,
    onResetCompletionConfirm: () -> Unit,
    onCloseClick: () -> Unit,
    onCloseDismiss: () -> Unit,
    onCloseConfirm: () -> Unit,
    onCompletionGalleryClick: () -> Unit,
    onCompletionCameraClick: () -> Unit
) {
    val quickTask = state.quickTask
    // Null when the RESPONSIBLE parameter is missing or blank. This one value gates both the
    // assign button and the assignment dialog.
    val responsible = getParamValue(state.params, ManualType.RESPONSIBLE)?.takeIf { it.isNotBlank() }
    // Any selectedPage other than WORK_ORDERS_TAB_INDEX, including an out-of-range value, falls
    // back to the request tab.
    val selectedTab = if (state.selectedPage == WORK_ORDERS_TAB_INDEX) {
        RepairRequestDetailTab.WORK_ORDERS
    } else {
        RepairRequestDetailTab.REQUEST
    }
    // While quickTask is null the status counts as CREATED. So assignment can be enabled before
    // the task loads, as long as an executor and a priority are set. With no task, number below
    // ends up as an empty string.
    val status = quickTask?.status ?: QuickTaskStatus.CREATED
    // Displayed number: code, then number, then id
    val number = quickTask?.code?.takeIf { it.isNotBlank() }
        ?: quickTask?.number?.takeIf { it.isNotBlank() }
        ?: quickTask?.id.orEmpty()

    // Both the main content and every dialog sit inside AppTheme, so the dialogs use the same
    // theme as the screen.
    AppTheme {
        val routineTasks = state.routineTasks
        // A single image renderer shared by the detail content and the completion dialog. It loads
        // each photo from a local file path through Coil and gives no accessibility description.
        val photoContent: @Composable (String, Modifier) -> Unit =
            { path, modifier -> AsyncImage(model = File(path), contentDescription = null, modifier = modifier) }

    // The accounting object shows its title and falls back to catalogItemName when the title is
    // empty. A work order's number falls back to its id. Its priority falls back to the raw
    // priorityId when QuickTaskPriority.fromId finds no match, and then to an empty string when
    // priorityId is null. The priority sheet offers one option per enum entry and marks the one
    // equal to state.priority. Assignment is enabled only in CREATED with both an executor and a
    // priority. A selected priority id that matches no entry is dropped silently. Tapping a
    // completion attachment removes that photo.
    RepairRequestDetailContent(
        request = RepairRequestDetailUi(
            number = number,
            status = status.toUiStatus(),
            creator = RepairRequestCreatorUi(
                employee = getParamValue(state.params, ManualType.AUTHOR).orEmpty(),
                organization = getParamValue(state.params, ManualType.ORGANIZATION).orEmpty(),
                department = getParamValue(state.params, ManualType.STRUCTURAL).orEmpty()
            ),
            accountingObject = state.accountingObject?.run { title.ifEmpty { catalogItemName } }.orEmpty(),
            detectionPlace = quickTask?.locationName.orEmpty(),
            severity = quickTask?.malfunctionSeverityName.orEmpty(),
            comment = state.comment.orEmpty(),
            photoPaths = state.malfunctionPhotoPaths,
            executor = responsible,
            priority = state.priority?.uiTitle(),
            completionPhotoPaths = state.completionPhotoPaths,
            rejectionReason = quickTask?.reason,
            completionComment = quickTask?.completionComment
        ),
        workOrders = routineTasks.map { routineTask ->
            RepairRequestWorkOrderUi(
                id = routineTask.id,
                number = routineTask.number?.takeIf { it.isNotBlank() } ?: routineTask.id,
                createdAt = routineTask.dateUi,
                status = stringResource(routineTask.taskStatus.textId),
                executor = getParamValue(routineTask.params, ManualType.RESPONSIBLE).orEmpty(),
                priority = QuickTaskPriority.fromId(routineTask.priorityId)
                    ?.uiTitle()
                    ?: routineTask.priorityId.orEmpty()
            )
        },
        selectedTab = selectedTab,
        isPrioritySheetVisible = state.isPrioritySheetVisible,
        priorityOptions = QuickTaskPriority.entries.map { priority ->
            RepairRequestPriorityItemUi(
                id = priority.id,
                title = priority.uiTitle(),
                selected = priority == state.priority
            )
        },
        isAssignEnabled = status == QuickTaskStatus.CREATED &&
            responsible != null &&
            state.priority != null,
        isStartExecutionEnabled = status == QuickTaskStatus.ASSIGNED,
        onBackClick = onBackClick,
        onTabChange = {
            val pageIndex = if (it == RepairRequestDetailTab.WORK_ORDERS) {
                WORK_ORDERS_TAB_INDEX
            } else {
                REQUEST_TAB_INDEX
            }
            onPageChanged(pageIndex)
        },
        onExecutorClick = onExecutorClick,
        onExecutorClear = onExecutorClear,
        onPriorityClick = onPriorityClick,
        onPriorityClear = onPriorityClear,
        onPriorityDismiss = onPriorityDismiss,
        onPrioritySelected = { id ->
            QuickTaskPriority.fromId(id)?.let(onPrioritySelected)
        },
        onAssignClick = onAssignClick,
        onResetRejectionClick = onResetRejectionClick,
        onResetCompletionClick = onResetCompletionClick,
        onStartExecutionClick = onStartExecutionClick,
        onRejectClick = onRejectClick,
        onFinishExecutionClick = {},
        onCloseClick = onCloseClick,
        onCreateWorkOrderClick = {},
        onCompleteWithoutWorkOrderClick = onCompleteWithoutWorkOrderClick,
        onCompletionGalleryClick = onCompletionGalleryClick,
        onCompletionCameraClick = onCompletionCameraClick,
        onCompletionAttachmentClick = onCompletionPhotoRemove,
        photoContent = photoContent,
        topInset = appInsets.topInset.dp,
        bottomInset = appInsets.bottomInset.dp
    )

    // The flag is not enough on its own here. If the executor or priority is cleared while the
    // flag stays set, the dialog stays hidden instead of showing missing values.
    if (state.isAssignConfirmationVisible && responsible != null && state.priority != null) {
        RepairRequestAssignmentDialog(
            requestNumber = number,
            executor = responsible,
            priority = state.priority.uiTitle(),
            onDismiss = onAssignDismiss,
            onConfirm = onAssignConfirm
        )
    }
    // Shown only while the task is ASSIGNED, which matches the condition for
    // isStartExecutionEnabled.
    if (state.isStartExecutionConfirmationVisible && status == QuickTaskStatus.ASSIGNED) {
        RepairRequestStartExecutionDialog(
            requestNumber = number,
            onDismiss = onStartExecutionDismiss,
            onConfirm = onStartExecutionConfirm
        )
    }
    // Controlled only by its flag, with no status check. The reason text comes from state, and
    // each edit goes back through onRejectReasonChange.
    if (state.isRejectDialogVisible) {
        RepairRequestRejectDialog(
            reason = state.rejectReason,
            onReasonChange = onRejectReasonChange,
            onDismiss = onRejectDismiss,
            onConfirm = onRejectConfirm
        )
    }
    // Resetting a rejection is offered only while the status is REJECTED.
    if (state.isResetRejectionConfirmationVisible && status == QuickTaskStatus.REJECTED) {
        RepairRequestResetRejectionDialog(
            onDismiss = onResetRejectionDismiss,
            onConfirm = onResetRejectionConfirm
        )
    }
    // Controlled only by its flag. It reads the same completionPhotoPaths list and uses the same
    // remove callback as the detail content, so a change in one place shows up in both.
    if (state.isCompleteWithoutWorkOrderDialogVisible) {
        RepairRequestCompleteWithoutWorkOrderDialog(
            comment = state.completionComment,
            photoPaths = state.completionPhotoPaths,
            onCommentChange = onCompletionCommentChange,
            onPhotoRemove = onCompletionPhotoRemove,
            onGalleryClick = onCompletionGalleryClick,
            onCameraClick = onCompletionCameraClick,
            onDismiss = onCompleteWithoutWorkOrderDismiss,
            onConfirm = onCompleteWithoutWorkOrderConfirm,
            photoContent = photoContent
        )
    }
    // Both this dialog and the close dialog below need the COMPLETED status. If both flags are
    // set, both are drawn, with close placed after reset.
    if (state.isResetCompletionConfirmationVisible && status == QuickTaskStatus.COMPLETED) {
        RepairRequestResetCompletionDialog(
            onDismiss = onResetCompletionDismiss,
            onConfirm = onResetCompletionConfirm
        )
    }
    if (state.isCloseConfirmationVisible && status == QuickTaskStatus.COMPLETED) {
        RepairRequestCloseDialog(
            requestNumber = number,
            onDismiss = onCloseDismiss,
            onConfirm = onCloseConfirm
        )
    }
    }
}

/**
 * A one-to-one mapping. Because the when is an exhaustive expression over the enum, adding a
 * status without a branch here will not compile.
 */
private fun QuickTaskStatus.toUiStatus(): RepairRequestStatusStyle = when (this) {
    QuickTaskStatus.CREATED -> RepairRequestStatusStyle.CREATED
    QuickTaskStatus.ASSIGNED -> RepairRequestStatusStyle.ASSIGNED
    QuickTaskStatus.IN_PROGRESS -> RepairRequestStatusStyle.IN_PROGRESS
    QuickTaskStatus.COMPLETED -> RepairRequestStatusStyle.COMPLETED
    QuickTaskStatus.CLOSED -> RepairRequestStatusStyle.CLOSED
    QuickTaskStatus.REJECTED -> RepairRequestStatusStyle.REJECTED
}

/**
 * Marked composable because stringResource needs a composition. That is why priority titles are
 * worked out inside the screen and not in the store.
 */
@Composable
private fun QuickTaskPriority.uiTitle(): String = when (this) {
    QuickTaskPriority.MINOR -> stringResource(R.string.repair_request_priority_minor)
    QuickTaskPriority.NEUTRAL -> stringResource(R.string.repair_request_priority_neutral)
    QuickTaskPriority.CRITICAL -> stringResource(R.string.repair_request_priority_critical)
    QuickTaskPriority.BLOCKER -> stringResource(R.string.repair_request_priority_blocker)
}
