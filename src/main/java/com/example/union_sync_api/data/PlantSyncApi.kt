/*
 * Declares suspending reads of plants: the list yields PlantSyncEntity items, while a lookup by id
 * yields the separate PlantDetailSyncEntity type.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.PlantDetailSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity

interface PlantSyncApi {
    suspend fun getPlants(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<PlantSyncEntity>

    suspend fun getPlantDetail(
        id: String,
        isOnlineMode: Boolean
    ): PlantDetailSyncEntity
}
