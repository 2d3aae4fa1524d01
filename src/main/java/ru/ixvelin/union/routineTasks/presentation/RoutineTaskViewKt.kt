/*
 * Converts routine task data between three forms: a synced storage entity becomes a list item
 * view, and an item view becomes the domain model. Data moves from entity to view, with the caller
 * supplying the display date text, and then from view to domain. The status travels as a string:
 * it is parsed with valueOf on the way in and written back as taskStatus.name on the way out. The
 * date view can also be repackaged as a document date view.
 */
package ru.ixvelin.union.routineTasks.presentation

import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDomain
import ru.ixvelin.union.routineTaskDetail.domain.getParams
import ru.ixvelin.union.routineTasks.domain.RoutineTaskStatus

/**
 * Copies the date, day type and display text unchanged, so a routine task date can be used
 * wherever a DocumentView date is expected.
 */
fun RoutineTaskView.RoutineTaskDateView.toDocumentDateView(): DocumentView.DocumentDateView = DocumentView.DocumentDateView(
    date = date,
    dayType = dayType,
    dateUi = dateUi,
)

/**
 * Null name and code become empty strings, and a missing statusId defaults to CREATED. A statusId
 * that matches no enum constant makes valueOf throw. The params list always has exactly one
 * accounting-object entry. Its value is catalogItemName if present, otherwise the object's name,
 * otherwise empty. For example, a null catalogItemName with the name "X" gives "X". dateFrom is
 * stored as date.
 */
fun RoutineTaskSyncEntity.toRoutineTaskItemView(dateUi: String): RoutineTaskView.RoutineTaskItemView = RoutineTaskView.RoutineTaskItemView(
    id = id,
    name = name.orEmpty(),
    number = code.orEmpty(),
    taskStatus = statusId?.let { RoutineTaskStatus.valueOf(it) } ?: RoutineTaskStatus.CREATED,
    params = listOf(
        ParamDomain(
            value = accountingObjectSyncEntity?.catalogItemName ?: accountingObjectSyncEntity?.name.orEmpty(),
            type = ManualType.ACCOUNTING_OBJECT,
        )
    ),
    date = dateFrom,
    dateUi = dateUi,
    dateTo = dateTo,
    startDate = startDate,
    executionDate = executionDate,
    workTypeName = workTypeName,
    accountingObjectDomain = accountingObjectSyncEntity?.toDocumentDomain(emptyList()),
    dateInsert = dateInsert,
    userInserted = userInserted,
    dateUpdate = dateUpdate,
    userUpdated = userUpdated,
    employeeId = employeeId,
    repeatFrequencyId = repeatFrequencyId,
    description = description,
    balanceUnitId = balanceUnitId,
    structuralUnitId = structuralUnitId,
    responsibleId = responsibleId,
    workTypeId = workTypeId,
    workChecklistTemplateId = workChecklistTemplateId,
    hasFile = hasFile,
    repeatFrequencyLimitDate = repeatFrequencyLimitDate,
    planningStatusId = planningStatusId,
    priorityId = priorityId,
    totalLaboriousness = totalLaboriousness,
    baseNomenclatureApplicationId = baseNomenclatureApplicationId,
    baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
    baseNomenclatureApplicationCreationDate = baseNomenclatureApplicationCreationDate,
)

/**
 * number goes back into code and date into dateFrom. The view's own params list is ignored;
 * getParams rebuilds the params from code, name and the dates instead. dateUi is not carried into
 * the domain model.
 */
fun RoutineTaskView.RoutineTaskItemView.toDomain(): RoutineTaskDomain = RoutineTaskDomain(
    id = id,
    code = number,
    params = getParams(code = number, name = name, dateFrom = date, dateTo = dateTo, startDate = startDate, executionDate = executionDate, workTypeName = workTypeName),
    accountingObject = accountingObjectDomain,
    dateInsert = dateInsert,
    userInserted = userInserted,
    dateUpdate = dateUpdate,
    userUpdated = userUpdated,
    employeeId = employeeId,
    repeatFrequencyId = repeatFrequencyId,
    description = description,
    balanceUnitId = balanceUnitId,
    structuralUnitId = structuralUnitId,
    responsibleId = responsibleId,
    workTypeId = workTypeId,
    workChecklistTemplateId = workChecklistTemplateId,
    hasFile = hasFile,
    name = name,
    statusId = taskStatus.name,
    dateFrom = date,
    dateTo = dateTo,
    startDate = startDate,
    executionDate = executionDate,
    workTypeName = workTypeName,
    repeatFrequencyLimitDate = repeatFrequencyLimitDate,
    planningStatusId = planningStatusId,
    priorityId = priorityId,
    totalLaboriousness = totalLaboriousness,
    baseNomenclatureApplicationId = baseNomenclatureApplicationId,
    baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
    baseNomenclatureApplicationCreationDate = baseNomenclatureApplicationCreationDate,
)
