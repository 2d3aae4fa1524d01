/*
 * Declares suspending reads of plant-location links, as a filtered list with optional offset and
 * limit, or by id.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.PlantLocationLinkSyncEntity

interface PlantLocationLinkApi {
    /**
     * plantId is nullable with no default, so callers always pass it, even as null.
     */
    suspend fun getPlantLocationLinks(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean,
        plantId: String?
    ): List<PlantLocationLinkSyncEntity>

    suspend fun getPlantLocationLinkById(
        id: String,
        isOnlineMode: Boolean
    ): PlantLocationLinkSyncEntity
}
