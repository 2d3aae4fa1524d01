/*
 * Converts accounting objects between the database row, the row joined with its related rows, the
 * server's AccountingObjectDtoV2, the update entity and the API-facing AccountingObjectSyncEntity.
 * Conversions from the server pass through the row form, so any DTO field the row lacks is
 * dropped. Online, the server object's employees, balance unit and plant are fetched from the
 * other sync APIs, and its structural and location paths are walked there. Dates are millis in the
 * row and server-format strings in the DTO.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.AccountingObjectUpdateSyncEntity
import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.AccountingObjectUpdate
import com.example.union_sync_impl.entity.FullAccountingObject
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.AccountingObjectDtoV2

/**
 * The object with the rows the database holds for it; locations, when given, replace the one the
 * object points at (a caller may pass its full path).
 */
fun FullAccountingObject.toSyncEntity(locations: List<LocationSyncEntity>? = null): AccountingObjectSyncEntity =
    accountingObjectDb.toSyncEntity(
        mol = mol?.toSyncEntity(),
        exploitingEmployee = exploitingEmployee?.toSyncEntity(),
        balanceUnit = balanceUnitDb?.toSyncEntity(),
        plant = plantDb?.toSyncEntity(),
        structuralUnits = listOf(structuralDb?.toStructuralSyncEntity()),
        locations = locations ?: listOfNotNull(locationDb?.toLocationSyncEntity(locationTypesDb))
    ).copy(labelTypeName = labelTypeDb?.name)

/**
 * Related entities default to null. A null structuralUnits gives a null structuralSyncEntity, but
 * a list holding only null, as a joined object without a structural row produces, gives an empty
 * list. requiresRepair maps null to false, while the other flags pass through unchanged.
 */
fun AccountingObjectDb.toSyncEntity(
    mol: EmployeeSyncEntity? = null,
    exploitingEmployee: EmployeeSyncEntity? = null,
    balanceUnit: BalanceUnitSyncEntity? = null,
    plant: PlantSyncEntity? = null,
    structuralUnits: List<StructuralSyncEntity?>? = null,
    locations: List<LocationSyncEntity>? = null
) = AccountingObjectSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    name = name,
    code = code,
    actualPrice = actualPrice,
    count = count,
    commissioningDate = commissioningDate,
    arrivalDate = arrivalDate,
    writeOffDate = writeOffDate,
    internalNumber = internalNumber,
    inventoryNumber = inventoryNumber,
    factoryNumber = factoryNumber,
    nomenclatureNumber = nomenclatureNumber,
    fixedAssetCode = fixedAssetCode,
    invoiceNumber = invoiceNumber,
    model = model,
    subName = subName,
    comment = comment,
    category = accountingObjectCategoryId,
    tnwed = tnwed,
    nomenclatureId = nomenclatureId,
    nomenclatureGroupId = nomenclatureGroupId,
    statusId = statusId,
    providerId = providerId,
    producerId = producerId,
    equipmentTypeId = equipmentTypeId,
    locationId = locationId,
    molId = molId,
    exploitingEmployeeId = exploitingEmployeeId,
    structuralId = structuralId,
    plantId = plantId,
    storeId = storeId,
    balanceUnitId = balanceUnitId,
    projectId = projectId,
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
    forWriteOff = forWriteOff,
    requiresRepair = requiresRepair == true,
    hasPhoto = hasPhoto,
    mainImageFileName = mainImageFileName,
    cancel = cancel,
    dateInsert = insertDate,
    updateDate = updateDate,
    userInserted = userInserted,
    userUpdated = userUpdated,
    locationSyncEntity = locations,
    structuralSyncEntity = structuralUnits?.filterNotNull(),
    molSyncEntity = mol,
    exploitingSyncEntity = exploitingEmployee,
    organizationSyncEntity = balanceUnit,
    plantSyncEntity = plant
)

/**
 * statusId takes precedence; status?.id is used only when statusId is null, and when both are null
 * the status stays null. The other ids are copied as they are, including nulls.
 */
fun AccountingObjectUpdateSyncEntity.toAccountingObjectUpdate() = AccountingObjectUpdate(
    id = id,
    statusId = statusId ?: status?.id,
    exploitingEmployeeId = exploitingEmployeeId,
    locationId = locationId,
    molId = molId,
    structuralId = structuralId,
    plantId = plantId,
    storeId = storeId,
    balanceUnitId = balanceUnitId,
    projectId = projectId,
    counterpartyId = counterpartyId,
    hasPhoto = hasPhoto,
    updateDate = updateDate,
    userUpdated = userUpdated
)

/** The server's object with the fields that [update] writes, as the offline update writes them in the row. */
fun AccountingObjectDtoV2.withUpdate(update: AccountingObjectUpdateSyncEntity) = copy(
    statusId = update.statusId ?: update.status?.id, exploitingId = update.exploitingEmployeeId,
    locationId = update.locationId, molId = update.molId, structuralId = update.structuralId, plantId = update.plantId,
    storeId = update.storeId, balanceUnitId = update.balanceUnitId, projectId = update.projectId,
    counterpartyId = update.counterpartyId, userUpdated = update.userUpdated,
)

/**
 * A null catalogItemName becomes an empty string, and null marked, forWriteOff and requiresRepair
 * become false. deleted becomes cancel, and exploitingId becomes exploitingEmployeeId. Server date
 * strings are parsed to millis. Row fields not named here keep their constructor defaults.
 */
fun AccountingObjectDtoV2.toAccountingObjectDb() = AccountingObjectDb(
    id = id,
    cancel = deleted,
    catalogItemName = catalogItemName.orEmpty(),
    name = name,
    inventoryNumber = inventoryNumber,
    factoryNumber = factoryNumber,
    barcodeValue = barcodeValue,
    rfidValue = rfidValue,
    locationId = locationId,
    molId = molId,
    exploitingEmployeeId = exploitingId,
    statusId = statusId,
    structuralId = structuralId,
    plantId = plantId,
    storeId = storeId,
    balanceUnitId = balanceUnitId,
    projectId = projectId,
    counterpartyId = counterpartyId,
    insertDate = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate),
    userUpdated = userUpdated,
    equipmentTypeId = equipmentTypeId,
    comment = comment,
    marked = marked == true,
    forWriteOff = forWriteOff == true,
    requiresRepair = requiresRepair == true
)

/** An accounting object as the sync sends it back, with the fields that documents and the card change offline. */
fun AccountingObjectDb.toAccountingObjectDtoV2() = AccountingObjectDtoV2(
    id = id, deleted = cancel == true, catalogItemName = catalogItemName, name = name, inventoryNumber = inventoryNumber,
    factoryNumber = factoryNumber, barcodeValue = barcodeValue, rfidValue = rfidValue, locationId = locationId,
    molId = molId, exploitingId = exploitingEmployeeId, dateInsert = getStringDateFromMillis(insertDate),
    dateUpdate = getStringDateFromMillis(updateDate), statusId = statusId, structuralId = structuralId, plantId = plantId,
    storeId = storeId, balanceUnitId = balanceUnitId, projectId = projectId, counterpartyId = counterpartyId,
    userUpdated = userUpdated, equipmentTypeId = equipmentTypeId, comment = comment, marked = marked,
    forWriteOff = forWriteOff, requiresRepair = requiresRepair,
)

/**
 * Through the row form: the server's extended reference objects are left out.
 */
internal fun AccountingObjectDtoV2.toSyncEntity() = toAccountingObjectDb().toSyncEntity()

/** Online: the server's object with its location and structural paths and the rows its ids name, read from the server. */
internal suspend fun AccountingObjectDtoV2.toSyncEntityWithPaths(
    employeeSyncApi: EmployeeSyncApi, balanceUnitSyncApi: BalanceUnitSyncApi, plantSyncApi: PlantSyncApi,
    structuralSyncApi: StructuralSyncApi, locationSyncApi: LocationSyncApi,
): AccountingObjectSyncEntity = toAccountingObjectDb().toSyncEntity(
    mol = molId?.let { employeeSyncApi.getEmployeeDetail(it, true)?.employee },
    exploitingEmployee = exploitingId?.let { employeeSyncApi.getEmployeeDetail(it, true)?.employee },
    balanceUnit = balanceUnitId?.let { balanceUnitSyncApi.getBalanceUnitDetail(it, true) },
    plant = plantId?.let { plantSyncApi.getPlantDetail(it, true).plant },
    structuralUnits = structuralSyncApi.getStructuralFullPath(structuralId, mutableListOf(), true),
    locations = locationSyncApi.getLocationFullPath(locationId, true)
)
