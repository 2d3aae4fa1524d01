/*
 * Compose dialogs that show a message from a string resource above a group of text buttons. Each
 * public dialog puts its content inside ResponsiveDialogSurface, which caps the height to fit the
 * screen. ConfirmAlertDialog chooses between a left-aligned and a centered message layout.
 * ChooseAlertDialog shows one button per resource id, and AlertDialogByColumnButton stacks three
 * fixed buttons. In every layout the message takes a weight and scrolls, so long text shrinks into
 * the capped height instead of pushing the buttons off the surface.
 */
package ru.ixvelin.union.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.ixvelin.union.R

/**
 * Shows all three buttons every time, stacked in a right-aligned column, with no flags to hide any
 * of them. Tapping outside the dialog or pressing back calls onDismiss, the same callback as the
 * dismiss button. onEditClick defaults to a no-op, so the edit button does nothing unless the
 * caller passes a handler.
 */
@Composable
fun AlertDialogByColumnButton(
    @StringRes confirmTextRes: Int = R.string.common_ok,
    @StringRes dismissTextRes: Int = R.string.common_cancel,
    @StringRes editTextRes: Int = R.string.common_save_and_close,
    @StringRes textRes: Int,
    onDismiss: () -> Unit,
    onConfirmClick: () -> Unit,
    onEditClick: () -> Unit = { },
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        ResponsiveDialogSurface {
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Column measures weighted children after the others, so weight(1f, fill =
                    // false) gives the text only the height left over by the buttons. The text is
                    // no taller than it needs to be, and verticalScroll lets overflow past the
                    // surface cap scroll. Without the weight, a long message would push the
                    // buttons out of view.
                    Text(
                        text = stringResource(textRes),
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .verticalScroll(rememberScrollState()),
                        style = TextStyle(
                            color = graphite8,
                            fontSize = 14.sp
                        )
                    )

                    // Alignment.End puts each button against the right edge, in the order edit,
                    // dismiss, confirm from top to bottom.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        TextButton(
                            text = stringResource(editTextRes),
                            onClick = onEditClick
                        )

                        TextButton(
                            text = stringResource(dismissTextRes),
                            onClick = onDismiss
                        )

                        TextButton(
                            text = stringResource(confirmTextRes),
                            onClick = onConfirmClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * When isResultContentStyle is true, which is the default, ResultContent is used and the message
 * is centered; when it is false, Content is used. Arguments go to both by position, so their
 * parameter order must stay textRes, confirm, dismiss, isShowDismiss, edit, isShowEdit, onEdit,
 * onDismiss, onConfirm. Reordering those parameters would silently swap values of the same type
 * and still compile.
 */
@Composable
fun ConfirmAlertDialog(
    @StringRes confirmTextRes: Int = R.string.common_ok,
    @StringRes dismissTextRes: Int = R.string.common_cancel,
    @StringRes editTextRes: Int = R.string.common_save_and_close,
    @StringRes textRes: Int,
    isShowDismissButton: Boolean = true,
    isResultContentStyle: Boolean = true,
    isShowEditButton: Boolean = false,
    onDismiss: () -> Unit,
    onConfirmClick: () -> Unit,
    onEditClick: () -> Unit = { },
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        ResponsiveDialogSurface {
            Box(contentAlignment = Alignment.Center) {
                if (!isResultContentStyle) {
                    Content(
                        textRes, confirmTextRes, dismissTextRes, isShowDismissButton, editTextRes, isShowEditButton, onEditClick, onDismiss, onConfirmClick
                    )
                } else {
                    ResultContent(
                        textRes, confirmTextRes, dismissTextRes, isShowDismissButton, editTextRes, isShowEditButton, onEditClick, onDismiss, onConfirmClick
                    )
                }
            }
        }
    }
}

/**
 * Back press and outside taps are both turned off, and onDismissRequest is empty, so the dialog
 * can only be closed from a button. The caller has to stop showing the dialog inside
 * onActionClick. An empty actionResources list gives a message with no buttons and no way to close
 * it from inside the dialog.
 */
@Composable
fun ChooseAlertDialog(
    @StringRes textRes: Int,
    actionResources: List<Int>,
    onActionClick: (Int) -> Unit,
) {
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        ResponsiveDialogSurface {
            Box(contentAlignment = Alignment.Center) {
                ActionContent(textRes, actionResources, onActionClick)
            }
        }
    }
}

@Composable
private fun ActionContent(
    @StringRes textRes: Int,
    actionResources: List<Int>,
    onActionClick: (Int) -> Unit,
) {
    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(textRes),
                modifier = Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()),
                style = TextStyle(
                    color = graphite8,
                    fontSize = 14.sp
                )
            )

            DialogActionButtons {
                // Each resource id is both the button label and the value passed to onActionClick,
                // so callers tell actions apart by resource id. Duplicate ids give two buttons
                // that report the same value. The remember key on the callback and id keeps the
                // same click lambda across recompositions until one of them changes.
                actionResources.forEach { actionRes ->
                    TextButton(
                        text = stringResource(actionRes),
                        onClick = remember(onActionClick, actionRes) {
                            { onActionClick(actionRes) }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Message is left-aligned and has no textAlign. The edit and dismiss buttons depend on their
 * flags, but the confirm button is always shown, so at least one button exists.
 */
@Composable
private fun Content(
    @StringRes textRes: Int,
    @StringRes confirmTextRes: Int,
    @StringRes dismissTextRes: Int,
    isShowDismissButton: Boolean = true,
    @StringRes editTextRes: Int = R.string.common_save_and_close,
    isShowEditButton: Boolean = false,
    onEditClick: () -> Unit = { },
    onDismiss: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(textRes),
                modifier = Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()),
                style = TextStyle(
                    color = graphite8,
                    fontSize = 14.sp
                )
            )

            DialogActionButtons {
                if (isShowEditButton) {
                    TextButton(
                        text = stringResource(editTextRes),
                        onClick = onEditClick
                    )
                }

                if (isShowDismissButton) {
                    TextButton(
                        text = stringResource(dismissTextRes),
                        onClick = onDismiss
                    )
                }

                TextButton(
                    text = stringResource(confirmTextRes),
                    onClick = onConfirmClick
                )
            }
        }
    }
}

/**
 * Differs from Content only in the message: fillMaxWidth stretches the text across the column so
 * that TextAlign.Center centers it in the dialog. Without fillMaxWidth, the Start-aligned column
 * would shrink the text to its own width and centering would have no visible effect.
 */
@Composable
private fun ResultContent(
    @StringRes textRes: Int,
    @StringRes confirmTextRes: Int,
    @StringRes dismissTextRes: Int,
    isShowDismissButton: Boolean = true,
    @StringRes editTextRes: Int = R.string.common_save_and_close,
    isShowEditButton: Boolean = false,
    onEditClick: () -> Unit = { },
    onDismiss: () -> Unit,
    onConfirmClick: () -> Unit
) {
    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(textRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = graphite8,
                    fontSize = 14.sp
                )
            )

            DialogActionButtons {
                if (isShowEditButton) {
                    TextButton(
                        text = stringResource(editTextRes),
                        onClick = onEditClick
                    )
                }

                if (isShowDismissButton) {
                    TextButton(
                        text = stringResource(dismissTextRes),
                        onClick = onDismiss
                    )
                }

                TextButton(
                    text = stringResource(confirmTextRes),
                    onClick = onConfirmClick
                )
            }
        }
    }
}

/**
 * Caps the height at the screen height minus DIALOG_VERTICAL_MARGIN_DP, but never below
 * MIN_DIALOG_MAX_HEIGHT_DP. For example, 800dp gives a cap of 752dp, while 250dp gives 202, which
 * is raised to 240dp. The caller's modifier is applied before the cap.
 */
@Composable
fun ResponsiveDialogSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Limit the height to the screen height minus a margin, but not below a minimum.
    Surface(
        modifier = modifier
            .heightIn(
                max = (configuration.screenHeightDp - DIALOG_VERTICAL_MARGIN_DP)
                    .coerceAtLeast(MIN_DIALOG_MAX_HEIGHT_DP)
                    .dp
            ),
        shape = RoundedCornerShape(8.dp),
        color = Color.White,
        content = content
    )
}

@Composable
fun DialogActionButtons(
    content: @Composable () -> Unit
) {
    // Buttons are laid out left to right in the order content emits them, pushed to the right. If
    // they do not fit on one line they wrap to another row, which is also right-aligned.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        content()
    }
}

/**
 * Both values are in dp: the margin is subtracted from the screen height, and the minimum is the
 * lowest height cap allowed.
 */
private const val DIALOG_VERTICAL_MARGIN_DP = 48
private const val MIN_DIALOG_MAX_HEIGHT_DP = 240

/**
 * Renders Content directly inside a white rounded box instead of a Dialog, so the preview shows
 * only the inner layout. isShowEditButton is true, so all three buttons appear, and the edit
 * button uses the default label and no-op handler.
 */
@Preview
@Composable
fun ConfirmAlertDialogContentPreview() {
    Box(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        Content(
            textRes = R.string.document_dialog_exit,
            confirmTextRes = R.string.common_ok,
            dismissTextRes = R.string.common_cancel,
            isShowEditButton = true,
            onDismiss = { },
            onConfirmClick = { }
        )
    }
}
