package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.transit.sqlTransitQuery
import com.example.union_sync_impl.entity.transit.TransitDb

/**
 * The transits changed since the last sync, cancelled ones included: the query that the sync's
 * count of local changes takes. The last-sync cutoff is read again on every page call, not once.
 */
internal fun TransitDbByLastSyncTimeLoader(repository: SyncRepository): suspend (Long, Long) -> List<TransitDb> = { limit, offset ->
    with(repository) {
        transitDao.getAllTransits(sqlTransitQuery(offset, limit, isNonCancel = false, updateDate = getLocalToServerLastSyncTime())).map { it.transitDb }
    }
}
