/*
 * Draws a repair request screen from top to bottom: a bar with back button, number and status
 * label, then a tab row, a scrolling body for the chosen tab and a column of action buttons. An
 * optional priority sheet can lie over all of these. The screen holds no state of its own: the
 * tab, sheet visibility, priority options and enabled flags come from the caller, and each control
 * only calls its callback. The request's status decides which buttons appear and whether executor
 * and priority are editable. Photos are drawn through the caller's photoContent slot, which
 * receives a path and a sized modifier.
 */
package ru.ixvelin.union.design.feature.repairRequestDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.components.ActionDetailField
import ru.ixvelin.union.design.components.BaseButton
import ru.ixvelin.union.design.components.BaseButtonStyle
import ru.ixvelin.union.design.feature.repairRequestList.RepairRequestStatusStyle
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * A repair request's card: its fields on the request tab, its work orders on the other, the
 * actions that its status allows below, and the priority sheet over them when it is open.
 */
@Composable
fun RepairRequestDetailContent(
    request: RepairRequestDetailUi,
    workOrders: List<RepairRequestWorkOrderUi>,
    selectedTab: RepairRequestDetailTab,
    isPrioritySheetVisible: Boolean,
    priorityOptions: List<RepairRequestPriorityItemUi>,
    isAssignEnabled: Boolean,
    isStartExecutionEnabled: Boolean,
    onBackClick: () -> Unit,
    onTabChange: (RepairRequestDetailTab) -> Unit,
    onExecutorClick: () -> Unit,
    onExecutorClear: () -> Unit,
    onPriorityClick: () -> Unit,
    onPriorityClear: () -> Unit,
    onPriorityDismiss: () -> Unit,
    onPrioritySelected: (String) -> Unit,
    onAssignClick: () -> Unit,
    onResetRejectionClick: () -> Unit,
    onResetCompletionClick: () -> Unit,
    onStartExecutionClick: () -> Unit,
    onRejectClick: () -> Unit,
    onFinishExecutionClick: () -> Unit,
    onCloseClick: () -> Unit,
    onCreateWorkOrderClick: () -> Unit,
    onCompleteWithoutWorkOrderClick: () -> Unit,
    onCompletionGalleryClick: () -> Unit,
    onCompletionCameraClick: () -> Unit,
    onCompletionAttachmentClick: (String) -> Unit,
    photoContent: @Composable (String, Modifier) -> Unit,
    topInset: Dp = 0.dp,
    bottomInset: Dp = 0.dp,
) {
    // The priority sheet is added last to this Box, so it covers the whole screen. The content
    // column applies topInset and bottomInset itself.
    Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.canvas)) {
        Column(modifier = Modifier.fillMaxSize().padding(top = topInset, bottom = bottomInset)) {
            Row(
                modifier = Modifier.fillMaxWidth().height(54.dp).background(AppTheme.colors.featureTopBar)
                    .padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // clickable comes before padding, so the whole 30 dp square is the touch target
                // while the icon is drawn 4 dp inside it.
                Icon(
                    painter = painterResource(R.drawable.ic_top_bar_back),
                    contentDescription = stringResource(R.string.repair_request_back),
                    modifier = Modifier.size(30.dp).clickable(onClick = onBackClick).padding(4.dp),
                    tint = AppTheme.colors.brand,
                )
                // The number takes the remaining width, pushing the status label to the right
                // edge.
                Text(
                    text = request.number,
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.listTopBarTitle16,
                    modifier = Modifier.weight(1f),
                )
                Text(text = stringResource(request.status.textId()), color = AppTheme.colors.textMuted)
            }
            // The tab index is the enum ordinal, and tabs are emitted from entries in that same
            // order, so the highlighted tab matches selectedTab.
            TabRow(selectedTabIndex = selectedTab.ordinal, backgroundColor = AppTheme.colors.featureTopBar) {
                RepairRequestDetailTab.entries.forEach { tab ->
                    Tab(
                        selected = tab == selectedTab,
                        onClick = { onTabChange(tab) },
                        text = { Text(stringResource(tab.textId())) },
                    )
                }
            }
            // Weight 1f gives the list all height left after the bar, tabs and buttons, so the
            // buttons stay pinned below while the body scrolls.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 14.dp)) {
                if (selectedTab == RepairRequestDetailTab.WORK_ORDERS) {
                    // Work orders are keyed by id, so ids must be unique because a repeated key
                    // makes the lazy list throw.
                    items(workOrders.size, key = { workOrders[it].id }, itemContent = repairRequestDetailWorkOrderItem(workOrders))
                } else {
                    // The request tab shows the fields block, then the request photos, then the
                    // completion photos, each photo 160 dp high.
                    item { RequestFields(request, onExecutorClick, onExecutorClear, onPriorityClick, onPriorityClear) }
                    items(request.photoPaths) { path -> photoContent(path, Modifier.fillMaxWidth().height(160.dp)) }
                    // Only completion photos are tappable; a tap passes the photo's path to
                    // onCompletionAttachmentClick.
                    items(request.completionPhotoPaths) { path ->
                        photoContent(path, Modifier.fillMaxWidth().height(160.dp).clickable { onCompletionAttachmentClick(path) })
                    }
                }
            }
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The actions that the request's status allows.
                when (request.status) {
                    // A new request offers assignment, enabled only by the caller's flag, and
                    // rejection.
                    RepairRequestStatusStyle.CREATED -> {
                        BaseButton(stringResource(R.string.repair_request_assignment_confirm), onAssignClick, Modifier.fillMaxWidth(), enabled = isAssignEnabled)
                        BaseButton(stringResource(R.string.repair_request_reject_dialog_confirm), onRejectClick, Modifier.fillMaxWidth(), style = BaseButtonStyle.DANGER)
                    }
                    // An assigned request offers starting execution, again gated by the caller's
                    // flag, and rejection.
                    RepairRequestStatusStyle.ASSIGNED -> {
                        BaseButton(stringResource(R.string.repair_request_start_execution_confirm), onStartExecutionClick, Modifier.fillMaxWidth(), enabled = isStartExecutionEnabled)
                        BaseButton(stringResource(R.string.repair_request_reject_dialog_confirm), onRejectClick, Modifier.fillMaxWidth(), style = BaseButtonStyle.DANGER)
                    }
                    // The result's photos (kept for the completion) and the completion; the screen hands no
                    // finish-execution or work-order action (its store has none).
                    RepairRequestStatusStyle.IN_PROGRESS -> {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            BaseButton(stringResource(R.string.repair_request_gallery), onCompletionGalleryClick, Modifier.weight(1f), style = BaseButtonStyle.SECONDARY)
                            BaseButton(stringResource(R.string.repair_request_take_photo), onCompletionCameraClick, Modifier.weight(1f), style = BaseButtonStyle.SECONDARY)
                        }
                        BaseButton(stringResource(R.string.repair_request_complete_without_work_order), onCompleteWithoutWorkOrderClick, Modifier.fillMaxWidth())
                    }
                    // A completed request can be closed or have its completion reset.
                    RepairRequestStatusStyle.COMPLETED -> {
                        BaseButton(stringResource(R.string.repair_request_close_confirm), onCloseClick, Modifier.fillMaxWidth(), style = BaseButtonStyle.SUCCESS)
                        BaseButton(stringResource(R.string.repair_request_reset_completion), onResetCompletionClick, Modifier.fillMaxWidth(), style = BaseButtonStyle.SECONDARY)
                    }
                    // A rejected request offers only resetting the rejection. A closed one shows
                    // no buttons, but the padded column stays in the layout.
                    RepairRequestStatusStyle.REJECTED ->
                        BaseButton(stringResource(R.string.repair_request_reset_rejection), onResetRejectionClick, Modifier.fillMaxWidth(), style = BaseButtonStyle.SECONDARY)
                    RepairRequestStatusStyle.CLOSED -> Unit
                }
            }
        }
        // The sheet appears and disappears without animation. Its scrim is clickable, so a tap
        // there calls onPriorityDismiss instead of reaching the content below.
        if (isPrioritySheetVisible) {
            Box(
                modifier = Modifier.fillMaxSize().background(AppTheme.colors.sheetScrim).clickable(onClick = onPriorityDismiss),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // The sheet lies outside the inset-padded column, so bottomInset is added to its
                // bottom padding to keep the last option clear of the inset.
                Column(modifier = Modifier.fillMaxWidth().background(AppTheme.colors.surface).padding(14.dp, 14.dp, 14.dp, 14.dp + bottomInset)) {
                    Text(stringResource(R.string.repair_request_priority), style = AppTypography.listTopBarTitle16, color = AppTheme.colors.textPrimary)
                    // The selected option is drawn in the brand color. A tap reports the option's
                    // id and leaves closing the sheet to the caller.
                    priorityOptions.forEach { option ->
                        Text(
                            text = option.title,
                            color = if (option.selected) AppTheme.colors.brand else AppTheme.colors.textPrimary,
                            modifier = Modifier.fillMaxWidth().clickable { onPrioritySelected(option.id) }.padding(vertical = 12.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lists the request's fields. Executor and priority are editable only while the request is new,
 * and rejection reason and completion comment appear only when set.
 */
@Composable
private fun RequestFields(
    request: RepairRequestDetailUi,
    onExecutorClick: () -> Unit,
    onExecutorClear: () -> Unit,
    onPriorityClick: () -> Unit,
    onPriorityClear: () -> Unit,
) {
    Column {
        ActionDetailField(stringResource(R.string.repair_request_employee), request.creator.employee)
        ActionDetailField(stringResource(R.string.repair_request_organization), request.creator.organization)
        ActionDetailField(stringResource(R.string.repair_request_department), request.creator.department)
        ActionDetailField(stringResource(R.string.repair_request_accounting_object), request.accountingObject)
        ActionDetailField(stringResource(R.string.repair_request_detection_place), request.detectionPlace)
        ActionDetailField(stringResource(R.string.repair_request_severity), request.severity)
        ActionDetailField(stringResource(R.string.repair_request_comment), request.comment)
        // Executor and priority are chosen while the request is new.
        val editable = request.status == RepairRequestStatusStyle.CREATED
        // For a request that is not new, takeIf makes the click handler null and both arrow and
        // clear button are hidden. The clear button also needs a value, so onClearClick can only
        // fire for a new request with an executor set.
        ActionDetailField(
            stringResource(R.string.repair_request_executor), request.executor, showDropdownArrow = editable,
            showClearButton = editable && request.executor != null, onClick = onExecutorClick.takeIf { editable },
            onClearClick = onExecutorClear,
        )
        ActionDetailField(
            stringResource(R.string.repair_request_priority), request.priority, showDropdownArrow = editable,
            showClearButton = editable && request.priority != null, onClick = onPriorityClick.takeIf { editable },
            onClearClick = onPriorityClear,
        )
        request.rejectionReason?.let { ActionDetailField(stringResource(R.string.repair_request_reject_dialog_hint), it) }
        request.completionComment?.let { ActionDetailField(stringResource(R.string.repair_request_completion_comment_hint), it) }
    }
}

/**
 * Shows the work order's number, with its date, status, executor and priority on a line below.
 */
@Composable
internal fun WorkOrderCard(workOrder: RepairRequestWorkOrderUi) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).background(AppTheme.colors.surface).padding(12.dp)) {
        Text(workOrder.number, style = AppTypography.listTopBarTitle16, color = AppTheme.colors.textPrimary)
        // Blank values are skipped before joining. For example, createdAt "A", status "", executor
        // "B" and priority " " give "A · B", and four blank values give an empty line.
        Text(listOf(workOrder.createdAt, workOrder.status, workOrder.executor, workOrder.priority).filter { it.isNotBlank() }.joinToString(" · "), color = AppTheme.colors.textMuted)
    }
}

/**
 * Status labels reuse the quick task status strings. The when covers all six styles with no else
 * branch, so a new style needs a label here.
 */
private fun RepairRequestStatusStyle.textId(): Int = when (this) {
    RepairRequestStatusStyle.CREATED -> R.string.quick_task_status_created
    RepairRequestStatusStyle.ASSIGNED -> R.string.quick_task_status_assigned
    RepairRequestStatusStyle.IN_PROGRESS -> R.string.quick_task_status_in_progress
    RepairRequestStatusStyle.COMPLETED -> R.string.quick_task_status_completed
    RepairRequestStatusStyle.CLOSED -> R.string.quick_task_status_closed
    RepairRequestStatusStyle.REJECTED -> R.string.quick_task_status_rejected
}

/**
 * Each tab's label. There is no else branch, so a new tab fails to compile until it gets one.
 */
private fun RepairRequestDetailTab.textId(): Int = when (this) {
    RepairRequestDetailTab.REQUEST -> R.string.repair_request_tab_request
    RepairRequestDetailTab.WORK_ORDERS -> R.string.repair_request_tab_work_orders
}
