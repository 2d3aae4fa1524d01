/*
 * Declares a suspend read of inventory records, optionally for one inventory id, and a batch
 * update tied to an inventory update entity.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.InventoryRecordSyncEntity
import com.example.union_sync_api.entity.InventoryUpdateSyncEntity

interface InventoryRecordSyncApi  {

    suspend fun getAll(
        inventoryId: String? = null,
        isOnlineMode: Boolean,
    ): List<InventoryRecordSyncEntity>
    /**
     * Returns nothing, unlike updateRecords for nomenclature records.
     */
    suspend fun update(
        isOnlineMode: Boolean,
        inventory: InventoryUpdateSyncEntity,
        records: List<InventoryRecordSyncEntity>,
    )

}
