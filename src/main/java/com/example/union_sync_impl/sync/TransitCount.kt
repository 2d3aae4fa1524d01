package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.transit.sqlTransitQuery

/**
 * The transits changed since the last sync, cancelled ones included.
 */
suspend fun SyncInfoRepository.transitCount(): Long {
    return transitDao
        .getCount(
            sqlTransitQuery(
                isFilterCount = true,
                isNonCancel = false,
                updateDate = getLastSyncTime()
            )
        )
}
