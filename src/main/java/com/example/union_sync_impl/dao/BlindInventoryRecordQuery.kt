/*
 * Builds the SQL used to read blind_inventory_record, either as rows or as a count. Filters are
 * collected in order. isFilterCount then picks the SELECT head, and addFilters and addPagination
 * append their clauses to the string.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters

/**
 * With all defaults, only the non-cancel filter is added and limit and offset are passed on as
 * null.
 */
fun sqlBlindInventoryRecordQuery(
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
    updateDate: Long? = null,
    isFilterCount: Boolean = false,
    accountingObjectId: String? = null,
    inventoryId: String? = null
): SimpleSQLiteQuery {

    val filters = mutableListOf<SqlFilter>()
    if (isNonCancel) {
        filters.addNonCancelFilter()
    }

    if (updateDate != null) {
        filters.add("updateDate" more updateDate)
    }

    if (accountingObjectId != null) {
        filters.add("accountingObjectId" isEquals accountingObjectId)
    }

    if (inventoryId != null) {
        filters.add("blindInventoryId" isEquals inventoryId)
    }

    // Count mode selects COUNT(*), which getFilterCount reads from column 0.
    val selectBase = if (isFilterCount)
        "SELECT COUNT(*) FROM blind_inventory_record" else "SELECT * FROM blind_inventory_record"

    var query = selectBase
    query = query.addFilters(SqlTableFilters("blind_inventory_record", filters))
    query = query.addPagination(limit, offset)

    return SimpleSQLiteQuery(query)
}
