package ru.ixvelin.union.documentsMenu.presentation.view

import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain

/**
 * Key lambda for the documents grid: resolves [key] against the item of [items]
 * at the given index.
 */
class DocumentMenuGridKeyAt(
    private val key: (DocumentMenuDomain) -> Any,
    private val items: List<DocumentMenuDomain>
) : (Int) -> Any {
    /**
     * Compose lazy layouts reject duplicate keys, so key must differ across items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
