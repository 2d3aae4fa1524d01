/*
 * Declares an internal object that can be called with an InventoryNomenclatureDomain through
 * operator invoke.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventory.domain.entity.InventoryNomenclatureDomain

internal object InventoryCreateScreenPreview22 {
    operator fun invoke(nomenclature: InventoryNomenclatureDomain) {
    }
}
