/*
 * Builds the SQL for BlindInventoryUnknownRecordDao raw queries on blind_inventory_unknown_record,
 * choosing between a row select and a COUNT(*) before adding filters and paging through shared
 * helpers.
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

fun sqlBlindInventoryUnknownRecordQuery(
    updateDate: Long? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
    isFilterCount: Boolean = false,
    blindInventoryId: String? = null
): SimpleSQLiteQuery {
    val table = "blind_inventory_unknown_record"
    // Set isFilterCount for getCount, which reads the first column. Leave it false for getAll,
    // which maps full rows.
    val sqlQuery = if (isFilterCount) "SELECT COUNT(*) FROM $table" else "SELECT * FROM $table"

    val filter = mutableListOf<SqlFilter>()

    //Non cancel
    if (isNonCancel) {
        // This filter is on by default. Passing isNonCancel = false leaves it out.
        filter.addNonCancelFilter()
    }

    //Update date filter
    if (updateDate != null) {
        filter.add("dateUpdate" more updateDate)
    }

    //blindInventoryId
    if (blindInventoryId != null) {
        filter.add("blindInventoryId" isEquals blindInventoryId)
    }

    // Filters are added before pagination. When no optional argument is given, only the default
    // non-cancel filter applies.
    val sqlQueryString = sqlQuery
        .addFilters(SqlTableFilters(tableName = table, filters = filter))
        .addPagination(limit, offset)

    // No bind arguments are passed, so any values must already be part of the SQL text the helpers
    // build.
    return SimpleSQLiteQuery(sqlQueryString)
}
