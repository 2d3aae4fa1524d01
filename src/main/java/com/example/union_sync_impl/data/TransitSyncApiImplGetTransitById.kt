package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_api.entity.TransitSyncEntity
import com.example.union_sync_impl.dao.sqlAccountingObjectQuery
import com.example.union_sync_impl.dao.transit.sqlTransitRecordQuery
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toTransitSyncEntity

/**
 * isOnlineMode picks between the remote APIs and the local DAOs, and is passed on so the location
 * and structural path lookups read from the same side.
 */
suspend fun TransitSyncApiImpl.getTransitById(
    isOnlineMode: Boolean,
    id: String
): TransitSyncEntity =
    if (isOnlineMode) {
        // The first request only reads the total count so that all records can be fetched in one page
        val totalElements = accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
            transitId = id
        ).total

        // Asks for all records in one page, sized by the count just read. Records with no
        // extendedAccountingObject are dropped, and a null list leaves accountingObjects null.
        val accountingObjects = accountingObjectRecordCrudControllerApi
            .apiDocumentsTransitAccountingObjectRecordsGet(
                transitId = id,
                size = totalElements
            )
            .list
            ?.map { dto ->
                dto.extendedAccountingObject?.toSyncEntity()?.copy(
                    transitRecordStatusId = dto.transitRecordStatusId
                )
            }
            ?.filterNotNull()

        val transit = transitCrudControllerApi.apiDocumentsTransitsIdGet(id).value
        transit.let {
            // Each structural path call gets its own new mutable list, so the from and to paths
            // never share entries.
            it.toTransitSyncEntity(
                accountingObjects = accountingObjects,
                locationFrom = locationSyncApi.getLocationFullPath(
                    idLocation = it.locationFromId,
                    isOnlineMode = isOnlineMode
                ),
                locationTo = locationSyncApi.getLocationFullPath(
                    idLocation = it.locationToId,
                    isOnlineMode = isOnlineMode
                ),
                vehicleLocations = locationSyncApi.getLocationFullPath(
                    idLocation = it.vehicleLocationId,
                    isOnlineMode = isOnlineMode
                ),
                structuralUnitFrom = structuralSyncApi.getStructuralFullPath(
                    it.structuralUnitFromId,
                    mutableListOf<StructuralSyncEntity>(),
                    isOnlineMode
                ),
                structuralUnitTo = structuralSyncApi.getStructuralFullPath(
                    it.structuralUnitToId,
                    mutableListOf<StructuralSyncEntity>(),
                    isOnlineMode
                )
            )
        }
    } else {
        // Offline, the transit's records come only from the local table, filtered by transit id.
        val accountingObjectRecords = transitAccountingObjectRecordDao.getAll(
            query = sqlTransitRecordQuery(
                transitId = id
            )
        )

        // Records without an accountingObjectId add no id, so they contribute no object.
        val accountingObjects = accountingObjectDao.getAll(
            query = sqlAccountingObjectQuery(
                ids = accountingObjectRecords.mapNotNull { it.accountingObjectId }
            )
        ).map {
            // Each object takes its status from the first record with the same accountingObjectId.
            // A null structuralDb still yields a one-item list holding null.
            it.accountingObjectDb.toSyncEntity(
                mol = it.mol?.toSyncEntity(),
                exploitingEmployee = it.exploitingEmployee?.toSyncEntity(),
                balanceUnit = it.balanceUnitDb?.toSyncEntity(),
                plant = it.plantDb?.toSyncEntity(),
                structuralUnits = listOf(it.structuralDb?.toStructuralSyncEntity())
            )
                .copy(
                    transitRecordStatusId = accountingObjectRecords
                        .find { record ->
                            record.accountingObjectId == it.accountingObjectDb.id
                        }
                        ?.transitRecordStatusId,
                )
        }

        val transit = transitDao.getTransitById(idTransit = id)
        // The vehicle location comes from transitLocationId here, while the online branch reads
        // vehicleLocationId.
        transit.toTransitSyncEntity(
            usedAccountingObjects = accountingObjects,
            structuralUnitFrom = structuralSyncApi.getStructuralFullPath(
                transit.transitDb.structuralFromId,
                mutableListOf<StructuralSyncEntity>(),
                isOnlineMode
            ),
            structuralUnitTo = structuralSyncApi.getStructuralFullPath(
                transit.transitDb.structuralToId,
                mutableListOf<StructuralSyncEntity>(),
                isOnlineMode
            ),
            locationFrom = locationSyncApi.getLocationFullPath(
                idLocation = transit.transitDb.locationFromId,
                isOnlineMode = isOnlineMode
            ),
            locationTo = locationSyncApi.getLocationFullPath(
                idLocation = transit.transitDb.locationToId,
                isOnlineMode = isOnlineMode
            ),
            vehicleLocations = locationSyncApi.getLocationFullPath(
                idLocation = transit.transitDb.transitLocationId,
                isOnlineMode = isOnlineMode
            )
        )
    }
