/*
 * Counts documents of one type that match a set of filters. TRANSIT goes to the transit sync API
 * and every other type goes to the document sync API. Each filter value is looked up in the
 * optional params list by ManualType, often with a second type tried when the first lookup gives
 * null. The online mode is read through the repository on every call.
 */
package ru.ixvelin.union.documents.data

import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getFilterLocationLastId
import ru.ixvelin.union.manual.getFilterStructuralLastId
import ru.ixvelin.union.manual.getMolId
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.getStatusId
import ru.ixvelin.union.manual.getStore

/**
 * The fields are fixed at construction, so invoking the same instance again repeats the same query
 * with a fresh online-mode reading.
 */
internal class DocumentsCountQuery(
    private val type: DocumentTypeDomain,
    private val params: List<ParamDomain>?,
    private val repository: DocumentRepositoryImpl,
    private val textQuery: String?,
    private val needConfirmation: Boolean?,
    private val documentStatusId: String?,
){
    suspend operator fun invoke(): Long {
        // TRANSIT uses its own set of filters, so textQuery, needConfirmation and documentStatusId
        // are never passed on that path.
        return if (type == DocumentTypeDomain.TRANSIT) {
            // The more specific types win: if both TRANSIT_STATUS and STATUS are present, only the
            // TRANSIT_STATUS id is sent, and STATUS is used only when the first lookup gives null.
            repository.transitSyncApi.getTransitDocumentsCount(
                isOnlineMode = repository.isOnlineModeUseCase.execute(),
                status = params?.getParamId(ManualType.TRANSIT_STATUS) ?: params?.getParamId(ManualType.STATUS),
                responsibleId = params?.getParamId(ManualType.RESPONSIBLE) ?: params?.getParamId(ManualType.MOL),
                receivingId = params?.getParamId(ManualType.RECIPIENT),
                locationFromId = params?.getFilterLocationLastId(ManualType.LOCATION_FROM),
                locationVehicleId = params?.getFilterLocationLastId(ManualType.VEHICLE_LOCATION),
                locationToId = params?.getFilterLocationLastId(ManualType.RECEIPT_PLACE)
                    ?: params?.getFilterLocationLastId(ManualType.LOCATION),
                type = params?.getParamId(ManualType.TRANSIT_TYPE)
            )
        } else {
            // The enum constant's name is sent as the type string, so renaming a
            // DocumentTypeDomain constant changes what the API receives.
            repository.documentSyncApi.getDocumentsCount(
                type = type.name,
                textQuery = textQuery,
                molIdFrom = when (type) {
                    // The sender MOL depends on the type. For example, for RELOCATION_BY_MOL with
                    // only a MOL filter set, the MOL_IN_STRUCTURAL lookup gives null and the elvis
                    // below sends the MOL id instead.
                    DocumentTypeDomain.GIVE -> params?.getParamId(ManualType.GIVE_MOL)
                    DocumentTypeDomain.RELOCATION_BY_LOCATION -> params?.getParamId(ManualType.MOL_IN_STRUCTURAL)
                    DocumentTypeDomain.RELOCATION_BY_MOL -> params?.getParamId(ManualType.MOL_IN_STRUCTURAL)
                    DocumentTypeDomain.RELOCATION -> params?.getMolId(ManualType.MOL_IN_STRUCTURAL)
                    // As in the list, the list filter's MOL serves every type that sends none here.
                    DocumentTypeDomain.ALL -> params?.getParamId(ManualType.GIVE_MOL)
                    else -> null
                } ?: params?.getParamId(ManualType.MOL),
                responsibleId = params?.getParamId(ManualType.EXPLOITING),
                rcLocationFromId = params?.getFilterStructuralLastId(ManualType.STRUCTURAL_FROM)
                    ?: params?.getFilterStructuralLastId(ManualType.STRUCTURAL),
                rcLocationToId = params?.getFilterStructuralLastId(ManualType.STRUCTURAL_TO),
                locationFromId = params?.getParamId(ManualType.BALANCE_UNIT_FILTER_FROM),
                locationToId = params?.getParamId(ManualType.BALANCE_UNIT_FILTER_TO),
                molIdTo = when (type) {
                    // Only RELOCATION_BY_MOL takes the receiver from MOL_RECEIVING, and every
                    // other non-transit type sends the RECIPIENT id.
                    DocumentTypeDomain.RELOCATION_BY_MOL -> params?.getParamId(ManualType.MOL_RECEIVING)
                    else -> params?.getParamId(ManualType.RECIPIENT)
                },
                relocationLocationFromId = params?.getFilterLocationLastId(ManualType.LOCATION_FROM),
                relocationLocationToId = params?.getFilterLocationLastId(ManualType.RELOCATION_LOCATION_TO)
                    ?: params?.getFilterLocationLastId(ManualType.LOCATION),
                isOnline = repository.isOnlineModeUseCase.execute(),
                senderId = params?.getStore(ManualType.STORE_SENDER),
                receiverId = params?.getStore(ManualType.STORE_RECIPIENT),
                needConfirmation = needConfirmation,
                documentStatusId = documentStatusId ?: params?.getStatusId(ManualType.STATUS)
            )
        }
    }
}
