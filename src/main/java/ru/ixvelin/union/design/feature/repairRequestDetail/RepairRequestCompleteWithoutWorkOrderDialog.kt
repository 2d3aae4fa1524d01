/*
 * Shows a modal dialog where the user writes a completion comment and attaches result photos
 * before confirming. The composable holds no state of its own. The comment text and photo path
 * list come from the caller, and every edit, photo removal, gallery or camera request, cancel and
 * confirm goes back out through a callback. The caller must feed updated values back in before the
 * field or photo grid will change. Each photo's rendering is left to the caller's photoContent
 * slot, which is passed on unchanged to the shared grid.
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
import androidx.compose.ui.res.painterResource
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
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestPhotoGrid
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestPhotoSourceButton
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * The caller owns all state here. It should write the values from onCommentChange and
 * onPhotoRemove back into comment and photoPaths. It also decides whether onConfirm or onDismiss
 * closes the dialog.
 */
@Composable
fun RepairRequestCompleteWithoutWorkOrderDialog(
    comment: String,
    photoPaths: List<String>,
    onCommentChange: (String) -> Unit,
    onPhotoRemove: (String) -> Unit,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    photoContent: @Composable (String, Modifier) -> Unit
) {
    // With usePlatformDefaultWidth set to false, the platform's default dialog width does not
    // apply. The full-screen Box below can then cover the window, and only the card's own 330dp
    // cap limits the width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // This full-screen Box acts as a tap-outside area. Any click that is not consumed by the
        // card calls onDismiss, and indication = null suppresses the ripple. The 24dp padding
        // keeps the card away from the window edges.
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
            // The empty clickable consumes taps inside the card so they never reach the outer Box
            // and dismiss the dialog. It comes before background and padding, so it covers the
            // whole rounded card. For width, widthIn caps the card at 330dp and fillMaxWidth fills
            // up to that cap. A 400dp window leaves 352dp after the outer padding, so the card is
            // 330dp. A 320dp window leaves 272dp, so the card is 272dp.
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
                    .padding(
                        horizontal = 18.dp,
                        vertical = 20.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.repair_request_complete_without_work_order),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.medium16.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )

                Text(
                    text = stringResource(R.string.repair_request_complete_dialog_message),
                    color = AppTheme.colors.textSecondary,
                    style = AppTypography.normal13.copy(
                        lineHeight = 18.5.sp
                    )
                )

                // The field is controlled. It always shows comment, and each keystroke is only
                // reported to onCommentChange, so the text stays frozen unless the caller writes
                // it back. The fixed 70dp height keeps the layout stable as the comment grows.
                BasicTextField(
                    value = comment,
                    onValueChange = onCommentChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(70.dp)
                        .background(AppTheme.colors.canvas, RoundedCornerShape(10.dp))
                        .border(1.dp, AppTheme.colors.inputBorder, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    textStyle = AppTypography.normal14.copy(color = AppTheme.colors.textPrimary),
                    cursorBrush = SolidColor(AppTheme.colors.brand),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The hint appears only while comment is empty. Because it is drawn
                            // before innerTextField in the same top-start box, the cursor and
                            // typed text sit over it.
                            if (comment.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.repair_request_completion_comment_hint),
                                    color = AppTheme.colors.placeholder,
                                    style = AppTypography.normal14
                                )
                            }
                            // The decorationBox must invoke innerTextField, or the editable text
                            // and cursor are not drawn at all.
                            innerTextField()
                        }
                    }
                )

                Text(
                    text = stringResource(R.string.repair_request_result_photos),
                    color = AppTheme.colors.textMuted,
                    style = AppTypography.normal13
                )

                // When there are no photos the grid is skipped entirely, so the photos label is
                // followed directly by the source buttons.
                if (photoPaths.isNotEmpty()) {
                    RepairRequestPhotoGrid(
                        photoPaths = photoPaths,
                        photoContent = photoContent,
                        onPhotoRemove = onPhotoRemove
                    )
                }

                // Both buttons use weight(1f), so they share the row equally after the 10dp gap.
                // For a 330dp card, 36dp of horizontal padding leaves 294dp, and minus the gap
                // each button gets 142dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    RepairRequestPhotoSourceButton(
                        text = stringResource(R.string.repair_request_gallery),
                        icon = painterResource(R.drawable.ic_repair_request_gallery),
                        onClick = onGalleryClick,
                        modifier = Modifier.weight(1f)
                    )

                    RepairRequestPhotoSourceButton(
                        text = stringResource(R.string.repair_request_take_photo),
                        icon = painterResource(R.drawable.ic_repair_request_camera),
                        onClick = onCameraClick,
                        modifier = Modifier.weight(1f)
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel reuses onDismiss, the same callback as a tap outside or a system
                    // dismiss request, so the caller cannot tell these apart.
                    BaseButton(
                        text = stringResource(R.string.repair_request_assignment_cancel),
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        style = BaseButtonStyle.SECONDARY,
                        height = 44.dp,
                        shape = RoundedCornerShape(12.dp)
                    )

                    // Confirm only calls onConfirm. It does not check that a comment or photos are
                    // present and does not close the dialog itself.
                    BaseButton(
                        text = stringResource(R.string.repair_request_complete_confirm),
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        style = BaseButtonStyle.SUCCESS,
                        height = 44.dp,
                        shape = RoundedCornerShape(12.dp)
                    )
                }
            }
        }
    }
}

/**
 * The preview uses an empty comment and no photos, so it shows the hint and no photo grid, and
 * every callback does nothing.
 */
@Preview
@Composable
private fun RepairRequestCompleteWithoutWorkOrderDialogPreview() {
    AppTheme {
        RepairRequestCompleteWithoutWorkOrderDialog(
            comment = "",
            photoPaths = emptyList(),
            onCommentChange = {},
            onPhotoRemove = {},
            onGalleryClick = {},
            onCameraClick = {},
            onDismiss = {},
            onConfirm = {},
            photoContent = { _, _ -> }
        )
    }
}
