package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectUnionImageQuery
import com.example.union_sync_impl.entity.AccountingObjectUnionImageDb

internal class AccountingObjectUnionImageDbLoader(
    private val repository: SyncRepository
) : suspend (Long, Long) -> List<AccountingObjectUnionImageDb> {

    override suspend fun invoke(from: Long, to: Long) : List<AccountingObjectUnionImageDb>{
        // Read on every call, so each query uses the current sync time.
        val localToServerLastTime = repository.getLocalToServerLastSyncTime()
        // Named arguments keep from and to correctly mapped despite being listed in reverse.
        return repository.accountingObjectUnionImageDao.getAll(
            sqlAccountingObjectUnionImageQuery(
                localToServerLastTime = localToServerLastTime,
                lastUpdateDateTo = to,
                lastUpdateDateFrom = from,
                lightCondition = false
            )
        )
    }
}
