/*
 * Reads balance units either as a full list by text query or as a page with optional offset and
 * limit.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.BalanceUnitSyncEntity

interface BalanceUnitSyncApi {
    suspend fun getAllBalanceUnits(textQuery: String?): List<BalanceUnitSyncEntity>
    suspend fun getBalanceUnits(
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<BalanceUnitSyncEntity>

    /**
     * The result is nullable, so callers must handle a missing unit.
     */
    suspend fun getBalanceUnitDetail(id: String, isOnlineMode: Boolean): BalanceUnitSyncEntity?
}
