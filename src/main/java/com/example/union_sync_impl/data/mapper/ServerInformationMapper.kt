/*
 * Translates server settings DTOs for documents (action settings), inventories and transit into
 * database rows and into sync entities, and turns stored rows back into sync entities. Each
 * settings kind therefore has three paths: server to sync, server to database, and database to
 * sync. The document and transit mappers replace every missing required-flag with false, so a flag
 * the server omits reads as not required. The document mappers also replace a missing action type
 * with GIVE. Rows keep the server id and store the deleted flag as cancel; sync entities carry
 * neither.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.DocumentSystemSettingsSyncEntity
import com.example.union_sync_api.entity.InventorySystemSettingsSyncEntity
import com.example.union_sync_api.entity.TransitSystemSettingsSyncEntity
import com.example.union_sync_impl.entity.DocumentSystemSettingsDb
import com.example.union_sync_impl.entity.InventorySystemSettingsDb
import com.example.union_sync_impl.entity.TransitSystemSettingsDb
import org.openapitools.client.models.ActionSystemSettingsDtoV2
import org.openapitools.client.models.InventorySystemSettingsDtoV2
import org.openapitools.client.models.TransitSystemSettingsDtoV2

/**
 * Fallback document type used by both document mappers when the server sends no actionTypeId.
 * Sharing one constant makes the direct path and the stored path agree.
 */
private const val GIVE = "GIVE"
/**
 * Builds the sync entity straight from the server DTO, without going through storage. Every null
 * flag becomes false: for example, a DTO with requiredMolId = null and requiredProjectId = true
 * yields isMolRequired = false and isProjectRequired = true. The field list must stay in step with
 * toDb below, or a setting read directly could differ from the same setting read back from the
 * database.
 */
fun ActionSystemSettingsDtoV2.toDocumentSystemSettingsSyncEntity(): DocumentSystemSettingsSyncEntity {
    return DocumentSystemSettingsSyncEntity(
        documentTypeId = actionTypeId ?: GIVE,
        isMolRequired = requiredMolId ?: false,
        isMolReceivingRequired = requiredMolReceivingId ?: false,
        isExploitingRequired = requiredExploitingId ?: false,
        isStructuralUnitFromRequired = requiredStructuralUnitFromId ?: false,
        isStructuralUnitToRequired = requiredStructuralUnitToId ?: false,
        isBalanceUnitFromRequired = requiredBalanceUnitFromId ?: false,
        isBalanceUnitToRequired = requiredBalanceUnitToId ?: false,
        isLocationFromRequired = requiredLocationFromId ?: false,
        isLocationToRequired = requiredLocationToId ?: false,
        isdPlantFromRequired = requiredPlantFromId ?: false,
        isdPlantToRequired = requiredPlantToId ?: false,
        isStoreFromRequired = requiredStoreFromId ?: false,
        isStoreToRequired = requiredStoreToId ?: false,
        isProjectRequired = requiredProjectId ?: false,
        isCounterpartyRequired = requiredCounterpartyId ?: false,
        isPlannedReturnDateRequired = requiredPlannedReturnDate ?: false,
    )
}

/**
 * Unlike the document and transit mappers, this copies each required-flag as received with no
 * false fallback, and there is no document type to default.
 */
fun InventorySystemSettingsDtoV2.toInventorySystemSettingsSyncEntity(): InventorySystemSettingsSyncEntity {
    return InventorySystemSettingsSyncEntity(
        isMolRequired = requiredMolId,
        isStructuralUnitRequired = requiredStructuralUnitId,
        isBalanceUnitRequired = requiredBalanceUnitId,
        isCreationDateRequired = requiredCreationDate,
        isInventoryStartDateRequired = requiredInventoryStartDate,
        isInventoryEndDateDateRequired = requiredInventoryEndDateDate,
        isLocationRequired = requiredLocationId,
        isAddRegistersOnDateRequired = requiredAddRegistersOnDate
    )
}

fun ActionSystemSettingsDtoV2.toDb(): DocumentSystemSettingsDb{
    return DocumentSystemSettingsDb(
        id = id,
        cancel = deleted,
        documentTypeId = actionTypeId ?: GIVE,
        isMolRequired = requiredMolId ?: false,
        isMolReceivingRequired = requiredMolReceivingId ?: false,
        isExploitingRequired = requiredExploitingId ?: false,
        isStructuralUnitFromRequired = requiredStructuralUnitFromId ?: false,
        isStructuralUnitToRequired = requiredStructuralUnitToId ?: false,
        isBalanceUnitFromRequired = requiredBalanceUnitFromId ?: false,
        isBalanceUnitToRequired = requiredBalanceUnitToId ?: false,
        isLocationFromRequired = requiredLocationFromId ?: false,
        isLocationToRequired = requiredLocationToId ?: false,
        isdPlantFromRequired = requiredPlantFromId ?: false,
        isdPlantToRequired = requiredPlantToId ?: false,
        isStoreFromRequired = requiredStoreFromId ?: false,
        isStoreToRequired = requiredStoreToId ?: false,
        isProjectRequired = requiredProjectId ?: false,
        isCounterpartyRequired = requiredCounterpartyId ?: false,
        isPlannedReturnDateRequired = requiredPlannedReturnDate ?: false,
    )
}

/**
 * Stores id, and deleted as cancel, alongside the flags. The flags are copied without defaults,
 * just as in toInventorySystemSettingsSyncEntity.
 */
fun InventorySystemSettingsDtoV2.toDb(): InventorySystemSettingsDb{
    return InventorySystemSettingsDb(
        id = id,
        cancel = deleted,
        isMolRequired = requiredMolId,
        isStructuralUnitRequired = requiredStructuralUnitId,
        isBalanceUnitRequired = requiredBalanceUnitId,
        isCreationDateRequired = requiredCreationDate,
        isInventoryStartDateRequired = requiredInventoryStartDate,
        isInventoryEndDateDateRequired = requiredInventoryEndDateDate,
        isLocationRequired = requiredLocationId,
        isAddRegistersOnDateRequired = requiredAddRegistersOnDate
    )
}

fun DocumentSystemSettingsDb.toSyncEntity() = DocumentSystemSettingsSyncEntity(
    documentTypeId = documentTypeId,
    isMolRequired = isMolRequired,
    isMolReceivingRequired = isMolReceivingRequired,
    isExploitingRequired = isExploitingRequired,
    isStructuralUnitFromRequired = isStructuralUnitFromRequired,
    isStructuralUnitToRequired = isStructuralUnitToRequired,
    isBalanceUnitFromRequired = isBalanceUnitFromRequired,
    isBalanceUnitToRequired = isBalanceUnitToRequired,
    isLocationFromRequired = isLocationFromRequired,
    isLocationToRequired = isLocationToRequired,
    isdPlantFromRequired = isdPlantFromRequired,
    isdPlantToRequired = isdPlantToRequired,
    isStoreFromRequired = isStoreFromRequired,
    isStoreToRequired = isStoreToRequired,
    isProjectRequired = isProjectRequired,
    isCounterpartyRequired = isCounterpartyRequired,
    isPlannedReturnDateRequired = isPlannedReturnDateRequired,
)

/**
 * Drops id and cancel and copies the eight flags one to one, mirroring
 * toInventorySystemSettingsSyncEntity.
 */
fun InventorySystemSettingsDb.toSyncEntity() = InventorySystemSettingsSyncEntity(
    isMolRequired = isMolRequired,
    isStructuralUnitRequired = isStructuralUnitRequired,
    isBalanceUnitRequired = isBalanceUnitRequired,
    isCreationDateRequired = isCreationDateRequired,
    isInventoryStartDateRequired = isInventoryStartDateRequired,
    isInventoryEndDateDateRequired = isInventoryEndDateDateRequired,
    isLocationRequired = isLocationRequired,
    isAddRegistersOnDateRequired = isAddRegistersOnDateRequired
)

/**
 * Every null flag becomes false. The DTO's requiredMolReceivingId feeds isReceivingRequired, the
 * one field whose name differs between the two sides. toDb repeats this pairing, so a change to
 * one must be made in both.
 */
fun TransitSystemSettingsDtoV2.toTransitSystemSettingsSyncEntity(): TransitSystemSettingsSyncEntity {
    return TransitSystemSettingsSyncEntity(
        isResponsibleRequired = requiredResponsibleId?:false,
        isStructuralUnitFromRequired = requiredStructuralUnitFromId?:false,
        isBalanceUnitFromRequired = requiredBalanceUnitFromId?:false,
        isPlantFromRequired = requiredPlantFromId?:false,
        isStoreFromRequired = requiredStoreFromId?:false,
        isLocationFromRequired = requiredLocationFromId?:false,
        isReceivingRequired = requiredMolReceivingId?:false,
        isStructuralUnitToRequired = requiredStructuralUnitToId?:false,
        isBalanceUnitToRequired = requiredBalanceUnitToId?:false,
        isPlantToRequired = requiredPlantToId?:false,
        isStoreToRequired = requiredStoreToId?:false,
        isLocationToRequired = requiredLocationToId?:false,
        isVehicleRequired = requiredVehicleId?:false,
        isVehicleLocationRequired = requiredVehicleLocationId?:false
    )
}

/**
 * Adds id, and deleted as cancel, to the same fourteen flag mappings as
 * toTransitSystemSettingsSyncEntity.
 */
fun TransitSystemSettingsDtoV2.toDb(): TransitSystemSettingsDb {
    return TransitSystemSettingsDb(
        id = id,
        cancel = deleted,
        isResponsibleRequired = requiredResponsibleId?:false,
        isStructuralUnitFromRequired = requiredStructuralUnitFromId?:false,
        isBalanceUnitFromRequired = requiredBalanceUnitFromId?:false,
        isPlantFromRequired = requiredPlantFromId?:false,
        isStoreFromRequired = requiredStoreFromId?:false,
        isLocationFromRequired = requiredLocationFromId?:false,
        isReceivingRequired = requiredMolReceivingId?:false,
        isStructuralUnitToRequired = requiredStructuralUnitToId?:false,
        isBalanceUnitToRequired = requiredBalanceUnitToId?:false,
        isPlantToRequired = requiredPlantToId?:false,
        isStoreToRequired = requiredStoreToId?:false,
        isLocationToRequired = requiredLocationToId?:false,
        isVehicleRequired  = requiredVehicleId?:false,
        isVehicleLocationRequired  = requiredVehicleLocationId?:false,
    )
}

/**
 * Returns the stored flags unchanged as a sync entity, leaving out id and cancel. No defaults are
 * needed because toDb already applied them.
 */
fun TransitSystemSettingsDb.toSyncEntity() = TransitSystemSettingsSyncEntity(
    isResponsibleRequired = isResponsibleRequired,
    isStructuralUnitFromRequired = isStructuralUnitFromRequired,
    isBalanceUnitFromRequired = isBalanceUnitFromRequired,
    isPlantFromRequired = isPlantFromRequired,
    isStoreFromRequired = isStoreFromRequired,
    isLocationFromRequired = isLocationFromRequired,
    isReceivingRequired = isReceivingRequired,
    isStructuralUnitToRequired = isStructuralUnitToRequired,
    isBalanceUnitToRequired = isBalanceUnitToRequired,
    isPlantToRequired = isPlantToRequired,
    isStoreToRequired = isStoreToRequired,
    isLocationToRequired = isLocationToRequired,
    isVehicleRequired = isVehicleRequired,
    isVehicleLocationRequired = isVehicleLocationRequired,
)
