/*
 * Defines data access for quick tasks: a paged list as a Flow, single-task lookup, counts per
 * status, and malfunction severity options.
 */
package ru.ixvelin.union.quickTasks.domain

import kotlinx.coroutines.flow.Flow

interface QuickTasksRepository {
    /**
     * Here offset and limit are nullable, unlike in getMalfunctionSeverities, so callers may leave
     * paging unspecified.
     */
    suspend fun getQuickTasks(
        searchQuery: String,
        offset: Long?,
        limit: Long?,
        sorting: QuickTaskSorting,
        filters: QuickTaskFilters,
    ): Flow<QuickTasksPage>

    suspend fun getQuickTask(id: String): QuickTaskDomain?

    suspend fun getQuickTaskStatusCounts(): Map<String, Long>?

    suspend fun getMalfunctionSeverities(offset: Long, limit: Long): List<QuickTaskFilterValue>
}
