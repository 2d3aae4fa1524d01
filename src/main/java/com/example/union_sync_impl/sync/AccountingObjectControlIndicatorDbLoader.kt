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

    suspend operator fun invoke(limit: Long, offset : Long): List<AccountingObjectControlIndicatorDb> {
        // The query gets offset in the limit place and limit in the offset place, then the
        // repository's sync time read anew on each call. The false flag is fixed here.
        return repository.accountingObjectControlIndicatorDao.getAll(
            accountingObjectControlIndicatorQuery(
                offset,
                limit,
                false,
                repository.getLocalToServerLastSyncTime()
            )
        )

    }

}
