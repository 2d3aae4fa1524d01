/*
 * Shows a Compose dialog for editing an unknown nomenclature record during inventory, or for
 * creating one. The record's name, barcode, code and count are copied into local state, edited
 * through text fields, and returned to the caller as a copy of the original entity with those
 * values replaced. Location is not edited here: tapping the location field passes the current
 * edits to onLocationClicked, so the caller can pick a location without losing them. The buttons
 * depend on whether the record already has an id. Existing records get save, cancel and delete;
 * new ones get add and cancel. All state is remembered without keys, so it is seeded only from the
 * record passed on the first composition.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import androidx.annotation.StringRes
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.InputTextField

import java.math.BigDecimal

import ru.ixvelin.union.R
import ru.ixvelin.union.ui.DialogActionButtons
import ru.ixvelin.union.ui.ResponsiveDialogSurface
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.TextButton
import ru.ixvelin.union.ui.UnselectedBaseField
import ru.ixvelin.union.ui.graphite8
import ru.ixvelin.union.utils.stringToDecimal

@Composable
fun NomenclatureUnknownObjectDialog(
    unknownObject: InventoryUnknownNomenclatureRecordEntity,
    appInsets: AppInsets,
    @StringRes title: Int,
    onLocationClicked: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
    onAddUnknownObject: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
    onDismiss: () -> Unit,
    onSaveObject: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
    onDeleteObject: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
) {
    // Each editable field starts from the entity's value and may be null. The text fields show
    // null as an empty string, and the first edit replaces it with a non-null string.
    val name = remember { mutableStateOf(unknownObject.nomenclatureName) }
    val barcode = remember { mutableStateOf(unknownObject.barcodeValue) }
    val qrCode = remember { mutableStateOf(unknownObject.nomenclatureCode) }
    // The shown count is the stored count plus the pending countToAdd, with null treated as zero.
    // For example, count 2.50 and countToAdd 1 give 3.50, which stripTrailingZeros turns into 3.5.
    // If both are null, the result is 0.
    val count = remember {
        mutableStateOf<BigDecimal?>(
            (unknownObject.count ?: BigDecimal.ZERO)
                .plus(unknownObject.countToAdd ?: BigDecimal.ZERO).stripTrailingZeros()
        )
    }
    // The raw text is kept apart from the parsed number, so the field can hold input that does not
    // convert cleanly while the user is typing. toPlainString is needed because 10.00 stripped
    // becomes 1E+1, which would otherwise show in scientific notation. Here it shows as "10".
    val countText = remember {
        mutableStateOf((count.value ?: BigDecimal.ZERO).stripTrailingZeros().toPlainString())
    }
    // A back press or a tap outside the dialog goes to onDismiss, the same as the cancel buttons.
    Dialog(onDismissRequest = onDismiss) {
        // The top and bottom inset values from appInsets are applied as dp padding around the
        // dialog surface.
        ResponsiveDialogSurface(modifier = Modifier.padding(
            top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp
        )) {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                // The column scrolls so that all fields and buttons stay reachable when the dialog
                // is taller than the available space.
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(
                        text = stringResource(title),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = graphite8,
                            fontSize = 14.sp,
                        ),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    InputTextField(
                        value = name.value.orEmpty(),
                        label = stringResource(R.string.common_name),
                        onValueChange = { name.value = it },
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The location names are joined with the default ", " separator. A null or
                    // empty list gives null or an empty string, and then the unselected variant is
                    // shown.
                    val location = unknownObject.locations?.joinToString { it.name }
                    if (!location.isNullOrEmpty()) {
                        // Tapping the field hands over a copy carrying the current name, barcode,
                        // code and parsed count. This way the in-progress edits survive the trip
                        // to location selection.
                        SelectedBaseField(
                            label = stringResource(R.string.manual_location),
                            value = location,
                            onFieldClickListener = {
                                onLocationClicked(
                                    unknownObject.copy(
                                        barcodeValue = barcode.value,
                                        nomenclatureCode = qrCode.value,
                                        nomenclatureName = name.value,
                                        count = count.value
                                    )
                                )
                            })
                    } else {
                        // The same copy is built when no location is set yet, so both branches
                        // behave the same apart from how the field looks.
                        UnselectedBaseField(
                            label = stringResource(R.string.manual_location),
                            onFieldClickListener = {
                                onLocationClicked(
                                    unknownObject.copy(
                                        barcodeValue = barcode.value,
                                        nomenclatureCode = qrCode.value,
                                        nomenclatureName = name.value,
                                        count = count.value
                                    )
                                )
                            })
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    InputTextField(
                        value = barcode.value.orEmpty(),
                        label = stringResource(R.string.accounting_object_barcode),
                        onValueChange = { barcode.value = it }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    InputTextField(
                        value = qrCode.value.orEmpty(),
                        label = stringResource(R.string.detail_nomenclature_code),
                        onValueChange = { qrCode.value = it }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The typed text is stored unchanged, while count gets the converted value.
                    // Commas are swapped for dots before conversion, so "1,5" is passed on as
                    // "1.5".
                    InputTextField(
                        value = countText.value,
                        label = stringResource(R.string.reserves_detail_count),
                        onValueChange = {
                            countText.value = it
                            count.value = stringToDecimal(it.replace(",", "."))
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // A non-empty id marks a record that already exists, which gets the save,
                    // cancel and delete actions. An empty id is treated as a new record.
                    if (unknownObject.id.isNotEmpty()) {
                        DialogActionButtons {
                            // Save passes the edited copy. Fields this dialog does not touch, such
                            // as locations and id, come from the original entity through copy.
                            TextButton(
                                text = stringResource(R.string.common_save),
                                onClick = {
                                    onSaveObject(
                                        unknownObject.copy(
                                            barcodeValue = barcode.value,
                                            nomenclatureCode = qrCode.value,
                                            nomenclatureName = name.value,
                                            count = count.value
                                        )
                                    )
                                }
                            )
                            // Cancel only calls onDismiss, so the local edits are dropped and
                            // never reported.
                            TextButton(
                                text = stringResource(R.string.common_cancel),
                                onClick = onDismiss
                            )
                            // Delete passes the original entity, not the edited copy, so unsaved
                            // edits are ignored when deleting.
                            TextButton(
                                text = stringResource(R.string.delete_object),
                                onClick = {
                                    onDeleteObject(unknownObject)
                                }
                            )
                        }
                    } else {
                        DialogActionButtons {
                            // Add is blocked by the nested checks when the name is null or empty.
                            // In that case the click does nothing and the dialog stays open. A
                            // name of only spaces still passes, because only emptiness is checked.
                            TextButton(
                                text = stringResource(R.string.add_nomenclature_unknown_object),
                                onClick = {
                                    name.value?.let {
                                        if (it.isNotEmpty()) {
                                            onAddUnknownObject(
                                                unknownObject.copy(
                                                    barcodeValue = barcode.value,
                                                    nomenclatureCode = qrCode.value,
                                                    nomenclatureName = name.value,
                                                    count = count.value
                                                )
                                            )
                                        }
                                    }
                                }
                            )
                            // Cancel for a new record likewise discards everything typed so far by
                            // calling onDismiss.
                            TextButton(
                                text = stringResource(R.string.common_cancel),
                                onClick = onDismiss
                            )
                        }
                    }
                }
            }
        }
    }
}
