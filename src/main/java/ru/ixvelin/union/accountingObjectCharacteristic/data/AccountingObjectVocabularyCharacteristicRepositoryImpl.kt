/*
 * Fetches vocabulary characteristic values by reading the current online-mode flag and passing it
 * to the sync API along with the search and paging arguments, then maps each returned sync entity
 * to its domain form.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.data

import com.example.union_sync_api.data.AccountingObjectsCharacteristicSyncApi
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectVocabularyCharacteristicDomain
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectVocabularyCharacteristicRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase

class AccountingObjectVocabularyCharacteristicRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val accountingObjectsCharacteristicSyncApi: AccountingObjectsCharacteristicSyncApi
) : AccountingObjectVocabularyCharacteristicRepository {

    override suspend fun getAccountingObjectVocabularyCharacteristics(
        searchQuery: String?,
        vocabularyCharacteristicId: String,
        offset: Long?,
        limit: Long?
    ): List<AccountingObjectVocabularyCharacteristicDomain> {
        // The mode is read on every call, so a change between online and offline takes effect on
        // the next fetch.
        val isOnlineMode = isOnlineModeUseCase.execute()
        // A null searchQuery, offset or limit is passed through unchanged, so its handling depends
        // on the sync API.
        return accountingObjectsCharacteristicSyncApi.getVocabularyCharacteristicValues(
            searchQuery,
            vocabularyCharacteristicId,
            offset,
            limit,
            isOnlineMode
        ).map { it.toDomain() }
    }
}
