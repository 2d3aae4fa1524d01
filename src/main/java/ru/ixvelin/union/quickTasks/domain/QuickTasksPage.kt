/*
 * Holds one fetched slice of tasks together with a separately reported total count.
 */
package ru.ixvelin.union.quickTasks.domain

data class QuickTasksPage(
    val items: List<QuickTaskDomain>,
    val total: Long,
)
