package ru.ixvelin.union.quickTasks.data

import com.example.union_sync_api.data.QuickTaskFiltersSync
import com.example.union_sync_api.data.QuickTaskSortDirectionSync
import com.example.union_sync_api.data.QuickTaskSortSync
import com.example.union_sync_api.data.QuickTaskSortingSync
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskFilters
import ru.ixvelin.union.quickTasks.domain.QuickTaskSort
import ru.ixvelin.union.quickTasks.domain.QuickTaskSortDirection
import ru.ixvelin.union.quickTasks.domain.QuickTaskSorting

/**
 * Each non-empty list must match, and an empty list skips that check. Example: statusIds = ["NEW"]
 * with all other lists empty passes only tasks whose status name is NEW. A null accountingObject
 * or priority passes a non-empty list only if that list holds null.
 */
internal fun QuickTaskDomain.matches(filters: QuickTaskFilters): Boolean {
    return (
        filters.authorIds.isEmpty() ||
            getParamId(params, ManualType.AUTHOR) in filters.authorIds
        ) && (
        filters.executorIds.isEmpty() ||
            getParamId(params, ManualType.RESPONSIBLE) in filters.executorIds
        ) && (
        filters.accountingObjectIds.isEmpty() ||
            accountingObject?.id in filters.accountingObjectIds
        ) && (
        filters.malfunctionSeverityIds.isEmpty() ||
            malfunctionSeverityId in filters.malfunctionSeverityIds
        ) && (
        filters.priorityIds.isEmpty() ||
            priority?.id in filters.priorityIds
        ) && (
        filters.statusIds.isEmpty() ||
            status.name in filters.statusIds
        )
}

/**
 * With no else branch, a new QuickTaskSort value stops compiling until it is mapped here.
 */
private fun QuickTaskSort.toSyncSort(): QuickTaskSortSync {
    return when (this) {
        QuickTaskSort.CREATION_DATE -> QuickTaskSortSync.CREATION_DATE
        QuickTaskSort.AUTHOR -> QuickTaskSortSync.AUTHOR
        QuickTaskSort.MALFUNCTION_SEVERITY -> QuickTaskSortSync.MALFUNCTION_SEVERITY
        QuickTaskSort.PRIORITY -> QuickTaskSortSync.PRIORITY
        QuickTaskSort.EXECUTOR -> QuickTaskSortSync.EXECUTOR
    }
}

private fun QuickTaskSortDirection.toSyncDirection(): QuickTaskSortDirectionSync {
    return when (this) {
        QuickTaskSortDirection.ASCENDING -> QuickTaskSortDirectionSync.ASCENDING
        QuickTaskSortDirection.DESCENDING -> QuickTaskSortDirectionSync.DESCENDING
    }
}

internal fun QuickTaskSorting.toSyncSorting(): QuickTaskSortingSync {
    return QuickTaskSortingSync(
        sort = sort.toSyncSort(),
        direction = direction.toSyncDirection(),
    )
}

/**
 * Lists are passed through as they are, and empty lists are neither dropped nor replaced.
 */
internal fun QuickTaskFilters.toSyncFilters(): QuickTaskFiltersSync {
    return QuickTaskFiltersSync(
        authorIds = authorIds,
        executorIds = executorIds,
        accountingObjectIds = accountingObjectIds,
        malfunctionSeverityIds = malfunctionSeverityIds,
        priorityIds = priorityIds,
        statusIds = statusIds,
    )
}
