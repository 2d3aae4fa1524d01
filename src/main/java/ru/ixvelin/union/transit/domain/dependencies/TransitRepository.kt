/*
 * Declares suspend operations on a transit document: creating and updating it from sync entities,
 * loading it by id, moving it through statuses, updating its accounting-object records, saving a
 * destination flag and sending it. Status changes, create, update and load return the resulting
 * DocumentDomain, while the others return nothing.
 */
package ru.ixvelin.union.transit.domain.dependencies

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity

import ru.ixvelin.union.documents.domain.entity.DocumentDomain

interface TransitRepository {
    suspend fun createTransit(transit: DocumentCreateSyncEntity): DocumentDomain
    suspend fun updateTransit(transit: DocumentUpdateSyncEntity): DocumentDomain
    suspend fun getTransitById(id: String): DocumentDomain
    suspend fun acceptDocument(transit: DocumentUpdateSyncEntity)
    suspend fun updateTransitRecords(
        accountingObjects: List<AccountingObjectSyncEntity>,
        transitId: String,
        userUpdated: String
    )
    suspend fun changeStatusOnFormation(transitId: String): DocumentDomain
    suspend fun changeStatusToForExecution(transitId: String): DocumentDomain
    suspend fun changeStatusInProgress(transitId: String): DocumentDomain
    suspend fun saveTransitDestination(
        transitId: String,
        destination: Boolean,
        userUpdated: String,
        updateDate: Long?
    )
    suspend fun sendTransit(transitId: String)
    /**
     * Takes only a Long count of accounting objects with the transit and user ids, whereas
     * updateTransitRecords takes the objects themselves.
     */
    suspend fun changeRecordStatusIsFound(
        accountingObjectsSize: Long,
        transitId: String,
        userUpdated: String
    )
}
