/*
 * Builds a paged loader of transit accounting-object records changed since the local-to-server
 * last sync time, which is read again on every call.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.transit.sqlTransitRecordQuery
import com.example.union_sync_impl.entity.transit.TransitAccountingObjectRecordDb

/**
 * The first argument is the start offset and the second is the page size.
 * TransitDbByLastSyncTimeLoader takes them in the reverse order, as (limit, offset).
 */
internal fun TransitRecordAccountingObjectLoader(repository: SyncRepository): suspend (Long, Long) -> List<TransitAccountingObjectRecordDb> = { paginationFrom, size ->
    with(repository) { transitAccountingObjectRecordDao.getAll(sqlTransitRecordQuery(lastSync = getLocalToServerLastSyncTime(), paginationFrom = paginationFrom, size = size, isFilterCount = false)) }
}
