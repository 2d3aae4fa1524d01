/*
 * Holds one page of quick task views together with a total count.
 */
package ru.ixvelin.union.quickTasks.presentation.view

data class QuickTasksPageView(
    val items: List<QuickTaskView>,
    val total: Long
)
