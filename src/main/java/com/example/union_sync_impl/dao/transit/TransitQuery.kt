/*
 * Builds the SQL that TransitDao's raw-query methods run to list or count transits. Each non-null
 * argument adds one filter to a list, and the shared helpers turn that list into conditions on the
 * transit table. Ordering by insertDate, newest first, and optional paging are then appended, and
 * the text is wrapped in a SimpleSQLiteQuery.
 */
package com.example.union_sync_impl.dao.transit

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.Order
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addOrder
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

fun sqlTransitQuery(
    offset: Long? = null,
    limit: Long? = null,
    textQuery: String? = null,
    status: String? = null,
    responsibleId: String? = null,
    receivingId: String? = null,
    locationFromId: String? = null,
    locationVehicleId: String? = null,
    locationToId: String? = null,
    type: String? = null,
    isFilterCount: Boolean = false,
    isNonCancel: Boolean = true,
    updateDate: Long? = null,
): SimpleSQLiteQuery {

    val tableName = "transit"
    // With isFilterCount, the same filters yield one COUNT(*) value for TransitDao.getCount
    // instead of rows.
    val baseQuery = if (isFilterCount) "SELECT COUNT(*) FROM $tableName" else "SELECT * FROM $tableName"

    val filters: MutableList<SqlFilter> = mutableListOf()

    // The non-cancel filter is on by default and is skipped only when isNonCancel is false.
    if (isNonCancel) {
        filters.addNonCancelFilter()
    }
    // The text search matches only against id, through the contains helper.
    if (textQuery != null) {
        filters.add(
            "id" contains textQuery,
        )
    }
    // status is compared with transitStatusId, not with transitStatus.
    if (status != null) {
        filters.add(
            "transitStatusId" isEquals status
        )
    }
    if (responsibleId != null) {
        filters.add(
            "molId" isEquals responsibleId
        )
    }
    if (receivingId != null) {
        filters.add(
            "receivingId" isEquals receivingId
        )
    }
    if (locationFromId != null) {
        filters.add(
            "locationFromId" isEquals locationFromId
        )
    }
    if (locationVehicleId != null) {
        filters.add(
            "transitLocationId" isEquals locationVehicleId
        )
    }
    if (locationToId != null) {
        filters.add(
            "locationToId" isEquals locationToId
        )
    }
    if (type != null) {
        filters.add(
            "transitType" isEquals type
        )
    }
    if (updateDate != null) {
        filters.add(
            "updateDate" more updateDate
        )
    }

    // Filters come first, then ordering, then paging, which is the order SQL requires for
    // conditions, sorting and limits.
    val query = baseQuery
        .addFilters(
            SqlTableFilters(
                tableName = tableName,
                filters = filters
            )
        )
        .addOrder(
            fieldName = "insertDate",
            order = Order.DESC,
        )
        .addPagination(
            limit = limit,
            offset = offset,
        )

    return SimpleSQLiteQuery(query)
}
