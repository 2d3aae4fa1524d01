/*
 * Connects the quick-task domain layer to the sync and REST APIs and merges in tasks held in the
 * shared in-memory QuickTaskLocalDataSource. Domain sorting and filters are converted to their
 * sync counterparts before a page is requested. Each returned page is mapped to domain objects,
 * with local tasks placed first. Local tasks never pass through the sync query, so matches applies
 * the same filters to them, and single-task lookups check local storage before the remote API.
 */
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
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.QuickTasksSyncApi
import com.example.union_sync_api.entity.EnumType
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.openapitools.client.apis.QuickTasksControllerApi
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.quickTasks.data.mapper.toQuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskFilterValue
import ru.ixvelin.union.quickTasks.domain.QuickTasksPage
import ru.ixvelin.union.quickTasks.domain.QuickTasksRepository

/**
 * A task passes only if every filter group passes, and an empty group places no restriction.
 * Example: with only statusIds = [NEW] set, a task passes exactly when status.name is NEW. A
 * missing accounting object or priority gives a null id, which fails a non-empty group unless that
 * list holds null.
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
 * The when is exhaustive over QuickTaskSort, so a new sort constant won't compile until it is
 * mapped here.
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

internal class QuickTasksRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val coreDispatchers: CoreDispatchers,
    private val quickTasksSyncApi: QuickTasksSyncApi,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
    private val localDataSource: QuickTaskLocalDataSource,
    private val enumsSyncApi: EnumsSyncApi,
    private val quickTasksControllerApi: QuickTasksControllerApi,
) : QuickTasksRepository {
    /**
     * The online flag is read once, when the flow is built. Every page the sync flow emits is then
     * mapped and merged with matching local tasks.
     */
    override suspend fun getQuickTasks(
        searchQuery: String,
        offset: Long?,
        limit: Long?,
        sorting: QuickTaskSorting,
        filters: QuickTaskFilters,
    ): Flow<QuickTasksPage> = quickTasksSyncApi.getQuickTasks(
        isOnlineModeUseCase.execute(),
        searchQuery,
        offset,
        limit,
        sorting.toSyncSorting(),
        filters.toSyncFilters(),
    ).map { page ->
        val domainItems = page.items.map { item ->
            item.toQuickTaskDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
        }

        // Locally stored tasks are only added to the first page and replace remote ones with the same id
        val localItems = if (offset == null || offset == 0L) {
            // Local tasks must contain the search text, ignoring case, in their code, catalog item
            // name or comment. A blank query keeps them all. They must then pass the same filters
            // as the remote query.
            localDataSource.getAll()
                .filter { domain ->
                    searchQuery.isNullOrBlank() || listOfNotNull(
                        domain.code,
                        domain.accountingObject?.catalogItemName,
                        domain.comment,
                    ).any { it.contains(searchQuery, ignoreCase = true) }
                }
                .filter { it.matches(filters) }
        } else {
            emptyList()
        }
        // Remote items whose id matches a local task are dropped, so the local copy wins. Example:
        // remote [a, b, c] and local [b, x] give [b, x, a, c], where b is the local version.
        val offlineItems = domainItems.filterNot { item ->
            localItems.any { it.id == item.id }
        }

        // total comes from the remote page alone, so local tasks are not counted and the first
        // page may hold more items than limit.
        QuickTasksPage(
            items = localItems + offlineItems,
            total = page.total
        )
    }

    override suspend fun getQuickTaskStatusCounts(): Map<String, Long>? = withContext(coreDispatchers.io) {
        // Offline mode returns null without calling the controller API.
        if (!isOnlineModeUseCase.execute()) return@withContext null
        quickTasksControllerApi.getQuickTaskStatusCounts().countByStatus
    }

    /**
     * Severities are always read with isOnlineMode = false, then sorted by name and paged in
     * memory: offset 20 with limit 10 yields the 21st to 30th names. A negative offset or limit
     * makes drop or take throw.
     */
    override suspend fun getMalfunctionSeverities(offset: Long, limit: Long) = enumsSyncApi
        .getAllByType(EnumType.MALFUNCTION_SEVERITY, isOnlineMode = false)
        .map { QuickTaskFilterValue(it.id, it.name) }
        .sortedBy { it.name }
        .drop(offset.toInt())
        .take(limit.toInt())

    override suspend fun getQuickTask(id: String) = withContext(coreDispatchers.io) {
        // A locally stored task shadows the remote one with the same id, and if neither exists the
        // result is null.
        localDataSource.getById(id) ?: run {
            val response = quickTasksSyncApi.getQuickTask(id, isOnlineModeUseCase.execute()) ?: return@withContext null
            response.toQuickTaskDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
        }
    }
}
