/*
 * Declares a suspending update of reserve counts and a non-suspending read of action remains
 * records, optionally narrowed by action id.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.ActionRemainsRecordSyncEntity
import com.example.union_sync_api.entity.ReserveCountSyncEntity

interface ActionRemainsRecordSyncApi {
    suspend fun updateCounts(list: List<ReserveCountSyncEntity>)
    fun getAll(actionId: String? = null): List<ActionRemainsRecordSyncEntity>
}
