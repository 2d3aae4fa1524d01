/*
 * Lists the keys a task list can be sorted by; the direction is kept separately.
 */
package ru.ixvelin.union.quickTasks.domain

enum class QuickTaskSort {
    CREATION_DATE,
    AUTHOR,
    MALFUNCTION_SEVERITY,
    PRIORITY,
    EXECUTOR,
}
