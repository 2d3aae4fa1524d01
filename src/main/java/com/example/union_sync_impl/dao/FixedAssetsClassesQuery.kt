/*
 * Builds the SELECT over fixed_assets_classes for a raw-query read. Optional filters are collected
 * in order and attached for the table, and then limit and offset are appended.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.more
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters

fun sqlFixedAssetsClassesQuery(
    textQuery: String? = null,
    updateDate: Long? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>()

    // Cancelled rows are left out unless the caller passes isNonCancel = false.
    if (isNonCancel) {
        filters.addNonCancelFilter()
    }

    textQuery?.let {
        filters.add("name" contains it)
    }

    // Only an updateDate the caller passes adds a filter; null leaves the list as it is.
    updateDate?.let {
        filters.add("updateDate" more it)
    }

    val tableFilters = SqlTableFilters("fixed_assets_classes", filters)
    val query = "SELECT * FROM fixed_assets_classes"
        .addFilters(tableFilters)
        .addPagination(limit, offset)

    return SimpleSQLiteQuery(query)
}
