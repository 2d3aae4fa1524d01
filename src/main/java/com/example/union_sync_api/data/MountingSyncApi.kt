/*
 * Declares suspending operations on mountings: listing with optional offset and limit, lookup by
 * id, reading one mounting's records, and create, update and complete calls that each return a
 * MountingSyncEntity. Create and update take the mounting as a MountingUpdateSyncEntity together
 * with a list of records, while complete takes the MountingUpdateSyncEntity alone.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.MountingRecordSyncEntity
import com.example.union_sync_api.entity.MountingSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity

interface MountingSyncApi {
    suspend fun getAll(
        isOnlineMode: Boolean,
        offset: Long? = null,
        limit: Long? = null
    ): List<MountingSyncEntity>

    suspend fun getById(
        isOnlineMode: Boolean, id: String
    ): MountingSyncEntity

    /**
     * mountingId comes last and has no default, so callers that skip offset or limit must pass it
     * by name.
     */
    suspend fun getRecords(
        isOnlineMode: Boolean,
        offset: Long? = null,
        limit: Long? = null,
        mountingId: String
    ): List<MountingRecordSyncEntity>

    suspend fun create(
        isOnlineMode: Boolean,
        mounting: MountingUpdateSyncEntity,
        mountingRecords: List<MountingRecordSyncEntity>
    ): MountingSyncEntity

    suspend fun update(
        isOnlineMode: Boolean,
        mounting: MountingUpdateSyncEntity,
        mountingRecords: List<MountingRecordSyncEntity>
    ): MountingSyncEntity

    /**
     * Unlike create and update, no record list is passed here.
     */
    suspend fun complete(
        isOnlineMode: Boolean,
        mounting: MountingUpdateSyncEntity,
    ): MountingSyncEntity
}
