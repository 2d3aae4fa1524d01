/*
 * Counts control-indicator history rows through the DAO, using a query built from the repository's
 * last sync time.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.accountingObjectControlIndicatorHistoryQuery

/**
 * Подсчет данных
 */
class AccountingObjectControlIndicatorHistoryCount(private val repository: SyncInfoRepository) {

    suspend operator fun invoke(): Long {
        // The sync time is fetched on each call, so repeated counts follow later syncs.
        return repository.accountingObjectControlIndicatorHistoryDao.getCount(
            accountingObjectControlIndicatorHistoryQuery(
                saved = false,
                lastSyncTime = repository.getLastSyncTime(),
                outOfSync = true
            )
        )
    }
}
