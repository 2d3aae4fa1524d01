/*
 * Bundles an inventory nomenclature record with its reserve and nomenclature, and none may be
 * null.
 */
package com.example.union_sync_impl.entity

class FullInventoryNomenclatureRecordDb(
    val inventoryNomenclatureRecordDb: InventoryNomenclatureRecordDb,
    val reserveDb: ReserveDb,
    val nomenclatureDb: NomenclatureDb
)
