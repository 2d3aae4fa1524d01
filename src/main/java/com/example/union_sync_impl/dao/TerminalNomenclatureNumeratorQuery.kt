/*
 * Builds the SQL for listing or counting numerator rows: it starts with SELECT * or SELECT
 * COUNT(*) over the given table, adds an optional non-cancel filter and an updateDate filter, then
 * adds limit and offset. The result feeds the raw-query DAO methods.
 * sqlTerminalRemainsNumeratorQuery reuses the same builder with the remains table name.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.entity.TerminalRemainsNumeratorDb

import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.more
import com.example.union_sync_impl.utils.SqlTableFilters

/**
 * Set isFilterCount to true for the getCount methods, which read the count from column 0, and
 * leave it false for the list methods.
 */
fun sqlTerminalNomenclatureNumeratorQuery(
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true,
    isFilterCount: Boolean = false,
    tableName: String = "terminal_nomenclature_numerator",
): SimpleSQLiteQuery {
    val mainQuery = buildString {
        append("SELECT ")
        if (isFilterCount){
            append("COUNT(*)")
        } else {
            append("*")
        }
        append(" FROM $tableName")
    }
    // When isNonCancel is false and updateDate is null, the filter list is empty.
    val filters = buildList {
        if (isNonCancel){
            addNonCancelFilter()
        }
        updateDate?.let { add("updateDate" more it) }
    }
    val mainTableFilters = SqlTableFilters(
        tableName = tableName,
        filters = filters
    )
    val queryWithFilters = mainQuery.addFilters(mainTableFilters)
    // Pagination is added after the filters, so limit and offset apply to the filtered rows.
    val query = queryWithFilters.addPagination(limit, offset)
    return SimpleSQLiteQuery(query)
}

/** The same query over the remains numerators. */
fun sqlTerminalRemainsNumeratorQuery(
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true,
    isFilterCount: Boolean = false,
): SimpleSQLiteQuery =
    sqlTerminalNomenclatureNumeratorQuery(limit, offset, updateDate, isNonCancel, isFilterCount, TerminalRemainsNumeratorDb.TABLE_NAME)
