/*
 * Builds raw SQLite queries over the accountingObjectsVocabularyCharacteristicValue table, for DAO
 * methods that take a SupportSQLiteQuery. A select-all builder with optional pagination and a
 * count builder both attach a filter list built the same way. The non-cancel filter is added when
 * isNonCancel is true, and an updateDate comparison when updateDate is not null.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.more

private const val TABLE_NAME = "accountingObjectsVocabularyCharacteristicValue"
private const val UPDATE_DATE = "updateDate"

/**
 * Filters are attached before addPagination runs, so the limit and offset window applies to the
 * filtered rows.
 */
fun accountingObjectsVocabularyCharacteristicQuery(
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true
): SimpleSQLiteQuery {
    return SimpleSQLiteQuery(
        getAccountingObjectsVocabularyCharacteristicValueFilterPartQuery(
            query = "SELECT * FROM $TABLE_NAME",
            updateDate = updateDate,
            isNonCancel = isNonCancel
        ).addPagination(limit, offset)
    )
}

private fun getAccountingObjectsVocabularyCharacteristicValueFilterPartQuery(
    query: String,
    updateDate: Long? = null,
    isNonCancel: Boolean = true
) =
    query.addFilters(
        SqlTableFilters(
            tableName = TABLE_NAME,
            filters = buildList {
                // The two conditions are independent, so the list can hold zero, one or two
                // filters.
                if (isNonCancel)
                    this.addNonCancelFilter()
                if (updateDate != null)
                    add(UPDATE_DATE more updateDate)
            }
        )

    )

/**
 * This count must keep the same filter rules as the select builder. Otherwise a page total derived
 * from it would not match the rows that the paged select returns.
 */
fun sqlAccountingObjectsVocabularyCharacteristicFilterQuery(
    updateDate: Long? = null,
    isNonCancel: Boolean
): SimpleSQLiteQuery =
    SimpleSQLiteQuery(
        "select count(*) from $TABLE_NAME".addFilters(
            SqlTableFilters(
                tableName = TABLE_NAME,
                filters = buildList {
                    if (isNonCancel)
                        this.addNonCancelFilter()
                    if (updateDate != null)
                        add(UPDATE_DATE more updateDate)
                }
            )
        )
    )
