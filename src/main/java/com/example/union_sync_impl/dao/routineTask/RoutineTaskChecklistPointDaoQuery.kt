/*
 * Builds the single SQL query used both to list and to count routine task checklist points. The
 * isFilterCount flag only swaps the SELECT list. After that, the same filters, the ascending
 * pointOrder sort and the pagination are appended to either form. The JvmName makes Java callers
 * see these functions under RoutineTaskChecklistPointDaoKt.
 */
@file:JvmName("RoutineTaskChecklistPointDaoKt")

package com.example.union_sync_impl.dao.routineTask

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addOrder
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more
import com.example.union_sync_impl.utils.Order
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters

fun sqlRoutineTaskChecklistPoint(
    updateDate: Long? = null,
    isFilterCount: Boolean = false,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
    routineTaskId: String? = null
): SimpleSQLiteQuery{
    val baseQuery = if (isFilterCount) {
        "SELECT COUNT(*) FROM routine_task_checklist_point"
    } else {
        "SELECT * FROM routine_task_checklist_point"
    }
    val TABLE_NAME = "routine_task_checklist_point"
    val filters = mutableListOf<SqlFilter>()


    if(isNonCancel){
        filters.addNonCancelFilter()
    }

    // This table's column is dateUpdate, while write_tag_job_record filters on updateDate.
    if(updateDate != null) {
        filters.add("dateUpdate" more updateDate)
    }
    // Unlike the write-tag job id filter, an empty routineTaskId is not skipped, so "" adds an
    // equality test on the empty string.
    if(routineTaskId != null) {
        filters.add("routineTaskId" isEquals routineTaskId)
    }
    val tableFilter = SqlTableFilters(TABLE_NAME, filters)
    // The sort is appended before pagination, so limit and offset act on rows already ordered by
    // pointOrder.
    return SimpleSQLiteQuery(baseQuery.addFilters(tableFilter).addOrder("pointOrder", Order.ASC).addPagination(limit,offset))
}
