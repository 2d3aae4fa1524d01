/*
 * Converts a document's record between its row, the server's ActionRecordDtoV2 and
 * ActionRecordSyncEntity.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ActionRecordSyncEntity
import com.example.union_sync_impl.entity.ActionRecordDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.ActionRecordDtoV2

/**
 * Only the ids and updateDate are carried over; cancel, insertDate and the user fields are left
 * out.
 */
fun ActionRecordDb.toSyncEntity() = ActionRecordSyncEntity(
    id = id,
    actionId = actionId,
    accountingObjectId = accountingObjectId,
    updateDate = updateDate
)

/** A document's record as the sync sends it. */
fun ActionRecordDb.toDto() = ActionRecordDtoV2(
    id = id, deleted = cancel == true, accountingObjectId = accountingObjectId, actionId = actionId,
    insertDate = getStringDateFromMillis(insertDate),
)

/**
 * Null actionId or accountingObjectId become empty strings, and updateDate and both user fields
 * are set to null.
 */
fun ActionRecordDtoV2.toDb() = ActionRecordDb(
    id = id, cancel = deleted, actionId = actionId.orEmpty(), accountingObjectId = accountingObjectId.orEmpty(),
    insertDate = getMillisDateFromServerFormat(insertDate), updateDate = null, userInserted = null, userUpdated = null,
)
