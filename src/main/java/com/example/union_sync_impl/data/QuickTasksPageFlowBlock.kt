package com.example.union_sync_impl.data

import com.example.union_sync_api.data.QuickTaskFiltersSync
import com.example.union_sync_api.data.QuickTaskSortingSync
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.QuickTasksPageSyncEntity
import com.example.union_sync_impl.dao.sqlQuickTaskQuery
import com.example.union_sync_impl.data.mapper.toQuickTaskSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<QuickTasksPageSyncEntity>.quickTasksPageFlowBlock(
    impl: QuickTasksSyncApiImpl,
    offset: Long?,
    limit: Long?,
    isOnlineMode: Boolean,
    textQuery: String?,
    sorting: QuickTaskSortingSync,
    filters: QuickTaskFiltersSync
) {
    val page = PageGetter(offset, limit)
    val requestLimit = page.pageSize
    val requestPage = page.getPage(requestLimit)
    if (isOnlineMode) {
        val onlinePage = impl.quickTasksControllerApi.getQuickTasks(
            page = requestPage,
            limit = requestLimit,
            name = textQuery,
            sort = sorting.onlineValue,
            authorIds = filters.authorIds.toQueryValues(),
            executorIds = filters.executorIds.toQueryValues(),
            accountingObjectIds = filters.accountingObjectIds.toQueryValues(),
            malfunctionSeverityIds = filters.malfunctionSeverityIds.toQueryValues(),
            priorityIds = filters.priorityIds.toQueryValues(),
            statusIds = filters.statusIds.toQueryValues()
        )
        // A missing list becomes an empty page. If the server omits total, the size of this page
        // stands in for it.
        val items = onlinePage.list.orEmpty().map { it.toQuickTaskSyncEntity() }
        emit(
            QuickTasksPageSyncEntity(
                items = items,
                total = onlinePage.total ?: items.size.toLong()
            )
        )
    } else {
        // Offline reads pass the raw offset and limit to SQL. Only the online call uses the page
        // number from PageGetter.
        val db = impl.quickTasksDao.getAll(
            sqlQuickTaskQuery(
                offset = offset,
                limit = limit,
                textQuery = textQuery,
                sorting = sorting,
                filters = filters
            )
        )
        // Severities are loaded once per page. An unknown id maps to null.
        val severities = impl.enumsSyncApi
            .getAllByType(EnumType.MALFUNCTION_SEVERITY, isOnlineMode = false)
            .associateBy { it.id }
        // Author and executor ids are merged and deduplicated, so each employee is fetched once
        // per page. If no detail is found, that person maps to null.
        val employees = db.flatMap { entity -> listOfNotNull(entity.authorId, entity.executorId) }
            .distinct()
            .associateWith { id ->
                impl.employeeSyncApi.getEmployeeDetail(id, false)?.employee
            }
        val locationIds = db.mapNotNull { it.locationId }.distinct()
        // When no row has a location, the lookup is skipped entirely.
        val locations = if (locationIds.isEmpty()) {
            emptyMap()
        } else {
            impl.locationSyncApi.getLocationsByIds(locationIds, false).associateBy {
                it.id
            }
        }
        val items = db.map { entity ->
            val accountingObject =
                entity.accountingObjectId?.let { impl.getOfflineAccountingObject(it) }
            val author = entity.authorId?.let { employees[it] }
            val executor = entity.executorId?.let { employees[it] }
            val severity = entity.malfunctionSeverityId?.let { severities[it] }
            val location = entity.locationId?.let { locations[it] }
            entity.toQuickTaskSyncEntity(
                accountingObject = accountingObject,
                author = author,
                executor = executor,
                malfunctionSeverity = severity,
                locationName = location?.name
            )
        }
        // The count query leaves out offset, limit and sorting, so total counts every row that
        // matches the text and filters, not just this page.
        emit(
            QuickTasksPageSyncEntity(
                items = items,
                total = impl.quickTasksDao.getFilterCount(
                    sqlQuickTaskQuery(
                        textQuery = textQuery,
                        countOnly = true,
                        filters = filters
                    )
                )
            )
        )

    }
}
