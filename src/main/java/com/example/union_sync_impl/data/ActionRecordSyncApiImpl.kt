/*
 * Reads the records of one action through a SQL query built for that action id, and maps each row
 * to a sync entity.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.ActionRecordSyncApi
import com.example.union_sync_api.entity.ActionRecordSyncEntity
import com.example.union_sync_impl.dao.ActionRecordDao
import com.example.union_sync_impl.dao.sqlActionRecordQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity

class ActionRecordSyncApiImpl(
    private val actionRecordDao: ActionRecordDao
) : ActionRecordSyncApi {

    /**
     * The DAO is called directly, with no dispatcher switch, so the caller picks the thread.
     */
    override fun getAll(actionId: String): List<ActionRecordSyncEntity> {
        return actionRecordDao
            .getAll(sqlActionRecordQuery(actionId))
            .map { it.toSyncEntity() }
    }
}
