/*
 * Builds two Compose dialogs for an inventory accounting object: one opened after a barcode lookup
 * and one for changing the object's inventory status. Each dialog keeps its own editable copy of
 * the AccountingObjectDomain in remembered state. Every edit replaces that copy through copy() and
 * sets isSendToServer to true, and the confirm button passes the current copy to onConfirm. A
 * showManualList flag switches the lower part of each dialog between the edit form and a pick list
 * of ManualInputReason entries. Both dialogs show the object through InventoryRecordDialogCard,
 * which renders its title and at most MAX_RECORD_INFO info rows.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.pritatro.ui.EditText
import com.pritatro.utils.clickableUnbounded

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog
import ru.ixvelin.union.inventoryAccountingObject.domain.ManualInputReason
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DialogActionButtons
import ru.ixvelin.union.ui.HeaderText
import ru.ixvelin.union.ui.MediumStatusLabel
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.SmallStatusLabel
import ru.ixvelin.union.ui.TextButton
import ru.ixvelin.union.ui.UnselectedBaseField
import ru.ixvelin.union.ui.brightGray
import ru.ixvelin.union.ui.graphite5
import ru.ixvelin.union.ui.graphite8
import ru.ixvelin.union.ui.lightYellow

/**
 * Caps the info rows shown in the card: a listMainInfo of 20 entries shows its first 12, and a
 * shorter list is shown in full.
 */
private const val MAX_RECORD_INFO = 12

/**
 * Dialog shown for an object found by barcode; the object may be null, so onConfirm can receive
 * null. isAddNew decides whether the Yes button is enabled for an object whose status is NEW.
 */
@Composable
fun AOByBarcodeDialogView(
    isAddNew: Boolean = false,
    aoByBarcodeDialog: InventoryAOByBarcodeDialog,
    onDismiss: () -> Unit,
    onConfirm: (AccountingObjectDomain?) -> Unit
) {
    // remember has no key, so the copy is taken once from the first aoByBarcodeDialog; a different
    // dialog object passed on a later recomposition does not reset it while this dialog stays
    // composed.
    val ao = remember { mutableStateOf(aoByBarcodeDialog.accountingObjectDomain) }
    // While true, the reason list replaces the reason field, the comment field and both buttons,
    // so the dialog cannot be confirmed until the list is closed.
    val showManualList = remember { mutableStateOf(false) }
    // Holds the comment underline colour, which onFocusChanged switches between the theme main
    // colour and brightGray.
    val focusColor = remember { mutableStateOf(brightGray) }
    val errorColor = AppTheme.colors.mainColor
    // A dismiss from the back key or an outside tap calls onDismiss just like the No button, so
    // any edits in ao are dropped.
    Dialog(onDismissRequest = onDismiss) {
        Surface(color = Color.White, shape = RoundedCornerShape(8.dp)) {
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 12.dp,
                        end = 12.dp,
                        bottom = 8.dp
                    )
                ) {
                    // The message is a string resource id carried by the dialog object and is
                    // resolved here.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(aoByBarcodeDialog.message),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = graphite8,
                            fontSize = 14.sp
                        )
                    )
                    // The yellow panel is drawn even when the object is null; in that case it
                    // stays empty.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = lightYellow,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The card is shown only for a non-null object.
                        ao.value?.let { ao -> InventoryRecordDialogCard(ao) }
                    }
                    if (showManualList.value) {
                        // The list has one close row followed by one row for each
                        // ManualInputReason entry.
                        LazyColumn {
                            item {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The cross closes the list and leaves the current reason
                                    // unchanged.
                                    Image(
                                        modifier = Modifier.clickableUnbounded(
                                            onClick = { showManualList.value = false }
                                        ),
                                        painter = painterResource(R.drawable.ic_cross),
                                        contentDescription = null
                                    )
                                }
                            }
                            // Picking a reason stores it, marks the copy as edited and closes the
                            // list. When ao is null, copy is skipped and only the list closes.
                            itemsIndexed(ManualInputReason.entries) { _, item ->
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickableUnbounded(
                                            onClick = {
                                                ao.value = ao.value?.copy(
                                                    manualInputReason = item,
                                                    isSendToServer = true
                                                )
                                                showManualList.value = false
                                            }
                                        )
                                        .padding(8.dp),
                                    text = item.valueName
                                )
                            }
                        }
                    } else {
                        // The reason field is shown only when the dialog object asks for manual
                        // input; otherwise only the comment and the buttons follow.
                        if (aoByBarcodeDialog.isManualInput) {
                            // With no reason chosen, an empty field opens the list; once a reason
                            // is set, the selected field shows its valueName and offers a cross to
                            // clear it.
                            if (ao.value?.manualInputReason == null) {
                                UnselectedBaseField(
                                    label = stringResource(R.string.manual_input_reason),
                                    onFieldClickListener = { showManualList.value = true }
                                )
                            } else {
                                // Clearing the reason also sets isSendToServer, so removing a
                                // reason counts as an edit, just like choosing one.
                                SelectedBaseField(
                                    label = "",
                                    value = ao.value?.manualInputReason?.valueName.orEmpty(),
                                    onFieldClickListener = { showManualList.value = true },
                                    isCrossVisible = true,
                                    onCrossClickListener = {
                                        ao.value = ao.value?.copy(manualInputReason = null, isSendToServer = true)
                                    }
                                )
                            }
                        }

                        // Each text change replaces ao with a copy holding the new comment and
                        // isSendToServer set to true, so typing counts as an edit.
                        EditText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    top = 20.dp,
                                    end = 16.dp,
                                    bottom = 4.dp
                                ),
                            text = ao.value?.comment.orEmpty(),
                            hint = stringResource(R.string.comment_hint),
                            textStyle = AppTheme.typography.body1,
                            hintStyle = AppTheme.typography.body1,
                            hintColor = AppTheme.colors.secondaryColor,
                            onTextChanged = {
                                ao.value = ao.value?.copy(comment = it, isSendToServer = true)
                            },
                            focusRequester = FocusRequester(),
                            onFocusChanged = {
                                focusColor.value = if (it.hasFocus) {
                                    // The focused underline takes the theme's mainColor.
                                    errorColor
                                } else {
                                    // When focus leaves the field, the underline returns to
                                    // brightGray.
                                    brightGray
                                }
                            },
                            underlineColor = focusColor.value,
                            maxLines = 3
                        )
                        // No closes the dialog without passing anything back.
                        DialogActionButtons {
                            TextButton(
                                text = stringResource(R.string.common_no),
                                onClick = onDismiss,
                                isTextUpperCased = false,
                                style = AppTheme.typography.h6
                            )
                            // Yes stays enabled unless the status is NEW and isAddNew is false.
                            // For example, status NEW with isAddNew false disables it, status
                            // FOUND enables it, and a null object gives null != NEW, which is
                            // true, so Yes is enabled and onConfirm(null) is called.
                            TextButton(
                                text = stringResource(R.string.common_yes),
                                onClick = { onConfirm(ao.value) },
                                enabled = ao.value?.inventoryStatus != InventoryAccountingObjectStatus.NEW || isAddNew,
                                isTextUpperCased = false,
                                style = AppTheme.typography.h6
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Card used by both dialogs: a weighted column of text fills the row width, and an attention icon
 * sits at the end only for objects that are not marked.
 */
@Composable
private fun InventoryRecordDialogCard(ao: AccountingObjectDomain) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // An empty title is replaced by the "not defined" placeholder.
            HeaderText(
                text = ao.title.ifEmpty { stringResource(R.string.value_not_defined) }
            )
            Spacer(Modifier.height(4.dp))

            // Rows keep their order in listMainInfo; any rows after MAX_RECORD_INFO are not shown.
            ao.listMainInfo
                .take(MAX_RECORD_INFO)
                .forEach { info ->
                    val label = info.name ?: info.title?.let { stringResource(it) }.orEmpty()
                    // A null valueRes gives an empty string, which the blank check below then
                    // skips.
                    val fromRes = info.valueRes?.let { stringResource(it) }.orEmpty()
                    // Explicit value first, then the resource value, then a placeholder
                    val value = info.value?.takeIf { it.isNotBlank() }
                        ?: fromRes.takeIf { it.isNotBlank() }
                        ?: stringResource(R.string.value_not_defined)

                    // The label and its colon are drawn in graphite5, and the value follows in the
                    // text style's own colour.
                    val text = buildAnnotatedString {
                        withStyle(SpanStyle(color = graphite5)) {
                            append("$label: ")
                        }
                        append(value)
                    }
                    Text(
                        text = text,
                        style = AppTheme.typography.subtitle2
                    )
                }
        }

        // The attention icon is shown only when marked is false.
        if (!ao.marked) {
            Image(
                modifier = Modifier.size(18.dp),
                painter = painterResource(R.drawable.ic_attention_circle),
                contentDescription = null
            )
        }
    }
}

/**
 * Dialog for editing a non-null object's status, manual-input reason and comment. Status taps
 * change the copy only when isChangeStatusPermission is true, and onConfirm receives the copy
 * whether or not it was edited.
 */
@Composable
fun ChangeStatusDialogView(
    accountingObjectDomain: AccountingObjectDomain,
    isChangeStatusPermission: Boolean,
    onConfirm: (AccountingObjectDomain) -> Unit,
    onDismiss: () -> Unit
) {
    // Like the barcode dialog, this state is remembered without keys, so it is seeded once from
    // accountingObjectDomain.
    val focusColor = remember { mutableStateOf(brightGray) }
    val errorColor = AppTheme.colors.mainColor
    val showManualList = remember { mutableStateOf(false) }
    // This copy is non-null, so the edit handlers below call copy directly with no null checks.
    val ao = remember { mutableStateOf(accountingObjectDomain) }
    Dialog(onDismissRequest = onDismiss) {
        Surface(color = Color.White, shape = RoundedCornerShape(8.dp)) {
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The card is always shown here, because the object cannot be null.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(lightYellow, RoundedCornerShape(8.dp))
                            .padding(12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        InventoryRecordDialogCard(ao.value)
                    }
                    // Same reason list as in the barcode dialog; opening it hides the status row,
                    // the fields and the buttons.
                    if (showManualList.value) {
                        LazyColumn {
                            item {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Image(
                                        modifier = Modifier.clickableUnbounded(
                                            onClick = { showManualList.value = false }
                                        ),
                                        painter = painterResource(R.drawable.ic_cross),
                                        contentDescription = null
                                    )
                                }
                            }
                            // Picking a reason stores it, sets isSendToServer and closes the list.
                            itemsIndexed(ManualInputReason.entries) { _, item ->
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickableUnbounded(
                                            onClick = {
                                                ao.value = ao.value.copy(manualInputReason = item, isSendToServer = true)
                                                showManualList.value = false
                                            }
                                        )
                                        .padding(8.dp),
                                    text = item.valueName
                                )
                            }
                        }
                    } else {
                        // Caption above the status choice.
                        Text(
                            modifier = Modifier.padding(vertical = 8.dp),
                            text = stringResource(R.string.inventory_status_select),
                            style = AppTheme.typography.caption
                        )
                        // The current status is drawn as a MediumStatusLabel, which gets no
                        // onClick, and the other status as a clickable SmallStatusLabel. A status
                        // that is neither FOUND nor NOT_FOUND, such as NEW, shows both as small
                        // labels.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (ao.value.inventoryStatus == InventoryAccountingObjectStatus.FOUND) {
                                MediumStatusLabel(
                                    status = InventoryAccountingObjectStatus.FOUND,
                                    text = stringResource(InventoryAccountingObjectStatus.FOUND.textId)
                                )
                            } else {
                                SmallStatusLabel(
                                    status = InventoryAccountingObjectStatus.FOUND,
                                    text = stringResource(InventoryAccountingObjectStatus.FOUND.textId),
                                    enabled = true,
                                    onClick = {
                                        if (isChangeStatusPermission) {
                                            ao.value = ao.value.copy(
                                                inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                                                isSendToServer = true
                                            )
                                        }
                                    }
                                )
                            }
                            // NOT_FOUND's medium label is given an explicit 16sp normal-weight
                            // style, while FOUND's keeps the label's default style.
                            if (ao.value.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND) {
                                MediumStatusLabel(
                                    status = InventoryAccountingObjectStatus.NOT_FOUND,
                                    text = stringResource(InventoryAccountingObjectStatus.NOT_FOUND.textId),
                                    textStyle = TextStyle(
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                )
                            } else {
                                SmallStatusLabel(
                                    status = InventoryAccountingObjectStatus.NOT_FOUND,
                                    text = stringResource(InventoryAccountingObjectStatus.NOT_FOUND.textId),
                                    onClick = {
                                        if (isChangeStatusPermission) {
                                            // Switching to NOT_FOUND marks the copy as edited in
                                            // the same way as switching to FOUND.
                                            ao.value = ao.value.copy(
                                                inventoryStatus = InventoryAccountingObjectStatus.NOT_FOUND,
                                                isSendToServer = true
                                            )
                                        }
                                    }
                                )
                            }
                        }
                        // Unlike the barcode dialog, the reason field is always shown here.
                        if (ao.value.manualInputReason == null) {
                            UnselectedBaseField(
                                label = stringResource(R.string.manual_input_reason),
                                onFieldClickListener = { showManualList.value = true }
                            )
                        } else {
                            // The cross clears the reason and still sets isSendToServer.
                            SelectedBaseField(
                                label = "",
                                value = ao.value.manualInputReason?.valueName.orEmpty(),
                                onFieldClickListener = { showManualList.value = true },
                                isCrossVisible = true,
                                onCrossClickListener = {
                                    ao.value = ao.value.copy(manualInputReason = null, isSendToServer = true)
                                }
                            )
                        }

                        // Each keystroke stores the new comment in the copy and sets
                        // isSendToServer.
                        EditText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    top = 20.dp,
                                    end = 16.dp,
                                    bottom = 4.dp
                                ),
                            text = ao.value.comment.orEmpty(),
                            hint = stringResource(R.string.comment_hint),
                            textStyle = AppTheme.typography.body1,
                            hintStyle = AppTheme.typography.body1,
                            hintColor = AppTheme.colors.secondaryColor,
                            onTextChanged = {
                                ao.value = ao.value.copy(comment = it, isSendToServer = true)
                            },
                            focusRequester = FocusRequester(),
                            onFocusChanged = {
                                focusColor.value = if (it.hasFocus) {
                                    // The focused underline takes the theme's mainColor.
                                    errorColor
                                } else {
                                    // When the field is not focused, the underline returns to
                                    // brightGray.
                                    brightGray
                                }
                            },
                            underlineColor = focusColor.value,
                            maxLines = 3
                        )
                        // Cancel only calls onDismiss, so all edits in ao are discarded.
                        DialogActionButtons {
                            TextButton(
                                text = stringResource(R.string.common_cancel),
                                onClick = onDismiss,
                                isTextUpperCased = true
                            )
                            // Save is always enabled and passes the current copy even when nothing
                            // was edited; isSendToServer shows whether anything was.
                            TextButton(
                                text = stringResource(R.string.common_save_and_close),
                                onClick = { onConfirm(ao.value) },
                                isTextUpperCased = true
                            )
                        }
                    }
                }
            }
        }
    }
}
