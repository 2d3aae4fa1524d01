/*
 * Builds a SimpleSQLiteQuery over the plant table: an optional non-cancel filter, a contains
 * filter on name and an updateDate filter are collected, then addFilters and addPagination turn
 * them into the final SQL. The returned query carries no bind arguments.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.more

/**
 * Every parameter is optional, so calling it with no arguments gives every non-cancelled plant
 * without paging.
 */
fun sqlPlantQuery(
    textQuery: String? = null,
    updateDate: Long? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true
): SimpleSQLiteQuery {
    val filters = buildList<SqlFilter> {
        if (isNonCancel) {
            addNonCancelFilter()
        }
        if (textQuery != null) {
            add("name" contains textQuery)
        }

        if (updateDate != null) {
            add("updateDate" more updateDate)
        }
    }
    // The same table name feeds both the FROM clause and SqlTableFilters, so they cannot refer to
    // different tables.
    val tableName = "plant"
    val sqlWithFilters = "SELECT * FROM $tableName".addFilters(SqlTableFilters(tableName, filters))
    return sqlWithFilters.addPagination(limit, offset).let { SimpleSQLiteQuery(it) }
}
