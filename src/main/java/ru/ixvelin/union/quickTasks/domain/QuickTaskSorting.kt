/*
 * Pairs a sort key with its direction, in the form getQuickTasks takes.
 */
package ru.ixvelin.union.quickTasks.domain

data class QuickTaskSorting(
    val sort: QuickTaskSort,
    val direction: QuickTaskSortDirection,
)
