package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlQuickTaskQuery

/**
 * UseCase для получения количества QuickTasks.
 */
internal class QuickTaskCount(
    private val repository: SyncInfoRepository,
) {
    /**
     * Получает количество подготовленных для выгрузки записей.
     *
     * @return Количество записей
     */
    suspend operator fun invoke(): Long {
        // Counted through getFilterCount with isTask = true and isServer = false; the sync time is
        // passed as date.
        return repository.quickTasksDao.getFilterCount(
            sqlQuickTaskQuery(
                isTask = true,
                isServer = false,
                date = repository.getLastSyncTime()
            )
        )
    }
}
