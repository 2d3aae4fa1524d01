/*
 * Builds the raw SQL for BlindInventoryDao's getAll and getFilterCount over blind_inventory rows
 * whose inventoryStateId equals IN_PROGRESS. It optionally adds the non-cancel and updateDate
 * filters, gives code with Order.DESC to addOrder, and passes limit and offset to paging.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.Order
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addOrder
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

fun sqlBlindInventoryQuery(
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
    updateDate: Long? = null,  //для фильтрации по дате релевантности
    isFilterCount: Boolean = false,
): SimpleSQLiteQuery {
    // isFilterCount changes only the SELECT list, so the count and the list share one filter
    // chain.
    var query = if (isFilterCount) "SELECT COUNT(*) FROM blind_inventory"
    else "SELECT * FROM blind_inventory"

    val sqlFilters = mutableListOf<SqlFilter>()
    if (isNonCancel) {
        sqlFilters.addNonCancelFilter()
    }

    // A null updateDate adds no date condition, while the IN_PROGRESS condition below is added in
    // every case.
    if(updateDate != null) sqlFilters.add("updateDate" more updateDate)
    sqlFilters.add("inventoryStateId" isEquals "IN_PROGRESS")


    query = query.addFilters(SqlTableFilters("blind_inventory", sqlFilters))
    query = query.addOrder("code", order = Order.DESC)
    query = query.addPagination(limit, offset)
    return SimpleSQLiteQuery(query)
}
