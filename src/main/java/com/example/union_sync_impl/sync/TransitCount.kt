package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.transit.sqlTransitQuery

/**
 * Argument order differs from the others, but these are named arguments, so it has no effect.
 */
suspend fun SyncInfoRepository.transitCount(): Long {
    return transitDao
        .getCount(
            sqlTransitQuery(
                synced = true,
                deleted = false,
                now = getLastSyncTime()
            )
        )
}
