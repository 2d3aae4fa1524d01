/*
 * Reads nomenclatures by text and group, as a page, a count or one detail; isOnlineMode picks
 * server or local data.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.NomenclatureDetailSyncEntity
import com.example.union_sync_api.entity.NomenclatureSyncEntity

interface NomenclatureSyncApi {
    suspend fun getNomenclatures(
        textQuery: String? = null,
        groupId: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<NomenclatureSyncEntity>

    /**
     * Takes the list's text and group filters without offset and limit, so it counts every match.
     */
    suspend fun getNomenclaturesCount(
        textQuery: String? = null,
        groupId: String? = null,
        isOnlineMode: Boolean
    ): Long

    suspend fun getNomenclatureDetail(id: String, isOnlineMode: Boolean): NomenclatureDetailSyncEntity
}
