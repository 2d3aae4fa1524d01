/*
 * Three dialog composables show the result of a barcode scan: a known item with quantities to
 * confirm, an unrecognised object with the same quantity flow, and a plain details dialog offering
 * to add the item. The two quantity dialogs switch between the read-only InfoItemCounts and the
 * editable EditItemCounts through a local isEditing flag. Edits travel up through
 * onChangeItemFullCount into the dialog's enteredFullCount, and Yes sends that value back in a
 * copy of NomenclatureByBarcodeDialog. All of this state lives in remember, so it lasts only while
 * the dialog stays in composition.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.InputStateTextField
import kotlinx.coroutines.delay
import ru.ixvelin.union.R
import ru.ixvelin.union.inventoryNomenclature.domain.NomenclatureByBarcodeDialog
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DELAY
import ru.ixvelin.union.ui.DialogActionButtons
import ru.ixvelin.union.ui.TextButton
import ru.ixvelin.union.ui.graphite5
import ru.ixvelin.union.ui.graphite8
import ru.ixvelin.union.ui.lightYellow
import ru.ixvelin.union.utils.stringToDecimal
import java.math.BigDecimal

/**
 * Only reports through onDismiss (No or a tap outside) and onConfirm, and never closes itself.
 * isChangeStatusPermission matters only in edit mode, where false disables both input fields.
 */
@Composable
fun NomenclatureByBarcodeDialogView(
    isChangeStatusPermission: Boolean,
    nomenclatureByBarcodeDialog: NomenclatureByBarcodeDialog,
    appInsets: AppInsets,
    onDismiss: () -> Unit,
    onConfirm: (NomenclatureByBarcodeDialog) -> Unit,
) {
    // This is the value Yes sends. It starts as fullCount with trailing zeros stripped (3.000
    // becomes 3), or null when fullCount is null. After that it changes only through the delayed
    // report from EditItemCounts.
    var enteredFullCount by remember {
        mutableStateOf(
            nomenclatureByBarcodeDialog.fullCount?.stripTrailingZeros()
        )
    }
    // Only the edit icon inside InfoItemCounts sets this flag, and that icon is not composed while
    // editing. Once switched on, the dialog therefore stays in edit mode until it leaves
    // composition.
    var isEditing by remember { mutableStateOf(false) }
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // Top and bottom inset padding keeps the card clear of the system bars. The inner Column's
        // verticalScroll lets content that no longer fits after this padding scroll instead of
        // being cut.
        Surface(
            modifier = Modifier
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            shape = RoundedCornerShape(8.dp),
            color = Color.White
        ) {
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = 24.dp,
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 8.dp
                        )
                        .verticalScroll(rememberScrollState())
                ) {
                    // message is a string resource id carried by the dialog model and resolved
                    // here.
                    Text(
                        text = stringResource(nomenclatureByBarcodeDialog.message),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = graphite8,
                            fontSize = 14.sp
                        ),
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(lightYellow, RoundedCornerShape(8.dp))
                            .padding(12.dp),
                    ) {
                        // A null item leaves the card in place with empty name and code text.
                        val item = nomenclatureByBarcodeDialog.item
                        Text(
                            text = item?.name ?: "",
                            style = AppTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = item?.nomenclatureCode ?: "",
                            style = AppTheme.typography.subtitle2
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    if (isEditing) {
                        // Here the base is actualCount plus countToAdd, as in the read-only branch.
                        val itemCount = (nomenclatureByBarcodeDialog.item?.actualCount ?: BigDecimal.ZERO)
                            .add(nomenclatureByBarcodeDialog.item?.countToAdd ?: BigDecimal.ZERO)
                        // True only for a non-null, non-empty serialNumber, so null and "" both
                        // give false. EditItemCounts uses it to cap entries at 1.
                        val isSerialNomenclature = nomenclatureByBarcodeDialog.item?.serialNumber?.isNotEmpty() ?: false
                        // Permission is passed explicitly here, while the unknown-object dialog
                        // relies on the default of true.
                        EditItemCounts(
                            isSerialNomenclature = isSerialNomenclature,
                            itemCount = itemCount,
                            count = nomenclatureByBarcodeDialog.count,
                            fullCount = nomenclatureByBarcodeDialog.fullCount,
                            isChangeStatusPermission = isChangeStatusPermission,
                            onChangeItemFullCount = { enteredFullCount = it }
                        )
                    } else {
                        // Nulls become zero so InfoItemCounts always gets values. For example,
                        // actualCount 4 and countToAdd 2 show a current count of 6.
                        val itemCount = nomenclatureByBarcodeDialog.item?.actualCount ?: BigDecimal.ZERO
                        val countToAdd = nomenclatureByBarcodeDialog.item?.countToAdd ?: BigDecimal.ZERO
                        val count = nomenclatureByBarcodeDialog.count ?: BigDecimal.ZERO
                        // A null fullCount is shown as 0, but enteredFullCount stays null, so Yes
                        // then sends null.
                        val fullCount = nomenclatureByBarcodeDialog.fullCount ?: BigDecimal.ZERO
                        InfoItemCounts(
                            currentCount = itemCount.add(countToAdd),
                            count = count,
                            fullCount = fullCount,
                            onEditIconClicked = {
                                isEditing = !isEditing
                            }
                        )
                    }
                    // No only calls onDismiss, and nothing typed in the fields is reported.
                    DialogActionButtons {
                        TextButton(
                            text = stringResource(id = R.string.common_no),
                            onClick = onDismiss,
                            style = AppTheme.typography.h6
                        )
                        // Yes copies the model with its count field replaced by enteredFullCount,
                        // the total rather than the amount to add; every other field is kept. With
                        // fullCount 10 left untouched, the copy carries count 10.
                        TextButton(
                            text = stringResource(id = R.string.common_yes),
                            onClick = {
                                onConfirm(
                                    nomenclatureByBarcodeDialog.copy(
                                        count = enteredFullCount
                                    )
                                )
                            },
                            style = AppTheme.typography.h6
                        )
                    }
                }
            }
        }
    }
}

/**
 * Same layout and flow, but reads name, code and counts from unknownObject. It takes no permission
 * parameter, so the fields are always enabled, and the object is never treated as serial.
 */
@Composable
fun UnknownNomenclatureByBarcodeDialogView(
    nomenclatureByBarcodeDialog: NomenclatureByBarcodeDialog,
    appInsets: AppInsets,
    onDismiss: () -> Unit,
    onConfirm: (NomenclatureByBarcodeDialog) -> Unit,
) {
    // Unlike the known-item dialog, the initial value is fullCount as is, without
    // stripTrailingZeros, so 3.000 stays 3.000 if the user never edits.
    var enteredFullCount by remember { mutableStateOf(nomenclatureByBarcodeDialog.fullCount) }
    var isEditing by remember { mutableStateOf(false) }
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Surface(
            modifier = Modifier
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            shape = RoundedCornerShape(8.dp),
            color = Color.White
        ) {
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = 24.dp,
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 8.dp
                        )
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(
                        text = stringResource(nomenclatureByBarcodeDialog.message),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = graphite8,
                            fontSize = 14.sp
                        ),
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(lightYellow, RoundedCornerShape(8.dp))
                            .padding(12.dp),
                    ) {
                        // A null unknownObject gives empty name and code text.
                        val unknownObject =
                            nomenclatureByBarcodeDialog.unknownObject
                        Text(
                            text = unknownObject?.nomenclatureName ?: "",
                            style = AppTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = unknownObject?.nomenclatureCode ?: "",
                            style = AppTheme.typography.subtitle2
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    if (isEditing) {
                        // The base for edits is count plus countToAdd, with nulls as zero. For
                        // example, 3 and 1.5 give 4.5, and anything typed into the added field is
                        // summed with that.
                        val unknownCount =
                            nomenclatureByBarcodeDialog.unknownObject?.count ?: BigDecimal.ZERO
                        val unknownCountToAdd =
                            nomenclatureByBarcodeDialog.unknownObject?.countToAdd ?: BigDecimal.ZERO
                        val currentCount = unknownCount.add(unknownCountToAdd)
                        EditItemCounts(
                            isSerialNomenclature = false,
                            itemCount = currentCount,
                            count = nomenclatureByBarcodeDialog.count,
                            fullCount = nomenclatureByBarcodeDialog.fullCount,
                            onChangeItemFullCount = { enteredFullCount = it }
                        )
                    } else {
                        // The same sum is recomputed for the read-only rows, so both branches show
                        // the same current count.
                        val unknownCount =
                            nomenclatureByBarcodeDialog.unknownObject?.count ?: BigDecimal.ZERO
                        val unknownCountToAdd =
                            nomenclatureByBarcodeDialog.unknownObject?.countToAdd ?: BigDecimal.ZERO
                        val currentCount = unknownCount.add(unknownCountToAdd)
                        val count = nomenclatureByBarcodeDialog.count ?: BigDecimal.ZERO
                        val fullCount = nomenclatureByBarcodeDialog.fullCount ?: BigDecimal.ZERO
                        InfoItemCounts(
                            currentCount = currentCount,
                            count = count,
                            fullCount = fullCount,
                            onEditIconClicked = {
                                isEditing = !isEditing
                            }
                        )
                    }
                    // The buttons behave as in the known-item dialog: No dismisses, and Yes sends
                    // the copy with count set to enteredFullCount.
                    DialogActionButtons {
                        TextButton(
                            text = stringResource(id = R.string.common_no),
                            onClick = onDismiss,
                            style = AppTheme.typography.h6
                        )
                        TextButton(
                            text = stringResource(id = R.string.common_yes),
                            onClick = {
                                onConfirm(
                                    nomenclatureByBarcodeDialog.copy(
                                        count = enteredFullCount
                                    )
                                )
                            },
                            style = AppTheme.typography.h6
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows three rows (current, to be added, total) as a label column beside a value column. The rows
 * line up only because both columns use the same style and the same 4dp spacers, so changing the
 * spacing in one column misaligns them.
 */
@Composable
private fun InfoItemCounts(
    currentCount: BigDecimal,
    count: BigDecimal,
    fullCount: BigDecimal,
    onEditIconClicked: () -> Unit
) {
    Row {
        Column {
            // The first label and value are grey, setting the existing quantity apart from the two
            // values this scan affects.
            Text(
                text = "Текущее кол-во:",
                color = graphite5,
                style = AppTheme.typography.subtitle2
            )
            Spacer(Modifier.height(4.dp))
            Text(text = "Будет добавлено:", style = AppTheme.typography.subtitle2)
            Spacer(Modifier.height(4.dp))
            Text(text = "Будет указано всего:", style = AppTheme.typography.subtitle2)
        }
        Spacer(Modifier.width(8.dp))
        Column {
            // stripTrailingZeros followed by toPlainString turns 2.500 into "2.5". It also turns
            // 100.00 into "100": after stripping, 100.00 becomes 1E+2, and toString would print
            // "1E+2".
            Text(
                text = currentCount.stripTrailingZeros().toPlainString(),
                color = graphite5,
                style = AppTheme.typography.subtitle2
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = count.stripTrailingZeros().toPlainString(),
                style = AppTheme.typography.subtitle2
            )
            Spacer(Modifier.height(4.dp))
            Row {
                Text(
                    text = fullCount.stripTrailingZeros().toPlainString(),
                    style = AppTheme.typography.subtitle2
                )
                Spacer(Modifier.width(8.dp))
                // This 15dp icon is the only tap target that switches the dialog into edit mode.
                // It has no content description.
                Image(
                    painter = painterResource(id = R.drawable.ic_edit),
                    contentDescription = null,
                    modifier = Modifier
                        .size(15.dp)
                        .clickable(onClick = onEditIconClicked)
                )
            }
        }
    }
}

/**
 * Shows two linked text fields and keeps their text locally. Only the total is reported upward,
 * through onChangeItemFullCount; the amount to add never leaves this composable.
 */
@Composable
private fun EditItemCounts(
    isSerialNomenclature: Boolean,
    itemCount: BigDecimal,
    count: BigDecimal?,
    fullCount: BigDecimal?,
    isChangeStatusPermission: Boolean = true,
    onChangeItemFullCount: (BigDecimal?) -> Unit
) {
    // Both texts are seeded once from count and fullCount. Because remember is not keyed, later
    // changes to these parameters do not reset what the user typed; null shows as an empty field.
    var countTextInput by remember { mutableStateOf(count?.stripTrailingZeros()?.toPlainString()) }
    var fullCountTextInput by remember { mutableStateOf(fullCount?.stripTrailingZeros()?.toPlainString()) }
    Column(modifier = Modifier.fillMaxWidth()) {
        InputStateTextField(
            modifier = Modifier.fillMaxWidth(),
            value = countTextInput ?: "",
            label = "Будет добавлено",
            enabled = isChangeStatusPermission,
            onValueChange = { text ->
                if (text.isBlank()) {
                    countTextInput = null
                    fullCountTextInput = null
                } else if (stringToDecimal(text.replace(",", ".")) != null) {
                    // For a serial item, any entry of 1 or more is replaced by 1 in both fields;
                    // typing 5 shows 1 and 1. Values below 1 fall through to the general branch.
                    if (isSerialNomenclature && BigDecimal(text.replace(",", ".")) >= BigDecimal.ONE) {
                        countTextInput = BigDecimal.ONE.toPlainString()
                        fullCountTextInput = BigDecimal.ONE.toPlainString()
                    } else {
                        // The total is the typed amount plus itemCount. For example, with
                        // itemCount 7, typing "2,5" shows "2.5" here and "9.5" as the total.
                        countTextInput = text.replace(",", ".")
                        val count = stringToDecimal(text.replace(",", ".")) ?: BigDecimal.ZERO
                        fullCountTextInput = count.add(itemCount).stripTrailingZeros().toPlainString()
                    }
                }
            }
        )
        Spacer(Modifier.height(4.dp))
        InputStateTextField(
            modifier = Modifier.fillMaxWidth(),
            value = fullCountTextInput ?: "",
            label = "Будет указано всего",
            enabled = isChangeStatusPermission,
            onValueChange = { text ->
                if (text.isEmpty()) {
                    countTextInput = null
                    fullCountTextInput = null
                } else if (stringToDecimal(text.replace(",", ".")) != null) {
                    // A serial total of 1 or more is capped at 1, and the added field is cleared.
                    if (isSerialNomenclature && BigDecimal(text.replace(",", ".")) >= BigDecimal.ONE) {
                        fullCountTextInput = BigDecimal.ONE.toPlainString()
                        countTextInput = null
                    } else {
                        // Typing the total directly clears the added field rather than working it
                        // back out. With itemCount 7, a total of "10" leaves the added field
                        // empty, not 3.
                        fullCountTextInput = text.replace(",", ".")
                        countTextInput = null
                    }
                }
            }
        )
    }
    // Short delay before reporting the parsed total to the caller
    LaunchedEffect(fullCountTextInput) {
        // The effect is keyed on the total text, so each change cancels the waiting coroutine and
        // starts a new one; only a total left unchanged for DELAY is reported. It also runs on
        // first composition, so entering edit mode reports the seeded fullCount back after the
        // delay.
        delay(DELAY)
        // The total is parsed again from text with commas replaced. What the caller receives is
        // therefore whatever this text parses to, not the count field.
        onChangeItemFullCount(stringToDecimal(fullCountTextInput?.replace(",", ".")))
    }
}

/**
 * Shows a scanned item's name, code and serial number, with a choice to add it to the inventory or
 * to close; it shows no counts. Unlike the two quantity dialogs, it adds no inset padding and does
 * not scroll.
 */
@Composable
fun AlsoNomenclatureByBarcodeDialogView(
    nomenclatureByBarcodeDialog: NomenclatureByBarcodeDialog,
    onDismiss: () -> Unit,
    addNomenclatureClicked: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = Color.White
        ) {
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = 24.dp,
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 8.dp
                        )
                ) {
                    Text(
                        text = stringResource(nomenclatureByBarcodeDialog.message),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = graphite8,
                            fontSize = 14.sp
                        ),
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(lightYellow, RoundedCornerShape(8.dp))
                            .padding(12.dp),
                    ) {
                        Text(
                            text = nomenclatureByBarcodeDialog.item?.name ?: "",
                            style = AppTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
                        )
                        // The code and serial lines appear only for a non-null item, each prefixed
                        // with a grey label taken from a string resource.
                        nomenclatureByBarcodeDialog.item?.let { item ->
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(
                                        style = SpanStyle(
                                            color = graphite5
                                        )
                                    ) {
                                        append("${stringResource(id = R.string.common_code)}: ")
                                    }
                                    append(item.nomenclatureCode)
                                },
                                style = AppTheme.typography.subtitle2
                            )
                            // This line is shown whenever serialNumber is non-null, so an empty
                            // string still shows the label with a blank value.
                            item.serialNumber?.let {
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(
                                            style = SpanStyle(
                                                color = graphite5
                                            )
                                        ) {
                                            append("${stringResource(id = R.string.accounting_objects_factory_num)}: ")
                                        }
                                        append(it)
                                    },
                                    style = AppTheme.typography.subtitle2
                                )
                            }
                        }
                    }
                    DialogActionButtons {
                        // Add only calls addNomenclatureClicked and leaves closing the dialog to
                        // the caller. These buttons use TextButton's default style instead of h6.
                        TextButton(
                            text = stringResource(id = R.string.add_in_inventory),
                            onClick = addNomenclatureClicked
                        )
                        TextButton(
                            text = stringResource(id = R.string.common_close),
                            onClick = onDismiss
                        )
                    }
                }
            }
        }
    }
}
