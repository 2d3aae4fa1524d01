package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.inventoryLocationQuery
import com.example.union_sync_impl.entity.InventoryLocationDb

internal class InventoryLocationDbLoader(
    private val repository: SyncRepository
) {
    /**
     * Loads one page (limit, offset) of the locations changed since the last sync. The last local-to-server sync time is
     * read again on every call.
     */
    suspend operator fun invoke(from: Long, to: Long): List<InventoryLocationDb> = with(repository) {
        inventoryLocationDao.getAll(
            inventoryLocationQuery(
                limit = from,
                offset = to,
                updateDate = getLocalToServerLastSyncTime(),
                isNonCancel = false,
            )
        )
    }
}
