/*
 * Builds one parameterized SELECT over quick_task from optional criteria. Each criterion appends a
 * SQL condition and pushes its values onto args in the same order as its placeholders. The
 * conditions are joined with AND, and sorting and paging are appended last. The same builder
 * serves both the row list and, with isFilterCount, the matching count.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_api.data.QuickTaskFiltersSync
import com.example.union_sync_api.data.QuickTaskSortSync
import com.example.union_sync_api.data.QuickTaskSortingSync

/**
 * The quick tasks (or their count) that match the text and the filters, or that changed since
 * updateDate; every value is bound as a parameter.
 */
fun sqlQuickTaskQuery(
    offset: Long? = null,
    limit: Long? = null,
    textQuery: String? = null,
    sorting: QuickTaskSortingSync? = null,
    filters: QuickTaskFiltersSync? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true,
    isFilterCount: Boolean = false,
): SimpleSQLiteQuery {
    val conditions = mutableListOf<String>()
    val args = mutableListOf<Any>()
    // IS NOT 1 keeps rows whose cancel is NULL as well as rows where it is 0.
    if (isNonCancel) conditions += "cancel IS NOT 1"
    updateDate?.let { conditions += "updateDate > ?"; args += it }
    textQuery?.takeIf { it.isNotBlank() }?.let { text ->
        val columns = listOf("code", "number", "catalogItemName", "comment")
        // For the text "ab" this adds (code LIKE ? OR number LIKE ? OR catalogItemName LIKE ? OR
        // comment LIKE ?) and four "%ab%" args.
        conditions += columns.joinToString(" OR ", "(", ")") { "$it LIKE ?" }
        columns.forEach { _ -> args += "%$text%" }
    }
    filters?.run {
        // Empty id lists are dropped; statusIds [a, b] gives statusId IN (?,?) with args a, b.
        mapOf(
            "authorId" to authorIds, "executorId" to executorIds, "accountingObjectId" to accountingObjectIds,
            "malfunctionSeverityId" to malfunctionSeverityIds, "priorityId" to priorityIds, "statusId" to statusIds,
        ).filterValues { it.isNotEmpty() }.forEach { (column, ids) ->
            conditions += ids.joinToString(",", "$column IN (", ")") { "?" }
            args.addAll(ids)
        }
    }
    var query = if (isFilterCount) "SELECT COUNT(*) FROM quick_task" else "SELECT * FROM quick_task"
    if (conditions.isNotEmpty()) query += conditions.joinToString(" AND ", " WHERE ")
    sorting?.let {
        val field = when (it.sort) {
            QuickTaskSortSync.CREATION_DATE -> "insertDate"
            // Sorts by the author's name through a subquery; a task with no matching employee
            // sorts as NULL.
            QuickTaskSortSync.AUTHOR -> "(SELECT catalogItemName FROM employees WHERE employees.id = authorId)"
            QuickTaskSortSync.MALFUNCTION_SEVERITY -> "malfunctionSeverityId"
            QuickTaskSortSync.PRIORITY -> "priorityId"
            QuickTaskSortSync.EXECUTOR -> "(SELECT catalogItemName FROM employees WHERE employees.id = executorId)"
        }
        query += " ORDER BY $field ${it.direction.onlineValue.uppercase()}"
    }
    // Offset is only used together with a limit, and it defaults to 0.
    if (limit != null) {
        query += " LIMIT ? OFFSET ?"
        args += limit
        args += offset ?: 0L
    }
    return SimpleSQLiteQuery(query, args.toTypedArray())
}
