/*
 * Gives every list index a null content type, after indexing items so an out-of-range index fails.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings

class CardSettingsItemsIndexedContentType(private val items: List<CardSettings>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index] // read for its bounds check only
        return null
    }
}
