/*
 * Reads the remains records of one action through a query built from its id, and writes back
 * reserve counts. Both calls go straight to the DAO without a dispatcher switch.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.ActionRemainsRecordSyncApi
import com.example.union_sync_api.entity.ActionRemainsRecordSyncEntity
import com.example.union_sync_api.entity.ReserveCountSyncEntity
import com.example.union_sync_impl.dao.ActionRemainsRecordDao
import com.example.union_sync_impl.dao.sqlActionRemainsRecordQuery
import com.example.union_sync_impl.data.mapper.toDocumentReserveCount
import com.example.union_sync_impl.data.mapper.toSyncEntity

class ActionRemainsRecordSyncApiImpl(
    private val actionRemainsRecordDao: ActionRemainsRecordDao
) : ActionRemainsRecordSyncApi {

    override fun getAll(actionId: String): List<ActionRemainsRecordSyncEntity> {
        return actionRemainsRecordDao
            .getAll(sqlActionRemainsRecordQuery(actionId))
            .map { it.toSyncEntity() }
    }

    /**
     * The counts are mapped to document reserve counts and handed to the DAO in one update call.
     */
    override suspend fun updateCounts(list: List<ReserveCountSyncEntity>) {
        actionRemainsRecordDao.update(list.map { it.toDocumentReserveCount() })
    }
}
