/*
 * Declares suspending reads and writes of malfunction entities, each taking isOnlineMode as the
 * first argument; creation returns a nullable entity while update returns nothing.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.MalfunctionSyncEntity

interface MalfunctionSyncApi {
    suspend fun getMalfunctions(
        isOnlineMode: Boolean,
        offset: Long? = null,
        limit: Long? = null,
        textQuery: String? = null,
    ): List<MalfunctionSyncEntity>
    /**
     * The result is nullable, so callers must handle a lookup that yields no entity.
     */
    suspend fun getMalfunction(
        isOnlineMode: Boolean,
        id: String
    ): MalfunctionSyncEntity?

    suspend fun createMalfuntion(
        isOnlineMode: Boolean,
        malfunction: MalfunctionSyncEntity
    ): MalfunctionSyncEntity?

    suspend fun updateMalfunction(
        isOnlineMode: Boolean,
        malfunction: MalfunctionSyncEntity
    )
}
