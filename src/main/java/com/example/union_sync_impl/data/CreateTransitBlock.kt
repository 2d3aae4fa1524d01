/*
 * Creates a transit document under a freshly generated id. Online, it posts a create request built
 * with TRANSIT_AO, ON_FORMATION and true, and maps the value the server returns. Offline, it
 * inserts the transit row built with TRANSIT_SENDING, ON_FORMATION and true. It then inserts one
 * NOT_FOUND record per accounting object and reads the transit back by id.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.TransitSyncEntity
import com.example.union_sync_impl.data.mapper.toCreateTransitRequestV2
import com.example.union_sync_impl.data.mapper.toTransitDb
import com.example.union_sync_impl.data.mapper.toTransitSyncEntity
import com.example.union_sync_impl.entity.transit.TransitAccountingObjectRecordDb

import java.util.UUID

internal suspend fun createTransitBlock(
    isOnlineMode: Boolean,
    impl: TransitSyncApiImpl,
    transit: DocumentCreateSyncEntity,
): TransitSyncEntity {
    // This one id keys the online request, or the offline transit row and every record row that
    // points to it.
    val transitId = UUID.randomUUID().toString()
    return if (isOnlineMode) {
        impl.transitCrudControllerApi.apiDocumentsTransitsPost(
            createTransitRequestV2 = transit.toCreateTransitRequestV2(
                transitId,
                "TRANSIT_AO",
                "ON_FORMATION",
                true
            )
        ).value.toTransitSyncEntity()
    } else {
        impl.transitDao.insert(
            transit.toTransitDb(transitId, "TRANSIT_SENDING", "ON_FORMATION", true)
        )
        // Null ids insert no records. Each record gets its own random id and a false flag. Both
        // timestamps read the clock separately, so they can differ by a millisecond.
        transit.accountingObjectsIds?.forEach {
            impl.transitAccountingObjectRecordDao.insert(
                TransitAccountingObjectRecordDb(
                    UUID.randomUUID().toString(),
                    false,
                    transitId,
                    it,
                    "NOT_FOUND",
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    transit.userInserted,
                    transit.userUpdated,
                    false
                )
            )
        }
        // The result is rebuilt from the database, so it includes the records just inserted.
        impl.getTransitById(transitId, false)
    }
}
