package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.accountingObjectControlIndicatorHistoryQuery
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorHistoryDb

/**
 * Загружает записи [AccountingObjectControlIndicatorHistoryDb] из БД по запросу, построенному
 * с учётом времени последней синхронизации локальных данных с сервером.
 */
internal class AccountingObjectControlIndicatorHistoryDbLoader(
    private val repository: SyncRepository
) {

    suspend operator fun invoke(limit: Long, offset : Long): List<AccountingObjectControlIndicatorHistoryDb> {
        // The argument order matches the non-history loader: offset, limit, a fixed
        // false, then the repository's current localToServerLastSyncTime, read on every
        // invocation.
        return repository.accountingObjectControlIndicatorHistoryDao.getAll(
            accountingObjectControlIndicatorHistoryQuery(
                offset,
                limit,
                false,
                repository.getLocalToServerLastSyncTime()
            )
        )

    }

}
