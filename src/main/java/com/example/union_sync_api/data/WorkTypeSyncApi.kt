/*
 * Declares a text-filtered work type query with offset and limit, and a lookup by id whose null
 * result callers must handle.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.WorkTypeSyncEntity

interface WorkTypeSyncApi {

    suspend fun getAll(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<WorkTypeSyncEntity>

    suspend fun getById(id: String, isOnlineMode: Boolean): WorkTypeSyncEntity?
}
