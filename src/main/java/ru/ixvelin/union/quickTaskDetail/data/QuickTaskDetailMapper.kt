/*
 * Builds the fixed list of parameter entries for a quick task detail from optional sync entities
 * and the task status.
 */
package ru.ixvelin.union.quickTaskDetail.data

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.MalfunctionSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_api.entity.WorkTypeSyncEntity
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus
import ru.ixvelin.union.structural.data.mapper.toStructuralDomain

/**
 * Returns seven entries in a fixed order: author, responsible, structural, organization, status,
 * malfunction and work type. A null entity still yields its entry with a null id and an empty
 * value, so entries are never dropped. For author, executor and organization the catalog name wins
 * over the full name or name. For example, an author with a null catalogItemName and fullName
 * "Ivanov" gives value "Ivanov". Only the author entry is set non-clickable.
 */
fun changeQuickTaskDetailParams(
    status: QuickTaskStatus,
    author: EmployeeSyncEntity? = null,
    executor: EmployeeSyncEntity? = null,
    structural: StructuralSyncEntity? = null,
    organization: BalanceUnitSyncEntity? = null,
    malfunction: MalfunctionSyncEntity? = null,
    executionDate: Long? = null,
    workType: WorkTypeSyncEntity? = null
) = listOf(
    ParamDomain(
        id = author?.id,
        value = author?.catalogItemName ?: author?.fullName.orEmpty(),
        type = ManualType.AUTHOR,
        isClickable = false
    ),
    ParamDomain(
        id = executor?.id,
        value = executor?.catalogItemName ?: executor?.fullName.orEmpty(),
        type = ManualType.RESPONSIBLE
    ),
    StructuralParamDomain(
        structurals = structural?.let { listOf(it.toStructuralDomain()) }.orEmpty(),
        type = ManualType.STRUCTURAL
    ),
    ParamDomain(
        id = organization?.id,
        value = organization?.catalogItemName ?: organization?.name.orEmpty(),
        type = ManualType.ORGANIZATION
    ),
    ParamDomain(
        id = status.name,
        value = status.text,
        type = ManualType.TASK_STATUS
    ),
    ParamDomain(
        id = malfunction?.id,
        value = malfunction?.catalogItemName.orEmpty(),
        type = ManualType.MALFUNCTION
    ),
    ParamDomain(
        id = workType?.id,
        value = workType?.catalogItemName.orEmpty(),
        type = ManualType.WORK_TYPE
    )
)
