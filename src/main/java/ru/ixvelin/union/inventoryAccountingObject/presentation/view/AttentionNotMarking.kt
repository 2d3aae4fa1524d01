/*
 * Draws one warning line about accounting objects that have no marking, using a fixed string
 * resource and fixed colours.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.R
import ru.ixvelin.union.ui.orange
import ru.ixvelin.union.ui.white

/** The banner over an inventory's lists that warns of accounting objects without a marking. */
@Composable
fun AttentionNotMarking() {
    // Modifier order matters here. The outer 16dp padding leaves a margin outside the orange
    // background, and the inner 8dp padding keeps the white text off the band's edges.
    Text(
        text = stringResource(id = R.string.inventory_create_non_marking_attention),
        color = white,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(orange)
            .padding(8.dp)
    )
}
