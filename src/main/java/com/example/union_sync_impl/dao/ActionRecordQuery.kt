package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.isEquals

/**
 * The records of one document (actionId), or of several (idDocuments); lastSync with isUpdated keeps
 * those changed after the last sync, a page of them (limit, offset) or, with isFilterCount, their
 * count; isNonCancel false takes the cancelled records too.
 */
fun sqlActionRecordQuery(
    actionId: String? = null,
    idDocuments: String? = null,
    lastSync: Long? = null,
    isUpdated: Boolean = false,
    isUploaded: Boolean = true,
    limit: Long? = null,
    offset: Long? = null,
    isNonCancel: Boolean = true,
    isFilterCount: Boolean = false,
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>().apply {
        if (isNonCancel) addNonCancelFilter()
        actionId?.also { add("actionId" isEquals it) }
        idDocuments?.also { add("actionId" isEquals it) }
    }
    val since = lastSync?.takeIf { isUpdated && !isUploaded }
    val query = (if (isFilterCount) "SELECT COUNT(*) FROM action_record" else "SELECT * FROM action_record")
        .addFilters(SqlTableFilters("action_record", filters))
    val changed = since?.let { (if (" WHERE " in query) " AND" else " WHERE") + " updateDate > ?" }.orEmpty()
    val page = limit?.let { " LIMIT ? OFFSET ?" }.orEmpty()
    return SimpleSQLiteQuery(query + changed + page, listOfNotNull<Any>(since, limit, limit?.let { offset ?: 0L }).toTypedArray())
}
