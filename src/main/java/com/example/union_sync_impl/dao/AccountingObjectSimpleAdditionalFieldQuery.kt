/*
 * Builds the raw SQL queries used to read rows of the accountingObjectSimpleAdditionalFieldValue
 * table and to count them. The row query and the count query apply the same filters: the
 * non-cancel filter when isNonCancel is true and the updateDate filter when updateDate is given.
 * Pagination is added only to the row query.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.more
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters

private const val UPDATE_DATE = "updateDate"

private const val TABLE_NAME = "accountingObjectSimpleAdditionalFieldValue"

/**
 * With limit and offset both left null, pagination is left to addPagination. Pagination goes onto
 * the already filtered string, so it follows the filter clause.
 */
fun accountingObjectSimpleAdditionalFieldValueQuery(
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true,
): SimpleSQLiteQuery {
    return SimpleSQLiteQuery(
        getAccountingObjectSimpleAdditionalFieldValueFilterPartQuery(
            "SELECT * FROM $TABLE_NAME",
            updateDate,
            isNonCancel,
        ).addPagination(limit, offset),
    )
}

/**
 * With isNonCancel false and updateDate null, the filter list is empty.
 */
private fun getAccountingObjectSimpleAdditionalFieldValueFilterPartQuery(
    baseQuery: String,
    updateDate: Long? = null,
    isNonCancel: Boolean = true,
): String {
    val filters = mutableListOf<SqlFilter>()
    if (isNonCancel) {
        filters.addNonCancelFilter()
    }
    if (updateDate != null) {
        filters.add(UPDATE_DATE.more(updateDate))
    }
    return baseQuery.addFilters(
        SqlTableFilters(
            tableName = TABLE_NAME,
            filters = filters,
        ),
    )
}

/**
 * The filter list is built the same way as in
 * getAccountingObjectSimpleAdditionalFieldValueFilterPartQuery; the two must stay in step, or the
 * count will not match the pages that are read.
 */
fun sqlAccountingObjectSimpleAdditionalFieldFilterQuery(
    updateDate: Long? = null,
    isNonCancel: Boolean,
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>()
    if (isNonCancel) {
        filters.addNonCancelFilter()
    }
    if (updateDate != null) {
        filters.add(UPDATE_DATE.more(updateDate))
    }
    return SimpleSQLiteQuery(
        "${
            "select count(*) from $TABLE_NAME".addFilters(
                tableFilters =
                    SqlTableFilters(
                        tableName = TABLE_NAME,
                        filters = filters,
                    ),
            )
        }",
    )
}
