/*
 * Shows a modal dialog with a block of informational text and a single dismiss button. The text
 * sits in a column above the buttons. Both the dialog's own dismiss request and the button call
 * onDismiss, so the caller controls visibility and must stop composing the dialog from that
 * callback.
 */
package ru.ixvelin.union.ui.listAction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import ru.ixvelin.union.R
import ru.ixvelin.union.ui.DialogActionButtons
import ru.ixvelin.union.ui.ResponsiveDialogSurface
import ru.ixvelin.union.ui.TextButton
import ru.ixvelin.union.ui.graphite8

/**
 * dismissButtonText is a string resource id, resolved with stringResource during composition,
 * while text is displayed exactly as passed.
 */
@Composable
fun PropertyInfoAlertDialog(
    onDismiss: () -> Unit,
    dismissButtonText: Int = R.string.common_close,
    text: String,
) {
    Dialog(onDismissRequest = onDismiss) {
        ResponsiveDialogSurface {
            Box(contentAlignment = Alignment.Center) {
                Box(contentAlignment = Alignment.Center) {
                    // The padding is asymmetric: 24dp at the start, 12dp at the top and end, and
                    // 8dp at the bottom.
                    Column(
                        modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Text scrolls inside the space left above the action buttons
                        Text(
                            text,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .verticalScroll(rememberScrollState()),
                            style = TextStyle(color = graphite8, fontSize = 14.sp),
                        )
                        // Column measures unweighted children before weighted ones, so the buttons
                        // keep their full height and the weighted text only gets what remains.
                        DialogActionButtons {
                            TextButton(
                                text = stringResource(dismissButtonText),
                                onClick = onDismiss,
                                isTextUpperCased = false
                            )
                        }
                    }
                }
            }
        }
    }
}
