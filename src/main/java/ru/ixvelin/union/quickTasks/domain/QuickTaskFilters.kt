/*
 * Holds the selected ids for each quick-task filter category; an empty set means nothing is
 * selected there.
 */
package ru.ixvelin.union.quickTasks.domain

data class QuickTaskFilters(
    val authorIds: Set<String> = emptySet(),
    val executorIds: Set<String> = emptySet(),
    val accountingObjectIds: Set<String> = emptySet(),
    val malfunctionSeverityIds: Set<String> = emptySet(),
    val priorityIds: Set<String> = emptySet(),
    val statusIds: Set<String> = emptySet()
) {
    /**
     * Total of all selections across the six sets, e.g. two authors plus one status gives 3, and
     * the defaults give 0.
     */
    val activeCount: Int
        get() = authorIds.size + executorIds.size + accountingObjectIds.size +
            malfunctionSeverityIds.size + priorityIds.size + statusIds.size
}
