/*
 * Shows a dialog for picking a manual input reason for an accounting object and returns an updated
 * copy of that object. Two remembered state values drive it: a flag that swaps the dialog body
 * between a single field and the full list of reasons, and the currently chosen reason. Picking a
 * reason or clearing it changes only that local state. The caller's object is untouched until Yes
 * builds a copy with the chosen reason and sends it to onConfirm. No or a dismiss request calls
 * onDismiss and returns nothing.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.pritatro.utils.clickableUnbounded
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryAccountingObject.domain.ManualInputReason

/**
 * The chosen reason starts from accountingObjectDomain.manualInputReason and reaches onConfirm
 * only inside a copy of that object.
 */
@Composable
fun ManualInputReasonDialog(
    accountingObjectDomain: AccountingObjectDomain,
    onConfirm: (AccountingObjectDomain) -> Unit,
    onDismiss: () -> Unit
) {
    var isShowManualInputReasonList by remember { mutableStateOf(false) }
    // Seeded from the object once, on first composition, because remember has no keys. After that,
    // only taps inside this dialog change it.
    var manualInputReason by remember { mutableStateOf(accountingObjectDomain.manualInputReason) }
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = Color.White,
        ) {
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The reason list takes the place of the field inside the same dialog. No
                    // second dialog is opened.
                    if (isShowManualInputReasonList) {
                        LazyColumn {
                            item {
                                Row(
                                    Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The cross only hides the list and leaves the current
                                    // selection as it was.
                                    Image(
                                        painter = painterResource(R.drawable.ic_cross),
                                        contentDescription = null,
                                        modifier = Modifier.clickableUnbounded(
                                            onClick = { isShowManualInputReasonList = false }
                                        )
                                    )
                                }
                            }
                            // Entries follow the enum's declaration order. The index is not used.
                            itemsIndexed(ManualInputReason.entries) { _, item ->
                                val valueName = item.valueName
                                Text(
                                    text = valueName,
                                    modifier = Modifier.padding(16.dp).clickable {
                                        // Picking an entry closes the list and stores the reason
                                        // in one tap, so the field shows the new value at once.
                                        isShowManualInputReasonList = false
                                        manualInputReason = item
                                    }
                                )
                            }
                        }
                    } else {
                        // With no reason chosen, an empty field shows the label. Tapping it opens
                        // the list.
                        if (manualInputReason == null) {
                            UnselectedBaseField(
                                label = stringResource(R.string.manual_input_reason),
                                onFieldClickListener = { isShowManualInputReasonList = true }
                            )
                        } else {
                            // The value uses !! because a delegated local var cannot be smart-cast
                            // after the null check above. The cross sets the reason back to null,
                            // which switches to the unselected field.
                            SelectedBaseField(
                                label = "",
                                value = manualInputReason!!.valueName,
                                isCrossVisible = true,
                                onCrossClickListener = { manualInputReason = null },
                                onFieldClickListener = { isShowManualInputReasonList = true },
                            )
                        }
                    }

                    DialogActionButtons {
                        TextButton(
                            text = stringResource(R.string.common_no),
                            onClick = onDismiss
                        )

                        // Yes marks the copy as manualInput = true whether or not a reason was
                        // chosen. For example, if the cross cleared the reason first, onConfirm
                        // gets manualInput = true with manualInputReason = null.
                        TextButton(
                            text = stringResource(R.string.common_yes),
                            onClick = {
                                val domain = accountingObjectDomain.copy(
                                    manualInputReason = manualInputReason,
                                    manualInput = true
                                )
                                onConfirm(domain)
                            }
                        )
                    }
                }
            }
        }
    }
}
