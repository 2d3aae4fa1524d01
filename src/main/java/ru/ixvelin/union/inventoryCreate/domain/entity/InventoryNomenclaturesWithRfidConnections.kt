/*
 * Wraps a map of inventory nomenclatures keyed by string, whose iteration follows insertion order.
 */
package ru.ixvelin.union.inventoryCreate.domain.entity

import java.util.LinkedHashMap
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain

data class InventoryNomenclaturesWithRfidConnections(
    val inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>,
)
