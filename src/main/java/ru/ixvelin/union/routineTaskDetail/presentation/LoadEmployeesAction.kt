/*
 * Loads the checklist statuses and the task's employees and dispatches both to the store. The
 * employee names are joined into one EMPLOYEES param, which is added to a copy of the task from
 * the screen arguments.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain

internal class LoadEmployeesAction(
    private val executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
    private val factory: RoutineTaskDetailStoreFactory
) {

    suspend operator fun invoke() {
        val checklistStatusList = factory.routineTaskInteractor.getChecklistStatuses()
        executor.dispatch(RoutineTaskDetailStoreFactory.Result.ChecklistStatusList(checklistStatusList))

        val employeesList = factory.routineTaskInteractor.getEmployees(
            factory.routineTaskDetailArguments.routineTaskDomain.id
        )
        // A null list or null entries give no names; for example, employees named A and B become
        // "A, B".
        val employeesString = employeesList?.filterNotNull()?.map { it.catalogItemName } ?: listOf()
        // Built from the argument task rather than from state, so each run adds exactly one
        // EMPLOYEES param to the argument's params.
        val task = factory.routineTaskDetailArguments.routineTaskDomain.copy(
            params = factory.routineTaskDetailArguments.routineTaskDomain.params + listOf(
                ParamDomain(
                    value = employeesString.joinToString(", "),
                    type = ManualType.EMPLOYEES,
                )
            )
        )
        executor.dispatch(RoutineTaskDetailStoreFactory.Result.RoutineTaskDetail(task))
    }
}
