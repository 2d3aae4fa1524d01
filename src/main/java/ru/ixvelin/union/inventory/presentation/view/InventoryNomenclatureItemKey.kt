/*
 * Turns an (index, item) key function into the index-only key lookup a lazy list takes, reading
 * items[index] before calling it.
 */
package ru.ixvelin.union.inventory.presentation.view

import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView

internal class InventoryNomenclatureItemKey(
    private val key: (index: Int, item: InventoryNomenclatureView) -> Any,
    private val items: List<InventoryNomenclatureView>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
