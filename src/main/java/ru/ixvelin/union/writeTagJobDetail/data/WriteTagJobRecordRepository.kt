/*
 * Loads the records of a write-tag job, either accounting objects or reserves, from the sync API
 * and maps each one to a domain object. Both queries run on the IO dispatcher and pass along the
 * current online-mode flag. Card settings are read inside the mapping lambda, so they are read
 * once per record.
 */
package ru.ixvelin.union.writeTagJobDetail.data

import com.example.union_sync_api.data.WriteTagJobRecordSyncApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.reserves.data.ReserveCardSettingsRepository
import ru.ixvelin.union.reserves.data.mapper.toDocumentDomain
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

class WriteTagJobRecordRepository(
    private val writeTagJobRecordSyncApi: WriteTagJobRecordSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
    private val reserveCardSettingsRepository: ReserveCardSettingsRepository
) {

    /**
     * The job id, search text, offset and limit go to the API unchanged, and null offset or limit
     * values are passed through as they are.
     */
    suspend fun getAccountingObjectsIdsForWriteTagJobId(
        id: String,
        searchQuery: String = "",
        offset: Long?,
        limit: Long?
    ): List<AccountingObjectDomain> {
        return withContext(Dispatchers.IO) {
            writeTagJobRecordSyncApi.getRecords(
                id,
                searchQuery,
                offset,
                limit,
                isOnlineModeUseCase.execute()
            ).map {
                // An empty API result gives an empty list without reading the settings at all.
                it.toDocumentDomain(
                    accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
                )
            }
        }
    }

    suspend fun getRemainsRecords(
        id: String,
        searchQuery: String = "",
        offset: Long?,
        limit: Long?
    ): List<ReservesDomain> {
        return withContext(Dispatchers.IO) {
            // The argument order differs from getRecords: the online-mode flag comes second here.
            writeTagJobRecordSyncApi.getRemainsRecords(
                id,
                isOnlineModeUseCase.execute(),
                searchQuery,
                offset,
                limit
            ).map {
                it.toDocumentDomain(
                    null,
                    reserveCardSettingsRepository.getReserveCardSettings()
                )
            }
        }
    }
}
