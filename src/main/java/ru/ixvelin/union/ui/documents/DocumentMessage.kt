/*
 * Shows two Compose dialogs that tell the user about an accounting object in a document, each
 * built from a DocumentMessage. Both wrap their content in Dialog and ResponsiveDialogSurface and
 * place a scrollable text area above a DialogActionButtons row inside a padded Column.
 * DocumentMessageAddBanView joins the object's catalogItemName with a string resource chosen by
 * the caller and offers only a close button. DocumentMessageShowInfoView lists the object and the
 * exploitingAO name, and its two flags choose both the closing line of text and the buttons. Every
 * button only calls back to the caller, so showing and hiding the dialog is up to the caller.
 */
package ru.ixvelin.union.ui.documents

import androidx.annotation.StringRes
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import ru.ixvelin.union.R
import ru.ixvelin.union.documentCreate.domain.DocumentMessage
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DialogActionButtons
import ru.ixvelin.union.ui.ResponsiveDialogSurface
import ru.ixvelin.union.ui.TextButton

/**
 * Информационное окно в документах
 */
@Composable
fun DocumentMessageAddBanView(
    documentMessage: DocumentMessage,
    @StringRes message: Int,
    onDismiss: () -> Unit,
) {
    // Dialog calls onDismissRequest on back press or a tap outside, so the caller must stop
    // showing the dialog there; the close button reuses the same callback.
    Dialog(onDismissRequest = onDismiss) {
        ResponsiveDialogSurface {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
                ) {
                    // A null accountingObjectDomain or catalogItemName gives an empty name, so the
                    // text then starts with a single space before the message. weight(1f, fill =
                    // false) limits the text to the height left after the buttons, and
                    // verticalScroll makes long text scroll there instead of pushing the buttons
                    // out of the dialog.
                    Text(
                        text = "${documentMessage.accountingObjectDomain?.catalogItemName.orEmpty()} ${stringResource(message)}",
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .verticalScroll(rememberScrollState()),
                        style = AppTheme.typography.body2
                    )
                    DialogActionButtons {
                        TextButton(
                            text = stringResource(R.string.common_close),
                            onClick = onDismiss,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Информационное окно в документах
 * @param isReturnInCompany - показать только кнопку закрытия
 * @param isGiveInCompany - запросить подтверждение (нет / да)
 */
@Composable
fun DocumentMessageShowInfoView(
    documentMessage: DocumentMessage,
    isReturnInCompany: Boolean = false,
    isGiveInCompany: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = {},
) {
    Dialog(onDismissRequest = onDismiss) {
        ResponsiveDialogSurface {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
                ) {
                    // This inner Column uses the same weight and scroll pair, so all the text
                    // lines scroll together while the button row below stays visible.
                    Column(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .verticalScroll(rememberScrollState()),
                    ) {
                        Text(
                            text = stringResource(R.string.attension),
                            style = AppTheme.typography.body2,
                        )
                        Text(
                            text = documentMessage.accountingObjectDomain?.catalogItemName.orEmpty(),
                            style = AppTheme.typography.body2,
                        )
                        Text(
                            text = stringResource(R.string.listed_as_an_employee),
                            style = AppTheme.typography.body2,
                        )
                        // Uses fullName first and falls back to catalogItemName only when fullName
                        // is null; if exploitingAO itself is null, both are null and orEmpty shows
                        // an empty line.
                        Text(
                            text = documentMessage.exploitingAO?.fullName
                                ?: documentMessage.exploitingAO?.catalogItemName.orEmpty(),
                            style = AppTheme.typography.body2,
                        )
                        // isReturnInCompany is checked first, so when both flags are true the
                        // dialog shows the return text; when neither is set, no closing line
                        // appears.
                        if (isReturnInCompany) {
                            Text(
                                text = stringResource(R.string.document_object_exploiting),
                                style = AppTheme.typography.body2,
                            )
                        } else if (isGiveInCompany) {
                            Text(
                                text = stringResource(R.string.accept_it_anyway),
                                style = AppTheme.typography.body2,
                            )
                        }
                    }
                    // Buttons follow the same priority as the text above; when both flags are
                    // false no buttons are drawn, and onDismissRequest is the only way to close.
                    if (isReturnInCompany) {
                        DialogActionButtons {
                            TextButton(
                                text = stringResource(R.string.common_close),
                                onClick = onDismiss,
                            )
                        }
                    } else if (isGiveInCompany) {
                        DialogActionButtons {
                            TextButton(
                                text = stringResource(R.string.common_no),
                                onClick = onDismiss,
                            )
                            // Yes calls only onConfirm, not onDismiss, so closing the dialog after
                            // confirming is left to onConfirm; with its default empty lambda the
                            // button does nothing.
                            TextButton(
                                text = stringResource(R.string.common_yes),
                                onClick = onConfirm,
                            )
                        }
                    }
                }
            }
        }
    }
}
