/*
 * Draws a comment sheet anchored to the bottom of the screen, with a title, a divider, a text
 * field and cancel and save buttons, plus a confirmation dialog when the state asks for one.
 * CommentScreen holds no comment text of its own: the field shows state.text, and edits go to the
 * caller through onTextChanged. Its only local state is the underline color, which follows the
 * field's focus. All button and dialog callbacks are passed straight through, so closing, saving
 * and confirming are decided by the caller.
 */
package ru.ixvelin.union.comment.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.ui.EditText

import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.comment.presentation.store.CommentStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.brightGray
import ru.ixvelin.union.ui.psb4
import ru.ixvelin.union.ui.white

@Composable
internal fun CommentScreen(
    state: CommentStore.State,
    appInsets: AppInsets,
    onCloseClickListener: () -> Unit,
    onAcceptClickListener: () -> Unit,
    onTextChanged: (String) -> Unit,
    onDismiss: () -> Unit,
    onConfirmClickListener: () -> Unit,
) {
    AppTheme {
        // Remembered so the focus-driven color survives recomposition; it starts gray because the
        // field is not focused on first display.
        val borderColor = remember { mutableStateOf(brightGray) }
        // Read here, during composition, so the non-composable focus callback below can use the
        // theme color it captured.
        val colorMainColor = AppTheme.colors.mainColor
        val focusRequester = FocusRequester()
        // The Box fills the width between the top and bottom insets. The insets are plain numbers
        // turned into dp. BottomStart alignment pushes the sheet to the bottom of that area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            contentAlignment = Alignment.BottomStart,
        ) {
            // Only the top corners are rounded (16dp), so the sheet looks attached to the bottom
            // edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = white,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                        ),
                    )
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(id = R.string.comment_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = AppTheme.typography.h6,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // A 1dp full-width strip in psb4 acts as a divider; the 16dp spacers on either
                // side keep it apart from the title and the field.
                Spacer(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(
                            color = psb4,
                        ),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // verticalScroll lets longer text scroll.
                EditText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .background(white)
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 4.dp),
                    text = state.text,
                    hint = stringResource(id = R.string.comment_hint),
                    textStyle = AppTheme.typography.body1,
                    hintStyle = AppTheme.typography.body1,
                    hintColor = AppTheme.colors.secondaryColor,
                    onTextChanged = onTextChanged,
                    focusRequester = focusRequester,
                    onFocusChanged = {
                        borderColor.value = when {
                            // Any focus loss returns the underline to gray. Gaining focus switches
                            // it to the main theme color.
                            !it.hasFocus -> brightGray
                            else -> colorMainColor
                        }
                    },
                    underlineColor = borderColor.value,
                )
                // Each button has weight 1f, so the two split the row's width equally after the
                // fixed 16dp gap between them.
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    BaseButton(
                        text = stringResource(id = R.string.common_cancel),
                        onClick = onCloseClickListener,
                        modifier = Modifier.weight(1f),
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    BaseButton(
                        text = stringResource(id = R.string.common_save),
                        onClick = onAcceptClickListener,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }

        // The dialog is drawn outside the Box, still inside AppTheme. Only CANCEL_WITHOUT_SAVE
        // shows anything; any other alertType value leaves the screen without a dialog.
        when (state.alertType) {
            AlertType.CANCEL_WITHOUT_SAVE -> {
                // Dismissing and confirming go to separate callbacks, so the caller decides
                // whether each one clears the alert or closes the screen.
                ConfirmAlertDialog(
                    textRes = R.string.dialog_cancel_without_save_title,
                    onDismiss = onDismiss,
                    onConfirmClick = onConfirmClickListener,
                )
            }
            else -> Unit
        }
    }
}

@Preview
@Composable
fun CommentScreenPreview() {
    // Renders the sheet with sample text "123321" and a 24dp top inset. The other inset keeps its
    // AppInsets default, and every callback does nothing.
    CommentScreen(
        state = CommentStore.State(text = "123321"),
        appInsets = AppInsets(
            topInset = 24,
        ),
        onCloseClickListener = {},
        onAcceptClickListener = {},
        onTextChanged = {},
        onDismiss = {},
        onConfirmClickListener = {},
    )
}
