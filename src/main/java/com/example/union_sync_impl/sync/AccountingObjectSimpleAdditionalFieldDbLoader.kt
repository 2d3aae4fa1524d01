package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.accountingObjectSimpleAdditionalFieldValueQuery
import com.example.union_sync_impl.entity.AccountingObjectSimpleAdditionalFieldDb

internal class AccountingObjectSimpleAdditionalFieldDbLoader(
    private val repository: SyncRepository,
) : suspend (
    from: Long,
    to: Long,
) -> List<AccountingObjectSimpleAdditionalFieldDb> {
    /**
     * Loads rows in the from..to update window; the sync time is read on every call, not cached.
     */
    override suspend fun invoke(from: Long, to: Long): List<AccountingObjectSimpleAdditionalFieldDb> {
        val localToServerLastTime = repository.getLocalToServerLastSyncTime()
        val dao = repository.accountingObjectSimpleAdditionalFieldDao
        val updateDateFrom = from
        val updateDateTo = to
        val serverLocalLastTime = localToServerLastTime
        // Arguments are positional, so their order must match the query builder's parameters.
        return dao.getAll(
            accountingObjectSimpleAdditionalFieldValueQuery(
                updateDateFrom,
                updateDateTo,
                serverLocalLastTime,
                false,
            )
        )
    }

}
