package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.getStringDateFromMillis

private const val InventoryUserTableName = "inventoryUser"

internal fun inventoryUserQuery(
    updateDate: Long? = null,
    limit: Long? = null,
    offset: Long? = null,
    isFilterCount: Boolean = false,
): SimpleSQLiteQuery {
    val select = if (isFilterCount) "SELECT COUNT(*) FROM $InventoryUserTableName" else "SELECT * FROM $InventoryUserTableName"
    val params = updateDate?.let { arrayOf(getStringDateFromMillis(it)) } ?: emptyArray()
    // The millis are turned into a date string, to the second, and both sides go through julianday:
    // a row changed in the second of the last sync counts too. Rows with a NULL dateUpdate never match.
    val where = if (updateDate == null) "" else " WHERE dateUpdate IS NOT NULL AND julianday(dateUpdate) >= julianday(?)"
    // Sorting by dateUpdate and then id fixes row order between pages, e.g. limit 50 with no
    // offset gives " LIMIT 50 OFFSET 0".
    val order = if (isFilterCount) "" else " ORDER BY dateUpdate, id"
    // Paging applies only to row queries, not to the count query
    val limitParam = if (isFilterCount || limit == null) "" else " LIMIT $limit OFFSET ${offset ?: 0L}"
    return SimpleSQLiteQuery("$select$where$order$limitParam", params)
}
