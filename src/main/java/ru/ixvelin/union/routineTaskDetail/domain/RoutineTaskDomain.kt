package ru.ixvelin.union.routineTaskDetail.domain

import com.example.union_sync_api.entity.RoutineTaskSyncEntity

import ru.ixvelin.union.accountingObjectDetail.data.mapper.toSyncEntity
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

/**
 * Builds display params in a fixed order: code, name, four dates, work type. A null code, name or
 * work type becomes an empty string rather than being dropped.
 */
fun getParams(
    code: String?,
    name: String?,
    dateFrom: Long?,
    dateTo: Long?,
    startDate: Long?,
    executionDate: Long?,
    workTypeName: String?,
): List<ParamDomain> = buildList {
    // Every param has a null first argument and false flags, so only the value and ManualType
    // differ between entries.
    addAll(
        listOf(
            ParamDomain(null, code ?: "", ManualType.CODE, false, false),
            ParamDomain(null, name ?: "", ManualType.NAMING, false, false),
            ParamDomain(null, getStringDateFromMillis(dateFrom), ManualType.DATE_FROM, false, false),
            ParamDomain(null, getStringDateFromMillis(dateTo), ManualType.DATE_TO, false, false),
            ParamDomain(null, getStringDateFromMillis(startDate), ManualType.DATE_START, false, false),
            ParamDomain(
                null,
                getStringDateFromMillis(executionDate),
                ManualType.DATE_EXECUTION,
                false,
                false,
            ),
            ParamDomain(null, workTypeName ?: "", ManualType.WORK_TYPE, false, false),
        )
    )
}


/**
 * Copies every field one to one. A null accountingObject stays null, and a present one is
 * converted through its own toSyncEntity.
 */
fun RoutineTaskDomain.toSyncEntity() = RoutineTaskSyncEntity(
    id = id,
    code = code,
    name = name,
    statusId = statusId,
    dateFrom = dateFrom,
    dateTo = dateTo,
    startDate = startDate,
    executionDate = executionDate,
    workTypeName = workTypeName,
    accountingObject = accountingObject?.toSyncEntity(),
    repeatFrequencyLimitDate = repeatFrequencyLimitDate,
    planningStatusId = planningStatusId,
    priorityId = priorityId,
    totalLaboriousness = totalLaboriousness,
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
    baseNomenclatureApplicationId = baseNomenclatureApplicationId,
    baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
    baseNomenclatureApplicationCreationDate = baseNomenclatureApplicationCreationDate,
)
