/*
 * Declares suspending reads of label types, as a text-filtered list with optional offset and limit
 * or as one entity by id.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.LabelTypeSyncEntity

interface LabelTypeSyncApi {
    /**
     * isOnlineMode has no default, so every caller must supply it.
     */
    suspend fun getLabelTypes(
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<LabelTypeSyncEntity>

    suspend fun getLabelTypeById(
        id: String,
        isOnlineMode: Boolean
    ): LabelTypeSyncEntity
}
