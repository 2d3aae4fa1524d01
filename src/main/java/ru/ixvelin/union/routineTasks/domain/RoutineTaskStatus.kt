package ru.ixvelin.union.routineTasks.domain

import ru.ixvelin.union.R

/** Ids equal the constant names; the server sends them as statusId. */
enum class RoutineTaskStatus(val textId: Int) {
    CREATED(R.string.routine_task_status_created),
    IN_PROGRESS(R.string.routine_task_status_in_progress),
    EXPIRED(R.string.routine_task_status_expired),
    COMPLETED(R.string.routine_task_status_completed),
}
