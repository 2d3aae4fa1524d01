/*
 * Loads one page of local inventory records. Each call reads the local-to-server last sync time
 * from the repository and builds a row query, not a count, limited to exported records. It then
 * runs that query through the repository's record DAO.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryRecordQuery
import com.example.union_sync_impl.entity.InventoryRecordDb

internal class InventoryRecordDbLoader(
    private val repository: SyncRepository,
) {
    suspend operator fun invoke(
        limit: Long,
        offset: Long
    ): List<InventoryRecordDb> {
        val inventoryRecordDao = repository.inventoryRecordDao
        // This is read again on every call, so separate pages can be selected against different
        // sync times if the time changes between calls.
        val localToServerLastSyncTime = repository.getLocalToServerLastSyncTime()
        // Arguments are named, so the limit and offset order cannot be swapped by
        // position.
        val query = sqlInventoryRecordQuery(
            isoToDateSelection = localToServerLastSyncTime,
            limit = limit,
            offset = offset,
            isCount = false,
            onlyExported = true
        )
        return inventoryRecordDao.getAll(query)
    }
}
