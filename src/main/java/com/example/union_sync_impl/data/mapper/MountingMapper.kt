package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.MountingRecordSyncEntity
import com.example.union_sync_api.entity.MountingSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import org.openapitools.client.models.MountingDtoV2
import org.openapitools.client.models.MountingRecordDtoV2

/**
 * Dates are passed through unconverted, unlike the other mappers. structuralUnits is not taken
 * from the DTO; the caller supplies it, and it defaults to empty. Extended nested objects are
 * mapped only when present; online reads hand in the accounting object with its paths and named rows.
 */
internal fun MountingDtoV2.toSyncEntity(
    structuralUnits: List<StructuralSyncEntity> = emptyList(),
    accountingObject: AccountingObjectSyncEntity? = extendedAccountingObject?.toSyncEntity(),
): MountingSyncEntity =
    MountingSyncEntity(
        id = id,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        creationDate = creationDate,
        completionDate = completionDate,
        comment = comment,
        statusId = statusId,
        responsible = extendedResponsible?.toSyncEntity(),
        structuralUnits = structuralUnits,
        balanceUnit = extendedBalanceUnit?.toSyncEntity(),
        accountingObject = accountingObject
    )

/**
 * Always sent as not deleted. Nested objects are reduced to their ids. Only the last structural
 * unit's id is sent, and it is null when the list is null or empty.
 */
internal fun MountingSyncEntity.toDto(): MountingDtoV2 =
    MountingDtoV2(
        id = id,
        deleted = false,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        creationDate = creationDate,
        completionDate = completionDate,
        comment = comment,
        statusId = statusId,
        responsibleId = responsible?.id,
        structuralUnitId = structuralUnits?.lastOrNull()?.id,
        balanceUnitId = balanceUnit?.id,
        accountingObjectId = accountingObject?.id
    )

/**
 * Always sent as not deleted. The accounting object is reduced to its id, which is null when the
 * object is absent.
 */
internal fun MountingRecordSyncEntity.toDto(): MountingRecordDtoV2 =
    MountingRecordDtoV2(
        id = id,
        deleted = false,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        mountingId = mountingId,
        accountingObjectId = accountingObject?.id
    )

/**
 * The nested accounting object is built from the extended DTO field and stays null when that field
 * is absent; online reads hand it in with its paths and named rows.
 */
internal fun MountingRecordDtoV2.toSyncEntity(
    accountingObject: AccountingObjectSyncEntity? = extendedAccountingObject?.toSyncEntity(),
): MountingRecordSyncEntity =
    MountingRecordSyncEntity(
        id = id,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        mountingId = mountingId,
        accountingObject = accountingObject
    )

/**
 * Ids are already flat here, so they are copied as they are. Always sent as not deleted.
 */
internal fun MountingUpdateSyncEntity.toDto(): MountingDtoV2 =
    MountingDtoV2(
        id = id,
        deleted = false,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        creationDate = creationDate,
        completionDate = completionDate,
        comment = comment,
        statusId = statusId,
        responsibleId = responsibleId,
        structuralUnitId = structuralUnitId,
        balanceUnitId = balanceUnitId,
        accountingObjectId = accountingObjectId
    )
