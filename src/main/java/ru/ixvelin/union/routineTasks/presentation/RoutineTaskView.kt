/*
 * Models the entries of a routine-task list as a sealed hierarchy with two row kinds: task rows
 * and date rows. Because the parent is sealed, a `when` over RoutineTaskView can cover both
 * subclasses without an else branch. Task rows keep raw millisecond timestamps and turn them into
 * text when read.
 */
package ru.ixvelin.union.routineTasks.presentation

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.DocumentDateType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.routineTasks.domain.RoutineTaskStatus
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis

sealed class RoutineTaskView {

    data class RoutineTaskItemView(
        val id: String,
        val name: String,
        val number: String?,
        val taskStatus: RoutineTaskStatus,
        val params: List<ParamDomain>,
        val date: Long?,
        val dateUi: String,
        val dateTo: Long?,
        val startDate: Long?,
        val executionDate: Long?,
        val workTypeName: String?,
        val accountingObjectDomain: AccountingObjectDomain?,
        val dateInsert: Long?,
        val userInserted: String?,
        val dateUpdate: Long?,
        val userUpdated: String?,
        val employeeId: String?,
        val repeatFrequencyId: String?,
        val description: String?,
        val balanceUnitId: String?,
        val structuralUnitId: String?,
        val responsibleId: String?,
        val workTypeId: String?,
        val workChecklistTemplateId: String?,
        val hasFile: Boolean?,
        val repeatFrequencyLimitDate: String?,
        val planningStatusId: String?,
        val priorityId: String?,
        val totalLaboriousness: String?,
        val baseNomenclatureApplicationId: String?,
        val baseNomenclatureApplicationCode: String?,
        val baseNomenclatureApplicationCreationDate: Long?,
    ) : RoutineTaskView() {

        /**
         * A getter with no backing field, so it reformats date on every read and follows any
         * change of date in a copy; the extension takes the nullable Long, so a null date reaches
         * it unchanged.
         */
        val textTime: String
            get() = date.getTimeFromMillis()

        /**
         * Also computed from date on each access, giving its date text where textTime gives the
         * time.
         */
        val textDateFromLongDate: String
            get() = date.getStringDateFromMillis()
    }

    /**
     * This row keeps date as a String, not as millis like the task rows, and carries no task data.
     */
    data class RoutineTaskDateView(
        val date: String,
        val dayType: DocumentDateType,
        val dateUi: String,
    ) : RoutineTaskView()
}
