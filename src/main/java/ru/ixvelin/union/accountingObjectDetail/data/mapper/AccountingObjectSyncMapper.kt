/*
 * Turns the domain accounting object back into the sync entity that the database and server layers
 * accept, copying each field by name. A few fields change shape on the way. The domain title
 * becomes name, and exploitingId becomes exploitingEmployeeId. A null forWrittenOff is stored as
 * false, and the inventory status is stored as its enum name. Each location in the list goes
 * through toLocationSyncEntity, and a null list stays null.
 */
package ru.ixvelin.union.accountingObjectDetail.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.LocationSyncEntity
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.location.domain.entity.LocationDomain

/**
 * The reverse of toDocumentDomain: the object as the database and the server keep it. The status
 * goes back as its id and text; names of reference data are not part of the domain and stay null.
 */
fun AccountingObjectDomain.toSyncEntity() = AccountingObjectSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    name = title,
    code = code,
    actualPrice = actualPrice,
    count = count,
    internalNumber = internalNumber,
    inventoryNumber = inventoryNumber,
    factoryNumber = factoryNumber,
    nomenclatureNumber = nomenclatureNumber,
    fixedAssetCode = fixedAssetCode,
    invoiceNumber = invoiceNumber,
    model = model,
    subName = subName,
    comment = comment,
    category = category,
    nomenclatureId = nomenclatureId,
    nomenclatureGroupId = nomenclatureGroupId,
    statusId = statusId,
    providerId = providerId,
    producerId = producerId,
    equipmentTypeId = equipmentTypeId,
    locationId = locationId,
    molId = molId,
    exploitingEmployeeId = exploitingId,
    structuralId = structuralId,
    plantId = plantId,
    storeId = storeId,
    balanceUnitId = balanceUnitId,
    counterpartyId = counterpartyId,
    labelTypeId = labelTypeId,
    rfidValue = rfidValue,
    barcodeValue = barcodeValue,
    nfc = nfc,
    writtenOff = writtenOff,
    commissioned = commissioned,
    registered = registered,
    traceable = traceable,
    marked = marked,
    forWriteOff = forWrittenOff ?: false,
    requiresRepair = requiresRepair,
    hasPhoto = hasPhoto,
    mainImageFileName = mainImageFileName,
    mainImageUrl = mainImageUrl,
    mainImageThumbnailUrl = mainImageThumbnailUrl,
    cancel = cancel,
    dateInsert = dateInsert,
    updateDate = updateDate,
    userInserted = userInserted,
    userUpdated = userUpdated,
    status = status?.type?.let {
        // A status with no type is dropped entirely, even if it has text. The status's own text
        // wins over the type's text, and when both are null the text is empty. For example, status
        // text null and type text Active give Active.
        EnumSyncEntity(it.type, status.text ?: it.text.orEmpty(), EnumType.ACCOUNTING_OBJECT_STATUS)
    },
    locationSyncEntity = location?.map { it.toLocationSyncEntity() },
    inventoryStatus = inventoryStatus.name,
    wasChangedInOnlineInventory = wasChangedInOnlineInventory
)

/** The reverse of toLocationDomain. */
fun LocationDomain.toLocationSyncEntity() =
    LocationSyncEntity(id, value, type, locationTypeId, cancel, rfid, barcode, nfc)
