package com.example.union_sync_impl.data

import com.example.union_sync_impl.dao.sqlActionRecordQuery
import com.example.union_sync_impl.entity.ActionRecordDb
import com.example.union_sync_impl.utils.getStringDateFromMillis

import java.util.UUID

import org.openapitools.client.models.ActionRecordDtoV2

/**
 * Syncs records for actionId to accountingObjectIds, locally when offline, on the server when
 * online.
 */
internal suspend fun DocumentSyncApiImpl.updateActionRecords(
    isOnlineMode: Boolean,
    actionId: String,
    accountingObjectIds: List<String>,
    userUpdated: String
) {
    if (!isOnlineMode) {
        // Records for objects no longer listed get cancel = true; the others are rewritten below.
        val query = actionRecordDao.getAll(
            sqlActionRecordQuery(actionId = actionId)
        )
            .map { record ->
                record.copy(
                    cancel = !accountingObjectIds.contains(record.accountingObjectId)
                )
            }
        val exists = query
            .filter { accountingObjectIds.contains(it.accountingObjectId) }
        // Listed objects reuse the existing id, insertDate and userInserted, so rows update
        // instead of duplicating; new ones get a fresh UUID.
        val insert = accountingObjectIds.map { aoId ->
            val existing = exists.firstOrNull { it.accountingObjectId == aoId }
            ActionRecordDb(
                id = existing?.id ?: UUID.randomUUID().toString(),
                cancel = false,
                actionId = actionId,
                accountingObjectId = aoId,
                insertDate = existing?.insertDate ?: System.currentTimeMillis(),
                updateDate = System.currentTimeMillis(),
                userInserted = existing?.userInserted ?: userUpdated,
                userUpdated = userUpdated
            )
        }
        actionRecordDao.insertAll(
            insert
        )
        // Removed objects stay stored, flagged cancelled, rather than deleted.
        actionRecordDao.insertAll(
            query
                .filter { it.cancel == true }
                .map {
                    it.copy(
                        insertDate = System.currentTimeMillis(),
                    )
                }
        )
        // Duplicate ids in the list are counted twice.
        documentDao.updateRecordsCount(
            actionId = actionId,
            recordsCount = accountingObjectIds.size
        )
    } else {
        // The first call only yields total; the second requests that page size to get every record
        // at once.
        val actionRecordCount = actionRecordControllerApi.apiDocumentsActionRecordsGet(
            actionId = actionId,
        )

        val actionRecordList = actionRecordControllerApi.apiDocumentsActionRecordsGet(
            actionId = actionId,
            pageSize = actionRecordCount.total,
        )

        // Posts only objects that have no server record yet.
        accountingObjectIds
            .map { aoId ->
                val insert = actionRecordList.list
                    ?.filter { accountingObjectIds.contains(it.accountingObjectId) }
                    ?.firstOrNull { it.accountingObjectId == aoId }
                if (insert?.accountingObjectId == aoId) null
                else ActionRecordDtoV2(
                    "",
                    false,
                    accountingObjectId = aoId,
                    actionId = actionId,
                )
            }
            .forEach { i ->
                i?.let { record ->
                    actionRecordControllerApi.apiDocumentsActionRecordsPost(record)
                }
            }

        // Server records for unlisted objects are deleted by id.
        actionRecordList.list
            ?.filter { i ->
                val data = actionRecordList.list?.filter { accountingObjectIds.contains(it.accountingObjectId) }
                data?.contains(i) != true
            }
            ?.map {
                it.copy(
                    insertDate = getStringDateFromMillis(System.currentTimeMillis()),
                )
            }
            ?.forEach { record ->
                actionRecordControllerApi.apiDocumentsActionRecordsIdDelete(record.id)
            }
    }
}
