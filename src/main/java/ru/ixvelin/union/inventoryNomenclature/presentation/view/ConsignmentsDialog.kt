/*
 * Two Compose dialogs that show a centered title above a scrolling list built from pairs, reading
 * only each pair's second element. ConsignmentsDialog shows each consignment's name as a tappable
 * row and passes that consignment back through onConsignmentClick. LocationsDialog shows each
 * entry's locations as one read-only line. Both share one layout: a dismissable Dialog, a white
 * rounded Surface, and a LazyColumn whose first item is the title. Neither dialog reads the Int in
 * each pair.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import ru.ixvelin.union.R
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.graphite8

/**
 * message is a string resource id used only when locationName is null, so any non-null
 * locationName, even an empty one, replaces that title.
 */
@Composable
fun ConsignmentsDialog(
    message: Int,
    consignmentList: List<Pair<Int, InventoryNomenclatureView.ConsignmentView>>,
    locationName: String? = null,
    onConsignmentClick: (item: InventoryNomenclatureView) -> Unit,
    onDismiss: () -> Unit
) {
    // Back press or an outside tap calls onDismiss, but the dialog stays shown until the caller
    // stops composing it.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = Color.White
        ) {
            Box(contentAlignment = Alignment.Center) {
                LazyColumn(
                    modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
                ) {
                    // The title and its spacer form a single lazy item, so they scroll away with
                    // the rows instead of staying pinned.
                    item {
                        Text(
                            text = locationName ?: stringResource(id = message),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = TextStyle(color = graphite8, fontSize = 14.sp)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // No keys are given, so rows are identified by position, and the row at index
                    // i reads consignmentList[i] directly.
                    items(
                        count = consignmentList.size,
                        key = null,
                        contentType = { null }
                    ) { index ->
                        val item = consignmentList[index]
                        // An empty name falls back to the select_nom_list resource, so a row never
                        // renders blank and still has text to tap.
                        val nomName = item.second.keyValue.value.ifEmpty {
                            stringResource(id = R.string.select_nom_list)
                        }
                        Text(
                            text = nomName,
                            modifier = Modifier.clickable {
                                // Only the text's own bounds are clickable, because the modifier
                                // has no fillMaxWidth; the consignment from the pair is passed on
                                // and its Int is dropped.
                                onConsignmentClick(item.second)
                            },
                            style = AppTheme.typography.body1.copy(
                                fontWeight = FontWeight.W700
                            )
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * Same layout as ConsignmentsDialog, but its rows have no click handler, so dismissal is the only
 * interaction.
 */
@Composable
fun LocationsDialog(
    message: Int,
    locations: List<Pair<Int, InventoryNomenclatureView.LocationKeyView>>,
    locationName: String? = null,
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = Color.White
        ) {
            Box(contentAlignment = Alignment.Center) {
                LazyColumn(
                    modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
                ) {
                    item {
                        Text(
                            text = locationName ?: stringResource(id = message),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = TextStyle(color = graphite8, fontSize = 14.sp)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    items(
                        count = locations.size,
                        key = null,
                        contentType = { null }
                    ) { index ->
                        val item = locations[index]
                        // All location values of one entry are joined with "; ", so values A and B
                        // give "A; B".
                        val locationNameList = item
                            .second
                            .keyValue
                            .locations
                            .joinToString(separator = "; ") { it.value }
                        // A period is added only to non-empty text, so "A; B" becomes "A; B.",
                        // while an entry with no locations keeps an empty string.
                        val locationNameWithDot = if (locationNameList.isNotEmpty()) {
                            "$locationNameList."
                        } else {
                            locationNameList
                        }
                        Text(
                            text = locationNameWithDot,
                            style = AppTheme.typography.body1.copy(
                                fontWeight = FontWeight.W700
                            )
                        )
                        // The spacer is added even after an empty location row, so such an entry
                        // still takes up vertical space.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
