/*
 * Declares suspending reads of plant-store links as a text-filtered list with optional offset and
 * limit, or one entity by id.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.PlantStoreLinkSyncEntity

interface PlantStoreLinkApi {
    /**
     * textQuery is nullable but has no default, so it must always be given.
     */
    suspend fun getPlantStoreLinks(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<PlantStoreLinkSyncEntity>

    suspend fun getPlantStoreLinkById(
        id: String,
        isOnlineMode: Boolean
    ): PlantStoreLinkSyncEntity
}
