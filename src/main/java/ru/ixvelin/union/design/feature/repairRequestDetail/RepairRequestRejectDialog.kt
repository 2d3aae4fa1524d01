/*
 * Shows a modal dialog where the user types a reason for rejecting a repair request. The dialog
 * keeps no state of its own: the caller owns `reason` and gets each edit through `onReasonChange`.
 * A tap outside the card, the Cancel button and a system dismiss request all call `onDismiss`. The
 * confirm button stays disabled until the reason has non-whitespace text. A preview renders the
 * empty state.
 */
package ru.ixvelin.union.design.feature.repairRequestDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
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

/**
 * The text field shows only the `reason` passed in, so the caller must store the value from
 * `onReasonChange` and recompose with it, or typing has no visible effect.
 */
@Composable
fun RepairRequestRejectDialog(
    reason: String,
    onReasonChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // With `usePlatformDefaultWidth` set to false, the content can fill the whole window. That
    // lets the full-size Box below catch outside taps, and the card's width limit comes from the
    // Column instead.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // This full-window layer calls `onDismiss` on any tap that reaches it. `indication = null`
        // suppresses the ripple, and the 24dp padding keeps the card off the window edges.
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
            // The no-op clickable consumes taps on the card so they never reach the outer Box's
            // dismiss handler. Width is capped at 340dp: on a 300dp-wide window, the 24dp padding
            // on each side leaves 252dp for the card.
            Column(
                modifier = Modifier
                    .widthIn(max = 340.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .background(AppTheme.colors.surface, RoundedCornerShape(18.dp))
                    .padding(horizontal = 18.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.repair_request_reject_dialog_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.medium16.copy(fontWeight = FontWeight.SemiBold)
                )
                // The field has a fixed 80dp height. Its background, border and inner padding come
                // from the modifier, so `decorationBox` only adds the hint.
                BasicTextField(
                    value = reason,
                    onValueChange = onReasonChange,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .height(80.dp)
                        .background(AppTheme.colors.canvas, RoundedCornerShape(10.dp))
                        .border(1.dp, AppTheme.colors.inputBorder, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    textStyle = AppTypography.normal14.copy(color = AppTheme.colors.textPrimary),
                    cursorBrush = SolidColor(AppTheme.colors.brand),
                    decorationBox = { inner ->
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Hint is shown only while the field is empty
                            if (reason.isEmpty()) {
                                // The hint checks `isEmpty`, not `isBlank`. Typing a single space
                                // hides the hint, yet confirm stays disabled.
                                Text(
                                    text = stringResource(R.string.repair_request_reject_dialog_hint),
                                    color = AppTheme.colors.placeholder,
                                    style = AppTypography.normal14
                                )
                            }
                            // `inner()` draws the editable text and cursor. It is called after the
                            // hint so it paints above it, and leaving it out would hide the input
                            // entirely.
                            inner()
                        }
                    }
                )
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel shares `onDismiss` with the outside tap and the system dismiss
                    // request, so the caller cannot tell these three apart.
                    BaseButton(
                        text = stringResource(R.string.repair_request_assignment_cancel),
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        style = BaseButtonStyle.SECONDARY,
                        height = 44.dp,
                        shape = RoundedCornerShape(12.dp)
                    )
                    // `isNotBlank` disables confirm for "" and for "   ", but enables it for " x
                    // ". `onConfirm` takes no argument, so the caller reads the reason from its
                    // own state.
                    BaseButton(
                        text = stringResource(R.string.repair_request_reject_dialog_confirm),
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        style = BaseButtonStyle.DANGER,
                        enabled = reason.isNotBlank(),
                        height = 44.dp,
                        shape = RoundedCornerShape(12.dp)
                    )
                }
            }
        }
    }
}

// ===== PREVIEW =====

@Preview(showBackground = true, backgroundColor = 0xFFF8F8F8)
@Composable
private fun RepairRequestRejectDialogPreview() {
    AppTheme {
        // The empty reason shows the hint and a disabled confirm button. Because the callbacks do
        // nothing, typing in an interactive preview leaves the text unchanged.
        RepairRequestRejectDialog(
            reason = "",
            onReasonChange = {},
            onDismiss = {},
            onConfirm = {}
        )
    }
}
