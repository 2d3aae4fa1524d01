package ru.ixvelin.union.quickTasks.domain

import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamValue

/**
 * Every branch ends with a tie-break on id, so tasks with equal keys still get a repeatable order.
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
        // emptyValuesLast = false puts tasks with a blank severity name first, whatever the
        // direction.
        QuickTaskSort.MALFUNCTION_SEVERITY -> sortedByText(
            selector = { it.id },
            emptyValuesLast = false,
            direction = sorting.direction,
            textSelector = { it.malfunctionSeverityName },
        )
        // The priority id is compared as case-insensitive text, so the order is alphabetical by id
        // rather than by rank.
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
    // The blank or null check ignores direction. Since false sorts before true, blanks go last by
    // default, or first when the flag is flipped.
    val emptyValuesComparator = Comparator<T> { first, second ->
        compareValues(
            textSelector(first).isNullOrBlank().let { empty -> if (emptyValuesLast) empty else !empty },
            textSelector(second).isNullOrBlank().let { empty -> if (emptyValuesLast) empty else !empty },
        )
    }
    val comparator = emptyValuesComparator.thenBy(textComparator) { textSelector(it).orEmpty() }

    // The default selector returns "" for every item, so remaining ties keep their input order
    // because sortedWith is stable.
    return sortedWith(comparator.thenBy { selector(it) })
}

private fun <T> List<T>.sortedByDate(
    direction: QuickTaskSortDirection,
    selector: (T) -> Long?,
    idSelector: (T) -> String,
): List<T> = when (direction) {
    // compareBy places null dates first when ascending and last when descending. The id tie-break
    // is always ascending.
    QuickTaskSortDirection.ASCENDING -> sortedWith(
        compareBy<T> { selector(it) }.thenBy { idSelector(it) },
    )
    QuickTaskSortDirection.DESCENDING -> sortedWith(
        compareByDescending<T> { selector(it) }.thenBy { idSelector(it) },
    )
}
