/*
 * Shows a modal confirmation card for resetting a repair request's completion and reports the
 * user's choice through two callbacks. A tap outside the card, a back press or the cancel button
 * calls onDismiss. Only the second button calls onConfirm. The dialog never hides itself, so the
 * caller must stop composing it after either callback.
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
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.components.BaseButton
import ru.ixvelin.union.design.components.BaseButtonStyle
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

@Composable
fun RepairRequestResetCompletionDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // With usePlatformDefaultWidth off, the dialog window can span the whole screen. That lets the
    // Box below catch taps outside the card and set the card's size itself.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The full-size Box catches taps around the card and dismisses the dialog. A null
        // indication means those taps show no ripple, and the 24dp padding keeps the card off the
        // screen edges.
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
            // The card is capped at 330dp but otherwise fills the width. On a 400dp screen, 400
            // minus 48 leaves 352, so the card is 330dp; on a 320dp screen it is 272dp. The empty
            // clickable takes taps on the card so they never reach the Box's dismiss handler. The
            // background comes before the inner padding, so the colour also covers the padded
            // area.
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
                        shape = RoundedCornerShape(18.dp),
                    )
                    .padding(horizontal = 18.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.repair_request_reset_completion_dialog_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.medium16.copy(fontWeight = FontWeight.SemiBold),
                )
                // The fixed line height keeps wrapped message lines evenly spaced.
                Text(
                    text = stringResource(R.string.repair_request_reset_completion_dialog_message),
                    modifier = Modifier.padding(top = 10.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTypography.normal14.copy(lineHeight = 20.3.sp),
                )
                // Both buttons have weight 1, so they split the row equally. In a 330dp card, 330
                // minus 36 of padding minus the 10dp gap leaves 284, so each button is 142dp.
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel runs the same handler as tapping outside or pressing back.
                    BaseButton(
                        text = stringResource(R.string.repair_request_assignment_cancel),
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        style = BaseButtonStyle.SECONDARY,
                        height = 44.dp,
                        shape = RoundedCornerShape(12.dp),
                    )
                    // The default style marks this as the main action, and it is the only path to
                    // onConfirm.
                    BaseButton(
                        text = stringResource(R.string.repair_request_reset_rejection),
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        height = 44.dp,
                        shape = RoundedCornerShape(12.dp),
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RepairRequestResetCompletionDialogPreview() {
    // The dialog reads AppTheme.colors, so the preview must be wrapped in AppTheme to render.
    AppTheme {
        RepairRequestResetCompletionDialog(
            onDismiss = {},
            onConfirm = {},
        )
    }
}
