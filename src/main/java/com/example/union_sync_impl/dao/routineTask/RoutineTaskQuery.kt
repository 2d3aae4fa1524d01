/*
 * Builds the raw SQL for routine tasks and for one task's employee records. Filters are collected
 * into a list and appended in a single step. Each result is a SimpleSQLiteQuery made without bind
 * arguments, so any filter values travel inside the SQL text that the helpers build.
 */
package com.example.union_sync_impl.dao.routineTask

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.Order
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addOrder
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

/**
 * Lists or counts routine_task rows, ordered by dateFrom descending and paged by limit and offset.
 * Each non-null argument adds one filter, and a null argument skips it.
 */
fun sqlRoutineTaskQuery(
    updateDate: Long? = null,
    isFilterCount: Boolean = false,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
    nomenclatureApplicationId: String? = null,
    taskId: String? = null,
): SimpleSQLiteQuery {
    val tableName = "routine_task"

    var query = "SELECT * FROM $tableName"
    // The COUNT(*) form keeps the same filters, so it counts the rows that a listing with the same
    // arguments would match.
    if (isFilterCount) query = "SELECT COUNT(*) FROM $tableName"

    val filters: MutableList<SqlFilter> = mutableListOf()

    // Applied by default; pass false to leave the non-cancel filter out.
    if (isNonCancel) filters.addNonCancelFilter()
    updateDate?.let { filters.add("updateDate" more it) }
    nomenclatureApplicationId?.let {
        filters.add("baseNomenclatureApplicationId" isEquals it)
    }
    taskId?.let { filters.add("id" isEquals it) }

    query = query.addFilters(SqlTableFilters(tableName, filters.toList()))
        .addOrder("dateFrom", Order.DESC)
        .addPagination(limit, offset)

    return SimpleSQLiteQuery(query)
}

/**
 * Selects one task's employee records in the shape getAllByRoutineTaskId reads. The LEFT JOIN
 * keeps records that have no matching employee, and the two aliases provide the employee_ column
 * names that the reader looks up.
 */
fun sqlRoutineTaskEmployeeRecordQuery(
    taskId: String,
    isNonCancel: Boolean = true,
): SimpleSQLiteQuery {
    val tableName = "routine_task_employee_record"
    val employeeTableName = "employees"

    // The trailing space separates the join from the filter text appended after it.
    val query =
        "SELECT $tableName.*,$employeeTableName.id AS employee_id, $employeeTableName.catalogItemName AS employee_catalogItemName FROM $tableName LEFT JOIN $employeeTableName ON $tableName.employeeId = $employeeTableName.id "

    val filters: MutableList<SqlFilter> = mutableListOf()

    if (isNonCancel) filters.addNonCancelFilter()
    filters.add("routineTaskId" isEquals taskId)

    return SimpleSQLiteQuery(
        query.addFilters(SqlTableFilters(tableName, filters.toList()))
    )
}
