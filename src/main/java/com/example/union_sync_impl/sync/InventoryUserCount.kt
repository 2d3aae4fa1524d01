package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.inventoryUserQuery

/**
 * UseCase для получения количества InventoryUser.
 */
internal class InventoryUserCount(
    private val repository: SyncInfoRepository,
) {
    /**
     * Получает количество пользователей.
     *
     * @return Количество записей
     */
    suspend operator fun invoke(): Long {
        // The sync time is read again on each call.
        return repository.inventoryUserDao.getCount(
            inventoryUserQuery(
                updateDate = repository.getLastSyncTime(),
                isFilterCount = true
            )
        )
    }
}
