/*
 * Turns print-job data from the generated API client into sync entities. The top-level print-job
 * mapper builds its embedded template settings with the private template mapper. Each record
 * mapper (accounting object, remains, location) returns null when its DTO lacks the expanded
 * object, so callers get nothing for such records instead of a half-filled entity. Remains inside
 * a remains record go through the reserve mapper at the end of the file. Server date fields are
 * turned into millis with getMillisDateFromServerFormat.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.PrintJobAccountingObjectRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobLocationRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobRemainsRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobSyncEntity
import com.example.union_sync_api.entity.PrintTemplateSettingsSyncEntity
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.PrintJobDtoV2
import org.openapitools.client.models.PrintJobLocationRecordDtoV2
import org.openapitools.client.models.PrintJobRecordDtoV2
import org.openapitools.client.models.PrintJobRemainsRecordDtoV2
import org.openapitools.client.models.PrintTemplateDtoV2
import org.openapitools.client.models.RemainsDtoV2
import com.example.union_sync_api.entity.ReserveSyncEntity

/**
 * A null id becomes an empty string and a null deleted becomes false. The other scalar fields pass
 * through unchanged. printTemplateSettings is built only when extendedPrintTemplate is present and
 * stays null otherwise.
 */
internal fun PrintJobDtoV2.toSyncEntity(): PrintJobSyncEntity {
    return PrintJobSyncEntity(
        id = id.orEmpty(),
        deleted = deleted ?: false,
        code = code,
        description = description,
        creationDate = creationDate.getMillisDateFromServerFormat(),
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName,
        userInserted = userInserted,
        userUpdated = userUpdated,
        structuralUnitId = structuralUnitId,
        responsibleId = responsibleId,
        printJobStatusId = printJobStatusId,
        printObjectTypeId = printObjectTypeId,
        printTemplateId = printTemplateId,
        marked = marked,
        writtenOff = writtenOff,
        available = available,
        given = given,
        accountingObject = accountingObject,
        remains = remains,
        markedRemains = markedRemains,
        notMarkedRemains = notMarkedRemains,
        printTemplateSettings = extendedPrintTemplate?.toSyncEntity(),
    )
}

/**
 * Unlike the print-job mapper, id and deleted are passed through without defaults. From the
 * expanded print-object type and printer producer only the name is kept, and each name is null
 * when its expanded object is missing.
 */
private fun PrintTemplateDtoV2.toSyncEntity(): PrintTemplateSettingsSyncEntity {
    return PrintTemplateSettingsSyncEntity(
        id = id,
        deleted = deleted,
        version = version,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name,
        value = value,
        width = width,
        height = height,
        dpmm = dpmm,
        printObjectTypeId = printObjectTypeId,
        extendedPrintObjectTypeName = extendedPrintObjectType?.name,
        elementsJson = elementsJson,
        rfidProperty = rfidProperty,
        labelGap = labelGap,
        dpi = dpi,
        printerProducerId = printerProducerId,
        extendedPrinterProducerName = extendedPrinterProducer?.name
    )
}

/**
 * Gives null when extendedObject is absent. Otherwise it pairs the record id with that object
 * mapped through its own toSyncEntity.
 */
internal fun PrintJobRecordDtoV2.toAoRecordSyncEntity(): PrintJobAccountingObjectRecordSyncEntity? {
    return extendedObject?.let {
        PrintJobAccountingObjectRecordSyncEntity(
            id = id,
            accountingObject = it.toSyncEntity()
        )
    }
}

/**
 * Gives null when extendedRemains is absent. Otherwise the remains go through
 * RemainsDtoV2.toSyncEntity, a present count becomes a BigDecimal, and markedForDelete is read
 * from markedForDelete2.
 */
internal fun PrintJobRemainsRecordDtoV2.toRemainsRecordSyncEntity(): PrintJobRemainsRecordSyncEntity? {
    return extendedRemains?.let {
        PrintJobRemainsRecordSyncEntity(
            id = id,
            remains = it.toSyncEntity(),
            count = count?.toBigDecimal(),
            marked = marked,
            markedForDelete = markedForDelete2
        )
    }
}

/**
 * Gives null when extendedLocation is absent. The precedence is not uniform. For locationId and
 * barcode the record's own value wins over the location's id and barcodeValue. For code the
 * location wins: a record code "A" with a location code "B" yields "B", and only a null location
 * code falls back to "A".
 */
internal fun PrintJobLocationRecordDtoV2.toLocationRecordSyncEntity(): PrintJobLocationRecordSyncEntity? {
    return extendedLocation?.let {
        PrintJobLocationRecordSyncEntity(
            id = id,
            locationId = locationId ?: it.id,
            name = it.name,
            barcode = barcode ?: it.barcodeValue,
            copiesQuantity = copiesQuantity,
            code = it.code ?: code,
            actualAddress = it.actualAddress,
            rfid = it.rfidValue
        )
    }
}

/**
 * Server remains as a reserve. The name comes from its nomenclature; the last of its locations is
 * its place.
 */
internal fun RemainsDtoV2.toSyncEntity() = ReserveSyncEntity(
    id = id,
    catalogItemName = extendedNomenclature?.catalogItemName.orEmpty(),
    name = extendedNomenclature?.name,
    count = count,
    cancel = deleted,
    locationId = locations?.lastOrNull(),
    molId = extendedMol?.id,
    nomenclatureId = extendedNomenclature?.id,
    nomenclatureGroupId = extendedNomenclature?.nomenclatureGroupId,
    structuralId = extendedStructuralUnit?.id,
    barcodeValue = barcodeValue,
    bookkeepingInvoiceId = extendedBookkeepingInvoice?.id,
    consignment = consignment,
    receptionItemCategoryId = receptionItemCategoryId,
    balanceUnitId = extendedBalanceUnit?.id,
    plantId = extendedPlant?.id,
    storeId = extendedStore?.id,
    serialNumber = factoryNumber,
    rfid = rfidValue,
    molSyncEntity = extendedMol?.toSyncEntity(),
    balanceUnitSyncEntity = extendedBalanceUnit?.toSyncEntity(),
    plantSyncEntity = extendedPlant?.toSyncEntity(),
    nomenclatureSyncEntity = extendedNomenclature?.toSyncEntity(),
    structuralSyncEntity = extendedStructuralUnit?.toStructuralSyncEntity(),
)
