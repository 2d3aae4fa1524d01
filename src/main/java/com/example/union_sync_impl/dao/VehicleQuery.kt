/*
 * Assembles a query on the vehicle table as plain SQL text, either selecting rows or counting
 * them, for VehicleDao.getAll and getFilterCount. Conditions are gathered into a list, then
 * attached as filters, and pagination is appended last.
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

public fun sqlVehicleQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
    updateDate: Long? = null,
    isFilterCount: Boolean = false
): SimpleSQLiteQuery {
    val vehicle = "vehicle"
    // COUNT(*) produces a single-column result, which getFilterCount reads at index 0.
    var sql = if (isFilterCount) "SELECT COUNT(*) FROM $vehicle" else "SELECT * FROM $vehicle"
    val conditions = mutableListOf<SqlFilter>()
    if (isNonCancel) conditions.addNonCancelFilter()
    textQuery?.let { conditions.add("name" contains it) }
    updateDate?.let { conditions.add("updateDate" more it) }
    sql = sql.addFilters(SqlTableFilters(vehicle, conditions))
    sql = sql.addPagination(limit, offset)
    // No bind arguments are passed, so every value ends up in the SQL text itself.
    return SimpleSQLiteQuery(sql)
}
