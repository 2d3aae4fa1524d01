package ru.ixvelin.union.design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.theme.AppTheme

/**
 * A card with a spinner, shown as a list's last row while its next page loads.
 */
@Composable
fun LoaderCard(modifier: Modifier = Modifier) {
    AppCard(modifier = modifier) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp).align(Alignment.Center),
            color = AppTheme.colors.brand,
            strokeWidth = 3.dp
        )
    }
}
