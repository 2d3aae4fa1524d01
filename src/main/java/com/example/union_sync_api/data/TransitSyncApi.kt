/*
 * Declares the suspend operations on transit documents: listing, counting and fetching transits,
 * looking up types and statuses, creating and updating a transit, moving it between statuses, and
 * changing its records and destination. Data passes in and out as sync entities.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_api.entity.TransitStatusTypeSyncEntity
import com.example.union_sync_api.entity.TransitSyncEntity
import kotlinx.coroutines.flow.Flow

/**
 * Every method takes isOnlineMode, so the mode is chosen on each call.
 */
interface TransitSyncApi {

    /**
     * Returns a Flow, so results arrive only when it is collected. A null filter is not applied;
     * unlike getTransitDocumentsCount, the filters have no default.
     */
    suspend fun getAllTransit(
        textQuery: String? = null,
        isOnlineMode: Boolean,
        offset: Long? = null,
        limit: Long? = null,
        status: String?,
        responsibleId: String?,
        receivingId: String?,
        locationFromId: String?,
        locationVehicleId: String?,
        locationToId: String?,
        type: String?
    ): Flow<List<TransitSyncEntity>>

    /**
     * Returns a non-null TransitSyncEntity, unlike WorkTypeSyncApi.getById, whose result is
     * nullable.
     */
    suspend fun getTransitById(
        id: String,
        isOnlineMode: Boolean
    ): TransitSyncEntity

    suspend fun sendTransit(transitId: String, isOnlineMode: Boolean)

    /**
     * Takes the same DocumentUpdateSyncEntity as updateTransit but returns nothing, so a caller
     * that needs the resulting transit must read it back, for example with getTransitById.
     */
    suspend fun acceptDocument(isOnlineMode: Boolean, transit: DocumentUpdateSyncEntity)

    /**
     * Each of these three takes only the transit id, so the target status is set by which method
     * is called, and each returns a TransitSyncEntity.
     */
    suspend fun changeStatusInProgress(transitId: String, isOnlineMode: Boolean): TransitSyncEntity

    suspend fun changeStatusToForExecution(transitId: String, isOnlineMode: Boolean): TransitSyncEntity

    suspend fun changeStatusOnFormation(transitId: String, isOnlineMode: Boolean): TransitSyncEntity

    /**
     * textQuery has no default here, unlike offset and limit, so it must be passed even when null;
     * types and statuses share the result type TransitStatusTypeSyncEntity.
     */
    suspend fun getTransitTypes(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean,
    ): List<TransitStatusTypeSyncEntity>

    suspend fun getTransitStatuses(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean,
    ): List<TransitStatusTypeSyncEntity>

    /**
     * Takes the seven filters of getAllTransit but no textQuery, offset or limit.
     */
    suspend fun getTransitDocumentsCount(
        isOnlineMode: Boolean,
        status: String? = null,
        responsibleId: String? = null,
        receivingId: String? = null,
        locationFromId: String? = null,
        locationVehicleId: String? = null,
        locationToId: String? = null,
        type: String? = null
    ): Long

    suspend fun updateTransit(transit: DocumentUpdateSyncEntity, isOnlineMode: Boolean): TransitSyncEntity

    suspend fun updateTransitRecords(
        accountingObjects: List<AccountingObjectSyncEntity>,
        transitId: String,
        userUpdated: String,
        isOnlineMode: Boolean,
    )

    suspend fun createTransit(
        transit: DocumentCreateSyncEntity,
        isOnlineMode: Boolean
    ): TransitSyncEntity

    /**
     * Takes a Long count, not the accounting objects themselves as updateTransitRecords does.
     */
    suspend fun changeRecordStatusIsFound(
        accountingObjectsSize: Long,
        transitId: String,
        userUpdated: String,
        isOnlineMode: Boolean
    )

    /**
     * The only method here with a separate date parameter, and that date is nullable.
     */
    suspend fun saveTransitDestination(
        isOnlineMode: Boolean,
        transitId: String,
        destination: Boolean,
        userUpdated: String,
        updateDate: Long?
    )
}
