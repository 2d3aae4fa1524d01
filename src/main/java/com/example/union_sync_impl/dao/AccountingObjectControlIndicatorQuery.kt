package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

/** The accounting objects' control indicators (or their count) for the sync; values are bound as parameters. */
fun accountingObjectControlIndicatorQuery(
    limit: Long? = null,
    offset: Long? = null,
    saved: Boolean = true,
    lastSyncTime: Long? = null,
    outOfSync: Boolean = false,
): SimpleSQLiteQuery = syncQuery("accountingObjectControlIndicator", limit, offset, saved, lastSyncTime, outOfSync)

/** The indicators' history rows (or their count) for the sync. */
fun accountingObjectControlIndicatorHistoryQuery(
    limit: Long? = null,
    offset: Long? = null,
    saved: Boolean = true,
    lastSyncTime: Long? = null,
    outOfSync: Boolean = false,
): SimpleSQLiteQuery = syncQuery("accountingObjectControlIndicatorHistory", limit, offset, saved, lastSyncTime, outOfSync)

/**
 * [saved]: only rows that are not cancelled; [lastSyncTime]: only rows changed after it;
 * [outOfSync]: the count of those rows instead of the rows.
 */
private fun syncQuery(table: String, limit: Long?, offset: Long?, saved: Boolean, lastSyncTime: Long?, outOfSync: Boolean): SimpleSQLiteQuery {
    val conditions = mutableListOf<String>()
    val args = mutableListOf<Any>()
    if (saved) conditions += "cancel IS NOT 1"
    lastSyncTime?.let { conditions += "updateDate > ?"; args += it }
    var query = if (outOfSync) "SELECT COUNT(*) FROM $table" else "SELECT * FROM $table"
    if (conditions.isNotEmpty()) query += conditions.joinToString(" AND ", " WHERE ")
    if (limit != null && offset != null) {
        query += " LIMIT ? OFFSET ?"
        args += limit
        args += offset
    }
    return SimpleSQLiteQuery(query, args.toTypedArray())
}
