/*
 * Builds the SELECT * FROM providers query for ProviderDao.getAll. It adds the non-cancel filter
 * unless isNonCancel is false, a `contains` match on name when textQuery is non-null, and a `more`
 * comparison on updateDate when updateDate is non-null. Unlike sqlProjectsQuery it adds no
 * pagination, so every matching row comes back.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.more

fun sqlProviderQuery(
    textQuery: String? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true,
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>()
    if (isNonCancel) {
        filters.addNonCancelFilter()
    }
    if (textQuery != null) {
        filters.add("name" contains textQuery)
    }

    if (updateDate != null) {
        filters.add("updateDate" more updateDate)
    }

    val statement = SELECT_PROVIDER_QUERY
        .addFilters(SqlTableFilters("providers", filters))
    return SimpleSQLiteQuery(statement)
}

private const val SELECT_PROVIDER_QUERY =
    """SELECT * FROM providers"""
