package com.example.union_sync_api.data

import com.example.union_sync_api.entity.InventoryCreateSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_api.entity.InventoryRecordSyncEntity
import com.example.union_sync_api.entity.InventorySyncEntity

/**
 * Inventory documents, from the server in online mode and from the local database otherwise.
 */
interface InventorySyncApi {

    suspend fun createInventory(
        inventoryCreateSyncEntity: InventoryCreateSyncEntity,
        inventoryLocations: List<InventoryLocationSyncEntity>,
        records: List<InventoryRecordSyncEntity>,
        nomenclatures: List<InventoryNomenclatureRecordSyncEntity>,
        personId: String?,
        isOnlineMode: Boolean
    ): InventorySyncEntity

    suspend fun getInventoryById(id: String, isOnlineMode: Boolean): InventorySyncEntity?

    suspend fun markAsViewed(id: String, viewed: Boolean, userUpdated: String, updateDate: Long, isOnlineMode: Boolean)

    suspend fun saveInventoryToRecentlyOpened(inventoryId: String, isOnlineMode: Boolean)

    suspend fun getRecentlyOpenedInventories(isOnlineMode: Boolean): List<InventorySyncEntity>
}
