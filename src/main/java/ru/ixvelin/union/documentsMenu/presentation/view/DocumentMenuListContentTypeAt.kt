/*
 * Maps a list index to a content type by applying contentType to the entry at that index.
 */
package ru.ixvelin.union.documentsMenu.presentation.view

import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain

/**
 * Content type lambda for the documents list.
 */
class DocumentMenuListContentTypeAt(
    private val contentType: (DocumentMenuDomain) -> Any?,
    private val items: List<DocumentMenuDomain>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
