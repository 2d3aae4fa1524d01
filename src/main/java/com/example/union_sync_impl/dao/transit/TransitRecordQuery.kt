package com.example.union_sync_impl.dao.transit

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The transit's records that are not cancelled; or, with lastSync, the records changed since then,
 * cancelled ones included (a page of them from paginationFrom, size rows, or their count).
 */
fun sqlTransitRecordQuery(
    transitId: String? = null,
    lastSync: Long? = null,
    paginationFrom: Long? = null,
    size: Long? = null,
    isFilterCount: Boolean = false,
): SimpleSQLiteQuery {
    val filters = listOfNotNull(transitId?.let { if (lastSync == null) "transitId = ? AND cancel IS NOT 1" else "transitId = ?" }, lastSync?.let { "updateDate > ?" })
    val page = if (size != null) " LIMIT ? OFFSET ?" else ""
    return SimpleSQLiteQuery(
        (if (isFilterCount) "SELECT COUNT(*) FROM transit_record" else "SELECT * FROM transit_record") +
            (if (filters.isEmpty()) "" else " WHERE " + filters.joinToString(" AND ")) + page,
        listOfNotNull<Any>(transitId, lastSync, size, size?.let { paginationFrom ?: 0L }).toTypedArray()
    )
}
