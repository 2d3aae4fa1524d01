/*
 * Shows a dialog for entering or editing the name and comment of an unknown object in a blind
 * inventory. One composable keeps two local text states, fills them from the entity when one is
 * given or from the passed strings otherwise, and hands the typed values to the caller's callbacks
 * when a button is tapped. With an entity the buttons are save, cancel and delete; without one
 * they are add and cancel. The dialog is drawn whenever this composable is called, so the caller
 * decides when it goes away.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import com.pritatro.ui.InputStateTextField
import ru.ixvelin.union.R
import ru.ixvelin.union.ui.DialogActionButtons
import ru.ixvelin.union.ui.ResponsiveDialogSurface
import ru.ixvelin.union.ui.TextButton
import ru.ixvelin.union.ui.graphite8

/**
 * A null entity means a new object is being added, and a non-null one means an existing record is
 * being edited; identifierValue and commentValue only seed the fields where the entity gives no
 * value.
 */
@Composable
fun UnknownObjectDialog(
    entity: BlindInventoryUnknownRecordEntity?,
    identifierValue: String,
    commentValue: String,
    onAddUnknownObject: (String, String) -> Unit,
    onDismiss: () -> Unit,
    onSaveObject: (BlindInventoryUnknownRecordEntity) -> Unit,
    onDeleteObject: (BlindInventoryUnknownRecordEntity) -> Unit
) {
    // remember has no keys, so the start text is worked out once, on first composition; if entity
    // or commentValue change while the dialog stays shown, the field keeps its old text. An entity
    // whose comment is null falls back to commentValue.
    val commentStateValue = remember {
        mutableStateOf(entity?.comment ?: commentValue)
    }
    // The same one-time seeding applies to the identifier: entity.identifierValue wins, and
    // identifierValue is used when there is no entity or its value is null.
    val identifierStateValue = remember {
        mutableStateOf(entity?.identifierValue ?: identifierValue)
    }
    // Back presses and taps outside the dialog go to onDismiss, just like the cancel buttons.
    Dialog(
        onDismissRequest = { onDismiss.invoke() }
    ) {
        ResponsiveDialogSurface {
            Box(contentAlignment = Alignment.Center) {
                // verticalScroll keeps both fields and the buttons reachable when the dialog is
                // taller than the screen.
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.object_unknown),
                        style = TextStyle(color = graphite8, fontSize = 14.sp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The identifier is shown under the common name label, and each keystroke
                    // writes straight into the remembered state.
                    InputStateTextField(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        value = identifierStateValue.value,
                        label = stringResource(R.string.common_name),
                        keyboardOptions = KeyboardOptions.Default,
                        onValueChange = { identifierStateValue.value = it }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    InputStateTextField(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        value = commentStateValue.value,
                        label = stringResource(R.string.comment_title),
                        keyboardOptions = KeyboardOptions.Default,
                        onValueChange = { commentStateValue.value = it }
                    )
                    // Which button set appears depends only on whether an entity was passed in.
                    if (entity != null) {
                        DialogActionButtons {
                            // copy replaces only the comment and identifierValue and keeps every
                            // other field of the record; the text is passed as typed, with no
                            // check for empty input.
                            TextButton(
                                text = stringResource(R.string.common_save),
                                onClick = {
                                    onSaveObject.invoke(
                                        entity.copy(
                                            comment = commentStateValue.value,
                                            identifierValue = identifierStateValue.value
                                        )
                                    )
                                }
                            )
                            TextButton(
                                text = stringResource(R.string.common_cancel),
                                onClick = { onDismiss.invoke() }
                            )
                            // Delete passes the entity as it was received, so any unsaved edits in
                            // the fields are ignored.
                            TextButton(
                                text = stringResource(R.string.delete_object),
                                onClick = { onDeleteObject.invoke(entity) }
                            )
                        }
                    } else {
                        DialogActionButtons {
                            // The identifier is passed first and the comment second, matching the
                            // order of the (String, String) callback.
                            TextButton(
                                text = stringResource(R.string.add_ao),
                                onClick = {
                                    onAddUnknownObject.invoke(identifierStateValue.value, commentStateValue.value)
                                }
                            )
                            TextButton(
                                text = stringResource(R.string.common_cancel),
                                onClick = { onDismiss.invoke() }
                            )
                        }
                    }
                }
            }
        }
    }
}
