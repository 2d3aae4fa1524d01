/*
 * Shows a modal confirmation card for assigning a repair request. The card has a title, a message
 * built from the request number, an executor and priority panel, and cancel and confirm buttons.
 * The caller owns all state: the dialog only reports taps through onDismiss and onConfirm and
 * never hides itself, so the caller must stop composing it after either callback. onDismiss fires
 * on a system dismiss request, on a tap outside the card and on the cancel button.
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
import ru.ixvelin.union.design.components.ActionDetailField
import ru.ixvelin.union.design.components.BaseButton
import ru.ixvelin.union.design.components.BaseButtonStyle
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * executor and priority are shown exactly as passed, and requestNumber is used only as the format
 * argument of the message.
 */
@Composable
fun RepairRequestAssignmentDialog(
    requestNumber: String,
    executor: String,
    priority: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // usePlatformDefaultWidth is false so the window is not capped at the platform dialog width,
    // letting the full-size Box below cover the screen and catch outside taps.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Acts as the tappable backdrop: any tap outside the card calls onDismiss, with indication
        // null so no ripple shows. The 24 dp padding keeps the card off the screen edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                )
                .padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The empty click handler consumes taps on the card so they never reach the outer Box
            // and dismiss the dialog. On a 360 dp wide screen, 48 dp of outer padding leaves 312
            // dp, under the 320 dp cap, so the card is 312 dp wide.
            Column(
                modifier = Modifier
                    .widthIn(max = 320.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .background(
                        color = AppTheme.colors.surface,
                        shape = RoundedCornerShape(18.dp),
                    )
                    .padding(horizontal = 18.dp, vertical = 20.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.repair_request_assignment_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.medium16.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
                Text(
                    text = stringResource(
                        id = R.string.repair_request_assignment_message,
                        requestNumber,
                    ),
                    modifier = Modifier.padding(top = 10.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTypography.normal14,
                )
                // Puts both fields on a canvas-colored rounded panel inside the surface-colored
                // card.
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(
                            color = AppTheme.colors.canvas,
                            shape = RoundedCornerShape(10.dp),
                        ),
                ) {
                    ActionDetailField(
                        label = stringResource(id = R.string.repair_request_executor),
                        value = executor,
                    )
                    // Only this last field sets showDivider to false, while the executor field
                    // keeps the component's default.
                    ActionDetailField(
                        label = stringResource(id = R.string.repair_request_priority),
                        value = priority,
                        showDivider = false,
                    )
                }
                // Equal weights give each button half of the row width left after the 10 dp gap.
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    BaseButton(
                        text = stringResource(id = R.string.repair_request_assignment_cancel),
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        style = BaseButtonStyle.SECONDARY,
                        height = 44.dp,
                    )
                    // This is the only path to onConfirm, and it uses BaseButton's default style.
                    BaseButton(
                        text = stringResource(id = R.string.repair_request_assignment_confirm),
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        height = 44.dp,
                    )
                }
            }
        }
    }
}

/**
 * Preview only, rendering the dialog inside AppTheme with sample values and no-op callbacks.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF4FBF8)
@Composable
private fun RepairRequestAssignmentDialogPreview() {
    AppTheme {
        RepairRequestAssignmentDialog(
            requestNumber = "04-10(1)",
            executor = "ИТ-ЦЕНТР",
            priority = "Средне",
            onDismiss = {},
            onConfirm = {},
        )
    }
}
