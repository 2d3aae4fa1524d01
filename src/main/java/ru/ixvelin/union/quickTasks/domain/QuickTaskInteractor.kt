package ru.ixvelin.union.quickTasks.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ixvelin.union.accountingObjects.domain.AccountingObjectInteractor
import ru.ixvelin.union.employees.domain.EmployeeInteractor
import ru.ixvelin.union.quickTasks.presentation.view.QuickTasksPageView
import ru.ixvelin.union.quickTasks.presentation.view.toQuickTaskItemView
import ru.ixvelin.union.utils.getStringDateFromMillis

class QuickTaskInteractor(
    private val quickTasksRepository: QuickTasksRepository,
    private val coreDispatchers: CoreDispatchers,
    private val employeeInteractor: EmployeeInteractor,
    private val accountingObjectInteractor: AccountingObjectInteractor
) {

    /**
     * Only building the Flow runs inside this withContext. The page mapping below runs later, in
     * the context of whoever collects the Flow.
     */
    suspend fun getQuickTasks(
        searchQuery: String?,
        offset: Long?,
        limit: Long?,
        sorting: QuickTaskSorting?,
        filters: QuickTaskFilters?
    ): Flow<QuickTasksPageView> = withContext(coreDispatchers.io) {
        quickTasksRepository.getQuickTasks(
            searchQuery,
            offset,
            limit,
            sorting,
            filters
        ).map { page ->
            QuickTasksPageView(
                data = page.items.sortedBy(sorting = sorting).map { taskDomain ->
                    taskDomain.toQuickTaskItemView(
                        date = taskDomain.dateInsert.getStringDateFromMillis()
                    )
                },
                totalCount = page.total
            )
        }
    }

    /**
     * Unlike the other calls, this does not switch to the io dispatcher. It runs on the caller's
     * dispatcher.
     */
    suspend fun getQuickTaskStatusCounts(): Map<String, Long> {
        return quickTasksRepository.getQuickTaskStatusCounts()
    }

    suspend fun getMalfunctionSeverities(
        offset: Long,
        limit: Long
    ) = withContext(coreDispatchers.io) {
        quickTasksRepository.getMalfunctionSeverities(
            offset = offset,
            limit = limit
        )
    }

    suspend fun getEmployees(
        offset: Long,
        limit: Long
    ) = withContext(coreDispatchers.io) {
        employeeInteractor.getEmployees(
            null,
            offset = offset,
            limit = limit
        ).map { employeeDomain ->
            QuickTaskFilterValue(
                id = employeeDomain.id,
                name = employeeDomain.catalogItemName.ifBlank { employeeDomain.fullName }.trim()
            )
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { filterValue ->
            filterValue.name
        })
    }

    suspend fun getAccountingObjects(
        offset: Long,
        limit: Long
    ) = withContext(coreDispatchers.io) {
        accountingObjectInteractor.getAccountingObjects(
            parentTreePath = emptyList(),
            offset = offset,
            limit = limit
        ).map { accountingObjectDomain ->
            QuickTaskFilterValue(
                id = accountingObjectDomain.id,
                name = accountingObjectDomain.catalogItemName
            )
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { filterValue ->
            filterValue.name
        })
    }

    suspend fun getQuickTaskDetail(id: String): QuickTaskDomain {
        return withContext(coreDispatchers.io) {
            quickTasksRepository.getQuickTask(id)
        }
    }
}
