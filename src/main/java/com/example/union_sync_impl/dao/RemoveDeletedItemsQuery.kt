/*
 * Builds a DELETE statement for the given table name, filtered on the id column using the given
 * ids, and wraps it as a SimpleSQLiteQuery.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.isEquals

internal fun sqlRemoveDeletedItemsQuery(tableName: String, ids: List<String>): SimpleSQLiteQuery {
    val baseQuery = "DELETE FROM $tableName"
    val sqlTableFilter = SqlTableFilters(
        tableName = tableName,
        filters = buildList {
            add("id".isEquals(ids))
        }
    )

    val query = baseQuery.addFilters(sqlTableFilter)

    return SimpleSQLiteQuery(query)
}
