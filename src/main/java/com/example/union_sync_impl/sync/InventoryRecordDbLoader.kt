package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryRecordQuery
import com.example.union_sync_impl.entity.InventoryRecordDb

internal class InventoryRecordDbLoader(
    private val repository: SyncRepository,
) {
    suspend operator fun invoke(
        updatedFrom: Long,
        updatedTo: Long
    ): List<InventoryRecordDb> {
        val inventoryRecordDao = repository.inventoryRecordDao
        // Read on every call, so each load sees the latest stored local-to-server sync time.
        val localToServerLastSyncTime = repository.getLocalToServerLastSyncTime()
        // Arguments are named, so the updatedFrom and updatedTo order cannot be swapped by
        // position.
        val query = sqlInventoryRecordQuery(
            isoToDateSelection = localToServerLastSyncTime,
            updatedFrom = updatedFrom,
            updatedTo = updatedTo,
            isCount = false,
            onlyExported = true
        )
        return inventoryRecordDao.getAll(query)
    }
}
