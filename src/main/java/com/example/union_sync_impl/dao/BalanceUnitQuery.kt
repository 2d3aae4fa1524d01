/*
 * Builds the raw SELECT over balance_units that callers pass to BalanceUnitDao.getAll. The method
 * collects filters into a list, appends them to the base query with addFilters, and then adds
 * limit and offset with addPagination.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters

fun sqlBalanceUnitQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
): SimpleSQLiteQuery {
    val balanceUnitFilters = buildList<SqlFilter> {
        if (isNonCancel) {
            addNonCancelFilter()
        }
        // A null textQuery adds no name filter. With the defaults, only the non-cancel filter
        // applies.
        if (textQuery != null) {
            add("name" contains textQuery)
        }
    }

    val baseQuery = buildString {
        append("SELECT * FROM balance_units")
    }.addFilters(SqlTableFilters("balance_units", balanceUnitFilters))

    val queryWithPagination = baseQuery.addPagination(limit, offset)

    return SimpleSQLiteQuery(queryWithPagination)
}
