package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlMalfunctionQuery

/**
 * UseCase для получения количества Malfunctions.
 */
internal class MalfunctionsCount(
    private val repository: SyncInfoRepository,
) {
    /**
     * Получает количество подготовленных для выгрузки записей.
     *
     * @return Количество записей
     */
    suspend operator fun invoke(): Long {
        // The count goes through getFilterCount with isFilterCount = true, cancelled rows
        // included, and the last sync time.
        return repository.malfunctionsDao.getFilterCount(
            sqlMalfunctionQuery(
                isNonCancel = false,
                updateDate = repository.getLastSyncTime(),
                isFilterCount = true
            )
        )
    }
}
