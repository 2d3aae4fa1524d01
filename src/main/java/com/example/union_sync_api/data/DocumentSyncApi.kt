/*
 * Declares the calls that the document screens make. They list and count one type's documents
 * under filters, load one document, flag it viewed, create and update documents, and complete one
 * after conduct. The list comes back as a Flow, while counts and single documents come back as
 * one-shot suspend results.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.AccountingObjectUpdateSyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import kotlinx.coroutines.flow.Flow

/**
 * Documents (actions): lists, counts and single documents, created and changed on the server when
 * online, in the local database otherwise.
 */
interface DocumentSyncApi {

    /**
     * offset and limit give the page. The filters here are not the ones getDocumentsCount takes:
     * this call has molId, exploitingId, plant, store and balance filters, and the count has
     * molIdFrom, responsibleId, sender, receiver and relocation ids. A count is therefore filtered
     * separately from the list it goes with.
     */
    suspend fun getDocumentsByType(
        type: String,
        textQuery: String?,
        molId: String?,
        exploitingId: String?,
        structuralFromId: String?,
        structuralToId: String?,
        filterPlantUnitTo: String?,
        filterStoreTo: String?,
        isOnline: Boolean,
        filterBalanceFrom: String?,
        filterBalanceTo: String?,
        accept: String?,
        plantFrom: String?,
        filterStoreFrom: String?,
        filterLocationTo: String?,
        filterLocationFrom: String?,
        offset: Long?,
        limit: Long?,
        needConfirmation: Boolean?,
        documentStatusId: String?
    ): Flow<List<DocumentSyncEntity>>

    /**
     * Only type, textQuery, isOnline, needConfirmation and documentStatusId carry the same names
     * as in the list call.
     */
    suspend fun getDocumentsCount(
        type: String,
        textQuery: String?,
        molIdFrom: String?,
        responsibleId: String?,
        rcLocationFromId: String?,
        rcLocationToId: String?,
        locationFromId: String?,
        locationToId: String?,
        molIdTo: String?,
        relocationLocationFromId: String?,
        relocationLocationToId: String?,
        isOnline: Boolean,
        senderId: String?,
        receiverId: String?,
        needConfirmation: Boolean?,
        documentStatusId: String?
    ): Long

    /**
     * The result type is non-null, unlike getInventoryById, so callers get no null to test for a
     * missing document.
     */
    suspend fun getDocumentById(id: String, isOnlineMode: Boolean): DocumentSyncEntity

    /**
     * userUpdated and updateDate go with the flag, giving who changed it and when.
     */
    suspend fun markAsViewed(id: String, isOnlineMode: Boolean, viewed: Boolean, userUpdated: String, updateDate: Long)

    /**
     * documentType and documentStatus are the only fields the create entity requires; every other
     * field defaults to null, and the object list defaults to empty.
     */
    suspend fun createDocument(isOnlineMode: Boolean, documentCreateSyncEntity: DocumentCreateSyncEntity): String

    suspend fun updateDocument(isOnlineMode: Boolean, documentUpdateSyncEntity: DocumentUpdateSyncEntity)

    /** Completes a conducted document and, offline, writes its objects' new values. */
    suspend fun changeAccountingObjectsAfterConduct(
        isOnlineMode: Boolean,
        document: DocumentUpdateSyncEntity,
        accountingObjects: List<AccountingObjectUpdateSyncEntity>?
    )
}
