/*
 * Shows one muted line of text, centred in whatever space is left once the caller's padding is
 * taken off.
 */
package ru.ixvelin.union.ui.documents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.graphite5

/** A document's record list before any record is added: one centred line. */
@Composable
fun DocumentEmpty(paddingValues: PaddingValues) {
    // The caller's padding is applied before the box fills and centres, so the text centres in the
    // free area rather than the whole screen.
    Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.document_create_empty), color = graphite5, style = AppTheme.typography.body2)
    }
}
