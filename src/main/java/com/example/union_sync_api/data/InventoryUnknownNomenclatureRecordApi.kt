/*
 * Declares a batch save and a paged read of unknown nomenclature records for an inventory.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

interface InventoryUnknownNomenclatureRecordApi {
    /**
     * Returns a record list from the save.
     */
    suspend fun saveAll(
        isOnlineMode: Boolean,
        records: List<InventoryUnknownNomenclatureRecordEntity>,
    ): List<InventoryUnknownNomenclatureRecordEntity>

    /**
     * offset and limit have no defaults, and inventoryId is required.
     */
    suspend fun getAll(
        offset: Long?,
        limit: Long?,
        inventoryId: String,
        isOnlineMode: Boolean
    ): List<InventoryUnknownNomenclatureRecordEntity>
}
