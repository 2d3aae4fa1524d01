/*
 * Lists action records for one action id, and getAll does not suspend.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.ActionRecordSyncEntity

interface ActionRecordSyncApi {
    fun getAll(
        actionId: String
    ): List<ActionRecordSyncEntity>
}
