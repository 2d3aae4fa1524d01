/*
 * Covers dismounting documents: paged reads of dismountings and their records, lookup by id,
 * fetching main accounting objects for record ids, and create, update and complete calls. Create
 * and update take the header as a MountingUpdateSyncEntity together with its record list. Complete
 * takes accounting object ids instead of records. All three return the resulting
 * DismountingSyncEntity.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DismountingRecordSyncEntity
import com.example.union_sync_api.entity.DismountingSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity

interface DismountingSyncApi {
    /**
     * Here offset and limit have no defaults, so callers must pass them, even as null.
     */
    suspend fun getAll(isOnlineMode: Boolean, offset: Long?, limit: Long?): List<DismountingSyncEntity>
    suspend fun getRecords(
        isOnlineMode: Boolean,
        offset: Long? = null,
        limit: Long? = null,
        dismountingId: String
    ): List<DismountingRecordSyncEntity>

    suspend fun getById(isOnlineMode: Boolean, id: String): DismountingSyncEntity?
    suspend fun getMainAccountingObject(
        isOnlineMode: Boolean,
        recordIds: List<String>
    ): List<AccountingObjectSyncEntity>

    suspend fun create(
        isOnlineMode: Boolean,
        dismounting: MountingUpdateSyncEntity,
        dismountingRecords: List<DismountingRecordSyncEntity>
    ): DismountingSyncEntity

    suspend fun update(
        isOnlineMode: Boolean,
        dismounting: MountingUpdateSyncEntity,
        dismountingRecords: List<DismountingRecordSyncEntity>
    ): DismountingSyncEntity

    suspend fun complete(
        isOnlineMode: Boolean,
        dismounting: MountingUpdateSyncEntity,
        accountingObjectIds: List<String>
    ): DismountingSyncEntity
}
