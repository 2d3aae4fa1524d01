/*
 * Builds a paged raw SELECT over equipment_types. It adds the non-cancel filter unless isNonCancel
 * is false, adds a name-contains filter when textQuery is given, and passes the result to a
 * @RawQuery getAll.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains

fun sqlEquipmentTypeQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true
): SimpleSQLiteQuery {
    val filters: MutableList<SqlFilter> = mutableListOf()

    // isNonCancel defaults to true, so callers must pass false to leave out this filter.
    if (isNonCancel) {
        filters.addNonCancelFilter()
    }
    if (textQuery != null) {
        filters.add("name" contains textQuery)
    }

    var query = "SELECT * FROM equipment_types"
    query = query.addFilters(SqlTableFilters("equipment_types", filters.toList()))
    // addPagination takes limit before offset, the reverse of this function's parameter order, so
    // take care when changing either call.
    val paginationQuery = query.addPagination(limit, offset)

    return SimpleSQLiteQuery(paginationQuery)
}
