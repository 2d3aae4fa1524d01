/*
 * Counts transit documents that match the filters. Offline, the count comes from the local DAO
 * through an SQL query built with onlyCount set. Online, the remote API is asked for the documents
 * and the returned list is counted.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_impl.dao.transit.sqlTransitQuery

suspend fun TransitSyncApiImpl.getTransitDocumentsCount(
    isOnlineMode: Boolean,
    status: String?,
    responsibleId: String?,
    receivingId: String?,
    locationFromId: String?,
    locationVehicleId: String?,
    locationToId: String?,
    type: String?
): Long {
    return if (!isOnlineMode) {
        // The DAO count is widened to Long so that both branches return the same type.
        transitDao.getCount(
            sqlTransitQuery(
                status = status,
                responsibleId = responsibleId,
                receivingId = receivingId,
                locationFromId = locationFromId,
                locationVehicleId = locationVehicleId,
                locationToId = locationToId,
                type = type,
                onlyCount = true
            )
        ).toLong()
    } else {
        // No page index or size is passed, so the count equals the length of whatever list this
        // single call returns.
        val items = transitCrudControllerApi.apiDocumentsTransitsGet(
            status = status,
            person = responsibleId,
            executedPerson = receivingId,
            placeFrom = locationFromId,
            placeVehicle = locationVehicleId,
            placeTo = locationToId,
            documentModel = type
        ).list
        // A null list counts as zero.
        items?.size?.toLong() ?: 0L
    }
}
