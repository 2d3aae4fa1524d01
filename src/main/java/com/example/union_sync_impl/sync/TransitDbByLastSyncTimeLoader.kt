package com.example.union_sync_impl.sync

import com.example.union_sync_impl.entity.transit.TransitDb

/**
 * The last-sync cutoff is read again on every page call, not once.
 */
internal fun TransitDbByLastSyncTimeLoader(repository: SyncRepository): suspend (Long, Long) -> List<TransitDb> = { paginationFrom, size ->
    with(repository) { transitDao.getTransitByLastSyncTime(getLocalToServerLastSyncTime(), paginationFrom, size) }
}
