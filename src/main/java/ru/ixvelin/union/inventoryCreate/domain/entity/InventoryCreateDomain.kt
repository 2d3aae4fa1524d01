package ru.ixvelin.union.inventoryCreate.domain.entity

import com.example.union_sync_api.entity.InventoryUpdateSyncEntity
import ru.ixvelin.union.inventoryLocations.data.toSyncEntity
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getFilterInventoryBaseId
import ru.ixvelin.union.manual.getFilterStructuralLastId
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.isCheckedParam

/**
 * Flattens the domain into one sync row. Selected filter params become ids, write-off checkboxes
 * become booleans, and each category becomes its own "included" flag.
 */
fun InventoryCreateDomain.toUpdateSyncEntity(): InventoryUpdateSyncEntity {
    // Category flags use contains, which matches by data object equality. A null id becomes an
    // empty string. Status and type are stored by name, so renaming a constant changes the stored
    // value.
    return InventoryUpdateSyncEntity(
        inventoryStructuralId = documentInfo.getFilterStructuralLastId(ManualType.STRUCTURAL),
        inventoryMolId = documentInfo.getParamId(ManualType.MOL),
        inventoryBookkeepingInvoiceId = documentInfo.getParamId(ManualType.BOOKKEEPING_INVOICE),
        inventoryBalanceUnitId = documentInfo.getParamId(ManualType.BALANCE_UNIT),
        inventoryPlantId = documentInfo.getParamId(ManualType.PLANT),
        inventoryStoreFromId = documentInfo.getParamId(ManualType.STORE_FROM),
        inventoryListIsNotWriteOff = writeOffFilters.isCheckedParam(ManualType.BOOLEAN_NOT_WRITE_OFF),
        inventoryListIsWriteOffInProgress = writeOffFilters.isCheckedParam(ManualType.BOOLEAN_WRITE_OFF_IN_PROGRESS),
        inventoryListIsWrittenOff = writeOffFilters.isCheckedParam(ManualType.BOOLEAN_WRITTEN_OFF),
        inventoryListIsNotWrittenOff = writeOffFilters.isCheckedParam(ManualType.BOOLEAN_NOT_WRITTEN_OFF),
        inventoryId = id.orEmpty(),
        inventoryCreationDate = creationDate,
        inventoryInsertDate = insertDate,
        inventoryStatusEnum = inventoryStatus.name,
        inventoryNumber = number,
        inventoryUserInserted = userInserted,
        inventoryUserUpdated = userUpdated,
        inventoryInventoryBaseId = documentInfo.getFilterInventoryBaseId(),
        inventoryComment = comment,
        inventoryInventoryStartDate = inventoryStartDate,
        inventoryInventoryEndDate = inventoryEndDate,
        inventoryTypeEnum = inventoryType.name,
        inventoryBaseDocumentNumber = inventoryBaseDocumentNumber,
        inventoryBaseDocumentDate = inventoryBaseDocumentDate,
        inventoryBaseLocations = inventoryLocations.map { location -> location.toSyncEntity() },
        inventoryListIsFixedAssetIncluded = inventoryCategories.contains(InventoryCategory.FixedAsset),
        inventoryListIsTMCIncluded = inventoryCategories.contains(InventoryCategory.TMC),
        inventoryListIsCapitalInvestmentIncluded = inventoryCategories.contains(InventoryCategory.CapitalInvestment),
        inventoryListIsReserveIsMarkedIncluded = inventoryCategories.contains(InventoryCategory.ReserveIsMarked),
        inventoryListIsReserveNotMarkedIncluded = inventoryCategories.contains(InventoryCategory.ReserveNotMarked),
        inventoryViewed = viewed,
        inventoryPlannedStartDate = plannedStartDate,
        inventoryPlannedEndDate = plannedEndDate,
        inventoryUniqueIdentifier = uniqueIdentifier
    )
}
