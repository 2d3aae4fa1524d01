/*
 * Converts a synced dismounting entity into the domain model: server date strings become millis,
 * status and type ids become domain values, and the linked accounting object becomes its document
 * form using the given card settings.
 */
package ru.ixvelin.union.dismountings.data

import com.example.union_sync_api.entity.DismountingSyncEntity
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.dismountings.domain.DismountingType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.mountings.data.changeMountingParams
import ru.ixvelin.union.mountings.domain.MountingStatus

/**
 * The status id is parsed by name twice, once for status and once for params. A null statusId
 * leaves status null, yet params are still built with MountingStatus.CREATED. A null
 * accountingObject stays null.
 */
fun DismountingSyncEntity.toDomain(cardSettings: List<CardSettings>): DismountingDomain {
    return DismountingDomain(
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
            balanceUnit = balanceUnit,
        ),
        accountingObject = accountingObject?.toDocumentDomain(
            cardSettings = cardSettings,
        ),
        type = DismountingType.fromId(typeId),
    )
}
