package ru.ixvelin.union.documentsMenu.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain

/**
 * Item content for the documents list — same shape as [DocumentMenuGridItemContent]
 * for the list path, rendering with [DocumentMenuListItem].
 */
class DocumentMenuListItemContent(
    private val items: List<DocumentMenuDomain>,
    private val onDocumentItemClick: (DocumentMenuDomain) -> Unit,
    private val markedPushSections: Set<String>
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * scope is unused and markedPushSections is passed unchanged; index must address the same
     * items the list count came from.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        DocumentMenuListItem(
            item = items[index],
            onDocumentItemClick = onDocumentItemClick,
            markedPushSections = markedPushSections
        )
    }
}
