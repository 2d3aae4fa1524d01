package ru.ixvelin.union.documentsMenu.presentation.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain

/**
 * Span lambda for the documents grid: resolves [span] in the given
 * LazyGridItemSpanScope against the item of [items] at the given index.
 */
class DocumentMenuGridSpanAt(
    private val span: LazyGridItemSpanScope.(DocumentMenuDomain) -> GridItemSpan,
    private val items: List<DocumentMenuDomain>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * span runs with scope as its receiver, so it can read maxLineSpan; GridItemSpan(maxLineSpan)
     * fills a whole row, e.g. 3 of 3 columns.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        scope.span(items[index])
}
