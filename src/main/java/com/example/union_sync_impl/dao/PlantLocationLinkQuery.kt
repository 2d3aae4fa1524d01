/*
 * Builds a SimpleSQLiteQuery over plantLocationLink for the raw getAll query. Optional filters are
 * collected in order into a list and handed, with the table name, to addFilters. addPagination
 * then applies limit and offset. The returned query carries no bind arguments, so the helpers must
 * put every filter value into the SQL text.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

/**
 * Used both for the text search and for the exact match, so the two can apply to the same column
 * at once.
 */
private const val PLANTID = "plantId"
private const val TABLENAME = "plantLocationLink"
/**
 * A null argument adds no filter. With all defaults, only the non-cancel filter applies and the
 * query is unpaginated unless limit or offset is given.
 */
fun sqlPlantLocationLinkQuery(
    textQuery: String? = null,
    updateDate: Long? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
    plantId: String? = null
): SimpleSQLiteQuery {
    val filters = buildList<SqlFilter> {
        if (isNonCancel) {
            addNonCancelFilter()
        }
        if (textQuery != null) {
            // The free-text search targets the plantId column here, not a name column.
            add(PLANTID contains textQuery)
        }
        if (updateDate != null) {
            add("updateDate" more updateDate)
        }
        if (plantId != null) {
            add(PLANTID isEquals plantId)
        }
    }

    val sqlWithFilters = "SELECT * FROM $TABLENAME".addFilters(SqlTableFilters(TABLENAME, filters))
    // SimpleSQLiteQuery is created from the SQL text alone, with no separate argument array.
    return sqlWithFilters.addPagination(limit, offset).let { SimpleSQLiteQuery(it) }
}
