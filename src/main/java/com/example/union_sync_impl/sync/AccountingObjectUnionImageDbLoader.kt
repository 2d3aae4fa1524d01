/*
 * Loads one page of local accounting-object union image rows for sync as a suspend function of
 * offset and limit, passing the repository's last local-to-server sync time into the query.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectUnionImageQuery
import com.example.union_sync_impl.entity.AccountingObjectUnionImageDb

internal class AccountingObjectUnionImageDbLoader(
    private val repository: SyncRepository
) : suspend (Long, Long) -> List<AccountingObjectUnionImageDb> {

    override suspend fun invoke(offset: Long, limit: Long) : List<AccountingObjectUnionImageDb>{
        // This is fetched on every call, so each page uses the sync time stored at that moment.
        val localToServerLastTime = repository.getLocalToServerLastSyncTime()
        // Named arguments keep offset and limit correctly mapped despite being listed in reverse.
        return repository.accountingObjectUnionImageDao.getAll(
            sqlAccountingObjectUnionImageQuery(
                localToServerLastTime = localToServerLastTime,
                limit = limit,
                offset = offset,
                lightCondition = false
            )
        )
    }
}
