/*
 * Builds the SimpleSQLiteQuery objects passed to WriteTagJobDao's raw queries. The list query
 * starts from SELECT * on write_tag_job. It always adds the non-cancel filter, adds a description
 * text match and a newer-than updateDate filter when given, and then adds pagination. The count
 * query applies only the non-cancel and updateDate filters.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.more

private const val TABLE_NAME = "write_tag_job"

fun writeTagJobQuery(
    textQuery: String? = null,
    limit: Long? = null,
    offset: Long? = null,
): SimpleSQLiteQuery {
    // Passes no updateDate, so only text and paging narrow the list.
    return writeTagJobSimpledQuery(textQuery, limit, offset)
}

fun writeTagJobSimpledQuery(
    textQuery: String? = null,
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long? = null
): SimpleSQLiteQuery {
    return SimpleSQLiteQuery(
        "SELECT * FROM $TABLE_NAME".getWriteTagJobFilterPartQuery(
            textQuery = textQuery,
            updateDate = updateDate
        ).addPagination(limit = limit, offset = offset)
    )
}

/**
 * Has no text filter, so with a text query the count can be larger than the number of rows the
 * list query matches.
 */
fun sqlWriteTagJobFilterQuery(updateDate: Long? = null): SimpleSQLiteQuery {
    return SimpleSQLiteQuery(
        query = "select count(*) from $TABLE_NAME".addFilters(
            SqlTableFilters(
                TABLE_NAME,
                buildList {
                    addNonCancelFilter()
                    if (updateDate != null) {
                        add("updateDate" more updateDate)
                    }
                }
            )
        )
    )
}

private fun String.getWriteTagJobFilterPartQuery(
    textQuery: String? = null,
    updateDate: Long? = null
): String {
    val sqlFilters = SqlTableFilters(
        tableName = TABLE_NAME,
        filters = buildList {
            addNonCancelFilter()

            // Both a null and an empty text add no filter, so all non-cancelled rows match.
            if (!textQuery.isNullOrEmpty()) {
                add("description" contains textQuery)
            }

            if (updateDate != null) {
                add("updateDate" more updateDate)
            }
        }
    )
    // The receiver is the base SELECT; the filters are appended to it before addPagination runs.
    return addFilters(sqlFilters)
}
