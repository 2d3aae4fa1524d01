package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus
import ru.ixvelin.union.routineTasks.presentation.RoutineTaskView

private val TERMINAL_STATUSES = setOf(
    QuickTaskStatus.COMPLETED,
    QuickTaskStatus.CLOSED,
    QuickTaskStatus.REJECTED,
)

/**
 * Missing RESPONSIBLE and TASK_STATUS entries are added at the end, so both are always present.
 * Existing params keep their order.
 */
private fun QuickTaskDomain.detailParams(): List<ParamDomain> {
    val params = this.params.toMutableList()
    if (params.none { it.type == ManualType.RESPONSIBLE }) {
        params.add(ParamDomain(type = ManualType.RESPONSIBLE))
    }
    if (params.none { it.type == ManualType.TASK_STATUS }) {
        params.add(ParamDomain(status.name, status.text, ManualType.TASK_STATUS, false, false))
    }
    return params.toList()
}

// Falls back to the quick task's own ids when there are no routine tasks
private fun QuickTaskDetailStore.State.imageObjectIds(): List<String> {
    val routineTaskIds = routineTasks.map { it.id }
    return routineTaskIds.ifEmpty {
        // Yields at most one id. The base routine task id wins over the task's own id when both
        // are set.
        listOfNotNull(quickTask?.baseRoutineTaskId, quickTask?.id).take(1)
    }
}
