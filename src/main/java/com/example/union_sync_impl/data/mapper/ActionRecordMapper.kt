package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ActionRecordSyncEntity
import com.example.union_sync_impl.entity.ActionRecordDb

fun ActionRecordDb.toSyncEntity() = ActionRecordSyncEntity(
    id = id,
    actionId = actionId,
    accountingObjectId = accountingObjectId,
    updateDate = updateDate
)
