/*
 * Bundles scanned accounting objects with inventory nomenclatures, whose LinkedHashMap keeps
 * insertion order of its String keys, plus a written-off flag.
 */
package ru.ixvelin.union.inventoryCreate.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain

data class ScannedInventoryObjects(
    val accountingObjects: List<AccountingObjectDomain>,
    val inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>,
    val hasWrittenOffAccountingObjects: Boolean
)
