package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ReserveSyncEntity
import com.example.union_sync_impl.entity.FullReserve
import com.example.union_sync_impl.entity.ReserveDb
import org.openapitools.client.models.RemainsDtoV2

fun ReserveDb.toSyncEntity() = ReserveSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    name = name,
    count = count,
    cancel = cancel,
    locationId = locationId,
    locationTypeId = locationTypeId,
    molId = molId,
    orderId = orderId,
    nomenclatureId = nomenclatureId,
    nomenclatureGroupId = nomenclatureGroupId,
    receptionItemCategoryId = receptionItemCategoryId,
    receptionDocumentNumber = receptionDocumentNumber,
    unitPrice = unitPrice,
    structuralId = structuralId,
    traceable = traceable,
    invoiceNumber = invoiceNumber,
    subName = subName,
    barcodeValue = barcodeValue,
    labelTypeId = labelTypeId,
    bookkeepingInvoiceId = bookkeepingInvoiceId,
    bookkeepingInvoice = bookkeepingInvoice,
    consignment = consignment,
    balanceUnitId = balanceUnitId,
    plantId = plantId,
    storeId = storeId,
    projectId = projectId,
    cost = cost,
    serialNumber = serialNumber,
    rfid = rfid,
    nfc = nfc,
    insertDate = insertDate,
    updateDate = updateDate,
    userInserted = userInserted,
    userUpdated = userUpdated,
)

/** The remains with the references that the query joined. */
fun FullReserve.toSyncEntity() = reserveDb.toSyncEntity().copy(
    nomenclatureSyncEntity = nomenclatureDb?.toSyncEntity(),
    balanceUnitSyncEntity = balanceUnitDb?.toSyncEntity(),
    structuralSyncEntity = structuralDb?.toStructuralSyncEntity(),
    plantSyncEntity = plantDb?.toSyncEntity(),
    molSyncEntity = molDb?.toSyncEntity(),
)

fun ReserveSyncEntity.toReserveDb() = ReserveDb(
    id = id,
    cancel = cancel,
    catalogItemName = catalogItemName,
    locationId = locationId,
    locationTypeId = locationTypeId,
    molId = molId,
    orderId = orderId,
    nomenclatureId = nomenclatureId,
    nomenclatureGroupId = nomenclatureGroupId,
    name = name,
    count = count,
    receptionItemCategoryId = receptionItemCategoryId,
    receptionDocumentNumber = receptionDocumentNumber,
    unitPrice = unitPrice,
    structuralId = structuralId,
    traceable = traceable,
    invoiceNumber = invoiceNumber,
    subName = subName,
    barcodeValue = barcodeValue,
    labelTypeId = labelTypeId,
    bookkeepingInvoiceId = bookkeepingInvoiceId,
    bookkeepingInvoice = bookkeepingInvoice,
    consignment = consignment,
    balanceUnitId = balanceUnitId,
    plantId = plantId,
    storeId = storeId,
    projectId = projectId,
    cost = cost,
    serialNumber = serialNumber,
    insertDate = insertDate,
    updateDate = updateDate,
    userInserted = userInserted,
    userUpdated = userUpdated,
    rfid = rfid,
    nfc = nfc,
)

/** The remains as the sync sends them back: the server's fields that the local row holds. */
fun ReserveDb.toRemainsDto() = RemainsDtoV2(
    id = id,
    deleted = cancel == true,
    nomenclatureId = nomenclatureId,
    count = count,
    rfidValue = rfid,
    barcodeValue = barcodeValue,
    factoryNumber = serialNumber,
    locations = listOfNotNull(locationId),
    consignment = consignment,
)
