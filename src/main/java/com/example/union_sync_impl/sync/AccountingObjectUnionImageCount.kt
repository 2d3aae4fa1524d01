package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectUnionImageQuery

/**
 * Подсчет данных
 */
class AccountingObjectUnionImageCount(private val repository: SyncInfoRepository) {

    /**
     * Counts images selected by the last sync time, with isBase false and outOfSync set to true.
     */
    suspend operator fun invoke(): Long {
        return repository.accountingObjectUnionImageDao.getCount(
            sqlAccountingObjectUnionImageQuery(
                lastSyncTime = repository.getLastSyncTime(),
                isBase = false,
                outOfSync = true
            )
        )
    }
}
