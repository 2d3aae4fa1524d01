/*
 * Translates transits among four shapes: the server's TransitCrudDtoV2, the stored TransitDb row
 * (alone or joined as FullTransit), the terminal's create and update documents, and the
 * TransitSyncEntity handed to the sync API's callers. Incoming server records become rows and sync
 * entities, and terminal documents become rows. Rows or edited documents go back out as server
 * requests. Dates are server-format strings on the DTO side and milliseconds in rows and sync
 * entities, converted by getMillisDateFromServerFormat and getStringDateFromMillis. Transit types
 * and statuses share one DTO class, and a transit's accounting object records map in both
 * directions. The functions keep no shared state; some read the device clock.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_api.entity.TransitStatusTypeSyncEntity
import com.example.union_sync_api.entity.TransitSyncEntity
import com.example.union_sync_impl.entity.FullTransit
import com.example.union_sync_impl.entity.transit.TransitDb
import com.example.union_sync_impl.entity.transit.TransitStatusDb
import com.example.union_sync_impl.entity.transit.TransitTypeDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis

import com.example.union_sync_impl.entity.transit.TransitAccountingObjectRecordDb
import org.openapitools.client.models.TransitAccountingObjectRecordDtoV2
import org.openapitools.client.models.TransitCrudDtoV2
import org.openapitools.client.models.TransitTypeDtoV2

/**
 * Converts a server transit into its database row. statusId fills both transitStatusId and
 * transitStatus. Server date strings become milliseconds.
 */
internal fun TransitCrudDtoV2.toTransitDb() = TransitDb(
    id = this.id,
    cancel = this.deleted,
    insertDate = getMillisDateFromServerFormat(this.dateInsert),
    updateDate = getMillisDateFromServerFormat(this.dateUpdate),
    molId = this.responsibleId,
    receivingId = this.molReceivingId,
    // car
    vehicleId = this.vehicleId,
    locationFromId = this.locationFromId,
    locationToId = this.locationToId,
    creationDate = getMillisDateFromServerFormat(this.creationDate),
    transitType = this.typeId,
    transitStatusId = this.statusId,
    transitStatus = this.statusId,
    code = this.code,
    structuralFromId = this.structuralUnitFromId,
    structuralToId = this.structuralUnitToId,
    transitLocationId = this.vehicleLocationId,
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    balanceUnitFromId = this.balanceUnitFromId,
    balanceUnitToId = this.balanceUnitToId,
    plantFromId = this.plantFromId,
    plantToId = this.plantToId,
    isPrimaryTransit = this.isPrimaryTransit,
    destination = this.destination,
    sendingCode = this.sendingCode,
    completionDate = getMillisDateFromServerFormat(this.completionDate),
    completed = this.completed,
)

/**
 * A transit created on the terminal, as its row: the document's responsible person is molId, its
 * receiving person userResponsibleId, the vehicle's location vehicleLocation.
 */
internal fun DocumentCreateSyncEntity.toTransitDb(id: String, type: String, status: String) = TransitDb(
    molId = molId,
    receivingId = userResponsibleId,
    vehicleId = vehicleId,
    locationFromId = filterLocationFromId,
    locationToId = filterLocationToId,
    creationDate = System.currentTimeMillis(),
    completionDate = completionDate,
    transitType = type,
    transitStatus = status,
    transitStatusId = status,
    code = number,
    structuralFromId = filterStructuralFromId,
    structuralToId = filterStructuralToId,
    transitLocationId = vehicleLocation,
    balanceUnitFromId = balanceUnitFromId,
    balanceUnitToId = balanceUnitToId,
    plantFromId = plantFromUnitId,
    plantToId = plantToUnitId,
    isPrimaryTransit = null,
    destination = null,
    sendingCode = null,
    completed = false,
    insertDate = System.currentTimeMillis(),
    updateDate = System.currentTimeMillis(),
    userUpdated = userIdUpdate,
    userInserted = userId,
    id = id,
    cancel = false,
)

/**
 * An edited transit, as its row, with the type and status it moves to.
 */
internal fun DocumentUpdateSyncEntity.toTransitDb(type: String, status: String) = TransitDb(
    molId = molId,
    receivingId = userResponsibleId,
    vehicleId = vehicleId,
    locationFromId = filterLocationFromId,
    locationToId = filterLocationToId,
    creationDate = creationDate,
    completionDate = null,
    transitType = type,
    transitStatus = status,
    transitStatusId = status,
    code = number,
    structuralFromId = filterStructuralFromId,
    structuralToId = filterStructuralToId,
    transitLocationId = vehicleLocation,
    balanceUnitFromId = balanceUnitFromId,
    balanceUnitToId = balanceUnitToId,
    plantFromId = plantFromId,
    plantToId = plantToId,
    isPrimaryTransit = null,
    destination = transitDestination,
    sendingCode = sendingCode,
    completed = false,
    insertDate = creationDate,
    updateDate = System.currentTimeMillis(),
    userUpdated = userIdUpdate,
    userInserted = userId,
    id = documentId,
    cancel = false,
)

/**
 * Copies only the transit's own columns. The ids held in the row (mol, receiving, vehicle,
 * locations, structural units, balance units, plants) are not passed, and neither is any related
 * object, so those fields take TransitSyncEntity's defaults. Both transitStatus and
 * transitStatusId are carried over. accountingObjects defaults to null; callers that have already
 * loaded the transit's objects pass them in.
 */
internal fun TransitDb.toTransitSyncEntity(accountingObjects: List<AccountingObjectSyncEntity>? = null) =
    TransitSyncEntity(
        id = this.id,
        updateDate = updateDate,
        accountingObjects = accountingObjects,

        creationDate = creationDate,
        transitType = transitType,
        transitStatus = transitStatus,
        transitStatusId = transitStatusId,

        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,

        isPrimaryTransit = isPrimaryTransit,
        destination = destination,
        sendingCode = sendingCode,
        completed = completed,
        completionDate = completionDate,
    )

/**
 * Builds a sync entity straight from a server record, with no stored row. People, balance units,
 * plants and the vehicle come from the record's nested extended fields. Each is mapped with
 * toSyncEntity when present and left null otherwise. The caller must supply the location and
 * structural lists. The server's statusId fills transitStatus. transitStatusId and updateDate are
 * not passed, so they keep the entity's defaults. creationDate and completionDate are converted
 * from server format to milliseconds.
 */
internal fun TransitCrudDtoV2.toTransitSyncEntity(
    accountingObjects: List<AccountingObjectSyncEntity>? = null,
    locationFrom: List<LocationSyncEntity>? = null,
    locationTo: List<LocationSyncEntity>? = null,
    transit: List<LocationSyncEntity>? = null,
    structuralFrom: List<StructuralSyncEntity>? = null,
    structuralTo: List<StructuralSyncEntity>? = null,
) =
    TransitSyncEntity(
        id = this.id,
        accountingObjects = accountingObjects,

        locationFrom = locationFrom,
        locationTo = locationTo,
        transit = transit,


        creationDate = getMillisDateFromServerFormat(this.creationDate),
        transitType = this.typeId,
        transitStatus = this.statusId,
        structuralFromSyncEntities = structuralFrom,
        structuralToSyncEntities = structuralTo,
        receiving = this.extendedMolReceiving?.toSyncEntity(),
        responsible = this.extendedResponsible?.toSyncEntity(),

        code = this.code,
        userInserted = this.userInserted,
        userUpdated = this.userUpdated,
        balanceUnitFrom = this.extendedBalanceUnitFrom?.toSyncEntity(),
        balanceUnitTo = this.extendedBalanceUnitTo?.toSyncEntity(),

        plantFrom = this.extendedPlantFrom?.toSyncEntity(),
        plantTo = this.extendedPlantTo?.toSyncEntity(),
        vehicle = this.extendedVehicle?.toSyncEntity(),

        isPrimaryTransit = this.isPrimaryTransit,
        destination = this.destination,
        sendingCode = this.sendingCode,
        completionDate = getMillisDateFromServerFormat(this.completionDate),
        completed = this.completed,
    )

/**
 * A null name becomes an empty string, so the resulting entity never holds a null name; the id is
 * copied unchanged. The stored-row path does the same in
 * TransitTypeDb.toTransitStatusTypeSyncEntity.
 */
internal fun TransitTypeDtoV2.toTransitStatusTypeSyncEntity() =
    TransitStatusTypeSyncEntity(
        id = this.id,
        name = this.name ?: ""
    )

/**
 * Stores a server transit type with its name exactly as received, null included. The name becomes
 * an empty string only when read back through TransitTypeDb.toTransitStatusTypeSyncEntity.
 */
internal fun TransitTypeDtoV2.toTransitTypeDb() =
    TransitTypeDb(
        id = this.id,
        name = this.name,
    )

/**
 * Takes the same DTO class as toTransitTypeDb but produces a TransitStatusDb. Whether a record
 * lands among types or statuses therefore depends only on which of the two the caller invokes. Id
 * and name are copied unchanged, a null name included.
 */
internal fun TransitTypeDtoV2.toTransitStatusDb() =
    TransitStatusDb(
        id = this.id,
        name = this.name,
    )

/**
 * Reads a stored type back for the sync API, turning a null name into an empty string with
 * orEmpty. This matches what the DTO mapping of the same name does for server records.
 */
internal fun TransitTypeDb.toTransitStatusTypeSyncEntity() =
    TransitStatusTypeSyncEntity(
        id = this.id,
        name = this.name.orEmpty()
    )

/**
 * Builds the full sync entity from a stored transit and its joined rows. transitDb supplies the
 * transit's own fields. Each joined row (receivingDb for receiving, molDb for responsible, and the
 * balance unit, plant and vehicle rows) is mapped with toSyncEntity when present and left null
 * otherwise. Unlike the server-record version, transitStatusId and updateDate come from the row.
 * Dates are already milliseconds, so nothing is converted. Location and structural lists come from
 * the caller.
 */
internal fun FullTransit.toTransitSyncEntity(
    accountingObjects: List<AccountingObjectSyncEntity>? = null,
    locationFrom: List<LocationSyncEntity>? = null,
    locationTo: List<LocationSyncEntity>? = null,
    transit: List<LocationSyncEntity>? = null,
    structuralFrom: List<StructuralSyncEntity>? = null,
    structuralTo: List<StructuralSyncEntity>? = null,
) =
    TransitSyncEntity(
        id = this.transitDb.id,
        updateDate = this.transitDb.updateDate,
        accountingObjects = accountingObjects,

        locationFrom = locationFrom,
        locationTo = locationTo,
        transit = transit,

        creationDate = this.transitDb.creationDate,
        transitType = this.transitDb.transitType,
        transitStatus = this.transitDb.transitStatus,
        transitStatusId = this.transitDb.transitStatusId,
        structuralFromSyncEntities = structuralFrom,
        structuralToSyncEntities = structuralTo,
        receiving = this.receivingDb?.toSyncEntity(),
        responsible = this.molDb?.toSyncEntity(),

        code = this.transitDb.code,
        userInserted = this.transitDb.userInserted,
        userUpdated = this.transitDb.userUpdated,
        balanceUnitFrom = this.balanceUnitFromDb?.toSyncEntity(),
        balanceUnitTo = this.balanceUnitToDb?.toSyncEntity(),
        plantFrom = this.plantFromDb?.toSyncEntity(),
        plantTo = this.plantToDb?.toSyncEntity(),
        vehicle = this.vehicleDb?.toSyncEntity(),

        isPrimaryTransit = this.transitDb.isPrimaryTransit,
        destination = this.transitDb.destination,
        sendingCode = this.transitDb.sendingCode,
        completed = this.transitDb.completed,
        completionDate = this.transitDb.completionDate,
    )

/**
 * Turns a stored row into the request sent to the server. A null cancel is sent as deleted false.
 * insertDate, updateDate, creationDate and completionDate are all formatted from milliseconds back
 * to server strings. statusId is taken from transitStatusId, not transitStatus. Only the three
 * location ids get the "null" check; the structural, plant, balance unit and vehicle ids are sent
 * exactly as stored. analyticalDocument is always the constant TRANSIT_AO.
 */
internal fun TransitDb.toTransitCrudDto() =
    TransitCrudDtoV2(
        id = this.id,
        deleted = this.cancel ?: false,
        dateInsert = getStringDateFromMillis(this.insertDate),
        dateUpdate = getStringDateFromMillis(this.updateDate),
        userInserted = this.userInserted,
        userUpdated = this.userUpdated,
        code = this.code,
        creationDate = getStringDateFromMillis(this.creationDate),
        typeId = this.transitType,
        statusId = this.transitStatusId,
        responsibleId = this.molId,
        molReceivingId = this.receivingId,
        // an id stored as the string "null" is sent as no id
        locationFromId = if (this.locationFromId == "null") null else this.locationFromId,
        locationToId = if (this.locationToId == "null") null else this.locationToId,
        plantFromId = this.plantFromId,
        plantToId = this.plantToId,
        vehicleId = this.vehicleId,
        structuralUnitFromId = this.structuralFromId,
        structuralUnitToId = this.structuralToId,
        vehicleLocationId = if (this.transitLocationId == "null") null else this.transitLocationId,
        analyticalDocument = "TRANSIT_AO",
        balanceUnitFromId = this.balanceUnitFromId,
        balanceUnitToId = this.balanceUnitToId,
        completed = this.completed,
        isPrimaryTransit = this.isPrimaryTransit,
        destination = this.destination,
        sendingCode = this.sendingCode,
        completionDate = getStringDateFromMillis(this.completionDate),


    )

/**
 * Builds a transit request from an edited document. Deleted is always false, and dateUpdate is the
 * device clock at the moment of mapping, not a stored value. No insert date is sent.
 */
internal fun DocumentUpdateSyncEntity.toTransitCrudDto() =
    TransitCrudDtoV2(
        id = this.documentId,
        deleted = false,
        dateUpdate = getStringDateFromMillis(System.currentTimeMillis()),
        userInserted = this.userId,
        userUpdated = this.userIdUpdate,
        code = this.number,
        creationDate = getStringDateFromMillis(this.creationDate),
        typeId = this.transitType,
        statusId = this.documentStatusId,
        responsibleId = this.molId,
        molReceivingId = this.userResponsibleId,
        structuralUnitFromId = this.filterStructuralFromId,
        structuralUnitToId = this.filterStructuralToId,
        locationFromId = if (this.filterLocationFromId == "null") null else this.filterLocationFromId,
        locationToId = if (this.filterLocationToId == "null") null else this.filterLocationToId,
        plantFromId = this.plantFromId,
        plantToId = this.plantToId,
        vehicleId = this.vehicleId,

        vehicleLocationId = if (this.vehicleLocation == "null") null else this.vehicleLocation,

        analyticalDocument = "TRANSIT_AO",
        balanceUnitFromId = this.balanceUnitFromId,
        balanceUnitToId = this.balanceUnitToId,
        destination = this.transitDestination,
        sendingCode = this.sendingCode,
    )

/** A transit's object record as the sync sends it: the server names its transit documentId. */
internal fun TransitAccountingObjectRecordDb.toDto() = TransitAccountingObjectRecordDtoV2(
    documentId = transitId, id = id, deleted = cancel, accountingObjectId = accountingObjectId,
    transitRecordStatusId = transitRecordStatusId, manualInput = manualInput, userUpdated = userUpdated,
    dateUpdate = getStringDateFromMillis(updateDate),
)

/**
 * Does the reverse of toDto for records arriving from the server: documentId becomes transitId and
 * deleted becomes cancel. This mapping fills neither insertDate nor userInserted, so both are
 * stored as null. dateUpdate is parsed from server format into milliseconds.
 */
internal fun TransitAccountingObjectRecordDtoV2.toDb() = TransitAccountingObjectRecordDb(
    id = id, cancel = deleted, transitId = documentId, accountingObjectId = accountingObjectId,
    transitRecordStatusId = transitRecordStatusId, insertDate = null, updateDate = getMillisDateFromServerFormat(dateUpdate),
    userInserted = null, userUpdated = userUpdated, manualInput = manualInput,
)
