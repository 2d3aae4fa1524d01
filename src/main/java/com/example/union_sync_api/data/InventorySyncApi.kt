/*
 * Declares the inventory calls. They create an inventory with its locations, object records and
 * remains lines, page through filtered lists, load one, flag it viewed, and keep a list of
 * recently opened inventories.
 */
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

    /**
     * InventoryCreateSyncEntity is InventoryUpdateSyncEntity under another name, so a create
     * carries exactly the update's fields. The created inventory comes back as an
     * InventorySyncEntity.
     */
    suspend fun createInventory(
        inventoryCreateSyncEntity: InventoryCreateSyncEntity,
        inventoryLocations: List<InventoryLocationSyncEntity>,
        records: List<InventoryRecordSyncEntity>,
        nomenclatures: List<InventoryNomenclatureRecordSyncEntity>,
        personId: String?,
        isOnlineMode: Boolean
    ): InventorySyncEntity

    /** A page of inventories; each filter given narrows it. */
    suspend fun getInventories(
        textQuery: String?,
        structuralIds: List<String?>?,
        locationIds: List<String?>?,
        molId: String?,
        balanceUnitId: String?,
        inventoryBaseId: String?,
        code: String?,
        viewed: Boolean?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<InventorySyncEntity>

    /**
     * The result is nullable, so callers must handle a missing inventory.
     */
    suspend fun getInventoryById(id: String, isOnlineMode: Boolean): InventorySyncEntity?

    suspend fun markAsViewed(id: String, viewed: Boolean, userUpdated: String, updateDate: Long, isOnlineMode: Boolean)

    /**
     * Adds the inventory to the recently opened list that getRecentlyOpenedInventories reads back.
     */
    suspend fun saveInventoryToRecentlyOpened(inventoryId: String, isOnlineMode: Boolean)

    suspend fun getRecentlyOpenedInventories(isOnlineMode: Boolean): List<InventorySyncEntity>
}
