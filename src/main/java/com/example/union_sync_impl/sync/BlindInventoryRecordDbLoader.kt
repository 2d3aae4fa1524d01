package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryRecordQuery
import com.example.union_sync_impl.entity.BlindInventoryRecordDb

internal class BlindInventoryRecordDbLoader(private val repository: SyncRepository) {
    /**
     * limit comes before offset here, and the last sync time is read again on every call.
     */
    suspend operator fun invoke(limit: Long, offset: Long): List<BlindInventoryRecordDb> {
        return repository.blindInventoryRecordDao.getAll(
            sqlBlindInventoryRecordQuery(offset, limit, false, repository.getLocalToServerLastSyncTime())
        )
    }
}
