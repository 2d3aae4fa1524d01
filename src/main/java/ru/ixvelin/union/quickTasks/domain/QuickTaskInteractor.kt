/*
 * Supplies quick-task data to the presentation layer: task pages, status counts, malfunction
 * severities, and employee and accounting-object filter values, with most calls moved onto the IO
 * dispatcher. Each task page arrives as a Flow. Every emitted page is re-sorted in memory by the
 * chosen sort and mapped to item views with formatted dates, keeping the repository's total.
 * Employees and accounting objects become filter values sorted case-insensitively by name. Private
 * list extensions do the sorting: text sorts put blank keys first or last, then order the text,
 * then break ties by id; date sorts order by timestamp, then by id.
 */
package ru.ixvelin.union.quickTasks.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ixvelin.union.accountingObjects.domain.AccountingObjectInteractor
import ru.ixvelin.union.employees.domain.dependencies.EmployeeRepository
import ru.ixvelin.union.quickTasks.presentation.view.QuickTasksPageView
import ru.ixvelin.union.quickTasks.presentation.view.toQuickTaskItemView
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamValue

class QuickTaskInteractor(
    private val quickTasksRepository: QuickTasksRepository,
    private val coreDispatchers: CoreDispatchers,
    private val employeeRepository: EmployeeRepository,
    private val accountingObjectInteractor: AccountingObjectInteractor
) {

    /**
     * withContext covers only obtaining the Flow. The map operator is lazy, so page mapping runs
     * in the collector's context unless the repository flow switches dispatchers itself.
     */
    suspend fun getQuickTasks(
        searchQuery: String,
        offset: Long?,
        limit: Long?,
        sorting: QuickTaskSorting,
        filters: QuickTaskFilters
    ): Flow<QuickTasksPageView> = withContext(coreDispatchers.io) {
        quickTasksRepository.getQuickTasks(
            searchQuery,
            offset,
            limit,
            sorting,
            filters
        ).map { page ->
            QuickTasksPageView(
                items = page.items.sortedBy(sorting = sorting).map { taskDomain ->
                    taskDomain.toQuickTaskItemView(
                        dateUi = taskDomain.dateInsert.getStringDateFromMillis()
                    )
                },
                total = page.total
            )
        }
    }

    /**
     * This call has no withContext, so it runs on the caller's dispatcher.
     */
    suspend fun getQuickTaskStatusCounts(): Map<String, Long>? {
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
        // Names are trimmed before sorting, so leading spaces do not affect order. Sorting covers
        // only the page fetched by offset and limit.
        employeeRepository.getEmployees(
            null,
            params = emptyList(),
            offset = offset,
            limit = limit
        ).map { employeeDomain ->
            QuickTaskFilterValue(
                id = employeeDomain.id,
                name = employeeDomain.catalogItemName.trim()
            )
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { filterValue ->
            filterValue.name
        })
    }

    suspend fun getAccountingObjects(
        offset: Long,
        limit: Long
    ) = withContext(coreDispatchers.io) {
        // Names are used untrimmed here, unlike the employee list.
        accountingObjectInteractor.getAccountingObjects(
            params = emptyList(),
            offset = offset,
            pageSize = limit
        ).map { accountingObjectDomain ->
            QuickTaskFilterValue(
                id = accountingObjectDomain.id,
                name = accountingObjectDomain.catalogItemName
            )
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { filterValue ->
            filterValue.name
        })
    }

    suspend fun getQuickTaskDetail(id: String): QuickTaskDomain? {
        return withContext(coreDispatchers.io) {
            quickTasksRepository.getQuickTask(id)
        }
    }
}

/**
 * Priority is ordered by its id text, not by a rank. Severity passes emptyValuesLast = false, so
 * tasks without a severity come before the rest.
 */
private fun List<QuickTaskDomain>.sortedBy(sorting: QuickTaskSorting): List<QuickTaskDomain> =
    when (sorting.sort) {
        QuickTaskSort.CREATION_DATE -> sortedByDate(
            direction = sorting.direction,
            selector = { it.dateInsert },
            idSelector = { it.id },
        )
        QuickTaskSort.AUTHOR -> sortedByText(
            selector = { it.id },
            direction = sorting.direction,
            textSelector = { it.params.getParamValue(ManualType.AUTHOR) },
        )
        QuickTaskSort.MALFUNCTION_SEVERITY -> sortedByText(
            selector = { it.id },
            emptyValuesLast = false,
            direction = sorting.direction,
            textSelector = { it.malfunctionSeverityName },
        )
        QuickTaskSort.PRIORITY -> sortedByText(
            selector = { it.id },
            direction = sorting.direction,
            textSelector = { it.priority?.id },
        )
        QuickTaskSort.EXECUTOR -> sortedByText(
            selector = { it.id },
            direction = sorting.direction,
            textSelector = { it.params.getParamValue(ManualType.RESPONSIBLE) },
        )
    }

private fun <T> List<T>.sortedByText(
    selector: (T) -> String? = { "" },
    emptyValuesLast: Boolean = true,
    direction: QuickTaskSortDirection,
    textSelector: (T) -> String?,
): List<T> {
    val textComparator = when (direction) {
        QuickTaskSortDirection.ASCENDING -> String.CASE_INSENSITIVE_ORDER
        QuickTaskSortDirection.DESCENDING -> String.CASE_INSENSITIVE_ORDER.reversed()
    }
    // Blank flags compare as Booleans, where false sorts before true, and their placement ignores
    // direction. For example, with keys "b", null and "A" ascending, the result is "A", "b", null;
    // with emptyValuesLast false, null comes first.
    val emptyValuesComparator = Comparator<T> { first, second ->
        compareValues(
            textSelector(first).isNullOrBlank().let { empty -> if (emptyValuesLast) empty else !empty },
            textSelector(second).isNullOrBlank().let { empty -> if (emptyValuesLast) empty else !empty },
        )
    }
    // orEmpty turns null keys into "" so the text comparator never receives null; those keys are
    // already grouped by the blank comparator.
    val comparator = emptyValuesComparator.thenBy(textComparator) { textSelector(it).orEmpty() }

    // The final tie-break on the selector, the id in every call, stays ascending even for
    // descending sorts, so the order of equal keys is deterministic.
    return sortedWith(comparator.thenBy { selector(it) })
}

/**
 * compareBy places null dates first when ascending, while compareByDescending places them last.
 * The id tie-break stays ascending in both directions.
 */
private fun <T> List<T>.sortedByDate(
    direction: QuickTaskSortDirection,
    selector: (T) -> Long?,
    idSelector: (T) -> String,
): List<T> = when (direction) {
    QuickTaskSortDirection.ASCENDING -> sortedWith(
        compareBy<T> { selector(it) }.thenBy { idSelector(it) },
    )
    QuickTaskSortDirection.DESCENDING -> sortedWith(
        compareByDescending<T> { selector(it) }.thenBy { idSelector(it) },
    )
}
