/*
 * Builds raw queries for the simple-characteristic table. One query selects full rows with
 * optional limit and offset, and the other counts rows. Both apply the same optional non-cancel
 * and updateDate filters.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.more

private const val TABLE_NAME = "accountingObjectsSimpleCharacteristicValue"

private const val UPDATE_DATE = "updateDate"

/**
 * Используем для добавления фильтров из [SqlTableFilters] в SimpleSQLiteQuery
 */
fun accountingObjectSimpleACharacteristicsQuery(
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true
): SimpleSQLiteQuery = SimpleSQLiteQuery(
    "SELECT * FROM $TABLE_NAME".getAccountingObjectSimpleACharacteristicValueFilterPartQuery(
        updateDate = updateDate,
        isNonCancel = isNonCancel
    ).addPagination(
        limit,
        offset
    )
)


/**
 * Extension on the SQL prefix that appends the filter part built for TABLE_NAME. With isNonCancel
 * false and updateDate null, the list handed to addFilters is empty.
 */
private fun String.getAccountingObjectSimpleACharacteristicValueFilterPartQuery(
    updateDate: Long? = null,
    isNonCancel: Boolean = true
): String {
    val baseFilters = mutableListOf<SqlFilter>()
    if (isNonCancel) {
        baseFilters.addNonCancelFilter()
    }
    updateDate?.let { baseFilters.add(UPDATE_DATE more it) } // получение данных с версией выше, чем версия переданная в метод
    return addFilters(SqlTableFilters(TABLE_NAME, baseFilters))
}

/**
 * Repeats the filter assembly of the select builder, so for the same arguments the count covers
 * the rows that query would return before pagination. Unlike the select builder, isNonCancel has
 * no default here.
 */
fun sqlAccountingObjectSimpleACharacteristicFilterQuery(
    updateDate: Long? = null,
    isNonCancel: Boolean
): SimpleSQLiteQuery {
    val baseFilters = mutableListOf<SqlFilter>()
    if (isNonCancel) {
        baseFilters.addNonCancelFilter()
    }
    updateDate?.let { baseFilters.add(UPDATE_DATE more it) } // получение данных с версией выше, чем версия переданная в метод
    return SimpleSQLiteQuery(
        "select count(*) from $TABLE_NAME".addFilters(SqlTableFilters(TABLE_NAME, baseFilters))
    )
}
