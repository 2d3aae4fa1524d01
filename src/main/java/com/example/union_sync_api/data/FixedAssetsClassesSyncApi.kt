/*
 * Declares a suspend list query and a single-item detail lookup for fixed asset classes. Both take
 * an isOnlineMode flag.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.FixedAssetsClassesSyncEntity

interface FixedAssetsClassesSyncApi  {
    /**
     * offset and limit default to null. textQuery has no default but may be null.
     */
    suspend fun getFixedAssetsClasses(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<FixedAssetsClassesSyncEntity>

    /**
     * The return type is non-null, so a missing id cannot come back as null.
     */
    suspend fun getFixedAssetsClassesDetail(
        id: String,
        isOnlineMode: Boolean
    ): FixedAssetsClassesSyncEntity
}
