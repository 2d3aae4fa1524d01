/*
 * Saves blind inventory records, pages through inventories and their records, deletes a record and
 * counts records per inventory. Every call takes an online-mode flag.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.BlindInventoryRecordSyncEntity
import com.example.union_sync_api.entity.BlindInventorySyncEntity

interface BlindInventorySyncApi {
    suspend fun save(isOnlineMode: Boolean, records: List<BlindInventoryRecordSyncEntity>)
    suspend fun getAll(
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<BlindInventorySyncEntity>

    /**
     * Requires an inventory id, while offset, limit and accounting object id default to null.
     */
    suspend fun getAccountingObjectRecords(
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean,
        inventoryId: String,
        accountingObjectId: String? = null
    ): List<BlindInventoryRecordSyncEntity>

    suspend fun deleteRecord(isOnlineMode: Boolean, recordId: String)
    suspend fun getRecordFullCount(isOnlineMode: Boolean, inventoryId: String): Long
}
