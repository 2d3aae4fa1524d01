/*
 * Renders a modal confirmation dialog with a title, an explanatory message and two buttons. The
 * cancel button, a tap outside the card and a platform dismiss request all call onDismiss, while
 * the second button calls onConfirm. The dialog keeps no state of its own, so it stays on screen
 * until the caller stops composing it.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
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
fun RepairRequestResetRejectionDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Turning off the platform default width lets the content span the whole window, so the Box
    // below can catch taps across the screen and widthIn alone sets the card's width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // This full-screen layer works as an outside-tap target that calls onDismiss, with no
        // ripple because indication is null. Its 24dp padding keeps the card away from the screen
        // edges.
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
            // The card's own no-op clickable consumes taps on it so they do not reach the outer
            // Box and dismiss the dialog. The width is the available width capped at 330dp: on a
            // 360dp screen it is 360 − 2×24 = 312dp. Background comes before padding so the
            // surface colour also fills the padded area.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .widthIn(max = 330.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .background(
                        shape = RoundedCornerShape(18.dp),
                        color = AppTheme.colors.surface,
                    )
                    .padding(horizontal = 18.dp, vertical = 20.dp),
            ) {
                Text(
                    text = stringResource(R.string.repair_request_reset_rejection_dialog_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.medium16.copy(fontWeight = FontWeight.SemiBold)
                )
                Text(
                    text = stringResource(R.string.repair_request_reset_rejection_dialog_message),
                    modifier = Modifier.padding(top = 10.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTypography.normal14.copy(lineHeight = 20.3.sp)
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                ) {
                    // One shape instance is shared so both buttons get identical 12dp corners.
                    val shape = RoundedCornerShape(12.dp)
                    // Each button takes weight 1, so the two split the row equally after the 10dp
                    // gap. For a 312dp card that is (312 − 36 − 10) / 2 = 133dp each.
                    BaseButton(
                        text = stringResource(R.string.repair_request_assignment_cancel),
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        style = BaseButtonStyle.SECONDARY,
                        height = 44.dp,
                        shape = shape
                    )
                    // No style is passed here, so this button uses BaseButton's default style
                    // rather than SECONDARY, which sets it apart from the cancel button.
                    BaseButton(
                        text = stringResource(R.string.repair_request_reset_rejection),
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        height = 44.dp,
                        shape = shape
                    )
                }
            }
        }
    }
}

/**
 * The preview passes no-op callbacks and wraps the dialog in AppTheme, because the dialog reads
 * its colours from AppTheme.
 */
@Composable
@DesignPreviews
private fun RepairRequestResetRejectionDialogPreview() {
    AppTheme {
        RepairRequestResetRejectionDialog(
            onDismiss = {},
            onConfirm = {}
        )
    }
}
