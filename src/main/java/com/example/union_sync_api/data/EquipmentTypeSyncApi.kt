/*
 * Reads equipment types, as a page matching textQuery or as one by id; isOnlineMode picks server
 * or local data.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.EquipmentTypeSyncEntity

interface EquipmentTypeSyncApi {
    suspend fun getEquipmentTypes(
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<EquipmentTypeSyncEntity>

    suspend fun getEquipmentTypeDetail(id: String, isOnlineMode: Boolean): EquipmentTypeSyncEntity
}
