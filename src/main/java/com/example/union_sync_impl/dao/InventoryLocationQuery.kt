/*
 * Builds raw SQLite queries over the inventory_location table: one returns rows with optional
 * filters and paging, the other counts rows under the same filters. Each builder collects
 * SqlFilter conditions in a list, wraps them in SqlTableFilters for that table and passes them to
 * addFilters to append to the base SELECT. The two builders repeat the same filter rules, so a
 * change to one must be made in the other too, or counts will not match the listed rows.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters

private const val TABLENAME = "inventory_location"

private const val UPDATEDATE = "updateDate"


 fun inventoryLocationQuery(
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true,
    locationIds: List<String?>? = null    ): SimpleSQLiteQuery {
    // Filters are appended before addPagination, so the paging applies to the already filtered
    // rows.
    val query = "SELECT * FROM $TABLENAME".getInventoryLocationFilterPartQuery(
        updateDate = updateDate,
        isNonCancel = isNonCancel,
        locationIds = locationIds
    ).addPagination(
        limit = limit,
        offset = offset,
    )

    return SimpleSQLiteQuery(query)
}

private fun String.getInventoryLocationFilterPartQuery(
    updateDate: Long? = null,
    isNonCancel: Boolean = true,
    locationIds: List<String?>? = null,
    ): String {
    val filterList = mutableListOf<SqlFilter>()

    if (isNonCancel) filterList.addNonCancelFilter()

    updateDate?.let { filterList.add(UPDATEDATE more it) }
    // Null ids are dropped first, and a list of only nulls adds no location filter at all:
    // listOf(null) matches every location, while listOf("a", null) filters on ["a"].
    if (locationIds != null && locationIds.filterNotNull().isNotEmpty()) {
        filterList.add("locationId" isEquals locationIds.filterNotNull())
    }

    val filterSet = SqlTableFilters(
        tableName = TABLENAME,
        filters = filterList
    )

    return this.addFilters(filterSet)
}

 fun sqlInventoryLocationFilterQuery(
    updateDate: Long? = null,
    isNonCancel: Boolean,
    locationIds: List<String?>? = null
): SimpleSQLiteQuery {
    val filterListForFilterQuery = mutableListOf<SqlFilter>()

    if (isNonCancel) filterListForFilterQuery.addNonCancelFilter()
    updateDate?.let { filterListForFilterQuery.add(UPDATEDATE more it) }
    if (locationIds != null && locationIds.filterNotNull().isNotEmpty()) {
        filterListForFilterQuery.add("locationId" isEquals locationIds.filterNotNull())
    }
    val filterSetForFilterQuery = SqlTableFilters(
        tableName = TABLENAME,
        filters = filterListForFilterQuery
    )

    // The single count(*) value is what getFilterCount reads from column 0, giving 0 when no row
    // comes back.
    return SimpleSQLiteQuery(
        query = "select count(*) from $TABLENAME".addFilters(filterSetForFilterQuery)
    )
}
