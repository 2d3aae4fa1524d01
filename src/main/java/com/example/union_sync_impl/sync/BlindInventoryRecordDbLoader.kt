package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryRecordQuery
import com.example.union_sync_impl.entity.BlindInventoryRecordDb

internal class BlindInventoryRecordDbLoader(private val repository: SyncRepository) {
    /**
     * endTime comes before startTime here, and the last sync time is read again on every call.
     */
    suspend operator fun invoke(endTime: Long, startTime: Long): List<BlindInventoryRecordDb> {
        return repository.blindInventoryRecordDao.getAll(
            sqlBlindInventoryRecordQuery(startTime, endTime, false, repository.getLocalToServerLastSyncTime())
        )
    }
}
