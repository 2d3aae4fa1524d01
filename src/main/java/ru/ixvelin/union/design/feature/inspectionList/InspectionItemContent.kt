/*
 * Renders the entry at index as an InspectionCard whose click reports that entry's id through
 * onItemClick.
 */
package ru.ixvelin.union.design.feature.inspectionList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.InspectionItemContent(
    index: Int,
    items: List<InspectionListItemUi>,
    onItemClick: (String) -> Unit,
) {
    val ui = items[index]

    // Keyed on onItemClick and ui, the same click object is reused across recompositions until
    // either one changes.
    val onClick = remember(onItemClick, ui) { ItemClickAction(onItemClick, ui) }

    InspectionCard(ui, onClick)
}
