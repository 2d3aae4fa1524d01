package ru.ixvelin.union.quickTasks.domain

/** One option of a task list filter: the id that is sent, the name that is shown. */
data class QuickTaskFilterValue(
    val id: String,
    val name: String,
)
