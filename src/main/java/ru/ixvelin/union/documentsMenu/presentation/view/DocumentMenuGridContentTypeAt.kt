package ru.ixvelin.union.documentsMenu.presentation.view

import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain

/**
 * Content type lambda for the documents grid: resolves [contentType] against the
 * item of [items] at the given index.
 */
class DocumentMenuGridContentTypeAt(
    private val contentType: (DocumentMenuDomain) -> Any?,
    private val items: List<DocumentMenuDomain>
) : (Int) -> Any? {
    /**
     * Null is allowed; equal content types let items reuse each other's compositions.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
