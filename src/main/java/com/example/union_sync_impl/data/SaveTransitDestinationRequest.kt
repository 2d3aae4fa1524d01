package com.example.union_sync_impl.data

import com.example.union_sync_impl.entity.transit.UpdateTransitDestination
import com.example.union_sync_impl.utils.getStringDateFromMillis

// Online: fetches the transit, updates destination and audit fields, and puts it back; offline: updates the local record.
suspend fun TransitSyncApiImpl.saveTransitDestinationRequest(
    isOnlineMode: Boolean,
    transitId: String,
    updateDate: Long?,
    userUpdated: String,
    destination: Boolean
    ) {
    if (isOnlineMode) {
        // Read-modify-write: all other fields of the fetched transit are sent back as read, so
        // only destination and audit fields change.
        val transitFromDb = transitCrudControllerApi.apiDocumentsTransitsIdGet(transitId).value
        val updateId = transitFromDb.id
        val updatedTransitDto = transitFromDb.copy(
            toWarehouse = destination,
            updateUserId = userUpdated,
            updateOn = updateDate.getStringDateFromMillis()
        )
        transitCrudControllerApi.apiDocumentsTransitsIdPut(updateId, updatedTransitDto)
    } else {
        // Offline stores updateDate as raw millis; online sends it as a date string.
        transitDao.updateDestination(
            UpdateTransitDestination(
                id = transitId,
                isToWarehouse = destination,
                userUpdated = userUpdated,
                dateUpdated = updateDate
            )
        )
    }
}
