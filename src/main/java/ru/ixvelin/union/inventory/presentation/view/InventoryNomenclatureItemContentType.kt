package ru.ixvelin.union.inventory.presentation.view

import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView

internal class InventoryNomenclatureItemContentType(
    private val items: List<InventoryNomenclatureView>,
) : (Int) -> Any? {
    // All items share one content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException here before null is returned.
        items[index]
        return null
    }
}
