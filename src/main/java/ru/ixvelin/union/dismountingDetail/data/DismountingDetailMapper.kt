/*
 * Converts dismounting data between sync entities and the shared mounting domain models. Record
 * mapping works in both directions and renames dismountingId to mountingId and back. A nested
 * accounting object is converted only when present; otherwise it stays null. The dismounting
 * header becomes a MountingUpdateSyncEntity. Its millisecond dates are formatted into the server
 * format, and the three unit ids are pulled from params by manual type.
 */
package ru.ixvelin.union.dismountingDetail.data

import com.example.union_sync_api.entity.DismountingRecordSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import com.example.union_sync_impl.utils.getServerFormatFromMillis
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toSyncEntity
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

/**
 * cardSettings is used only when converting the nested accounting object, so it has no effect when
 * that object is null.
 */
fun DismountingRecordSyncEntity.toDomain(
    cardSettings: List<CardSettings>,
) =
    MountingRecordDomain(
        id = id,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        mountingId = dismountingId,
        accountingObject = this.accountingObject?.toDocumentDomain(cardSettings),
    )

fun MountingRecordDomain.toDismountingSyncEntity() =
    DismountingRecordSyncEntity(
        id = id,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        dismountingId = mountingId,
        accountingObject = accountingObject?.toSyncEntity(),
    )

/**
 * Builds the update payload that is sent for a dismounting header.
 */
fun DismountingDomain.toMountingUpdateSyncEntity() =
    MountingUpdateSyncEntity(
        id = id,
        dateInsert = dateInsert.getServerFormatFromMillis(),
        dateUpdate = dateUpdate.getServerFormatFromMillis(),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = catalogItemName,
        creationDate = creationDate.getServerFormatFromMillis(),
        completionDate = completionDate.getServerFormatFromMillis(),
        comment = comment,
        statusId = status?.name,
        responsibleId = params.getParamId(ManualType.MOL_IN_STRUCTURAL),
        structuralUnitId = params.getParamId(ManualType.STRUCTURAL),
        balanceUnitId = params.getParamId(ManualType.ORGANIZATION),
        accountingObjectId = accountingObject?.id,
        typeId = type?.name,
    )
