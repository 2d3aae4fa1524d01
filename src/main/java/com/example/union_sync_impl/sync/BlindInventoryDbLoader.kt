package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryQuery
import com.example.union_sync_impl.entity.BlindInventoryDb

internal class BlindInventoryDbLoader(private val repository: SyncRepository) {
    /**
     * Callers pass the page size first; the query takes the offset first, so the order is swapped here.
     */
    suspend operator fun invoke(limit: Long, offset: Long): List<BlindInventoryDb> {
        return repository.blindInventoryDao.getAll(
            sqlBlindInventoryQuery(offset, limit, false, repository.getLocalToServerLastSyncTime())
        ).orEmpty()
    }
}
