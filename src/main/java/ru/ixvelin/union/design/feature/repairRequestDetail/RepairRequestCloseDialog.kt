/*
 * Shows a confirmation dialog for closing a repair request. A full-window transparent backdrop
 * holds a centred card with a title, a message naming the request and two buttons. Tapping the
 * backdrop, pressing Cancel or a dismiss request from the dialog all call onDismiss. Only the
 * success button calls onConfirm. The composable keeps no state of its own, so the caller decides
 * when it is shown and must hide it from either callback.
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

/**
 * requestNumber is only displayed, as the format argument of the message string; nothing checks or
 * parses it.
 */
@Composable
fun RepairRequestCloseDialog(
    requestNumber: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The backdrop is clickable with no indication, so taps outside the card dismiss without a
        // ripple. The padding comes after clickable, so the 24dp margin is tappable too.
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
            // The empty clickable swallows taps on the card so they never reach the backdrop's
            // onDismiss. widthIn before fillMaxWidth caps the card: a 400dp window less 48dp
            // padding leaves 352dp, and the card stays 330dp.
            Column(
                modifier = Modifier
                    .widthIn(max = 330.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .background(color = AppTheme.colors.surface, shape = RoundedCornerShape(18.dp))
                    .padding(horizontal = 18.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.repair_request_close_dialog_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.medium16.copy(fontWeight = FontWeight.SemiBold),
                )

                // The title and message are stacked in the Column with Top arrangement; spacing
                // comes only from the top paddings.
                Text(
                    text = stringResource(R.string.repair_request_close_dialog_message, requestNumber),
                    color = AppTheme.colors.textSecondary,
                    style = AppTypography.normal14.copy(lineHeight = 20.3.sp),
                    modifier = Modifier.padding(top = 10.dp),
                )

                // Each button gets weight 1f, so the two share the row equally. A 330dp card less
                // 36dp horizontal padding and the 10dp gap leaves 142dp per button.
                Row(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    BaseButton(
                        text = stringResource(R.string.repair_request_assignment_cancel),
                        onClick = onDismiss,
                        style = BaseButtonStyle.SECONDARY,
                        shape = RoundedCornerShape(12.dp),
                        modifier = Modifier.weight(1f),
                        height = 44.dp,
                    )
                    BaseButton(
                        text = stringResource(R.string.repair_request_close_confirm),
                        onClick = onConfirm,
                        style = BaseButtonStyle.SUCCESS,
                        shape = RoundedCornerShape(12.dp),
                        modifier = Modifier.weight(1f),
                        height = 44.dp,
                    )
                }
            }
        }
    }
}

/**
 * Previews with the Russian locale and a sample request number so the formatted message can be
 * checked.
 */
@Preview(locale = "ru")
@Composable
private fun RepairRequestCloseDialogPreview() = AppTheme {
    RepairRequestCloseDialog(
        requestNumber = "201664",
        onDismiss = {},
        onConfirm = {},
    )
}
