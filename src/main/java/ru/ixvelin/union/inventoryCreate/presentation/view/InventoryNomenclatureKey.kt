/*
 * Uses each nomenclature's id as its lazy-list key regardless of position, so ids must be unique.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventory.domain.entity.InventoryNomenclatureDomain

internal object InventoryNomenclatureKey : (Int, InventoryNomenclatureDomain) -> Any {
    override fun invoke(index: Int, item: InventoryNomenclatureDomain) = item.id
}
