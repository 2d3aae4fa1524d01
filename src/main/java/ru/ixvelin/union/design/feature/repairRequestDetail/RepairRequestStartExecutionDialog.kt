/*
 * Shows a modal confirmation card that asks whether to start execution of a repair request, with
 * the request number placed into the message text. Nothing here keeps visibility state, so the
 * caller shows the dialog by composing it and hides it by no longer composing it. The back press,
 * taps outside the card and the cancel button all call onDismiss, and only the confirm button
 * calls onConfirm.
 */
package ru.ixvelin.union.design.feature.repairRequestDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.components.BaseButton
import ru.ixvelin.union.design.components.BaseButtonStyle
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

@Composable
fun RepairRequestStartExecutionDialog(
    requestNumber: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Turning off the platform default width lets the content span the whole window, so the outer
    // Box can catch taps around the card and the card can set its own width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // This full-window tap target calls onDismiss for any tap outside the card, and indication
        // null means no ripple is drawn over the backdrop.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                )
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // The empty clickable takes taps on the card itself, so they do not reach the outer
            // Box and dismiss the dialog. The width is capped at 330dp: in a 360dp-wide window,
            // minus 24dp padding on each side, the card is 312dp wide, and in wider windows it
            // stops at 330dp.
            Column(
                modifier = Modifier
                    .widthIn(max = 330.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .background(
                        color = AppTheme.colors.surface,
                        shape = RoundedCornerShape(18.dp)
                    )
                    .padding(horizontal = 18.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.repair_request_start_execution_dialog_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.medium16.copy(fontWeight = FontWeight.SemiBold)
                )
                // requestNumber is passed as the format argument of the message string resource.
                Text(
                    text = stringResource(R.string.repair_request_start_execution_dialog_message, requestNumber),
                    modifier = Modifier.padding(top = 10.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTypography.normal14
                )
                // Each button has weight 1f, so the two buttons split the row width left after the
                // 10dp gap into equal halves.
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    BaseButton(
                        text = stringResource(R.string.repair_request_assignment_cancel),
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        style = BaseButtonStyle.SECONDARY,
                        height = 44.dp
                    )
                    // Confirm does not close the dialog by itself, so the caller decides what
                    // happens to it after onConfirm.
                    BaseButton(
                        text = stringResource(R.string.repair_request_start_execution_confirm),
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        style = BaseButtonStyle.SUCCESS,
                        height = 44.dp
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun RepairRequestStartExecutionDialogPreview() {
    // The preview uses a sample request number and callbacks that do nothing.
    AppTheme {
        RepairRequestStartExecutionDialog(
            requestNumber = "2034",
            onDismiss = {},
            onConfirm = {}
        )
    }
}
