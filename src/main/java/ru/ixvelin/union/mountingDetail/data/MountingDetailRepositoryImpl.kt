/*
 * Adapts the mounting sync API to the domain repository and runs each call on the IO dispatcher.
 * Every call reads the current online mode from the use case and passes it to the API. The sync
 * entities that come back are turned into domain objects using the accounting object card
 * settings, which are read at the time of mapping. Writes convert the document with
 * toUpdateSyncEntity and each record with toSyncEntity before sending them.
 */
package ru.ixvelin.union.mountingDetail.data

import com.example.union_sync_api.data.MountingSyncApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.mountingDetail.domain.MountingDetailRepository
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountings.data.toDomain
import ru.ixvelin.union.mountings.domain.MountingDomain

class MountingDetailRepositoryImpl(
    private val mountingSyncApi: MountingSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
) : MountingDetailRepository {

    override suspend fun getById(id: String): MountingDomain = withContext(Dispatchers.IO) {
        mountingSyncApi.getById(isOnlineModeUseCase.execute(), id)
            .toDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
    }

    override suspend fun update(
        document: MountingDomain?,
        records: List<MountingRecordDomain>
    ): MountingDomain? = withContext(Dispatchers.IO) {
        // A null document returns null at once, without reading the online mode or calling the
        // API; create and complete follow the same rule.
        document ?: return@withContext null

        mountingSyncApi.update(
            isOnlineMode = isOnlineModeUseCase.execute(),
            mounting = document.toUpdateSyncEntity(),
            mountingRecords = records.map { it.toSyncEntity() }
        ).toDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
    }

    /**
     * Unlike update and create, this sends no records, only the document's update entity.
     */
    override suspend fun complete(document: MountingDomain?): MountingDomain? = withContext(
        Dispatchers.IO
    ) {
        document ?: return@withContext null

        mountingSyncApi.complete(
            isOnlineMode = isOnlineModeUseCase.execute(),
            mounting = document.toUpdateSyncEntity()
        ).toDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
    }

    override suspend fun create(
        document: MountingDomain?,
        records: List<MountingRecordDomain>
    ): MountingDomain? {
        return withContext(Dispatchers.IO) {
            document ?: return@withContext null

            mountingSyncApi.create(
                isOnlineMode = isOnlineModeUseCase.execute(),
                mounting = document.toUpdateSyncEntity(),
                mountingRecords = records.map { it.toSyncEntity() },
            ).toDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
        }
    }

    override suspend fun getRecords(
        mountingId: String,
        limit: Long?,
        offset: Long?
    ): List<MountingRecordDomain> {
        return withContext(Dispatchers.IO) {
            // Limit and offset are passed through as given, nulls included, so paging is left to
            // the API.
            mountingSyncApi.getRecords(
                isOnlineMode = isOnlineModeUseCase.execute(),
                offset = offset,
                limit = limit,
                mountingId = mountingId
            ).map {
                // The card settings are read again for each record, so a page of 20 records reads
                // them 20 times.
                it.toDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())
            }
        }
    }
}
