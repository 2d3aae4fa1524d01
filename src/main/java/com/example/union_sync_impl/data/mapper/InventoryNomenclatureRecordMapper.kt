/*
 * Converts inventory nomenclature records between three shapes: the sync entity, the database row
 * and the server DTO. Dates are epoch millis in the entity and the row, and server-format strings
 * in the DTO; getStringDateFromMillis and getMillisDateFromServerFormat convert between them. The
 * row's cancel flag and the DTO's deleted flag carry the same state, and outbound DTOs turn a null
 * cancel into false. Related units reach the entity in one of two ways: the caller passes them in
 * already converted, or the mapper converts them from nested objects with their own toSyncEntity
 * mappers. Two further mappers build record entities from a reserve or a remains DTO instead of
 * from a stored record.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.BookkeepingInvoiceSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.entity.FullInventoryNomenclatureRecordDb
import com.example.union_sync_impl.entity.FullReserve
import com.example.union_sync_impl.entity.InventoryNomenclatureRecordDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis

import java.math.BigDecimal

import org.openapitools.client.models.InventoryNomenclatureRecordDtoV2
import org.openapitools.client.models.RemainsDtoV2

/**
 * Copies only the record's own columns into the row, with a null reserveId stored as an empty
 * string. The joined data the entity carries, such as catalogItemName, rfid, serialNumber,
 * locations and the related units, is not passed to the row.
 */
fun InventoryNomenclatureRecordSyncEntity.toDb(): InventoryNomenclatureRecordDb {
    return InventoryNomenclatureRecordDb(
        id = id,
        cancel = cancel,
        inventoryId = inventoryId,
        reserveId = reserveId.orEmpty(),
        expectedCount = expectedCount,
        actualCount = actualCount,
        comment = comment,
        code = code,
        remainsNomenclatureName = remainsNomenclatureName,
        remainsFactoryNumber = remainsFactoryNumber,
        remainsNomenclatureCode = remainsNomenclatureCode,
        inventoryDocumentNumber = inventoryDocumentNumber,
        actualCountDateUpdate = actualCountDateUpdate,
        countToAdd = countToAdd,
        insertDate = insertDate,
        updateDate = updateDate,
        userInserted = userInserted,
        userUpdated = userUpdated
    )
}

/**
 * Builds the outbound DTO from a stored row. The row's reserveId is sent as remainsId. Both
 * timestamps and actualCountDateUpdate are formatted from millis into server strings. A row with
 * cancel = null goes out with deleted = false, and cancel = true goes out as deleted = true, so
 * the DTO never gets a null from this mapper.
 */
fun InventoryNomenclatureRecordDb.toDto(): InventoryNomenclatureRecordDtoV2 {
    return InventoryNomenclatureRecordDtoV2(
        id = id,
        deleted = cancel ?: false,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),

        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        inventoryId = inventoryId,

        expectedCount = expectedCount,
        actualCount = actualCount,
        comment = comment,
        remainsId = reserveId,
        remainsNomenclatureName = remainsNomenclatureName,
        remainsFactoryNumber = remainsFactoryNumber,
        remainsNomenclatureCode = remainsNomenclatureCode,
        inventoryDocumentNumber = inventoryDocumentNumber,
        actualCountDateUpdate = actualCountDateUpdate.getStringDateFromMillis(),
        countToAdd = countToAdd
    )
}

/**
 * Reverses toDto. Server date strings are parsed back into millis, and a null inventoryId or
 * remainsId becomes an empty string. deleted is copied into cancel as it is, without the false
 * default that toDto applies.
 */
fun InventoryNomenclatureRecordDtoV2.toDb(): InventoryNomenclatureRecordDb {

    // Worked round trip: a server record whose remainsId is null is stored with reserveId "".
    // Passing that row back through toDto then sends remainsId = "" rather than null.
    return InventoryNomenclatureRecordDb(
        id = id,
        cancel = deleted,
        inventoryId = inventoryId.orEmpty(),
        reserveId = remainsId.orEmpty(),
        expectedCount = expectedCount,
        actualCount = actualCount,
        comment = comment,
        code = code,
        remainsNomenclatureName = remainsNomenclatureName,
        remainsFactoryNumber = remainsFactoryNumber,
        remainsNomenclatureCode = remainsNomenclatureCode,
        inventoryDocumentNumber = inventoryDocumentNumber,
        actualCountDateUpdate = actualCountDateUpdate.getMillisDateFromServerFormat(),
        countToAdd = countToAdd,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userInserted = userInserted,
        userUpdated = userUpdated
    )
}

/**
 * Produces the same DTO as the database-row version, but reads the sync entity directly, without
 * going through a row. reserveId is passed through without orEmpty. So a null reserveId here is
 * sent as a null remainsId, while toDb followed by toDto would send "".
 */
fun InventoryNomenclatureRecordSyncEntity.toDto(): InventoryNomenclatureRecordDtoV2 {
    return InventoryNomenclatureRecordDtoV2(
        id = id,
        deleted = cancel ?: false,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),

        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        inventoryId = inventoryId,

        expectedCount = expectedCount,
        actualCount = actualCount,
        comment = comment,
        remainsId = reserveId,
        remainsNomenclatureName = remainsNomenclatureName,
        remainsFactoryNumber = remainsFactoryNumber,
        remainsNomenclatureCode = remainsNomenclatureCode,
        inventoryDocumentNumber = inventoryDocumentNumber,
        actualCountDateUpdate = actualCountDateUpdate.getStringDateFromMillis(),
        countToAdd = countToAdd
    )
}

/**
 * Merges a stored record with its joined nomenclature and reserve rows. The caller must resolve
 * the related units and locations into sync entities beforehand. Counts, comment, dates, users and
 * the remains* snapshot come from the record row. catalogItemName, nomenclatureId and
 * nomenclatureCode come from nomenclatureDb. rfid, barcodeValue, serialNumber, consignment and
 * reserveId come from reserveDb. reserveId is therefore the joined reserve's id, not the record's
 * own reserveId column.
 */
fun FullInventoryNomenclatureRecordDb.toSyncEntity(
    balanceUnit: BalanceUnitSyncEntity?,
    structuralUnit: StructuralSyncEntity?,
    plant: PlantSyncEntity?,
    store: StoreSyncEntity?,
    mol: EmployeeSyncEntity?,
    bookkeepingInvoice: BookkeepingInvoiceSyncEntity?,
    locations: List<LocationSyncEntity>?
): InventoryNomenclatureRecordSyncEntity {
    return InventoryNomenclatureRecordSyncEntity(
        id = inventoryNomenclatureRecordDb.id,
        inventoryId = inventoryNomenclatureRecordDb.inventoryId.orEmpty(),
        catalogItemName = nomenclatureDb.catalogItemName,
        nomenclatureId = nomenclatureDb.id,

        updateDate = inventoryNomenclatureRecordDb.updateDate,
        expectedCount = inventoryNomenclatureRecordDb.expectedCount,
        actualCount = inventoryNomenclatureRecordDb.actualCount,
        cancel = inventoryNomenclatureRecordDb.cancel,
        userUpdated = inventoryNomenclatureRecordDb.userUpdated,
        insertDate = inventoryNomenclatureRecordDb.insertDate,
        userInserted = inventoryNomenclatureRecordDb.userInserted,
        comment = inventoryNomenclatureRecordDb.comment,
        rfid = reserveDb.rfid,
        barcodeValue = reserveDb.barcodeValue,
        serialNumber = reserveDb.serialNumber,

        balanceUnit = balanceUnit,
        structuralUnit = structuralUnit,
        plant = plant,
        store = store,
        mol = mol,
        bookkeepingInvoice = bookkeepingInvoice,
        locations = locations,

        consignment = reserveDb.consignment,
        code = inventoryNomenclatureRecordDb.code,
        reserveId = reserveDb.id,
        nomenclatureCode = nomenclatureDb.code,
        remainsNomenclatureName = inventoryNomenclatureRecordDb.remainsNomenclatureName,
        remainsFactoryNumber = inventoryNomenclatureRecordDb.remainsFactoryNumber,
        remainsNomenclatureCode = inventoryNomenclatureRecordDb.remainsNomenclatureCode,
        inventoryDocumentNumber = inventoryNomenclatureRecordDb.inventoryDocumentNumber,
        actualCountDateUpdate = inventoryNomenclatureRecordDb.actualCountDateUpdate,
        countToAdd = inventoryNomenclatureRecordDb.countToAdd
    )
}


/**
 * Builds the entity straight from a server DTO. Everything that describes the remains comes from
 * the nested extendedRemains through safe calls. If extendedRemains is null, catalogItemName,
 * nomenclatureId, rfid, reserveId, consignment and every related unit end up null, while the
 * record's own fields and dates are still filled. Only locations must be supplied by the caller.
 */
fun InventoryNomenclatureRecordDtoV2.toSyncEntity(
    locations: List<LocationSyncEntity>?
): InventoryNomenclatureRecordSyncEntity{
    // serialNumber is taken from the remains' factoryNumber. The structural unit uses
    // toStructuralSyncEntity, while the other related units use toSyncEntity.
    return InventoryNomenclatureRecordSyncEntity(
        id = id,
        catalogItemName = extendedRemains?.extendedNomenclature?.catalogItemName,
        nomenclatureId = extendedRemains?.nomenclatureId,
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        expectedCount = expectedCount,
        actualCount = actualCount,
        cancel = deleted,
        userUpdated = userUpdated,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        userInserted = userInserted,
        comment = comment,
        rfid = extendedRemains?.rfidValue,
        barcodeValue = extendedRemains?.barcodeValue,
        serialNumber = extendedRemains?.factoryNumber,

        balanceUnit = extendedRemains?.extendedBalanceUnit?.toSyncEntity(),
        structuralUnit = extendedRemains?.extendedStructuralUnit?.toStructuralSyncEntity(),
        plant = extendedRemains?.extendedPlant?.toSyncEntity(),
        store = extendedRemains?.extendedStore?.toSyncEntity(),
        mol = extendedRemains?.extendedMol?.toSyncEntity(),
        bookkeepingInvoice = extendedRemains?.extendedBookkeepingInvoice?.toSyncEntity(),
        locations = locations,

        consignment = extendedRemains?.consignment,
        inventoryId = inventoryId.orEmpty(),
        code = code,
        nomenclatureCode = extendedRemains?.extendedNomenclature?.code,
        reserveId = extendedRemains?.id,
        remainsNomenclatureName = remainsNomenclatureName,
        remainsFactoryNumber = remainsFactoryNumber,
        remainsNomenclatureCode = remainsNomenclatureCode,
        inventoryDocumentNumber = inventoryDocumentNumber,
        actualCountDateUpdate = actualCountDateUpdate.getMillisDateFromServerFormat(),
        countToAdd = countToAdd

    )
}

/**
 * Builds a record entity from a reserve and its joined rows, with no stored record involved.
 * reserveDb is required, but every joined lookup may be null and then leaves its fields null.
 * Counts are seeded from the reserve: a count of 5 gives expectedCount 5 and actualCount 0, and a
 * null count gives expectedCount 0.
 */
fun FullReserve.toRecordSyncEntity(
    locations: List<LocationSyncEntity>?
): InventoryNomenclatureRecordSyncEntity{
    // id, inventoryId and comment are set to empty strings. code, inventoryDocumentNumber,
    // actualCountDateUpdate and countToAdd are null. The date and user fields are not passed at
    // all. The remains* fields repeat the nomenclature name, the nomenclature code and the
    // reserve's serial number, so they match catalogItemName, nomenclatureCode and serialNumber.
    return InventoryNomenclatureRecordSyncEntity(
        id = "",
        catalogItemName = nomenclatureDb?.catalogItemName,
        nomenclatureId = nomenclatureDb?.id,
        expectedCount = reserveDb.count ?: BigDecimal.ZERO,
        actualCount = BigDecimal.ZERO,
        cancel = reserveDb.cancel,
        comment = "",
        rfid = reserveDb.rfid,
        barcodeValue = reserveDb.barcodeValue,
        serialNumber = reserveDb.serialNumber,

        balanceUnit = balanceUnitDb?.toSyncEntity(),
        structuralUnit = structuralDb?.toStructuralSyncEntity(),
        plant = plantDb?.toSyncEntity(),
        store = storeDb?.toSyncEntity(),
        mol = molDb?.toSyncEntity(),
        bookkeepingInvoice = bookkeepingInvoiceDb?.toSyncEntity(),
        locations = locations,

        consignment = reserveDb.consignment,
        inventoryId = "",
        code = null,
        nomenclatureCode = nomenclatureDb?.code,
        reserveId = reserveDb.id,
        remainsNomenclatureName = nomenclatureDb?.catalogItemName,
        remainsFactoryNumber = reserveDb.serialNumber,
        remainsNomenclatureCode = nomenclatureDb?.code,
        inventoryDocumentNumber = null,
        actualCountDateUpdate = null,
        countToAdd = null
    )
}

/**
 * Mirrors the reserve-based builder, but reads a server remains DTO. The nomenclature data comes
 * from extendedNomenclature, cancel from deleted, and reserveId from the DTO's own id.
 * factoryNumber fills both serialNumber and remainsFactoryNumber.
 */
fun RemainsDtoV2.toRecordSyncEntity(
    locations: List<LocationSyncEntity>?
): InventoryNomenclatureRecordSyncEntity{
    // Same count seeding as the reserve version: a remains count of 3 gives expectedCount 3 and
    // actualCount 0, and a null count gives expectedCount 0. The related units are converted from
    // the DTO's nested extended objects.
    return InventoryNomenclatureRecordSyncEntity(
        id = "",
        catalogItemName = extendedNomenclature?.catalogItemName,
        nomenclatureId = extendedNomenclature?.id,
        expectedCount = count ?: BigDecimal.ZERO,
        actualCount = BigDecimal.ZERO,
        cancel = deleted,
        comment = "",
        rfid = rfidValue,
        barcodeValue = barcodeValue,
        serialNumber = factoryNumber,

        balanceUnit = extendedBalanceUnit?.toSyncEntity(),
        structuralUnit = extendedStructuralUnit?.toStructuralSyncEntity(),
        plant = extendedPlant?.toSyncEntity(),
        store = extendedStore?.toSyncEntity(),
        mol = extendedMol?.toSyncEntity(),
        bookkeepingInvoice = extendedBookkeepingInvoice?.toSyncEntity(),
        locations = locations,

        consignment = consignment,
        inventoryId = "",
        code = null,
        nomenclatureCode = extendedNomenclature?.code,
        reserveId = id,
        remainsNomenclatureName = extendedNomenclature?.catalogItemName,
        remainsFactoryNumber = factoryNumber,
        remainsNomenclatureCode = extendedNomenclature?.code,
        inventoryDocumentNumber = null,
        actualCountDateUpdate = null,
        countToAdd = null
    )
}
