package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryUnknownRecordQuery
import com.example.union_sync_impl.entity.BlindInventoryUnknownRecordDb

/**
 * 加载盲盘未知库记录实体列表，调用 Dao.getAll(sql)。
 */
internal suspend fun SyncRepository.loadBlindInventoryUnknownRecords(
    startTime: Long,
    endTime: Long
): List<BlindInventoryUnknownRecordDb> {
    // The stored local-to-server sync time is read again on every call rather than cached; the
    // query excludes logically deleted rows.
    val last = getLocalToServerLastSyncTime()
    return blindInventoryUnknownRecordDao.getAll(
        sqlBlindInventoryUnknownRecordQuery(
            updateDate = last,
            offset = endTime,
            limit = startTime,
            isNonCancel = false
        )
    )
}
