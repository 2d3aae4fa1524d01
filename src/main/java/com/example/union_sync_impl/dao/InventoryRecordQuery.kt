package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.isEquals

/**
 * The records of one inventory, or all of them. For the sync: those changed after from (or
 * isoToDateSelection), a page of them (limit rows from offset) or, with isCount, their
 * count; ignoreDeleted or onlyExported takes the cancelled records too. The table holds the
 * accounting object records alone, so withNomenclature narrows nothing.
 */
fun sqlInventoryRecordQuery(
    inventoryId: String? = null,
    from: Long? = null,
    isoToDateSelection: Long? = null,
    limit: Long? = null,
    offset: Long? = null,
    withNomenclature: Boolean = true,
    isCount: Boolean = false,
    ignoreDeleted: Boolean = false,
    onlyExported: Boolean = false,
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>().apply {
        if (!ignoreDeleted && !onlyExported) addNonCancelFilter()
        inventoryId?.also { add("inventoryId" isEquals it) }
    }
    val since = from ?: isoToDateSelection
    val query = (if (isCount) "SELECT COUNT(*) FROM inventory_record" else "SELECT * FROM inventory_record")
        .addFilters(SqlTableFilters("inventory_record", filters))
    val changed = since?.let { (if (" WHERE " in query) " AND" else " WHERE") + " updateDate > ?" }.orEmpty()
    val page = limit?.let { " LIMIT ? OFFSET ?" }.orEmpty()
    return SimpleSQLiteQuery(query + changed + page, listOfNotNull<Any>(since, limit, limit?.let { offset ?: 0L }).toTypedArray())
}
