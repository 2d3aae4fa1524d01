package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectUnionImageQuery

/**
 * Подсчет данных
 */
class AccountingObjectUnionImageCount(private val repository: SyncInfoRepository) {

    /**
     * Counts images selected by the last sync time, deleted ones included.
     */
    suspend operator fun invoke(): Long {
        return repository.accountingObjectUnionImageDao.getCount(
            sqlAccountingObjectUnionImageQuery(
                localToServerLastTime = repository.getLastSyncTime(),
                lightCondition = false,
                outOfSync = true
            )
        )
    }
}
