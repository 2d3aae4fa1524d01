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
        // No isCount flag here: the count goes through getFilterCount with isAggregation = true,
        // isServer = false and the last sync time.
        return repository.malfunctionsDao.getFilterCount(
            sqlMalfunctionQuery(
                isServer = false,
                from = repository.getLastSyncTime(),
                isAggregation = true
            )
        )
    }
}
