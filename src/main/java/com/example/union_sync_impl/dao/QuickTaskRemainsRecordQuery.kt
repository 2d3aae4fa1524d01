/*
 * Builds the raw SQL that reads or counts quick-task remains records. Each of textQuery,
 * updateDate and taskId adds a filter only when it is non-null, and the non-cancel filter is on by
 * default. The filter list, then limit and offset, go to shared string helpers before the text is
 * wrapped in a SimpleSQLiteQuery.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

fun sqlQuickTaskRemainsRecordQuery(
    offset: Long? = null,
    limit: Long? = null,
    textQuery: String? = null,
    isFilterCount: Boolean = false,
    isNonCancel: Boolean = true,
    updateDate: Long? = null,
    taskId: String? = null,
): SimpleSQLiteQuery {
    val tableName = "quick_task_remains_record"
    // Count mode changes only the select list, so the same filters and pagination apply to both
    // forms.
    val query = if (isFilterCount) {
        "SELECT COUNT(*) FROM $tableName"
    } else {
        "SELECT * FROM $tableName"
    }
    
    val filters = buildList {
        if (isNonCancel) {
            addNonCancelFilter()
        }
        textQuery?.let { add("id" contains it) }
        updateDate?.let { add("updateDate" more updateDate) }
        taskId?.let { add("taskId" isEquals taskId) }
    }
    
    val queryFilter = query
        .addFilters(SqlTableFilters(tableName, filters))
        .addPagination(limit, offset)
    
    return SimpleSQLiteQuery(queryFilter)
}
