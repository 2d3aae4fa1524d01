package ru.ixvelin.union.quickTasks.presentation.store

import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.quickTasks.domain.QuickTaskFilters
import ru.ixvelin.union.quickTasks.domain.QuickTaskSort
import ru.ixvelin.union.quickTasks.domain.QuickTaskSortDirection
import ru.ixvelin.union.quickTasks.domain.QuickTaskSorting
import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView

/**
 * Adds the item when absent and removes it when present, so a second tap undoes the first.
 */
private fun <T> Set<T>.toggle(item: T): Set<T> = if (item in this) this - item else this + item

private fun QuickTaskFilters.toggle(section: QuickTaskFilterSection, id: String): QuickTaskFilters = when (section) {
    QuickTaskFilterSection.AUTHOR -> copy(authorIds = authorIds.toggle(id))
    QuickTaskFilterSection.EXECUTOR -> copy(executorIds = executorIds.toggle(id))
    QuickTaskFilterSection.ACCOUNTING_OBJECT -> copy(accountingObjectIds = accountingObjectIds.toggle(id))
    QuickTaskFilterSection.MALFUNCTION_SEVERITY -> copy(malfunctionSeverityIds = malfunctionSeverityIds.toggle(id))
    QuickTaskFilterSection.PRIORITY -> copy(priorityIds = priorityIds.toggle(id))
    QuickTaskFilterSection.STATUS -> copy(statusIds = statusIds.toggle(id))
}

/**
 * Only QuickTaskItemView entries survive, so any other kind of view in the list is dropped from
 * the sorted result.
 */
private fun List<QuickTaskView>.sortedBy(
    sorting: QuickTaskSorting,
): List<QuickTaskView> = filterIsInstance<QuickTaskView.QuickTaskItemView>().let { items ->
    when (sorting.sort) {
        QuickTaskSort.CREATION_DATE ->
            items.sortedByDate(sorting.direction, QuickTaskView.QuickTaskItemView::date, QuickTaskView.QuickTaskItemView::id)
        QuickTaskSort.AUTHOR ->
            items.sortedByText(QuickTaskView.QuickTaskItemView::id, direction = sorting.direction) { it.params.firstOrNull { param -> param.type == ManualType.AUTHOR }?.value }
        // Passing false for emptyValuesLast puts tasks with no severity at the top instead of the
        // bottom.
        QuickTaskSort.MALFUNCTION_SEVERITY ->
            items.sortedByText(QuickTaskView.QuickTaskItemView::id, false, sorting.direction, QuickTaskView.QuickTaskItemView::malfunctionSeverity)
        QuickTaskSort.PRIORITY ->
            items.sortedByText(QuickTaskView.QuickTaskItemView::id, direction = sorting.direction, textSelector = QuickTaskView.QuickTaskItemView::priorityId)
        QuickTaskSort.EXECUTOR ->
            items.sortedByText(QuickTaskView.QuickTaskItemView::id, direction = sorting.direction, textSelector = QuickTaskView.QuickTaskItemView::executorName)
    }
}

private inline fun <T> List<T>.sortedByText(
    crossinline selector: (T) -> String = { _ -> "" },
    emptyValuesLast: Boolean = true,
    direction: QuickTaskSortDirection,
    crossinline textSelector: (T) -> String?,
): List<T> {
    // Direction flips only the text order; where blank values go and the id tie-break stay the
    // same.
    val orderComparator = when (direction) {
        QuickTaskSortDirection.ASCENDING -> String.CASE_INSENSITIVE_ORDER
        QuickTaskSortDirection.DESCENDING -> String.CASE_INSENSITIVE_ORDER.reversed()
    }
    // Booleans compare false before true, so blank or null text sorts last by default; with
    // emptyValuesLast false, blank values sort first.
    val emptinessComparator = Comparator<T> { first, second ->
        compareValues(
            if (emptyValuesLast) textSelector(first).isNullOrBlank() else !textSelector(first).isNullOrBlank(),
            if (emptyValuesLast) textSelector(second).isNullOrBlank() else !textSelector(second).isNullOrBlank(),
        )
    }
    val textComparator = Comparator<T> { first, second ->
        val emptyComparison = emptinessComparator.compare(first, second)
        if (emptyComparison != 0) emptyComparison
        else orderComparator.compare(textSelector(first).orEmpty(), textSelector(second).orEmpty())
    }
    // Equal texts fall back to ascending id, so rows with the same text keep a stable order across
    // re-sorts.
    return sortedWith(Comparator { first, second ->
        val textComparison = textComparator.compare(first, second)
        if (textComparison != 0) textComparison else compareValues(selector(first), selector(second))
    })
}

private inline fun <T> List<T>.sortedByDate(
    direction: QuickTaskSortDirection,
    crossinline selector: (T) -> Long,
    crossinline idSelector: (T) -> String
): List<T> = when (direction) {
    // Ties on date are broken by ascending id in both directions.
    QuickTaskSortDirection.ASCENDING ->
        sortedWith(compareBy<T> { selector(it) }.thenBy { idSelector(it) })
    QuickTaskSortDirection.DESCENDING ->
        sortedWith(compareByDescending<T> { selector(it) }.thenBy { idSelector(it) })
}

private const val FILTER_OPTIONS_PAGE_SIZE = 20L

private const val QUICK_TASKS_PAGE_SIZE = 20L
