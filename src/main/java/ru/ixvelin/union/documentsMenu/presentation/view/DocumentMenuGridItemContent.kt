/*
 * Adapts a fixed list to the lazy grid's per-index item callback, drawing each entry with
 * DocumentMenuGridItem and giving every cell the same compact flag, click handler and marked
 * sections.
 */
package ru.ixvelin.union.documentsMenu.presentation.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain

/**
 * Item content for the documents grid: renders the item of [items] at the given
 * index with [DocumentMenuGridItem].
 */
class DocumentMenuGridItemContent(
    private val items: List<DocumentMenuDomain>,
    private val compact: Boolean,
    private val onDocumentItemClick: (DocumentMenuDomain) -> Unit,
    private val markedPushSections: Set<String>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    /**
     * Marked composable so the grid can call it during composition; the scope argument is never
     * used.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index is read straight from items, so it must be below items.size or an
        // IndexOutOfBoundsException is thrown.
        DocumentMenuGridItem(
            item = items[index],
            compact = compact,
            onDocumentItemClick = onDocumentItemClick,
            markedPushSections = markedPushSections
        )
    }
}
