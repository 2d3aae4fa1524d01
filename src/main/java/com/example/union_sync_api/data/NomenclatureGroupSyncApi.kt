/*
 * Declares suspending reads of nomenclature groups as a text-filtered list with optional offset
 * and limit, or as one entity by id.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.NomenclatureGroupSyncEntity

interface NomenclatureGroupSyncApi {
    suspend fun getNomenclatureGroups(
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<NomenclatureGroupSyncEntity>

    /**
     * The return type is non-null, so absence cannot be signalled through the result.
     */
    suspend fun getNomenclatureGroupDetail(
        id: String,
        isOnlineMode: Boolean
    ): NomenclatureGroupSyncEntity
}
