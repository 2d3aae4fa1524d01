/*
 * Loads transit documents from the remote transit API using the given filters, maps each one to a
 * sync entity and emits them to the collector as one list. A status from the four listed values is
 * queried once. Any other status, including null, runs four queries in turn and joins their
 * results in a fixed order.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.TransitSyncEntity
import com.example.union_sync_impl.data.mapper.toTransitSyncEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<TransitSyncEntity>>.getAllTransit(
    impl: TransitSyncApiImpl,
    status: String?,
    page: Long?,
    pageSize: Long,
    responsibleId: String?,
    receivingId: String?,
    locationFromId: String?,
    locationVehicleId: String?,
    locationToId: String?,
    type: String?
) {
    val api = impl.transitCrudControllerApi
    
    // Every call reuses the same page, pageSize and filters. Only the status differs between
    // calls.
    suspend fun fetchTransits(statusParam: String?): List<TransitSyncEntity> {
        val items = api.apiDocumentsTransitsGet(
            index = page, size = pageSize,
            status = statusParam, person = responsibleId, executedPerson = receivingId,
            placeFrom = locationFromId, placeVehicle = locationVehicleId, placeTo = locationToId,
            documentModel = type
        ).list
        // A null list in the response gives an empty result, so an empty page does not fail.
        return items?.map { it.toTransitSyncEntity() } ?: emptyList()
    }

    // With status null, four requests run and their lists are joined. One page can then hold up to
    // 4 × pageSize items, and duplicates are not removed.
    val result = when (status) {
        "IN_PROGRESS", "FOR_EXECUTION", "WAITING_FOR_RECEPTION", "ON_FORMATION" -> fetchTransits(status)
        else -> {
            // Нужно объединить все четыре статуса
            fetchTransits("IN_PROGRESS") +
            fetchTransits("FOR_EXECUTION") +
            fetchTransits("ON_FORMATION") +
            fetchTransits("WAITING_FOR_RECEPTION")
        }
    }
    // Emits exactly once, after all requests have finished.
    emit(result)
}
