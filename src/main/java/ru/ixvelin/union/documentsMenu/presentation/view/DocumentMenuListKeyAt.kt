package ru.ixvelin.union.documentsMenu.presentation.view

import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain

/**
 * Key lambda for the documents list. Same shape as [DocumentMenuGridKeyAt] for the
 * list path — resolves [key] against the item of [items] at the given index.
 */
class DocumentMenuListKeyAt(
    private val key: (DocumentMenuDomain) -> Any,
    private val items: List<DocumentMenuDomain>
) : (Int) -> Any {
    /**
     * As in the grid, keys must be distinct across items; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
