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
        // Counted through getFilterCount, cancelled rows included; the sync time is passed as
        // updateDate.
        return repository.quickTasksDao.getFilterCount(
            sqlQuickTaskQuery(
                isFilterCount = true,
                isNonCancel = false,
                updateDate = repository.getLastSyncTime()
            )
        )
    }
}
