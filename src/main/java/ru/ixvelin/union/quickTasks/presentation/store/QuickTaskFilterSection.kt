/*
 * Six constants naming the sections of the quick task filter.
 */
package ru.ixvelin.union.quickTasks.presentation.store

enum class QuickTaskFilterSection {
    AUTHOR,
    EXECUTOR,
    ACCOUNTING_OBJECT,
    MALFUNCTION_SEVERITY,
    PRIORITY,
    STATUS,
}
