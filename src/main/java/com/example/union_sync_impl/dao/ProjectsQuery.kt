/*
 * Builds the SELECT * FROM projects query that getAll runs. It adds the non-cancel filter unless
 * isNonCancel is false, adds a name filter through `contains` when textQuery is non-null, and
 * passes limit and offset to addPagination. Only a null textQuery skips the name filter; an empty
 * string still adds it.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains

fun sqlProjectsQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>()
    if (isNonCancel) {
        filters.addNonCancelFilter()
    }
    if (textQuery != null) {
        filters.add("name" contains textQuery)
    }

    val statement = SELECT_PROJECT_QUERY
        .addFilters(SqlTableFilters("projects", filters))
        .addPagination(limit, offset)

    return SimpleSQLiteQuery(statement)
}

private const val SELECT_PROJECT_QUERY =
    """SELECT * FROM projects"""
