/*
 * Sort order, where toggled() returns the opposite direction, so ASCENDING gives DESCENDING.
 */
package ru.ixvelin.union.quickTasks.domain

enum class QuickTaskSortDirection {
    ASCENDING,
    DESCENDING,
    ;

    fun toggled(): QuickTaskSortDirection = when (this) {
        ASCENDING -> DESCENDING
        DESCENDING -> ASCENDING
    }
}
