/*
 * Shows one text line with the number of accounting objects held in the state, followed by a
 * spacer, as a single lazy-list item.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.MediumSpacer

internal class FilterCountItem(
    private val state: InventoryCreateUiState,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            Text(
                stringResource(
                    R.string.filter_accounting_object_count,
                    state.accountingObjects.size
                ),
                style = AppTheme.typography.body2,
                modifier = Modifier.padding(16.dp)
            )

            MediumSpacer()
        }
    }
}
