package ru.ixvelin.union.transit.data

import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_api.entity.TransitSyncEntity
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.documents.data.mapper.toDocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.transit.domain.dependencies.TransitRepository

/**
 * Transits on the server or in the local database, as the online mode says.
 */
class TransitRepositoryImpl(
    private val transitSyncApi: TransitSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository
) : TransitRepository {

    private suspend fun TransitSyncEntity.toDomain(): DocumentDomain =
        toDocumentDomain(cardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())

    override suspend fun createTransit(transit: DocumentCreateSyncEntity): DocumentDomain =
        transitSyncApi.createTransit(transit, isOnlineModeUseCase.execute()).toDomain()

    override suspend fun updateTransit(transit: DocumentUpdateSyncEntity): DocumentDomain =
        transitSyncApi.updateTransit(transit, isOnlineModeUseCase.execute()).toDomain()

    override suspend fun getTransitById(id: String): DocumentDomain =
        transitSyncApi.getTransitById(id, isOnlineModeUseCase.execute()).toDomain()

    /**
     * The API result comes back unmapped, and the mode flag goes first here rather than last.
     */
    override suspend fun acceptDocument(transit: DocumentUpdateSyncEntity) =
        transitSyncApi.acceptDocument(isOnlineModeUseCase.execute(), transit)

    /**
     * The records, transit id and updating user are forwarded in order, with the mode flag last;
     * the result is not mapped.
     */
    override suspend fun updateTransitRecords(
        accountingObjects: List<AccountingObjectSyncEntity>,
        transitId: String,
        userUpdated: String
    ) = transitSyncApi.updateTransitRecords(accountingObjects, transitId, userUpdated, isOnlineModeUseCase.execute())

    /**
     * The three status changes return the transit after the change, mapped the same way as the
     * reads above.
     */
    override suspend fun changeStatusOnFormation(transitId: String): DocumentDomain =
        transitSyncApi.changeStatusOnFormation(transitId, isOnlineModeUseCase.execute()).toDomain()

    override suspend fun changeStatusToForExecution(transitId: String): DocumentDomain =
        transitSyncApi.changeStatusToForExecution(transitId, isOnlineModeUseCase.execute()).toDomain()

    override suspend fun changeStatusInProgress(transitId: String): DocumentDomain =
        transitSyncApi.changeStatusInProgress(transitId, isOnlineModeUseCase.execute()).toDomain()

    /**
     * A null updateDate is forwarded as null; the mode again leads the argument list.
     */
    override suspend fun saveTransitDestination(
        transitId: String,
        destination: Boolean,
        userUpdated: String,
        updateDate: Long?
    ) = transitSyncApi.saveTransitDestination(isOnlineModeUseCase.execute(), transitId, destination, userUpdated, updateDate)

    /**
     * Sending returns the sync API's result without mapping it.
     */
    override suspend fun sendTransit(transitId: String) = transitSyncApi.sendTransit(transitId, isOnlineModeUseCase.execute())

    /**
     * The Long count of found objects is forwarded next to the transit id and user, unmapped.
     */
    override suspend fun changeRecordStatusIsFound(
        accountingObjectsSize: Long,
        transitId: String,
        userUpdated: String
    ) = transitSyncApi.changeRecordStatusIsFound(accountingObjectsSize, transitId, userUpdated, isOnlineModeUseCase.execute())
}
