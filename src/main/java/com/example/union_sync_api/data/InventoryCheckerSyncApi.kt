/*
 * Declares one paged suspend query for the checkers of a given inventory. offset and limit default
 * to null.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.InventoryCheckerSyncEntity

interface InventoryCheckerSyncApi {

    suspend fun getCheckers(
        inventoryId: String,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<InventoryCheckerSyncEntity>
}
