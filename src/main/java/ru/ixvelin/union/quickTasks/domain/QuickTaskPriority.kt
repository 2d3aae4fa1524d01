/*
 * Defines four task priority levels, each pairing a string resource id with a fixed display label.
 */
package ru.ixvelin.union.quickTasks.domain

import ru.ixvelin.union.R

enum class QuickTaskPriority(val textId: Int, val text: String) {
    MINOR(R.string.quick_task_priority_minor, "Незначительный"),
    NEUTRAL(R.string.quick_task_priority_neutral, "Нейтральный"),
    CRITICAL(R.string.quick_task_priority_critical, "Критичный"),
    BLOCKER(R.string.quick_task_priority_blocker, "Блокер");

    val id: String get() = name

    companion object {
        /**
         * Matches on the constant name, so a null or unrecognised id gives null instead of
         * throwing.
         */
        fun fromId(id: String?): QuickTaskPriority? = entries.find { it.id == id }
    }
}
