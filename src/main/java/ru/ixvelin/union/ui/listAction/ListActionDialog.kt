/*
 * Shows a modal dialog that lists one button per DialogAction and reports the tapped action's type
 * back to the caller. ListActionDialog wraps the private Content in a rounded white surface inside
 * a Dialog, and the preview renders Content directly with sample data. The caller drives the
 * loading state: while loadingDialogActionType is non-null, every button is disabled and any
 * button whose type matches it shows a loader.
 */
package ru.ixvelin.union.ui.listAction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.ButtonWithLoader
import ru.ixvelin.union.ui.white

@Composable
fun ListActionDialog(
    listDialogAction: List<DialogAction>,
    onDismiss: () -> Unit,
    loadingDialogActionType: DialogActionType?,
    onActionClick: (DialogActionType) -> Unit
) {
    // The Dialog stays on screen as long as this composable is composed, so onDismiss must make
    // the caller stop composing it.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(8.dp), color = Color.White) {
            Content(listDialogAction, loadingDialogActionType, onActionClick)
        }
    }
}

@Composable
private fun Content(
    listDialogAction: List<DialogAction>,
    loadingDialogActionType: DialogActionType?,
    onActionClick: (DialogActionType) -> Unit
) {
    // sizeIn caps the list at 400dp, so a long action list scrolls inside the dialog instead of
    // growing past that height.
    LazyColumn(
        modifier = Modifier
            .padding(16.dp)
            .sizeIn(maxHeight = 400.dp)
    ) {
        // Buttons are matched to the loading state by type, not by index, so entries that share a
        // type all show the loader together.
        itemsIndexed(listDialogAction) { index, dialogAction ->
            ButtonWithLoader(
                onClick = { onActionClick(dialogAction.type) },
                modifier = Modifier.fillMaxWidth(),
                isEnabled = loadingDialogActionType == null,
                isLoading = dialogAction.type == loadingDialogActionType
            ) {
                Text(
                    text = stringResource(id = dialogAction.actionTextId),
                    color = white,
                    fontWeight = FontWeight.Medium,
                    style = AppTheme.typography.body2
                )
            }

            // The spacer goes only between buttons. With three actions, indices 0 and 1 get one
            // and index 2 does not. An empty list renders nothing.
            if (listDialogAction.lastIndex != index) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Renders Content without a Dialog window so it draws inline. With a null loading type, all three
 * buttons are enabled.
 */
@Composable
fun ListActionDialogPreview() {
    Box(
        Modifier
            .padding(top = 24.dp)
            .background(Color.White, shape = RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        val list = listOf(
            DialogAction(actionTextId = R.string.common_write_off, type = DialogActionType.WRITE_OFF),
            DialogAction(actionTextId = R.string.common_write_off, type = DialogActionType.WRITE_OFF),
            DialogAction(actionTextId = R.string.common_write_off, type = DialogActionType.WRITE_OFF)
        )
        Content(listDialogAction = list, loadingDialogActionType = null, onActionClick = {})
    }
}
