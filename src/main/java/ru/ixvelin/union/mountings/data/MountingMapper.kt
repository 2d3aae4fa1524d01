/*
 * Turns a synced mounting record into MountingDomain. Server date strings become milliseconds, the
 * accounting object goes through its own mapper with the given card settings, and the status,
 * responsible person, structural units and balance unit become the parameter list built by
 * changeMountingParams.
 */
package ru.ixvelin.union.mountings.data

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.MountingSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.mountings.domain.MountingDomain
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.structural.data.mapper.toStructuralDomain

/**
 * MountingStatus.valueOf throws IllegalArgumentException when statusId matches no enum name. A
 * null statusId leaves status null, but the params are still built as CREATED, so responsible and
 * balance unit stay clickable.
 */
fun MountingSyncEntity.toDomain(
    cardSettings: List<CardSettings>
) = MountingDomain(
    id = id,
    dateInsert = dateInsert.getMillisDateFromServerFormat(),
    dateUpdate = dateUpdate.getMillisDateFromServerFormat(),
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    comment = comment,
    creationDate = creationDate.getMillisDateFromServerFormat(),
    status = statusId?.let { MountingStatus.valueOf(it) },
    params = changeMountingParams(
        status = statusId?.let { MountingStatus.valueOf(it) } ?: MountingStatus.CREATED,
        employee = responsible,
        structurals = structuralUnits,
        balanceUnit = balanceUnit
    ),
    accountingObject = accountingObject?.toDocumentDomain(cardSettings)
)

/**
 * Always returns four params in fixed order: status, responsible, structural units, balance unit.
 * The status param is never clickable. Responsible and balance unit stop being clickable once the
 * status is COMPLETED.
 */
fun changeMountingParams(
    status: MountingStatus,
    employee: EmployeeSyncEntity? = null,
    structurals: List<StructuralSyncEntity>? = null,
    balanceUnit: BalanceUnitSyncEntity? = null
): List<ParamDomain> {
    val params = mutableListOf<ParamDomain>()
    params += ParamDomain(
        id = status.name,
        value = status.text,
        type = ManualType.TASK_STATUS,
        isFilter = false,
        isClickable = false
    )
    // The shown name falls back from fullName to catalogItemName to an empty string. With no
    // employee, id and cancel are null, but the param is still added, so the list always has four
    // entries.
    params += ParamDomain(
        id = employee?.id,
        value = employee?.fullName ?: employee?.catalogItemName ?: "",
        type = ManualType.MOL_IN_STRUCTURAL,
        cancel = employee?.cancel,
        isClickable = status != MountingStatus.COMPLETED
    )
    // A null structural list becomes an empty one, so consumers always get a list.
    // StructuralParamDomain is added here as a ParamDomain subtype.
    params += StructuralParamDomain(
        structurals = structurals?.map { it.toStructuralDomain() } ?: emptyList(),
        type = ManualType.STRUCTURAL
    )
    // With no balance unit, the value is an empty string and id and cancel are null.
    params += ParamDomain(
        id = balanceUnit?.id,
        value = balanceUnit?.catalogItemName ?: "",
        type = ManualType.ORGANIZATION,
        cancel = balanceUnit?.cancel,
        isClickable = status != MountingStatus.COMPLETED
    )
    return params
}
