/*
 * Builds a SimpleSQLiteQuery over plantStoreLink: each non-null argument adds one SqlFilter, the
 * list is wrapped in SqlTableFilters, and the SQL text gets the filters and then pagination
 * appended.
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

fun sqlPlantStoreLinkQuery(
    textQuery: String? = null,
    updateDate: Long? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>()
    // isNonCancel defaults to true, so this filter is applied unless a caller passes false.
    if (isNonCancel) {
        filters.addNonCancelFilter()
    }
    // A null textQuery adds no filter; the text is matched against plantId only.
    textQuery?.let {
        filters.add("plantId" contains it)
    }

    updateDate?.let {
        filters.add("updateDate" more it)
    }

    val tableFilters = SqlTableFilters(
        "plantStoreLink",
        filters,
    )

    return SimpleSQLiteQuery(
        "SELECT * FROM plantStoreLink"
            .addFilters(tableFilters)
            .addPagination(limit, offset)
    )
}
