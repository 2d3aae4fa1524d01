package ru.ixvelin.union.documents.data

import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.entity.DocumentSyncEntity
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.documents.data.mapper.toDocumentDomain
import ru.ixvelin.union.documents.domain.dependencies.DocumentRepository
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.domain.entity.toCreateSyncEntity
import ru.ixvelin.union.documents.domain.entity.toUpdateSyncEntity
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getFilterLocationLastId
import ru.ixvelin.union.manual.getParamId

/**
 * Documents from the server or the local database, as the online mode says. Transits are read
 * through the transit API; every other type through the document API. A document's reads and
 * writes run on the IO dispatcher (the database refuses the main thread).
 */
class DocumentRepositoryImpl(
    internal val documentSyncApi: DocumentSyncApi,
    internal val transitSyncApi: TransitSyncApi,
    internal val isOnlineModeUseCase: IsOnlineModeUseCase,
    internal val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
    private val coreDispatchers: CoreDispatchers
) : DocumentRepository {

    /**
     * Card settings are fetched before every mapping, so each mapped document sees the settings
     * current at that moment.
     */
    internal suspend fun toDomain(document: DocumentSyncEntity): DocumentDomain =
        document.toDocumentDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())

    /**
     * The flow body runs anew on every collection, re-reading the online mode and repeating the
     * query.
     */
    override fun getDocuments(
        type: DocumentTypeDomain,
        params: List<ParamDomain>?,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        needConfirmation: Boolean?,
        documentStatusId: String?
    ): Flow<List<DocumentDomain>> = flow {
        if (type == DocumentTypeDomain.TRANSIT) {
            // Transit filters fall back between param kinds: the transit status param wins over
            // the general status, responsible over MOL, and receipt place over plain location.
            // Location filters use the last id of their param. For example, a list holding only a
            // STATUS param sends that param's id as the status and null for every other filter,
            // and a null params list sends all filters as null.
            val transits = transitSyncApi.getAllTransit(
                textQuery = textQuery,
                isOnlineMode = isOnlineModeUseCase.execute(),
                offset = offset,
                limit = limit,
                status = params?.getParamId(ManualType.TRANSIT_STATUS) ?: params?.getParamId(ManualType.STATUS),
                responsibleId = params?.getParamId(ManualType.RESPONSIBLE) ?: params?.getParamId(ManualType.MOL),
                receivingId = params?.getParamId(ManualType.RECIPIENT),
                locationFromId = params?.getFilterLocationLastId(ManualType.LOCATION_FROM),
                locationVehicleId = params?.getFilterLocationLastId(ManualType.VEHICLE_LOCATION),
                locationToId = params?.getFilterLocationLastId(ManualType.RECEIPT_PLACE)
                    ?: params?.getFilterLocationLastId(ManualType.LOCATION),
                type = params?.getParamId(ManualType.TRANSIT_TYPE)
            )
            emitAll(TransitDocumentFlow(transits, this@DocumentRepositoryImpl))
        } else {
            // needConfirmation and documentStatusId reach only this branch; the transit query
            // above does not receive them.
            emitAll(
                getDocumentsByTypeFlow(
                    this@DocumentRepositoryImpl, type, params, textQuery, offset, limit, needConfirmation, documentStatusId
                )
            )
        }
    }

    /**
     * The count query object is built and invoked at once on the IO dispatcher. Its constructor
     * takes this repository third, so the argument order differs from this method's.
     */
    override suspend fun getDocumentsCount(
        type: DocumentTypeDomain,
        params: List<ParamDomain>?,
        textQuery: String?,
        needConfirmation: Boolean?,
        documentStatusId: String?
    ): Long = withContext(coreDispatchers.io) {
        DocumentsCountQuery(type, params, this@DocumentRepositoryImpl, textQuery, needConfirmation, documentStatusId)()
    }

    override suspend fun getDocumentById(id: String): DocumentDomain = withContext(coreDispatchers.io) {
        toDomain(documentSyncApi.getDocumentById(id = id, isOnlineMode = isOnlineModeUseCase.execute()))
    }

    /**
     * Sets viewed to true and records the given user and date as the update. This call is not
     * wrapped in withContext, so it runs on the caller's dispatcher.
     */
    override suspend fun markAsViewed(itemId: String, user: String, date: Long) {
        documentSyncApi.markAsViewed(
            id = itemId,
            isOnlineMode = isOnlineModeUseCase.execute(),
            viewed = true,
            userUpdated = user,
            updateDate = date
        )
    }

    /**
     * The returned string is the id that the sync API gives for the new document.
     */
    override suspend fun createDocument(document: DocumentDomain): String = withContext(coreDispatchers.io) {
        documentSyncApi.createDocument(
            isOnlineMode = isOnlineModeUseCase.execute(),
            documentCreateSyncEntity = document.toCreateSyncEntity()
        )
    }

    /**
     * The return type follows documentSyncApi.updateDocument, since the body yields that call's
     * value.
     */
    override suspend fun updateDocument(document: DocumentDomain) = withContext(coreDispatchers.io) {
        documentSyncApi.updateDocument(
            isOnlineMode = isOnlineModeUseCase.execute(),
            documentUpdateSyncEntity = document.toUpdateSyncEntity()
        )
    }
}
