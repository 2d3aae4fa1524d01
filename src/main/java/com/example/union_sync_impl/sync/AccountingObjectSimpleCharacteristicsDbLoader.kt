package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.accountingObjectSimpleACharacteristicsQuery
import com.example.union_sync_impl.entity.AccountingObjectSimpleCharacteristicsDb

internal class AccountingObjectSimpleCharacteristicsDbLoader(
  private val repository: SyncRepository
) : suspend (Long, Long) -> List<AccountingObjectSimpleCharacteristicsDb> {
  override suspend operator fun invoke(
    limit: Long, offset: Long
  ): List<AccountingObjectSimpleCharacteristicsDb> {
    val dao = repository.accountingObjectSimpleCharacteristicsDao

    // The time is fetched on each invocation, not cached, so two calls with equal limit and offset
    // may still build different queries.
    val lastSync = repository.getLocalToServerLastSyncTime()
    val query = accountingObjectSimpleACharacteristicsQuery(
      limit, offset, lastSync, false
    )
    return dao.getAll(query)
  }
}
