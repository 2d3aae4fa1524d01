/*
 * Builds raw SQLite queries over the accountingObjectVocabularyAdditionalField table, for DAO
 * methods that take a SupportSQLiteQuery. One builder selects all columns and can append
 * pagination, and the other counts rows. Both apply the same two optional filters in the same
 * order, so a count and a paged select built with matching arguments cover the same rows.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.more

private const val TABLE_NAME = "accountingObjectVocabularyAdditionalField"
private const val UPDATE_DATE = "updateDate"

/**
 * Pagination is appended after the filters, so limit and offset page through the filtered rows,
 * not the whole table.
 */
fun accountingObjectVocabularyAdditionalFieldQuery(
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true
): SimpleSQLiteQuery {
    return SimpleSQLiteQuery(
        getAccountingObjectVocabularyAdditionalFieldValueFilterPartQuery(
            query = "SELECT * FROM $TABLE_NAME",
            updateDate = updateDate,
            isNonCancel = isNonCancel
        ).addPagination(limit, offset)
    )
}

private fun getAccountingObjectVocabularyAdditionalFieldValueFilterPartQuery(
    query: String,
    updateDate: Long? = null,
    isNonCancel: Boolean = true
) =
    query.addFilters(
        SqlTableFilters(
            tableName = TABLE_NAME,
            filters = buildList {
                // With isNonCancel false and updateDate null the list is empty, and addFilters
                // gets no conditions.
                if (isNonCancel)
                    this.addNonCancelFilter()
                if (updateDate != null)
                    // The updateDate column is compared to the given value through the more
                    // helper, which lets a caller load only rows relative to a sync timestamp.
                    add(UPDATE_DATE more updateDate)
            }
        )

    )

/**
 * isNonCancel has no default here, unlike the select builder, so each caller must state whether
 * the non-cancel filter applies to the count.
 */
fun sqlAccountingObjectVocabularyAdditionalFieldFilterQuery(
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
