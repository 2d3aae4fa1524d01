/*
 * Converts mounting records between sync-layer entities and domain models, and builds the payload
 * sent when a mounting is updated. Record conversion copies fields one-for-one in both directions.
 * The nested accounting object goes through its own mapper, and card settings are applied only in
 * the domain direction. The update payload also has responsible, structural-unit and balance-unit
 * ids. These are looked up from the mounting's params by manual type, so a param that is not
 * present for a type leaves that id as whatever getParamId returns for it.
 */
package ru.ixvelin.union.mountingDetail.data

import com.example.union_sync_api.entity.MountingRecordSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import com.example.union_sync_impl.utils.getServerFormatFromMillis
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toSyncEntity
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountings.domain.MountingDomain

/**
 * Card settings are used only for the nested accounting object. When accountingObject is null it
 * stays null and the settings have no effect.
 */
internal fun MountingRecordSyncEntity.toDomain(cardSettings: List<CardSettings>) =
    MountingRecordDomain(
        id = id,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        mountingId = mountingId,
        accountingObject = accountingObject?.toDocumentDomain(cardSettings = cardSettings)
    )

internal fun MountingRecordDomain.toSyncEntity() =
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
        accountingObject = accountingObject?.toSyncEntity()
    )

/**
 * The sent name is catalogItemName; the domain name field is not used. Millisecond timestamps
 * become server-format strings, status is sent as its enum name or null, and accountingObjectId
 * carries only the accounting object's id.
 */
internal fun MountingDomain.toUpdateSyncEntity() =
    MountingUpdateSyncEntity(
        id = id,
        dateInsert = getServerFormatFromMillis(dateInsert),
        dateUpdate = getServerFormatFromMillis(dateUpdate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = catalogItemName,
        creationDate = getServerFormatFromMillis(creationDate),
        completionDate = getServerFormatFromMillis(completionDate),
        comment = comment,
        statusId = status?.name,
        responsibleId = getParamId(params, ManualType.MOL_IN_STRUCTURAL),
        structuralUnitId = getParamId(params, ManualType.STRUCTURAL),
        balanceUnitId = getParamId(params, ManualType.ORGANIZATION),
        accountingObjectId = accountingObject?.id
    )
