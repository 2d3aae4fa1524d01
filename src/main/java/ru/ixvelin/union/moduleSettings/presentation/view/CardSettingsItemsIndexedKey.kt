/*
 * Builds a list key per index by passing that index and its item from items to key.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings

class CardSettingsItemsIndexedKey(
    private val key: (index: Int, item: CardSettings) -> Any,
    private val items: List<CardSettings>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
