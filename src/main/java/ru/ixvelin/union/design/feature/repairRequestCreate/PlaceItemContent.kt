/*
 * Draws one place row of a lazy list by index and passes the row's id to the expand and select
 * callbacks.
 */
package ru.ixvelin.union.design.feature.repairRequestCreate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

internal class PlaceItemContent(
    private val items: List<RepairRequestPlaceItemUi>,
    private val onExpand: (String) -> Unit,
    private val onSelected: (String) -> Unit,
    private val onLoadNext: (String?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val ui = items[index]

        PlaceRow(
            ui,
            { onExpand(ui.id) },
            { onSelected(ui.id) },
        )

        if (ui.paginationKey != null) {
            // Only rows with a pagination key load more. Keying the effect on that key runs
            // onLoadNext once per key while the row stays shown, not on every recomposition.
            LaunchedEffect(ui.paginationKey) {
                onLoadNext(ui.paginationParentId)
            }
        }
    }
}
