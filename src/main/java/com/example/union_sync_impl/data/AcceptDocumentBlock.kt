/*
 * Applies acceptance to a transit document. Online mode sends it to the server with its status set
 * to IN_PROGRESS. Offline mode moves each listed accounting object to the destination location in
 * the local database and then saves the transit row.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_impl.data.mapper.toTransitCrudDto
import com.example.union_sync_impl.data.mapper.toTransitDb
import com.example.union_sync_impl.entity.transit.AccountingObjectTransitAccept

internal suspend fun acceptDocumentBlock(
    isOnlineMode: Boolean,
    impl: TransitSyncApiImpl,
    transit: DocumentUpdateSyncEntity,
) {
    // In online mode no local rows are touched here.
    if (isOnlineMode) {
        impl.transitCrudControllerApi.apiTransitSending(
            transit.id,
            transit.toTransitCrudDto().copy(statusId = "IN_PROGRESS")
        )
    } else {
        // A null id list skips this step. Each id becomes an accept entity built from that id, the
        // updating user and locationToId.
        transit.accountingObjectsIds?.map { accountingObjectId ->
            AccountingObjectTransitAccept(
                id = accountingObjectId,
                userUpdated = transit.userUpdated,
                locationToId = transit.locationToId
            )
        }?.forEach { accept ->
            impl.accountingObjectDao.update(accept)
        }
        // Runs after the object updates. A null transit type becomes an empty string, and a null
        // primary flag becomes false, before mapping.
        impl.transitDao.update(
            transit.toTransitDb(
                transit.transitTypeId ?: "",
                transit.documentStatusId,
                transit.isPrimaryTransit ?: false
            )
        )
    }
}
