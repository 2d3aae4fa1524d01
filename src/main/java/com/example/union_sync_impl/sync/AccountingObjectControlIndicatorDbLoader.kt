package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.accountingObjectControlIndicatorQuery
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorDb

/**
 * Загружает записи [AccountingObjectControlIndicatorDb] из БД по запросу, построенному
 * с учётом времени последней синхронизации локальных данных с сервером.
 */
internal class AccountingObjectControlIndicatorDbLoader(
    private val repository: SyncRepository
) {

    suspend operator fun invoke(userId: Long, localToServerLastSyncTime : Long): List<AccountingObjectControlIndicatorDb> {
        // The query gets two sync times: the caller's localToServerLastSyncTime and the repository
        // value read anew on each call, so they can differ. The false flag is fixed here.
        return repository.accountingObjectControlIndicatorDao.getAll(
            accountingObjectControlIndicatorQuery(
                localToServerLastSyncTime,
                userId,
                false,
                repository.getLocalToServerLastSyncTime()
            )
        )

    }

}
