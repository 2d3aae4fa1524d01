/*
 * Supplies pages of inventory user rows: each call with a limit and offset queries the
 * repository's DAO, passing the repository's last local-to-server sync time as the update date.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.inventoryUserQuery
import com.example.union_sync_impl.entity.InventoryUserDb

internal class InventoryUserDbLoader(
    private val repository: SyncRepository
) : suspend (Long, Long) -> (List<InventoryUserDb>) {
    override suspend operator fun invoke(
        limit: Long,
        offset: Long
    ): List<InventoryUserDb> =
        repository.inventoryUserDao.getAll(
            inventoryUserQuery(
                updateDate = repository.getLocalToServerLastSyncTime(),
                limit = limit,
                offset = offset
            )
        )
}
