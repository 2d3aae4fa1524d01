/*
 * Converts blind inventory records among the server DTO, the local row and a sync entity that also
 * carries linked balance unit, structural units, plant, store and molSyncEntity. Only insertDate
 * and updateDate change form, between server strings and millis. creationDate, the planned and
 * actual inventory dates and the base document date are copied unchanged everywhere. The two
 * toSyncEntity variants differ in where the linked entities come from: the DTO variant converts
 * the server's extended objects, while the row variant takes every one of them from the caller.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.BlindInventorySyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.entity.BlindInventoryDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.BlindInventoryDto

/**
 * A null catalogItemName is stored as an empty string, and deleted goes into cancel as it is.
 * storeId is kept in the row even though neither sync variant copies it.
 */
internal fun BlindInventoryDto.toDb() =
    BlindInventoryDb(
        id = id,
        cancel = deleted,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName.orEmpty(),
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        inventoryStateId = inventoryStateId,
        molId = molId,
        structuralUnitId = structuralUnitId,
        balanceUnitId = balanceUnitId,
        creationDate = creationDate,
        plannedInventoryStartDate = plannedInventoryStartDate,
        plannedInventoryEndDate = plannedInventoryEndDate,
        inventoryStartDate = inventoryStartDate,
        inventoryEndDate = inventoryEndDate,
        addRegistersOnDate = addRegistersOnDate,
        inventoryBaseId = inventoryBaseId,
        inventoryBaseDocumentNumber = inventoryBaseDocumentNumber,
        inventoryBaseDocumentDate = inventoryBaseDocumentDate,
        comment = comment,
        uniqueIdentifier = uniqueIdentifier,
        plantId = plantId,
        locationId = locationId,
        storeId = storeId,
    )

/**
 * This maps the row back to the server DTO. Dates are formatted from millis, and a null cancel is
 * sent as deleted = false. Every other field, including storeId, is copied by name.
 */
internal fun BlindInventoryDb.toDto() =
    BlindInventoryDto(
        id = id,
        deleted = cancel ?: false,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),
        catalogItemName = catalogItemName,
        code = code,
        inventoryStateId = inventoryStateId,
        molId = molId,
        structuralUnitId = structuralUnitId,
        balanceUnitId = balanceUnitId,
        creationDate = creationDate,
        plannedInventoryStartDate = plannedInventoryStartDate,
        plannedInventoryEndDate = plannedInventoryEndDate,
        inventoryStartDate = inventoryStartDate,
        inventoryEndDate = inventoryEndDate,
        addRegistersOnDate = addRegistersOnDate,
        inventoryBaseId = inventoryBaseId,
        inventoryBaseDocumentNumber = inventoryBaseDocumentNumber,
        inventoryBaseDocumentDate = inventoryBaseDocumentDate,
        comment = comment,
        uniqueIdentifier = uniqueIdentifier,
        plantId = plantId,
        locationId = locationId,
        storeId = storeId,
        userInserted = userInserted,
        userUpdated = userUpdated,
    )

/**
 * The DTO holds no structural units, so the caller passes that list in. Balance unit, plant, store
 * and mol are converted from the DTO's extended objects, and each stays null when its extended
 * object is null. storeId itself is not copied, so the store is reachable only through
 * storeSyncEntity. deleted becomes cancel without defaulting.
 */
internal fun BlindInventoryDto.toSyncEntity(
    structuralSyncEntity: List<StructuralSyncEntity>?
) =
    BlindInventorySyncEntity(
        id = id,
        cancel = deleted,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName.orEmpty(),
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        inventoryStateId = inventoryStateId,
        molId = molId,
        structuralUnitId = structuralUnitId,
        balanceUnitId = balanceUnitId,
        creationDate = creationDate,
        plannedInventoryStartDate = plannedInventoryStartDate,
        plannedInventoryEndDate = plannedInventoryEndDate,
        inventoryStartDate = inventoryStartDate,
        inventoryEndDate = inventoryEndDate,
        addRegistersOnDate = addRegistersOnDate,
        inventoryBaseId = inventoryBaseId,
        inventoryBaseDocumentNumber = inventoryBaseDocumentNumber,
        inventoryBaseDocumentDate = inventoryBaseDocumentDate,
        comment = comment,
        uniqueIdentifier = uniqueIdentifier,
        plantId = plantId,
        locationId = locationId,
        balanceUnitSyncEntity = extendedBalanceUnit?.toSyncEntity(),
        structuralSyncEntity = structuralSyncEntity,
        plantSyncEntity = extendedPlant?.toSyncEntity(),
        storeSyncEntity = extendedStore?.toSyncEntity(),
        molSyncEntity = extendedMol?.toSyncEntity()
    )

/**
 * No lookups happen here: every linked entity is supplied by the caller, and any of them may be
 * null. Dates stay in the stored millis, and a null cancel becomes false. As in the DTO variant,
 * storeId is not copied, so the caller's storeSyncEntity is the only store link.
 */
internal fun BlindInventoryDb.toSyncEntity(
    balanceUnitSyncEntity: BalanceUnitSyncEntity?,
    structuralSyncEntity: List<StructuralSyncEntity>?,
    plantSyncEntity: PlantSyncEntity?,
    storeSyncEntity: StoreSyncEntity?,
    molSyncEntity: EmployeeSyncEntity?
) =
    BlindInventorySyncEntity(
        id = id,
        cancel = cancel ?: false,
        insertDate = insertDate,
        updateDate = updateDate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        inventoryStateId = inventoryStateId,
        molId = molId,
        structuralUnitId = structuralUnitId,
        balanceUnitId = balanceUnitId,
        creationDate = creationDate,
        plannedInventoryStartDate = plannedInventoryStartDate,
        plannedInventoryEndDate = plannedInventoryEndDate,
        inventoryStartDate = inventoryStartDate,
        inventoryEndDate = inventoryEndDate,
        addRegistersOnDate = addRegistersOnDate,
        inventoryBaseId = inventoryBaseId,
        inventoryBaseDocumentNumber = inventoryBaseDocumentNumber,
        inventoryBaseDocumentDate = inventoryBaseDocumentDate,
        comment = comment,
        uniqueIdentifier = uniqueIdentifier,
        plantId = plantId,
        locationId = locationId,
        balanceUnitSyncEntity = balanceUnitSyncEntity,
        structuralSyncEntity = structuralSyncEntity,
        plantSyncEntity = plantSyncEntity,
        storeSyncEntity = storeSyncEntity,
        molSyncEntity = molSyncEntity
    )
