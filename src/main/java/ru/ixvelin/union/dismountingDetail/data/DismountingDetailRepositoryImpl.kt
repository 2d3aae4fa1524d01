/*
 * Reads and writes dismounting documents and their mounting records through DismountingSyncApi and
 * converts the results into domain objects. Each method moves to Dispatchers.IO, asks
 * IsOnlineModeUseCase for the current mode and passes that flag as the first argument of the API
 * call. Results are mapped with the card settings fetched from
 * AccountingObjectCardSettingsRepository. The update, complete and create methods return null
 * without calling the API when the document is null.
 */
package ru.ixvelin.union.dismountingDetail.data

import com.example.union_sync_api.data.DismountingSyncApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.dismountingDetail.domain.DismountingDetailRepository
import ru.ixvelin.union.dismountings.data.toDomain
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

class DismountingDetailRepositoryImpl(
    private val dismountingSyncApi: DismountingSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
) : DismountingDetailRepository {
    /**
     * Returns null when the API finds no document for the id; the card settings are fetched only
     * when a document is returned.
     */
    override suspend fun getById(id: String): DismountingDomain? {
        return withContext(Dispatchers.IO) {
            isOnlineModeUseCase.execute().let { isOnline ->
                dismountingSyncApi.getById(isOnline, id)?.toDomain(
                    accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
                )
            }
        }
    }

    override suspend fun update(document: DismountingDomain?, records: List<MountingRecordDomain>?): DismountingDomain? {
        return withContext(Dispatchers.IO) {
            // A null document ends the coroutine block early with null, so neither the online mode
            // nor the API is queried.
            if (document == null) return@withContext null
            // Records must be non-null when the document is non-null, because the !! throws a
            // NullPointerException for a null list; an empty list is sent as an empty list.
            isOnlineModeUseCase.execute().let { isOnline ->
                dismountingSyncApi.update(
                    isOnline,
                    document.toMountingUpdateSyncEntity(), records!!.map { record -> record.toDismountingSyncEntity() }
                ).toDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
            }
        }
    }

    /**
     * Unlike update and create, this call sends only the accounting object ids rather than mapped
     * records, so it has no non-null requirement on a record list.
     */
    override suspend fun complete(
        document: DismountingDomain?,
        accountingObjectIds: List<String>
    ): DismountingDomain? {
        return withContext(Dispatchers.IO) {
            // Same early null return as update.
            if (document == null) return@withContext null
            isOnlineModeUseCase.execute().let { isOnline ->
                dismountingSyncApi.complete(
                    isOnline,
                    document.toMountingUpdateSyncEntity(), accountingObjectIds
                ).toDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
            }
        }
    }

    /**
     * Follows the same path as update, including the non-null requirement on records, but calls
     * create on the API.
     */
    override suspend fun create(document: DismountingDomain?, records: List<MountingRecordDomain>?): DismountingDomain? {
        return withContext(Dispatchers.IO) {
            if (document == null) return@withContext null
            isOnlineModeUseCase.execute().let { isOnline ->
                dismountingSyncApi.create(
                    isOnline,
                    document.toMountingUpdateSyncEntity(), records!!.map { record -> record.toDismountingSyncEntity() }
                ).toDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
            }
        }
    }

    /**
     * The API takes offset before limit, the reverse of this method's parameter order, and both
     * pass through unchanged, null included.
     */
    override suspend fun getRecords(dismountingId: String, limit: Long?, offset: Long?): List<MountingRecordDomain> {
        return withContext(Dispatchers.IO) {
            isOnlineModeUseCase.execute().let { isOnline ->
                dismountingSyncApi.getRecords(isOnline, offset, limit, dismountingId)
                    .map { record ->
                        record.toDomain(
                            accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
                        )
                    }
            }
        }
    }

    override suspend fun getMainAccountingObjects(recordIds: List<String>): List<AccountingObjectDomain> {
        return withContext(Dispatchers.IO) {
            isOnlineModeUseCase.execute().let { isOnline ->
                dismountingSyncApi.getMainAccountingObject(isOnline, recordIds)
                    .map { object_mounting_record ->
                        object_mounting_record.toDocumentDomain(
                            accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
                        )
                    }
            }
        }
    }
}
