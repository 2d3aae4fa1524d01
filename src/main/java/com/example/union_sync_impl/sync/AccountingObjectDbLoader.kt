/*
 * Loads one page of accounting objects from the local database. The query is built from the page
 * limit and offset and from the last local-to-server sync time.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectSimpledQuery
import com.example.union_sync_impl.entity.AccountingObjectDb

internal class AccountingObjectDbLoader(
  private val repository: SyncRepository
) : suspend (Long, Long) -> List<AccountingObjectDb> {
  override suspend operator fun invoke(
    limit: Long, offset: Long
  ): List<AccountingObjectDb> {
    val dao = repository.accountingObjectsDao

    // This is read on every call and not cached, so pages of one run may use different times.
    val lastSync = repository.getLocalToServerLastSyncTime()
    val query = sqlAccountingObjectSimpledQuery(
      limit, offset, lastSync, false
    )
    return dao.getAllSimpled(query)
  }
}
