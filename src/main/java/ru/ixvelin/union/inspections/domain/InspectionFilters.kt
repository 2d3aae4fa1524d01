/*
 * Holds the selected status ids as a set, so duplicate ids collapse into one.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionFilters(
    val statusIds: Set<String> = emptySet(),
) {
    /**
     * Counts the distinct status ids, so two ids give 2 and an empty set gives 0.
     */
    val activeCount: Int
        get() = statusIds.size
}
