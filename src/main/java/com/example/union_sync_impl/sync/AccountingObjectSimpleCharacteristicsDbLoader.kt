package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.accountingObjectSimpleACharacteristicsQuery
import com.example.union_sync_impl.entity.AccountingObjectSimpleCharacteristicsDb

internal class AccountingObjectSimpleCharacteristicsDbLoader(
  private val repository: SyncRepository
) : suspend (Long, Long) -> List<AccountingObjectSimpleCharacteristicsDb> {
  override suspend operator fun invoke(
    time: Long, limit: Long
  ): List<AccountingObjectSimpleCharacteristicsDb> {
    val dao = repository.accountingObjectSimpleCharacteristicsDao

    // The time is fetched on each invocation, not cached, so two calls with equal time and limit
    // may still build different queries.
    val lastSync = repository.getLocalToServerLastSyncTime()
    val query = accountingObjectSimpleACharacteristicsQuery(
      time, limit, lastSync, false
    )
    return dao.getAll(query)
  }
}
